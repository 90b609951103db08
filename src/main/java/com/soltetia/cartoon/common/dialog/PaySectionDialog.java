/*
 * Shows a sheet, docked at the bottom or at the right edge, for buying a locked comic chapter. The
 * user picks the current chapter, a reward-video unlock or a multi-chapter bundle, then pays with
 * coins or reading coupons. bindChapterStatus fills the sheet from a GetChapterStatusBeanV2 and
 * builds clickableViews in order. highlightSelected copies the picked tile's tag onto both buy
 * buttons, and tagBuyClick dispatches on that tag to the purchase, recharge or ad flow. Buttons
 * lose their click listener while a request runs and get a fresh one in its callbacks. The
 * autoDismiss flag decides whether closing reports a cancel to PayStatusListener.
 */
package com.soltetia.cartoon.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetChapterStatusBean;
import com.soltetia.cartoon.bean.GetChapterStatusBeanV2;
import com.soltetia.cartoon.bean.GetMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetWholeChapterStatusBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.SpanUtils;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RotateTextView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * desc : IAP order dialog.
 */
public class PaySectionDialog extends BaseDialog {
    public TextView vipInfoView;
    public TextView readCodeButton;//阅读券抵扣按钮
    public TextView readCodeSelect;//阅读券抵扣选择框
    public TextView freeDeblockingView;//免费解锁
    public TextView xsflIconView;//限时福利图标
    public LinearLayout buySectionLayout;//多章购买列表
    public TextView buySingleView;
    public FrameLayout buySingleLayout;
    public SimpleDraweeView promotionImage;
    public TextView chargeStrategyView;//充值策略
    /**
     * Index of the chapter being sold, passed as the section id to every purchase call. -1 means
     * nothing is bound, and tagBuyClick and the coupon button then just close the sheet.
     */
    public int selectIndex = -1;
    public String titleStr = "";
    public String titleStr2 = "";
    public int mangaId;
    /**
     * Set only by setHorizontal. It hides the promotion banner in bindChapterStatus and is what
     * isNeedReshow reports.
     */
    public boolean isRight = false;//是否在右边
    public MangaSectionClickController.PaySuccessCallback paySuccessCallback;
    public PayMutilSectionsDialog.MutilsPaySuccessCallback mutilPaySuccessCallback;
    public PayStatusListener statusListener;
    /**
     * True means the next close counts as a user cancel, so the dismiss listener calls the status
     * listener. Successful purchases set it to false before dismissing so no cancel is reported.
     */
    public boolean autoDismiss = true;
    public RewardVideoManager rewardVideoManager;
    /**
     * Coupon balance copied from the account info by bindSectionList. buttonTextFor reads it to
     * decide whether a coupon path is affordable.
     */
    public int readingCouponCount;
    /**
     * Sum of gift coins and manga coins from the account info, or 0 when there is none.
     * buttonTextFor compares it with prices.
     */
    public int totalCoin = 0;
    /**
     * Selectable tiles in the order they were bound: the ad tile (when an ad is offered), then the
     * single-chapter tile, then one row per bundle. bindChapterStatus relies on this order when it
     * picks the initially highlighted index.
     */
    public ArrayList<View> clickableViews = new ArrayList<>();
    /**
     * Set when the reward video is shown from tagBuyClick. On an auto-dismiss close it makes the
     * dismiss listener call onConfirm before onCancel.
     */
    public boolean adWatched = false;
    public GetChapterStatusBeanV2 bean;
    /**
     * Derived by isVipStatus in bindChapterStatus. It decides which buy button shows the price
     * label and what a click on buyButton does.
     */
    public boolean isVipChapter;

    public RelativeLayout rootLayout;
    public FrameLayout adViewLayout;
    public TextView titleView;
    public ImageView closeIcon;
    public TextView autoPayView;
    public ImageView autoPayInfoIcon;
    public TextView buyButton;
    public TextView buyButton2;
    public RelativeLayout multiBuyLayout;
    public TextView multiBuyButton;
    public TextView multiBuyDiscountView;
    public TextView curCostView;
    public TextView originalCostView;
    public TextView wholePayCountView;
    public TextView countdownView;
    public RelativeLayout allBuyLayout;
    public TextView allBuyButton;
    public TextView allBuyDiscountView;
    public LinearLayout accountLayout;
    public TextView curCoinView;
    public TextView curGiftCoinView;
    public TextView curReadingCouponsView;

    /**
     * isReadActivity selects the horizontal layout variant used inside the reader, otherwise the
     * vertical one.
     */
    public PaySectionDialog(Context context, boolean isReadActivity) {
        super(context, R.style.dialogStyle,
                isReadActivity ? R.layout.dialog_pay_section_h : R.layout.dialog_pay_section_v);
    }

    /**
     * Returns the id unchanged, so the layout picked in the constructor is used as is.
     */
    @Override
    public int resolveLayout(int layoutResId) {
        return layoutResId;
    }

    public MangaSectionClickController.PaySuccessCallback fetchPaySuccessCallback() {
        return paySuccessCallback;
    }

    public void setPaySuccessCallback(MangaSectionClickController.PaySuccessCallback payBallback) {
        this.paySuccessCallback = payBallback;
    }

    public void setMutilPaySuccessCallback(PayMutilSectionsDialog.MutilsPaySuccessCallback mutilsPaySuccessCallback) {
        this.mutilPaySuccessCallback = mutilsPaySuccessCallback;
    }

    public void setStatusListener(PayStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setRewardVideoManager(RewardVideoManager rewardVideoManager) {
        this.rewardVideoManager = rewardVideoManager;
    }

    /**
     * Builds a new listener on each call, dispatching on the clicked view's id. Every button
     * shares this one dispatch, and callbacks that re-enable a button install a fresh instance
     * through getClickListener.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_close) {
                    autoDismiss = true;
                    dismiss();

                } else if (i == R.id.tv_auto_pay) {
                    // Only flips the selected state. The choice reaches the server later, when a
                    // purchase path calls updateAutoPaySetting with 1 for selected and 0
                    // otherwise.
                    v.setSelected(!v.isSelected());
                } else if (i == R.id.tv_buy_btn) {
                    // For a VIP chapter buyButton carries the price and buys. For other chapters
                    // bindChapterStatus turned it into the gift-coin offer, so it opens the VIP
                    // center instead, and buyButton2 does the buying.
                    if (isVip(PaySectionDialog.this)) {
                        tagBuyClick(v);
                    } else {
                        openRechargeDialog(v);
                    }
                } else if (i == R.id.tv_buy_btn2) {
                    tagBuyClick(v);
                } else if (i == R.id.tv_multisection_buy) {
                    if (selectIndex != -1) {
                        multiBuyButton.setOnClickListener(null);
                    }

                } else if (i == R.id.tv_all_buy) {
                    loadWholeChapterStatus(mangaId);

                } else if (i == R.id.tv_readcode_btn) {
                    // With no chapter bound there is nothing to redeem, so the sheet closes as a
                    // cancel.
                    if (selectIndex == -1) {
                        autoDismiss = true;
                        dismiss();
                        return;
                    }
                    updateAutoPaySetting(mangaId, autoPayView.isSelected() ? 1 : 0);
                    // Removing the listener blocks repeat taps while the request runs.
                    // purchaseSingleSection puts a fresh listener back in each of its callbacks.
                    readCodeButton.setOnClickListener(null);
                    // useReadingCouponType 1 asks the server to spend a reading coupon on this
                    // single chapter.
                    purchaseSingleSection(mangaId, selectIndex, false, 1);
                    autoDismiss = true;
                    dismiss();
                } else if (i == R.id.tv_read_code_select) {
                    // Toggles coupon use for the whole-book view. The price and label are
                    // recomputed only when buyButton carries the GetWholeChapterStatusBean set by
                    // showWholeChapterStatus.
                    v.setSelected(!v.isSelected());
                    if (buyButton.getTag() == null) {
                        return;
                    }
                    if (buyButton.getTag() instanceof GetWholeChapterStatusBean) {
                        GetWholeChapterStatusBean wholeChapterStatusBean = (GetWholeChapterStatusBean) buyButton.getTag();
                        // With coupons selected the coupon-adjusted coin price is shown, otherwise
                        // the full coin price. The label below follows the same choice, and the
                        // lack-of-balance flag only matters when coupons are not in use.
                        if (readCodeSelect.getVisibility() == View.VISIBLE && readCodeSelect.isSelected()) {
                            curCostView.setText("" + wholeChapterStatusBean.getReadingCouponMangaCoin());
                        } else {
                            curCostView.setText("" + wholeChapterStatusBean.getMangaCoin());
                        }
                        if (readCodeSelect.getVisibility() == View.VISIBLE && readCodeSelect.isSelected()) {
                            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                        } else if (wholeChapterStatusBean.getIsLackOfBalance() == 1) {
                            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                        } else {
                            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                        }
                    }

                }
            }
        };
    }

    /**
     * Refreshes the coin labels from the wallet after a purchase retried after recharge still
     * lacks funds. A null response or missing views leaves the labels as they were, and errors are
     * ignored.
     */
    private void loadBalance() {
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {

            @Override
            public void onSuccess(GetBalanceBean entity) {
                if (entity == null) {
                    return;
                }
                if (curCoinView == null || curGiftCoinView == null) {
                    return;
                }
                curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), entity.getMangaCoinBalance() + ""));
                curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), entity.getMangaCoinBalance() + ""));

            }

            @Override
            public void onCustomException(String errorCode, String msg) {

            }

            @Override
            public void onFailure(HttpException mhrException) {

            }

        });
    }


    /**
     * Sends the auto-pay choice for one manga without waiting or reporting. Each purchase path
     * calls it first with the toggle's current state, so the server sees the choice even when the
     * purchase fails.
     */
    public static void updateAutoPaySetting(int manhuaId, int isAutoPay) {
        //设置是否自动支付
        MHRApiClient.setMangaAutoPayed(manhuaId, isAutoPay, new MHRCallbackListener<GetMoreChapterNeedCostBean>() {

            @Override
            public void onSuccess(GetMoreChapterNeedCostBean payBallback2) {

            }

            @Override
            public void onCustomException(String errorCode, String msg) {
            }

            @Override
            public void onFailure(HttpException mhrException) {

            }

        });
    }

    /**
     * Docks the sheet for the landscape reader: on the right edge at full height with the side
     * animation when isRight, otherwise at the bottom. Any exception from the window is printed
     * and the sheet keeps its previous placement.
     */
    public void setHorizontal(boolean isRight) {
        this.isRight = isRight;
        Logger.logError("isHorizontal:" + isRight);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setWindowAnimations(isRight ? R.style.dialogRightAnimStyle : R.style.dialogBottomAnimStyle);
            window.setGravity(isRight ? Gravity.RIGHT : Gravity.BOTTOM);
            // Width comes from ManhuarenApplication.getWidth here, while initViews uses
            // getScreenWidth for the default bottom placement.
            params.width = ManhuarenApplication.getWidth();
            if (isRight) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the controller's clickInProgress flag after closing so another chapter tap can open a
     * new sheet. It also releases the reward-video manager when the sheet belongs to an Activity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        MangaSectionClickController.clickInProgress = false;
        Context context = this.context;
        if (context != null && context instanceof Activity) {
            RewardVideoManager manager = rewardVideoManager;
            if (manager != null) {
                manager.release();
            }
        }
    }

    /**
     * Looks up every view, hides the coupon controls, the VIP info and the ll_buy block until
     * bindChapterStatus decides what to show, and places the sheet at the bottom at screen width.
     * The window setup swallows its exceptions.
     */
    @Override
    public void initViews() {
        readCodeSelect = findViewById(R.id.tv_read_code_select);
        readCodeButton = findViewById(R.id.tv_readcode_btn);
        rootLayout = findViewById(R.id.rl_root_layout);
        titleView = findViewById(R.id.tv_title);
        closeIcon = findViewById(R.id.iv_close);
        multiBuyLayout = findViewById(R.id.rl_multisection_buy_layout);
        allBuyLayout = findViewById(R.id.rl_all_buy_layout);
        autoPayView = findViewById(R.id.tv_auto_pay);
        autoPayInfoIcon = findViewById(R.id.iv_auto_pay_info);
        buyButton = findViewById(R.id.tv_buy_btn);
        buyButton2 = findViewById(R.id.tv_buy_btn2);
        multiBuyButton = findViewById(R.id.tv_multisection_buy);
        curCostView = findViewById(R.id.tv_cur_cost);
        originalCostView = findViewById(R.id.tv_original_cost);
        wholePayCountView = findViewById(R.id.tv_whole_pay_count);
        countdownView = findViewById(R.id.tv_countdown);
        multiBuyDiscountView = findViewById(R.id.tv_multisection_buy_zhekou);
        allBuyButton = findViewById(R.id.tv_all_buy);
        allBuyDiscountView = findViewById(R.id.tv_all_buy_zhekou);
        accountLayout = findViewById(R.id.rl_account_layout);
        curCoinView = findViewById(R.id.tv_cur_coin);
        curGiftCoinView = findViewById(R.id.tv_cur_gift_coin);
        curReadingCouponsView = findViewById(R.id.tv_cur_reading_coupons);
        vipInfoView = findViewById(R.id.tv_vip_info);

        findViewById(R.id.ll_buy).setVisibility(View.GONE);
        vipInfoView.setVisibility(View.GONE);
        // Setting the flags this way replaces the paint's other flags, so anti-aliasing is
        // switched back on on the next line.
        vipInfoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vipInfoView.getPaint().setAntiAlias(true);
        readCodeButton.setVisibility(View.GONE);
        readCodeSelect.setVisibility(View.GONE);
        adViewLayout = findViewById(R.id.rl_ad_view);
        buySingleView = findViewById(R.id.tv_buy_single);
        buySingleLayout = findViewById(R.id.fl_buy_single);
        promotionImage = findViewById(R.id.sdv_pay_promotion);
        chargeStrategyView = findViewById(R.id.tv_charge_strategy);
        freeDeblockingView = findViewById(R.id.tv_free_deblocking);
        xsflIconView = findViewById(R.id.tv_icon_xsfl);
        buySectionLayout = findViewById(R.id.ll_buy_section);

        setCanceledOnTouchOutside(true);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            params.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(params);
        } catch (Exception e) {
        }
        //设置dialog消失监听事件
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isAutoDismiss(PaySectionDialog.this)) {
                    // After a watched ad both callbacks fire, first onConfirm and then onCancel
                    // from notifyCancel.
                    if (adWatched && getStatusListener(PaySectionDialog.this) != null) {
                        getStatusListener(PaySectionDialog.this).onConfirm();
                    }
                    notifyCancel();
                }
                // When the sheet sits over the reader, focus handling is handed back to ReadUtil
                // with false once it closes.
                if (getDismissContext(PaySectionDialog.this) != null
                        && getReadContext(PaySectionDialog.this) instanceof ReadActivity) {
                    ReadUtil.handleWindowFocus((Activity) getReadUtilContext(PaySectionDialog.this), false);
                }
            }
        });

        // Original prices are drawn struck through beside the discounted price.
        originalCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }


    /**
     * 加载全书购买状态
     *
     * @param manhuaId
     */
    public final void loadWholeChapterStatus(int manhuaId) {
        // Asks for whole-book pricing and, on a non-null reply, turns the sheet into the
        // whole-book view. Failures and custom errors leave the sheet unchanged and silent.
        MHRApiClient.getWholeChapterStatus(manhuaId,
                new MHRCallbackListener<GetWholeChapterStatusBean>() {

                    @Override
                    public void onSuccess(GetWholeChapterStatusBean wholeChapterStatusBean) {
                        if (wholeChapterStatusBean == null) {
                            return;
                        }
                        invokeShowWholeChapter(PaySectionDialog.this, wholeChapterStatusBean);
                    }

                    @Override
                    public void onFailure(HttpException mhrException) {
                    }

                    @Override
                    public void onCustomException(String errorCode, String msg) {
                    }

                });
    }

    /**
     * 根据点击位置，设置选择
     *
     * @param v
     */
    public final void highlightSelected(View v) {
        // Walks all tiles once. The tapped one is styled as selected and its tag becomes the buy
        // buttons' tag, and every other tile is restyled as normal, so exactly one tile looks
        // active after the call.
        if (StringUtils.isEmptyList(clickableViews)) {
            return;
        }
        for (View view : clickableViews) {
            if (view == v) {
                // Both buttons get the tag because which one buys depends on isVipChapter, and
                // tagBuyClick reads the tag of whichever was clicked.
                buyButton.setTag(view.getTag());
                buyButton2.setTag(view.getTag());
                if (view.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                    RelativeLayout bgLayout = view.findViewById(R.id.rl_bg_layout);
                    TextView tvSectionCount = view.findViewById(R.id.tv_section_count);
                    TextView tvPayCount = view.findViewById(R.id.tv_pay_count);
                    bgLayout.setBackgroundResource(R.drawable.bg_reward_free);
                    tvSectionCount.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.ThemeControlBgColor));
                    tvPayCount.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.ThemeControlBgColor));
                    GetMoreChapterNeedCostBean.ChapterCost chapterCost = (GetMoreChapterNeedCostBean.ChapterCost) view.getTag();
                    if (null != chapterCost) {
                        //原价和现价相同时隐藏原价
                        if (chapterCost.getOriginalMangaCoin() == chapterCost.getPreferentialMangaCoin()) {
                            originalCostView.setVisibility(View.GONE);
                        } else {
                            originalCostView.setVisibility(View.VISIBLE);
                        }
                        // The label depends on whether coupons or coins cover this bundle; see
                        // buttonTextFor. Non-VIP chapters show it on buyButton2 because buyButton
                        // carries the gift-coin offer.
                        String strBuySection = buttonTextFor(chapterCost.getPreferentialMangaCoin(), chapterCost.getReadingCouponMangaCoin(), chapterCost.getReadingCouponCount());
                        if (isVipChapter) {
                            buyButton.setText(strBuySection);
                        } else {
                            buyButton2.setText(strBuySection);
                        }
                        originalCostView.setText(chapterCost.getOriginalMangaCoin() + "币");
                        // With coupons in the bundle the cost reads coins plus coupons. For 30
                        // coins and 2 coupons it shows "30币+2张阅读券". With 0 coins the coin part and
                        // the "+" are dropped, leaving "2张阅读券". Without coupons the preferential
                        // coin price alone is shown.
                        if (chapterCost.getReadingCouponCount() > 0) {
                            SpanUtils spanUtils = SpanUtils.of(curCostView);
                            if (chapterCost.getReadingCouponMangaCoin() > 0) {
                                spanUtils.append(String.valueOf(chapterCost.getReadingCouponMangaCoin()))
                                        .setFontSize(24, true)
                                        .setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor))
                                        .append("币");
                            }

                            if (chapterCost.getReadingCouponMangaCoin() > 0) {
                                spanUtils.append("+");
                            }

                            if (chapterCost.getReadingCouponCount() > 0) {
                                spanUtils.append(String.valueOf(chapterCost.getReadingCouponCount()))
                                        .setFontSize(24, true)
                                        .setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor))
                                        .append("张阅读券");
                            }
                            spanUtils.build();
                        } else {
                            SpanUtils.of(curCostView).append(String.valueOf(chapterCost.getPreferentialMangaCoin()))
                                    .setFontSize(24, true)
                                    .setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor))
                                    .append("币")
                                    .build();
                        }
                    }
                } else if (view.getTag() instanceof GetIncentiveVideoAdBean) {
                    // Selecting the ad tile shows the chapter as costing 0 coins against the
                    // struck-through original price, which stays visible even when the original
                    // equals the regular price.
                    freeDeblockingView.setTextColor(ContextCompat.getColor(context, R.color.ThemeControlBgColor));
                    adViewLayout.setBackgroundResource(R.drawable.bg_reward_free);
                    if (isVipChapter) {
                        buyButton.setText("解锁观看");
                    } else {
                        buyButton2.setText("解锁观看");
                    }
                    originalCostView.setText(bean.getOriginalMangaCoin() + "币");
                    SpanUtils.of(curCostView).append("0")
                            .setFontSize(24, true)
                            .setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor))
                            .append("币")
                            .build();
                    originalCostView.setVisibility(View.VISIBLE);
                } else if (view.getTag() instanceof GetChapterStatusBean) {
                    buySingleView.setTextColor(ContextCompat.getColor(context, R.color.ThemeControlBgColor));
                    buySingleLayout.setBackgroundResource(R.drawable.bg_reward_free);
                    // A single chapter is priced at the bean's coin cost, with no coin top-up on
                    // the coupon side and one coupon. buttonTextFor therefore picks the coupon
                    // label whenever the user holds at least one coupon.
                    String strBuySection = buttonTextFor(bean.getMangaCoin(), 0, 1);
                    if (isVipChapter) {
                        buyButton.setText(strBuySection);
                    } else {
                        buyButton2.setText(strBuySection);
                    }
                    originalCostView.setText(bean.getOriginalMangaCoin() + "币");
                    // Any coupon in the account makes the cost read as one coupon rather than the
                    // coin price.
                    if (bean.getUserAccountInfo() != null &&
                            bean.getUserAccountInfo().getReadingCouponCount() > 0) {
                        SpanUtils.of(curCostView).append("1")
                                .setFontSize(24, true)
                                .setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor))
                                .append("张阅读券")
                                .build();
                    } else {
                        SpanUtils.of(curCostView).append(String.valueOf(bean.getMangaCoin()))
                                .setFontSize(24, true)
                                .setForegroundColor(context.getResources().getColor(R.color.ThemeControlBgColor))
                                .append("币")
                                .build();
                    }
                    if (bean.getOriginalMangaCoin() == bean.getMangaCoin()) {
                        originalCostView.setVisibility(View.GONE);
                    } else {
                        originalCostView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Tiles other than the tapped one get the normal background and text colour,
                // matching the branch their tag type falls into.
                if (view.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                    RelativeLayout bgLayout = view.findViewById(R.id.rl_bg_layout);
                    TextView tvSectionCount = view.findViewById(R.id.tv_section_count);
                    TextView tvPayCount = view.findViewById(R.id.tv_pay_count);
                    bgLayout.setBackgroundResource(R.drawable.bg_mutil_section_normal);
                    tvSectionCount.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front14));
                    tvPayCount.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front14));
                } else if (view.getTag() instanceof GetIncentiveVideoAdBean) {
                    freeDeblockingView.setTextColor(ContextCompat.getColor(context, R.color.color_front14));
                    adViewLayout.setBackgroundResource(R.drawable.bg_mutil_section_normal);
                } else if (view.getTag() instanceof GetChapterStatusBean) {
                    buySingleView.setTextColor(ContextCompat.getColor(context, R.color.color_front14));
                    buySingleLayout.setBackgroundResource(R.drawable.bg_mutil_section_normal);
                }
            }

        }
    }

    /**
     * A coupon path applies when coins cover readingCouponCost and the user holds at least
     * readingCouponPrepayCost coupons, both coupon counts being positive. Otherwise it is buy if
     * coins cover coinCost, else recharge-and-buy. Example: totalCoin 50 and 2 coupons against
     * (80, 30, 2) gives the buy label. With 1 coupon the coupon path fails and 50 < 80 gives
     * recharge-and-buy.
     */
    public final String buttonTextFor(int coinCost, int readingCouponCost, int readingCouponPrepayCost) {
        if (totalCoin >= readingCouponCost
                && readingCouponCount >= readingCouponPrepayCost
                && readingCouponCount > 0
                && readingCouponPrepayCost > 0) {
            // A bundle that needs no coins on top of its coupons gets the coupon-viewing label
            // instead of the plain buy label.
            if (readingCouponCost == 0) {
                return "阅读券观看";
            } else {
                return ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy);
            }
        }
        if (totalCoin >= coinCost) {
            return ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy);
        }
        return ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy);
    }

    /**
     * No-op when no status listener was set.
     */
    public void notifyCancel() {
        if (statusListener != null) {
            statusListener.onCancel();
        }
    }

    /**
     * Each control gets its own listener instance from createClickListener. All of them route
     * through the same id switch.
     */
    @Override
    public void bindListeners() {
        readCodeSelect.setOnClickListener(createClickListener());
        readCodeButton.setOnClickListener(createClickListener());
        closeIcon.setOnClickListener(createClickListener());
        autoPayView.setOnClickListener(createClickListener());
        buyButton.setOnClickListener(createClickListener());
        multiBuyButton.setOnClickListener(createClickListener());
        allBuyButton.setOnClickListener(createClickListener());
        buyButton2.setOnClickListener(createClickListener());
    }

    /**
     * Fetches the bundle pricing starting from sectionId while the hosting BaseActivity shows its
     * circular progress. onPreExecute and onOver bracket the request.
     */
    public final void loadMoreChapterCost(int manhuaId, int sectionId) {
        MHRApiClient.getMangaMoreChapterCost(manhuaId, sectionId, new MHRCallbackListener<GetMoreChapterNeedCostBean>() {

            private int tempSectionId = sectionId;

            @Override
            public void onCustomException(String errorCode, String msg) {
                // Re-attaching the listener here undoes the null set by the multi-buy click, so
                // the button works again after a failure.
                ToastUtils.showMessageToast("多章信息获取失败");
                getMultiBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
            }

            @Override
            public void onFailure(HttpException mhrException) {
                ToastUtils.showMessageToast("多章信息获取失败");
                getMultiBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
            }

            @Override
            public void onOver() {
                super.onOver();
                if (getOverContext(PaySectionDialog.this) instanceof BaseActivity) {
                    ((BaseActivity) getProgressContext(PaySectionDialog.this)).dismissCircularProgress();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (getPreExecuteContext(PaySectionDialog.this) instanceof BaseActivity) {
                    ((BaseActivity) getProgressShowContext(PaySectionDialog.this)).showCircularProgress();
                }
            }

            @Override
            public void onSuccess(GetMoreChapterNeedCostBean moreChapterNeedCostBean) {
                getMultiBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                // A usable reply while the host Activity is still alive closes the sheet without
                // reporting a cancel. A null reply, or a finishing Activity, only shows the
                // failure toast.
                if (moreChapterNeedCostBean != null && getCallbackContext(PaySectionDialog.this) != null
                        && !((BaseActivity) getFinishContext(PaySectionDialog.this)).isFinishing()) {
                    if (tempSectionId != sectionId) {
                        ToastUtils.showMessageToast("多章信息获取失败");
                        return;
                    }
                    setAutoDismiss(PaySectionDialog.this, false);
                    PaySectionDialog.this.dismiss();
                    return;
                }
                ToastUtils.showMessageToast("多章信息获取失败");
            }
        });
    }

    /**
     * Switches the sheet to whole-book purchase: it hides the countdown, auto-pay, multi-buy and
     * all-buy rows, shows chapter count and balances, and stores the bean on buyButton. The coupon
     * toggle can then reprice through the click listener.
     */
    public final void showWholeChapterStatus(GetWholeChapterStatusBean bean) {
        //支持阅读券扣减
        if (bean.getReadingCouponCount() > 0) {
            readCodeSelect.setVisibility(View.VISIBLE);
            readCodeSelect.setSelected(true);
            if (bean.getChapterIds() != null) {
                // The coupon line offers as many chapters as there are both chapters and coupons.
                // With 12 chapters and 5 coupons it reads 5.
                readCodeSelect.setText(StringUtils.nullToEmpty(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction), Math.min(bean.getChapterIds().length, bean.getReadingCouponCount()) + "")));
            }
        } else {
            readCodeSelect.setVisibility(View.GONE);
        }
        readCodeButton.setVisibility(View.GONE);
        titleView.setText("全书购买");
        //原价和现价相同时隐藏原价
        if (bean.getOriginalMangaCoin() == bean.getMangaCoin()) {
            // INVISIBLE rather than GONE keeps the original-price slot's space so the cost line
            // does not shift.
            originalCostView.setVisibility(View.INVISIBLE);
        } else {
            originalCostView.setVisibility(View.VISIBLE);
        }
        originalCostView.setText(bean.getOriginalMangaCoin() + "币");
        // Coupon use starts selected whenever the account has coupons, so the first price shown is
        // the coupon-adjusted one.
        if (readCodeSelect.getVisibility() == View.VISIBLE && readCodeSelect.isSelected()) {
            curCostView.setText(bean.getReadingCouponMangaCoin() + "");
        } else {
            curCostView.setText(bean.getMangaCoin() + "");
        }
        if (bean.getChapterIds() != null) {
            wholePayCountView.setVisibility(View.VISIBLE);
            wholePayCountView.setText(" " + String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_whole_pay_count), bean.getChapterIds().length + ""));
        }
        countdownView.setVisibility(View.GONE);
        allBuyButton.setVisibility(View.GONE);
        allBuyLayout.setVisibility(View.GONE);
        allBuyDiscountView.setVisibility(View.GONE);
        multiBuyButton.setVisibility(View.GONE);
        multiBuyLayout.setVisibility(View.GONE);
        multiBuyDiscountView.setVisibility(View.GONE);

        curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), bean.getRemainingMangaCoin() + ""));
        if (StringUtils.isEmpty(bean.getChargeStrategy())) {
            curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), bean.getRemainingGiftCoin() + ""));
        } else {
            curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), bean.getRemainingGiftCoin() + ""));
        }
        autoPayView.setVisibility(View.GONE);
        // The tag marks this as the whole-book state that the read-code toggle branch in
        // createClickListener checks for.
        buyButton.setTag(bean);
        if (readCodeSelect.getVisibility() == View.VISIBLE && readCodeSelect.isSelected()) {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
        } else if (bean.getIsLackOfBalance() == 1) {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
        } else {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
        }
    }

    public boolean isHorizontal() {
        return isRight;
    }

    /**
     * Only the dialog docked at the right edge of the landscape reader (setHorizontal(true)) has
     * a window laid out by hand, so only it is hidden and shown again when the reader resumes.
     */
    public boolean isNeedReshow() {
        return isRight;
    }

    /**
     * A chapter counts as VIP only when a vip block exists with isVip 1 and vipStatus 0. A null
     * bean or vip block gives false.
     */
    public final boolean isVipStatus(GetChapterStatusBeanV2 bean) {
        return bean != null && bean.getVip() != null && bean.getVip().getIsVip() == 1 && bean.getVip().getVipStatus() == 0;
    }

    /**
     * Opens the recharge page for a bundle purchase. Either outcome re-attaches a fresh click
     * listener to the button that started it. On success the same bundle is bought again with
     * isRechargePay true, which lets a second shortfall refresh the balance.
     */
    public final void launchRecharge(View view, int manhuaId, ArrayList<Integer> chapters, int sectionId,
            GetMoreChapterNeedCostBean.ChapterCost chapterCost, int useReadingCouponType) {
        Logger.logInfo("launchRecharge");
        RechargeController.openRechargePage(this.context, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onFailure() {
                Logger.logInfo("launchRecharge onFailure");
                RechargeController.clearBuyListener();
                view.setOnClickListener(getClickListener(PaySectionDialog.this));
            }

            @Override
            public void onSuccess() {
                Logger.logInfo("launchRecharge onSuccess");
                RechargeController.clearBuyListener();
                view.setOnClickListener(getClickListener(PaySectionDialog.this));
                invokePurchaseChapters(PaySectionDialog.this, view, manhuaId, chapters, sectionId, chapterCost, true, useReadingCouponType);
            }
        });
    }

    /**
     * Static accessors read or write one field of the given dialog, or forward to one of its
     * methods, so the anonymous callbacks can reach its state through a single explicit instance.
     * Every Context getter among them returns the same context field.
     */
    public static boolean isAutoDismiss(PaySectionDialog innerDialog) {
        return innerDialog.autoDismiss;
    }

    public static TextView getAutoPayView(PaySectionDialog innerDialog) {
        return innerDialog.autoPayView;
    }

    public static TextView getBuyButton(PaySectionDialog innerDialog) {
        return innerDialog.buyButton;
    }

    public static MangaSectionClickController.PaySuccessCallback getPaySuccessCallback(PaySectionDialog innerDialog) {
        return innerDialog.paySuccessCallback;
    }

    public static TextView getCurCoinView(PaySectionDialog innerDialog) {
        return innerDialog.curCoinView;
    }

    public static TextView getCurCostView(PaySectionDialog innerDialog) {
        return innerDialog.curCostView;
    }

    public static TextView getCurGiftCoinView(PaySectionDialog innerDialog) {
        return innerDialog.curGiftCoinView;
    }

    public static boolean isVip(PaySectionDialog innerDialog) {
        return innerDialog.isVipChapter;
    }

    public static Context getRouteContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static Context getProgressShowContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static Context getProgressContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static Context getOverContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static int getMangaId(PaySectionDialog innerDialog) {
        return innerDialog.mangaId;
    }

    public static Context getPreExecuteContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static TextView getMultiBuyButton(PaySectionDialog innerDialog) {
        return innerDialog.multiBuyButton;
    }

    public static PayMutilSectionsDialog.MutilsPaySuccessCallback getMutilCallback(PaySectionDialog innerDialog) {
        return innerDialog.mutilPaySuccessCallback;
    }

    public static Context getFinishContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static Context getAutoPayContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static Context getDismissContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static void setAutoDismiss(PaySectionDialog innerDialog, boolean autoDismiss) {
        innerDialog.autoDismiss = autoDismiss;
    }

    public static void invokeHighlightSelected(PaySectionDialog paySectionDialog, View view) {
        paySectionDialog.highlightSelected(view);
    }

    public static TextView getReadCodeSelect(PaySectionDialog innerDialog) {
        return innerDialog.readCodeSelect;
    }

    public static Context getResourcesContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static Context getReadUtilContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static void invokeShowWholeChapter(PaySectionDialog innerDialog, GetWholeChapterStatusBean bean) {
        innerDialog.showWholeChapterStatus(bean);
    }

    public static Context getRechargeContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static void invokeOpenRecharge(PaySectionDialog paySectionDialog, View view) {
        paySectionDialog.openRechargeDialog(view);
    }

    public static View.OnClickListener getClickListener(PaySectionDialog innerDialog) {
        return innerDialog.createClickListener();
    }

    public static Context getPayRechargeContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static TextView getReadCodeButton(PaySectionDialog paySectionDialog) {
        return paySectionDialog.readCodeButton;
    }

    public static void invokePurchaseSingle(PaySectionDialog innerDialog, int manhuaId, int sectionId, boolean isRechargePay, int useReadingCouponType) {
        innerDialog.purchaseSingleSection(manhuaId, sectionId, isRechargePay, useReadingCouponType);
    }

    public static FrameLayout getAdViewLayout(PaySectionDialog innerDialog) {
        return innerDialog.adViewLayout;
    }

    public static Context getReadContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static int getSelectedIndex(PaySectionDialog innerDialog) {
        return innerDialog.selectIndex;
    }

    public static void invokeLoadBalance(PaySectionDialog paySectionDialog) {
        paySectionDialog.loadBalance();
    }

    public static PayStatusListener getStatusListener(PaySectionDialog innerDialog) {
        return innerDialog.statusListener;
    }

    public static Context getCallbackContext(PaySectionDialog innerDialog) {
        return innerDialog.context;
    }

    public static void invokePurchaseChapters(PaySectionDialog paySectionDialog, View view, int manhuaId, ArrayList<Integer> integers, int sectionId, GetMoreChapterNeedCostBean.ChapterCost chapterCost, boolean isRechargePay, int useReadingCouponType) {
        paySectionDialog.purchaseChapters(view, manhuaId, integers, sectionId, chapterCost, isRechargePay, useReadingCouponType);
    }

    public static void invokePurchaseSectionIds(PaySectionDialog innerDialog, int manhuaId, Integer[] ids, boolean isRechargePay, int useReadingCouponType) {
        innerDialog.purchaseSectionIds(manhuaId, ids, isRechargePay, useReadingCouponType);
    }

    public static void invokeTagBuyClick(PaySectionDialog paySectionDialog, View view) {
        paySectionDialog.tagBuyClick(view);
    }

    public static void invokeLaunchRecharge(PaySectionDialog paySectionDialog, View view, int manhuaId, ArrayList<Integer> integers, int sectionId, GetMoreChapterNeedCostBean.ChapterCost chapterCost, int useReadingCouponType) {
        paySectionDialog.launchRecharge(view, manhuaId, integers, sectionId, chapterCost, useReadingCouponType);
    }

    public static void invokeLoadWholeStatus(PaySectionDialog innerDialog, int manhuaId) {
        innerDialog.loadWholeChapterStatus(manhuaId);
    }

    /**
     * Main entry that fills the sheet for one locked chapter; a null bean returns with nothing
     * changed. It stores the chapter state, rebuilds clickableViews from empty, sets up buttons,
     * the ad tile, auto-pay, title and countdown, then bindSectionList. It ends by highlighting a
     * default tile, so the buy buttons always carry a tag afterwards.
     */
    public void bindChapterStatus(int chapterIndex, String chapterName, String chapterTitle, int mangaId, GetChapterStatusBeanV2 bean) {
        if (bean == null) {
            return;
        }
        this.bean = bean;
        this.mangaId = mangaId;
        this.selectIndex = chapterIndex;
        this.titleStr = chapterName;
        this.titleStr2 = chapterTitle;
        isVipChapter = isVipStatus(bean);
        // Clearing first keeps a rebind from stacking tiles from the previous chapter, which would
        // shift the indexes used for the default highlight below.
        clickableViews.clear();

        // The promotion banner appears only in the bottom placement. Its route is read from the
        // bean when tapped, not when bound.
        if (bean.getPayPromotion() != null && !isRight) {
            promotionImage.setVisibility(View.VISIBLE);
            promotionImage.setImageURI(bean.getPayPromotion().getPromotionImageUrl());
            promotionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterUtil.openRoute(getRouteContext(PaySectionDialog.this), bean.getPayPromotion().getRouteUrl(), bean.getPayPromotion().getRouteParams());
                }
            });
        } else {
            promotionImage.setVisibility(View.GONE);
        }
        // VIP chapters buy through buyButton alone. Other chapters turn buyButton into the
        // gift-coin offer that opens the VIP center and show buyButton2 as the real buy button.
        if (isVipChapter) {
            buyButton2.setVisibility(View.GONE);
        } else {
            buyButton.setText(StringUtils.formatWithContextArg(context, "领取%s赠币", "600"));
            buyButton.setBackgroundResource(R.drawable.bg_stroke_black_radius22);
            buyButton.setTextColor(ContextCompat.getColor(context, R.color.TitleColor));
            buyButton2.setVisibility(View.VISIBLE);
        }


        chargeStrategyView.setText(StringUtils.nullToEmpty(bean.getChargeStrategy()));
        GetIncentiveVideoAdBean incentiveVideoAd = bean.getIncentiveVideoAd();
        // An offered ad adds its tile to clickableViews before the single-chapter tile, and the
        // single tile's caption changes to tell the two options apart.
        if (incentiveVideoAd != null) {
            bindRewardVideoAd(incentiveVideoAd);
            buySingleView.setText("单章购买");
        } else {
            adViewLayout.setVisibility(View.GONE);
            buySingleView.setText("购买当前章节");
        }
        // The single-chapter tile carries the whole status bean as its tag, so highlightSelected
        // prices it from that bean.
        buySingleLayout.setTag(bean);
        buySingleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeHighlightSelected(PaySectionDialog.this, v);
            }
        });

        clickableViews.add(buySingleLayout);

        autoPayInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDialog simpleDialog = new SimpleDialog(getAutoPayContext(PaySectionDialog.this));
                simpleDialog.setTitle("自动购买说明");
                simpleDialog.setInfoGravity(Gravity.LEFT);
                simpleDialog.setInfoTextFormatted(getResourcesContext(PaySectionDialog.this).getResources().getString(R.string.auto_pay_question_mark));
                simpleDialog.setCanceledOnTouchOutside(true);
                simpleDialog.setConfirmButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        simpleDialog.dismiss();
                    }
                });
                simpleDialog.show();
            }
        });
        //已设置过
        if (bean.getIsUserSet() == 1) {
            // A user who chose before gets their saved choice, and a user who never chose gets the
            // server default. Any other isUserSet value leaves the toggle as it was. The Boolean
            // tag mirrors the selection.
            autoPayView.setSelected(bean.getIsAutoPay() == 1);
            autoPayView.setTag(bean.getIsAutoPay() == 1);
            //未设置过
        } else if (bean.getIsUserSet() == 0) {
            autoPayView.setSelected(bean.getDefaultAutoPay() == 1);
            autoPayView.setTag(bean.getDefaultAutoPay() == 1);
        }
        if (bean.getReadingCouponCount() > 0) {
            readCodeButton.setVisibility(View.VISIBLE);
        } else {
            readCodeButton.setVisibility(View.GONE);
        }
        //设置标题
        if (StringUtils.isEmpty(chapterTitle)) {
            // This title is temporary, because bindSectionList runs later in this method and
            // replaces it with the multi-chapter title.
            titleView.setText(StringUtils.nullToEmpty(chapterName) + ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_is_paysection_read));
        } else {
            titleView.setText(StringUtils.nullToEmpty(chapterName) + "<" + StringUtils.nullToEmpty(chapterTitle) + ">" + ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_is_paysection));
        }
        if (context instanceof DownloadActivity) {
            multiBuyButton.setVisibility(View.GONE);
            multiBuyLayout.setVisibility(View.GONE);
        }
        multiBuyLayout.setVisibility(View.GONE);
        allBuyLayout.setVisibility(View.GONE);
        // The left margin is dropped only when the coupon button is gone and the multi-buy row is
        // visible, so the row sits flush when it is alone.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multiBuyLayout.getLayoutParams();
        if (readCodeButton.getVisibility() == View.GONE && multiBuyLayout.getVisibility() == View.VISIBLE) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        }
        multiBuyLayout.setLayoutParams(layoutParams);

        //原价和现价相同时隐藏原价
        if (bean.getOriginalMangaCoin() == bean.getMangaCoin()) {
            originalCostView.setVisibility(View.INVISIBLE);
        } else {
            originalCostView.setVisibility(View.VISIBLE);
        }

        // Shown by default and hidden below only when the chosen promotion text turns out empty.
        countdownView.setVisibility(View.VISIBLE);

        // A VIP promotion shows its description alone. Otherwise showPromotionTimeType 1 appends
        // the remaining time, 2 the end time, and 0 shows the time until the chapter turns free,
        // or the plain description. Any other type keeps whatever text the view already had.
        if (bean.getIsVipPromotion() == 1) {
            if (StringUtils.isEmpty(bean.getPromotionDescription())) {
                countdownView.setVisibility(View.GONE);
            }
            countdownView.setText(StringUtils.nullToEmpty(bean.getPromotionDescription()));
        } else if (bean.getShowPromotionTimeType() == 1) {
            //显示剩余时间
            countdownView.setText(StringUtils.nullToEmpty(bean.getPromotionDescription())
                    + "  剩余" + TimerUtil.formatMinuteTimestampDuration(bean.getPromotionEndTime()));
        } else if (bean.getShowPromotionTimeType() == 2) {
            //显示截止时间
            countdownView.setText(StringUtils.nullToEmpty(bean.getPromotionDescription())
                    + "  截止至" + StringUtils.nullToEmpty(bean.getPromotionEndTime()));
        } else if (bean.getShowPromotionTimeType() == 0) {
            // The free-after text needs both hasUnlockDate 1 and a non-empty beFreeSince,
            // otherwise it falls back to the promotion description.
            if (bean.getHasUnlockDate() == 1 && !StringUtils.isEmpty(bean.getBeFreeSince())) {
                //显示多久后免费
                countdownView.setText(TimerUtil.formatDurationFromString(bean.getBeFreeSince()) + "后免费");
            } else {
                countdownView.setText(StringUtils.nullToEmpty(bean.getPromotionDescription()));
                if (StringUtils.isEmpty(bean.getPromotionDescription())) {
                    countdownView.setVisibility(View.GONE);
                }
            }
        }
        // A discount badge is shown only when its button is visible and the discount has content.
        if (bean.getWholeDiscount() != null && !StringUtils.isEmpty(bean.getWholeDiscount().getContent())
                && allBuyButton.getVisibility() == View.VISIBLE) {
            allBuyDiscountView.setVisibility(View.VISIBLE);
            allBuyDiscountView.setText(bean.getWholeDiscount().getContent());
        } else {
            allBuyDiscountView.setVisibility(View.GONE);
        }
        if (bean.getBatchDiscount() != null && !StringUtils.isEmpty(bean.getBatchDiscount().getContent())
                && multiBuyButton.getVisibility() == View.VISIBLE) {
            multiBuyDiscountView.setVisibility(View.VISIBLE);
            multiBuyDiscountView.setText(bean.getBatchDiscount().getContent());
        } else {
            multiBuyDiscountView.setVisibility(View.GONE);
        }
        // Runs after the title and tiles above, so its title wins and its bundle rows are appended
        // after the ad and single-chapter tiles in clickableViews.
        bindSectionList(mangaId, bean, chapterIndex, chapterName, chapterTitle);


        // When an ad exists, index 0 is the ad tile and index 1 the single-chapter tile. An
        // exhausted ad (count -1 or 0) therefore falls back to the single tile, a usable ad is
        // preselected, and with no ad index 0 is already the single tile.
        if (incentiveVideoAd != null
                && (incentiveVideoAd.getAdShowCount() == -1 || incentiveVideoAd.getAdShowCount() == 0)) {
            highlightSelected(clickableViews.get(1));
        } else {
            highlightSelected(clickableViews.get(0));
        }
    }

    /**
     * Refreshes the balances used for pricing, retitles the sheet and rebuilds the bundle rows. A
     * null bean or a layout without the row container returns before anything changes, and an
     * empty cost list leaves the container empty.
     */
    public final void bindSectionList(int mangaId, GetChapterStatusBeanV2 bean, int chapterIndex, String chapterName, String chapterTitle) {

        if (bean == null || buySectionLayout == null) {
            return;
        }

        this.mangaId = mangaId;
        this.selectIndex = chapterIndex;

        //设置账户信息
        if (bean.getUserAccountInfo() != null) {
            readingCouponCount = bean.getUserAccountInfo().getReadingCouponCount();
            // Gift and manga coins are pooled for affordability checks. For example, 20 gift coins
            // and 35 manga coins give totalCoin 55.
            totalCoin = bean.getUserAccountInfo().getRemainingGiftCoin() + bean.getUserAccountInfo().getRemainingMangaCoin();
            curCoinView.setText(StringUtils.formatWithContext(context, ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), "" + bean.getUserAccountInfo().getRemainingMangaCoin()));
            curGiftCoinView.setText(StringUtils.formatWithContext(context, ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), "" + bean.getUserAccountInfo().getRemainingGiftCoin()));
            curReadingCouponsView.setText(StringUtils.formatWithContext(context, ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin4), "" + bean.getUserAccountInfo().getReadingCouponCount()));
        } else {
            totalCoin = 0;
            curCoinView.setText(StringUtils.formatWithContext(context, ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), "0"));
            curGiftCoinView.setText(StringUtils.formatWithContext(context, ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), "0"));
            curReadingCouponsView.setText(StringUtils.formatWithContext(context, ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin4), "0"));
        }

        //设置标题
        if (StringUtils.isEmpty(chapterTitle)) {
            titleView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.nullToEmpty(chapterName)));
        } else {
            titleView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.nullToEmpty(chapterName) + " " + chapterTitle));
        }

        //移除子布局
        buySectionLayout.removeAllViews();
        //批量购买数据列表为空
        if (StringUtils.isEmptyList(bean.getChapterCost())) {
            return;
        }
        // Each row is tagged with its ChapterCost so highlightSelected and tagBuyClick can price
        // and buy it.
        for (GetMoreChapterNeedCostBean.ChapterCost cost : bean.getChapterCost()) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_mutil_pay_item2, null);
            TextView tvSectionCount = view.findViewById(R.id.tv_section_count);
            TextView tvPayCount = view.findViewById(R.id.tv_pay_count);
            RotateTextView labelTextView = view.findViewById(R.id.tv_label);
            view.setTag(cost);
            // Only costs with chapter info become visible, selectable rows. A cost without it is
            // inflated but never added to the layout or clickableViews.
            if (cost.getChapterInfo() != null) {
                tvSectionCount.setText(StringUtils.nullToEmpty(cost.getChapterInfo().getTitle()));
                tvPayCount.setText(StringUtils.nullToEmpty(cost.getChapterInfo().getContent()));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invokeHighlightSelected(PaySectionDialog.this, view);
                    }
                });
                buySectionLayout.addView(view);

                clickableViews.add(view);
            }
            // The corner label shows the bundle's discount text and is hidden when there is none.
            if (cost.getDiscount() != null && !StringUtils.isEmpty(cost.getDiscount().getContent())) {
                labelTextView.setVisibility(View.VISIBLE);
                labelTextView.setText(cost.getDiscount().getContent());
            } else {
                labelTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Told about the sheet closing without a purchase. onConfirm is added before onCancel when a
     * reward ad was watched.
     */
    public interface PayStatusListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Dispatches a buy tap on the tag set by highlightSelected: a bundle row buys its chapters,
     * the ad tile plays the reward video, and the single-chapter tag buys the current chapter. A
     * null tag, or no bound chapter, just closes the sheet as a cancel.
     */
    public final void tagBuyClick(final View v) {
        if (v.getTag() != null && selectIndex != -1) {
            if (v.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                // The button is disabled for the request, and the purchase and recharge callbacks
                // re-attach a listener when they finish.
                v.setOnClickListener(null);
                GetMoreChapterNeedCostBean.ChapterCost chapterCost = (GetMoreChapterNeedCostBean.ChapterCost) v.getTag();
                if (null == chapterCost) {
                    ToastUtils.showMessageToast("请重新选择需要购买章节");
                    return;
                }
                updateAutoPaySetting(mangaId, autoPayView.isSelected() ? 1 : 0);
                // The label chosen by buttonTextFor decides the route. A label beginning with
                // "充值并" recharges first and then buys without coupons (type 0), while any other
                // label buys at once with coupons allowed (type 1).
                if (StringUtils.nullToEmpty(((TextView) v).getText()).startsWith("充值并")) {
                    launchRecharge(v, mangaId, chapterCost.getChapters(), selectIndex, chapterCost, 0);
                } else {
                    purchaseChapters(v, mangaId, chapterCost.getChapters(), selectIndex, chapterCost, false, 1);
                }
            } else if (v.getTag() instanceof GetIncentiveVideoAdBean) {
                GetIncentiveVideoAdBean incentiveVideoAdBean = (GetIncentiveVideoAdBean) v.getTag();
                // A count of 0 means no free unlocks are left, so the tap does nothing.
                if (incentiveVideoAdBean.getAdShowCount() != 0) {
                    rewardVideoManager.showRewardAd();
                    // Marked before dismissing so the dismiss listener, with autoDismiss still
                    // true, reports onConfirm to the status listener.
                    adWatched = true;
                    dismiss();
                }
            } else if (v.getTag() instanceof GetChapterStatusBean) {
                updateAutoPaySetting(mangaId, autoPayView.isSelected() ? 1 : 0);
                GetChapterStatusBean chapterStatusBean = (GetChapterStatusBean) v.getTag();
                v.setOnClickListener(null);
                if (StringUtils.nullToEmpty(((TextView) v).getText()).startsWith("充值并")) {
                    RechargeController.openRechargePage(context, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onSuccess() {
                            RechargeController.clearBuyListener();
                            v.setOnClickListener(getClickListener(PaySectionDialog.this));
                            // After a successful recharge the current chapter is bought again with
                            // isRechargePay true and without coupons.
                            invokePurchaseSingle(PaySectionDialog.this, getMangaId(PaySectionDialog.this), getSelectedIndex(PaySectionDialog.this), true, 0);
                        }

                        @Override
                        public void onFailure() {
                            RechargeController.clearBuyListener();
                            v.setOnClickListener(getClickListener(PaySectionDialog.this));
                        }
                    });
                } else {
                    v.setOnClickListener(null);
                    purchaseSingleSection(mangaId, selectIndex, false, 1);
                }
            }
        } else {
            autoDismiss = true;
            dismiss();
        }
    }

    /**
     * Opens the VIP center and closes the sheet if that flow reports success. The dismissal counts
     * as a cancel unless autoDismiss was cleared. A failure leaves the sheet open.
     */
    public final void openRechargeDialog(View v) {
        RechargeController.openVipCenter(context, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onSuccess() {
                PaySectionDialog.this.dismiss();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Buys one chapter and handles the result by status. 0 means too few coins: recharge, then
     * retry. 1 means bought: close quietly and notify paySuccessCallback. 2 means a server error
     * toast. Both buy and coupon buttons get their listeners back before the status is examined.
     */
    public final void purchaseSingleSection(int manhuaId, int sectionId, boolean isRechargePay, int useReadingCouponType) {

        MHRApiClient.purchaseMangaChapters(manhuaId, new Integer[]{sectionId}, useReadingCouponType, new MHRCallbackListener<PurchaseChapterBean>() {

            private int tempSectionId = sectionId;

            @Override
            public void onSuccess(PurchaseChapterBean purchaseChapterBean) {
                getBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                getReadCodeButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                if (purchaseChapterBean == null) {
                    return;
                }
                if (tempSectionId != sectionId) {
                    return;
                }
                if (purchaseChapterBean.getStatus() == 0) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    // isRechargePay marks a retry after recharge. Only then is the wallet
                    // reloaded, so the shown balance matches the server after a second shortfall.
                    if (isRechargePay) {
                        invokeLoadBalance(PaySectionDialog.this);
                    }
                    RechargeController.openRechargePage(getRechargeContext(PaySectionDialog.this), new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onSuccess() {
                            RechargeController.clearBuyListener();
                            getBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                            // The retry keeps the caller's coupon type and marks itself as
                            // recharge-paid.
                            invokePurchaseSingle(PaySectionDialog.this, getMangaId(PaySectionDialog.this), getSelectedIndex(PaySectionDialog.this), true, useReadingCouponType);
                        }

                        @Override
                        public void onFailure() {
                            RechargeController.clearBuyListener();
                            getBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                        }
                    });
                } else if (purchaseChapterBean.getStatus() == 1) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    // autoDismiss is cleared before dismissing so the dismiss listener does not
                    // report a cancel for a successful purchase.
                    setAutoDismiss(PaySectionDialog.this, false);
                    PaySectionDialog.this.dismiss();
                    if (getPaySuccessCallback(PaySectionDialog.this) != null) {
                        getPaySuccessCallback(PaySectionDialog.this).onPaySuccess();
                    }
                } else if (purchaseChapterBean.getStatus() == 2) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                }

            }

            @Override
            public void onCustomException(String errorCode, String msg) {
                ToastUtils.showMessageToast("购买失败,请稍后重试");
                getBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                getReadCodeButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
            }

            @Override
            public void onFailure(HttpException mhrException) {
                ToastUtils.showMessageToast("购买失败,请稍后重试");
                getBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                getReadCodeButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
            }

        });
    }


    /**
     * Buys a bundle of chapter ids and reports them to mutilPaySuccessCallback on success. An
     * empty list or manga id -1 closes the sheet as a cancel without any request. The clicked view
     * gets a fresh listener on every response.
     */
    public final void purchaseChapters(final View v, int manhuaId, ArrayList<Integer> buffer, int sectionId, GetMoreChapterNeedCostBean.ChapterCost obj, boolean isRechargePay, int useReadingCouponType) {
        if (StringUtils.isEmptyList(buffer) || manhuaId == -1) {
            autoDismiss = true;
            dismiss();
            return;
        }
        // The ids are copied into an array once, so the same array is sent to the server and later
        // handed to the success callback.
        final Integer[] chapterIdsBuffer = buffer.toArray(new Integer[buffer.size()]);
        Logger.logInfo("purchaseChapter");
        MHRApiClient.purchaseMangaChapters(manhuaId, chapterIdsBuffer, useReadingCouponType,
                new MHRCallbackListener<PurchaseChapterBean>() {

                    private int tempSectionId = sectionId;

                    @Override
                    public void onCustomException(String errorCode, String msg) {
                        Logger.logInfo("purchaseChapter onCustomException");
                        ToastUtils.showMessageToast("购买失败,请稍后重试");
                        v.setOnClickListener(getClickListener(PaySectionDialog.this));
                    }

                    @Override
                    public void onFailure(HttpException mhrException) {
                        Logger.logInfo("purchaseChapter onFailure");
                        ToastUtils.showMessageToast("购买失败,请稍后重试");
                        v.setOnClickListener(getClickListener(PaySectionDialog.this));
                    }

                    @Override
                    public void onSuccess(PurchaseChapterBean purchaseChapterBean) {
                        Logger.logInfo("purchaseChapter onSuccess");
                        v.setOnClickListener(getClickListener(PaySectionDialog.this));
                        if (purchaseChapterBean == null) {
                            setAutoDismiss(PaySectionDialog.this, true);
                        } else {
                            if (tempSectionId != sectionId) {
                                setAutoDismiss(PaySectionDialog.this, true);
                                return;
                            }
                            // Status 0 opens recharge through launchRecharge, whose success buys
                            // the same bundle again. Status 2 only shows an error. Both leave
                            // autoDismiss true, so a later close still reports a cancel.
                            if (purchaseChapterBean.getStatus() == 0) {
                                ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                                setAutoDismiss(PaySectionDialog.this, true);
                                if (isRechargePay) {
                                    invokeLoadBalance(PaySectionDialog.this);
                                }
                                invokeLaunchRecharge(PaySectionDialog.this, v, getMangaId(PaySectionDialog.this), obj.getChapters(), getSelectedIndex(PaySectionDialog.this), obj, useReadingCouponType);
                            } else if (purchaseChapterBean.getStatus() == 1) {
                                ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                                // As for a single chapter, a success closes without a cancel
                                // report, then passes the purchased ids on.
                                setAutoDismiss(PaySectionDialog.this, false);
                                PaySectionDialog.this.dismiss();
                                if (getMutilCallback(PaySectionDialog.this) != null) {
                                    getMutilCallback(PaySectionDialog.this).onPaySuccess(chapterIdsBuffer);
                                }
                            } else if (purchaseChapterBean.getStatus() == 2) {
                                setAutoDismiss(PaySectionDialog.this, true);
                                ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                            }
                        }
                    }
                });
    }

    /**
     * Buys the given ids through the whole-book endpoint, with the same status handling as
     * purchaseSingleSection. A shortfall opens recharge and retries the same ids with
     * isRechargePay true.
     */
    public final void purchaseSectionIds(int manhauId, final Integer[] chapterIds, boolean isRechargePay, int useReadingCouponType) {
        MHRApiClient.purchaseWholeMangaChapters(manhauId, chapterIds, useReadingCouponType, new MHRCallbackListener<PurchaseChapterBean>() {

            @Override
            public void onSuccess(PurchaseChapterBean purchaseChapterBean) {
                getBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                if (purchaseChapterBean == null) {
                    return;
                }
                if (purchaseChapterBean.getStatus() == 0) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    if (isRechargePay) {
                        invokeLoadBalance(PaySectionDialog.this);
                    }
                    RechargeController.openRechargePage(getPayRechargeContext(PaySectionDialog.this), new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onSuccess() {
                            RechargeController.clearBuyListener();
                            getBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                            invokePurchaseSectionIds(PaySectionDialog.this, getMangaId(PaySectionDialog.this), chapterIds, true, useReadingCouponType);
                        }

                        @Override
                        public void onFailure() {
                            RechargeController.clearBuyListener();
                            getBuyButton(PaySectionDialog.this).setOnClickListener(getClickListener(PaySectionDialog.this));
                        }
                    });
                } else if (purchaseChapterBean.getStatus() == 1) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    setAutoDismiss(PaySectionDialog.this, false);
                    PaySectionDialog.this.dismiss();
                    if (getPaySuccessCallback(PaySectionDialog.this) != null) {
                        getPaySuccessCallback(PaySectionDialog.this).onPaySuccess();
                    }
                } else if (purchaseChapterBean.getStatus() == 2) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                }

            }

            @Override
            public void onCustomException(String errorCode, String msg) {
            }

            @Override
            public void onFailure(HttpException mhrException) {
            }

        });
    }


    /**
     * Fills the ad tile from the incentive bean and adds it to clickableViews, so it must run
     * before the single-chapter tile is added. It then starts the cooling countdown.
     */
    public void bindRewardVideoAd(GetIncentiveVideoAdBean incentiveVideoAdBean) {
        // -1 and 0 both show the no-chances-left caption, while any other count is formatted into
        // the remaining-chances text.
        if (incentiveVideoAdBean.getAdShowCount() == -1 || incentiveVideoAdBean.getAdShowCount() == 0) {
            xsflIconView.setText("免费解锁机会已用完");
        } else {
            xsflIconView.setText(ManhuarenApplication.getInstance().getString(R.string.str_reward_free_ad, incentiveVideoAdBean.getAdShowCount() + ""));

        }
        // Only a count of exactly 0 greys the tile out, while -1 keeps the active colours.
        if (incentiveVideoAdBean.getAdShowCount() == 0) {
            freeDeblockingView.setTextColor(ContextCompat.getColor(context, R.color.color_c7c7c7));
            freeDeblockingView.setText(ManhuarenApplication.getInstance().getString(R.string.str_reward_free_deblocking));
            adViewLayout.setBackgroundResource(R.drawable.bg_reward_free_unselect);
        } else {
            freeDeblockingView.setTextColor(ContextCompat.getColor(context, R.color.color_F76305));
            freeDeblockingView.setText(ManhuarenApplication.getInstance().getString(R.string.str_reward_free_deblocking));
            adViewLayout.setBackgroundResource(R.drawable.bg_reward_free);
        }

        adViewLayout.setVisibility(View.VISIBLE);
        adViewLayout.setTag(incentiveVideoAdBean);
        adViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exhausted tiles (-1 or 0) ignore taps, so they can never become the selected
                // tile through a click.
                if (incentiveVideoAdBean.getAdShowCount() != -1 && incentiveVideoAdBean.getAdShowCount() != 0) {
                    invokeHighlightSelected(PaySectionDialog.this, view);
                }
            }
        });
        clickableViews.add(adViewLayout);
        startCountdown(incentiveVideoAdBean);
    }

    /**
     * Disables the ad tile for the ad's cooling time in seconds and enables it again when the
     * countdown completes. A cooling time of zero or less leaves the tile as it is.
     */
    public final void startCountdown(GetIncentiveVideoAdBean incentiveVideoAdBean) {
        final int total = (int) incentiveVideoAdBean.getAdCoolingTime();
        if (total <= 0) {
            return;
        }
        // 冷却期间广告入口不可点击
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total + 1)
                .map(new Func1<Long, Integer>() {
                    // Ticks 0..total become remaining seconds total..0. For total 3 that is 3, 2,
                    // 1, 0 over four emissions, because take(total + 1) includes the starting tick
                    // emitted at once.
                    @Override
                    public Integer call(Long aLong) {
                        Logger.logError("overdue " + total + "call aLong " + aLong.intValue());
                        //将Long型变化为Integer型
                        return (int) (total - aLong.intValue());
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Logger.logError("call start");
                        // Runs when the subscription starts, so the tile is disabled before the
                        // first tick arrives.
                        getAdViewLayout(PaySectionDialog.this).setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        Logger.logError("onCompleted");
                        // Completion is observed on the main thread, which makes re-enabling the
                        // view safe for the UI toolkit.
                        getAdViewLayout(PaySectionDialog.this).setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer aLong) {
                        Logger.logError("onNext integer " + aLong);
                        // Splits the remaining seconds into a zero-padded time text. 3725 gives h
                        // 1, m 2, s 5 and builds "01:02:05", while 65 gives "01:05" because a zero
                        // hour part is left out entirely.
                        long h = aLong / 60 / 60 % 60;
                        long m = aLong / 60 % 60;
                        long s = aLong % 60;
                        StringBuilder builder = new StringBuilder();
                        if (h != 0) {
                            if (h >= 10) {
                                builder.append(h + ":");
                            } else {
                                builder.append("0" + h + ":");
                            }
                        }
                        if (m != 0) {
                            if (m >= 10) {
                                builder.append(m + ":");
                            } else {
                                builder.append("0" + m + ":");
                            }
                        } else {
                            builder.append("00:");
                        }
                        if (s != 0) {
                            if (s >= 10) {
                                builder.append(s);
                            } else {
                                builder.append("0" + s);
                            }
                        } else {
                            builder.append("00");
                        }
                        Logger.logError("还剩" + h + ":" + m + ":" + s + builder.toString());
                    }
                });
    }
}
