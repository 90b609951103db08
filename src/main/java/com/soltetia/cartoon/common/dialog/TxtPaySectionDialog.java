/*
 * Sells chapters of a novel from a bottom-sheet dialog, either one chapter or the whole book.
 * showChapterStatus fills the dialog for one chapter and tags the buy button with that chapter's
 * status bean. The buy-all button fetches whole-book status and refills the same dialog through
 * showWholeChapterStatus, which replaces that tag, so onClick picks its purchase path from the
 * tag's type. Purchases go through MHRApiClient; when the balance is short, the recharge page
 * opens and its success callback retries the purchase. A button's listener is removed while its
 * request runs and restored from a fresh createClickListener when the result arrives. Dismissal
 * reports cancellation unless cancelNotify was cleared first.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.activities.TxtReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetTxtChapterStatusBean;
import com.soltetia.cartoon.bean.GetTxtMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.GetTxtWholeChapterStatusBean;
import com.soltetia.cartoon.bean.ModifyMangaAutoPayedBean;
import com.soltetia.cartoon.bean.TxtPurchaseChapterBean;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.brinotor.http.exception.HttpException;

/**
 * 小说章节购买弹框
 */
public class TxtPaySectionDialog extends BaseDialog {
    /**
     * When true, updateLayoutSize swaps the screen sides so the window takes the longer one. The
     * value is also passed to the multi-chapter dialog as its horizontal mode.
     */
    public boolean fullScreen;
    public TextView curCostView;
    /**
     * Struck through in initViews; set to INVISIBLE rather than GONE when it equals the current
     * price, so the row keeps its layout.
     */
    public TextView originalCostView;
    public TextView wholePayCountView;
    public TextView countdownView;
    public TextView multiBuyButton;
    public TextView multiBuyDiscountView;
    public TextView allBuyButton;
    public TextView allBuyDiscountView;

    public ImageView closeButton;
    public TextView autoPayView;
    /**
     * 读码购买
     */
    public TextView readCodeSelectView;
    public TextView readCodeButton;
    public TextView buyButton;
    /**
     * 漫币
     */
    public TextView curCoinView;
    /**
     * 赠币
     */
    public TextView giftCoinView;
    /**
     * 会员权益
     */
    public TextView vipInfoView;

    public TextView titleView;
    public RelativeLayout rootLayout;
    public LinearLayout accountLayout;
    /**
     * Created on the first successful multi-chapter cost request and reused after that.
     */
    public TxtPayMutilSectionsDialog multiSectionDialog;

    /*** 关闭时是否通知支付取消 */
    public boolean cancelNotify = true;
    /**
     * Called after dismiss, once a single-chapter or whole-book purchase reports status 1.
     */
    public PaySuccessCallback paySuccessCallback;
    /**
     * Only handed to the multi-chapter dialog when that dialog is first created, so set it before
     * the first showMultiSectionDialog.
     */
    public TxtPayMutilSectionsDialog.MutilsPaySuccessCallback mutilPaySuccessCallback;

    /**
     * -1 means no chapter is bound yet; the buy, multi-buy and read-code handlers check it before
     * any request. showChapterStatus sets it.
     */
    public long sectionId = -1;
    public String bookTitle = "";
    public String sectionTitle = "";
    /**
     * Passed as the first argument of every MHRApiClient call in this class and restored into
     * retries through the dialog field.
     */
    public int chapterIndex;
    public PayStatusListener payStatusListener;

    public TxtPaySectionDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    /**
     * 更新 Dialog 显示，支持横屏
     */
    private void updateLayoutSize() {
        // Starts from the portrait screen size; in full screen the two values are swapped when
        // height is larger.
        int width = ManhuarenApplication.getScreenWidth();
        int height = ManhuarenApplication.getScreenHeight();
        if (fullScreen) {
            AppUtil.isAllowedFourth();
            if (height > width) {
                // Java evaluates the left operand first, so with width 1080 and height 1920 this
                // computes 1080 + 1920 - 1080 = 1920 for width and leaves height at 1080.
                width = width + height - (height = width);
            }
        }
        // Any exception from the window calls is swallowed so the account panel below is still
        // sized.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            p.width = width;
            getWindow().setAttributes(p);
        } catch (Exception ignored) {
        }

        RelativeLayout.LayoutParams rootBottomParam = (RelativeLayout.LayoutParams) accountLayout.getLayoutParams();
        // The account panel takes the smaller side, so in landscape (window 1920) it stays 1080
        // wide while the window spans the screen.
        rootBottomParam.width = width > height ? height : width;
        accountLayout.setLayoutParams(rootBottomParam);
    }

    /**
     * Returns a new listener on each call; it is used for the first binding and again whenever a
     * button is reattached after a request. The handler branches on the clicked view's id.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        // Closing counts as a cancel, so onDismiss will call notifyPayCancelled.
                        cancelNotify = true;
                        dismiss();
                        break;
                    case R.id.tv_auto_pay:
                        // Only the selected state changes here; it is read when buying and
                        // compared with the view's tag in showMultiSectionDialog.
                        v.setSelected(!v.isSelected());
                        break;
                    case R.id.tv_buy_btn:
                        // 小说，详情章节购买
                        if (v.getTag() == null || sectionId == -1) {
                            cancelNotify = true;
                            dismiss();
                            return;
                        }
                        // Chapter mode: the auto-pay choice is saved on the reading activity and
                        // on the server before buying. Status 2 goes to recharge and then buys;
                        // status 3 buys at once; any other status falls through to the dismiss
                        // below.
                        if (v.getTag() instanceof GetTxtChapterStatusBean) {
                            // 自动购买设置
                            if (context instanceof TxtReadActivity) {
                                ((TxtReadActivity) context).setAutoPay(autoPayView.isSelected());
                            }
                            setAutoPayRemote(chapterIndex, autoPayView.isSelected() ? 1 : 0);
                            GetTxtChapterStatusBean txtChapterStatusBean = (GetTxtChapterStatusBean) v.getTag();
                            // Detached so repeated taps can't start a second purchase; the
                            // recharge callbacks or purchaseChapter's callbacks restore it.
                            buyButton.setOnClickListener(null);
                            // 小说详情购买
                            if (txtChapterStatusBean.getStatus() == 2) {
                                // 余额不足，点击购买=> 进入充值页面，充值成功后继续购买
                                RechargeController.openRechargePage(context, new RechargeController.IRechargeBuyListener() {

                                    @Override
                                    public void onSuccess() {
                                        // Each recharge callback clears the controller's buy
                                        // listener, then makes the buy button clickable again.
                                        RechargeController.clearBuyListener();
                                        buyButton.setOnClickListener(createClickListener());
                                        // 继续漫币购买
                                        purchaseChapter(chapterIndex, sectionId, true);
                                    }

                                    @Override
                                    public void onFailure() {
                                        RechargeController.clearBuyListener();
                                        buyButton.setOnClickListener(createClickListener());
                                    }
                                });
                                return;
                            } else if (txtChapterStatusBean.getStatus() == 3) {
                                // 可直接购买
                                buyButton.setOnClickListener(null);
                                purchaseChapter(chapterIndex, sectionId, false);
                                return;
                            }
                        } else if (v.getTag() instanceof GetTxtWholeChapterStatusBean) {
                            // Whole-book mode, tagged by showWholeChapterStatus. A visible,
                            // selected read-code option buys with coupon type 1 whatever the
                            // balance; otherwise the lack-of-balance flag chooses between recharge
                            // and a direct purchase with type 0.
                            GetTxtWholeChapterStatusBean statusBean = (GetTxtWholeChapterStatusBean) v.getTag();
                            buyButton.setOnClickListener(null);
                            if(readCodeSelectView.getVisibility() == View.VISIBLE && readCodeSelectView.isSelected()){
                                purchaseWithCoupon(chapterIndex, false, 1);
                            }else{
                                if(statusBean.getIsLackOfBalance() == 1){
                                    RechargeController.openRechargePage(context, new RechargeController.IRechargeBuyListener() {

                                        @Override
                                        public void onSuccess() {
                                            RechargeController.clearBuyListener();
                                            buyButton.setOnClickListener(createClickListener());
                                            // 继续漫币购买
                                            purchaseWithCoupon(chapterIndex, true,0);
                                        }

                                        @Override
                                        public void onFailure() {
                                            RechargeController.clearBuyListener();
                                            buyButton.setOnClickListener(createClickListener());
                                        }
                                    });
                                    return;
                                }else{
                                    buyButton.setOnClickListener(null);
                                    purchaseWithCoupon(chapterIndex, false,0);
                                    return;
                                }
                            }
                        }
                        // Reached when the chapter status is neither 2 nor 3, or the tag is of
                        // neither bean type; the dialog closes and reports a cancel.
                        cancelNotify = true;
                        dismiss();
                        break;
                    case R.id.tv_multisection_buy:
                        // 批量购买
                        if (sectionId != -1) {
                             // Stays detached until requestMultiChapterCost's success or failure
                             // callback restores it.
                             multiBuyButton.setOnClickListener(null);
                            requestMultiChapterCost(chapterIndex, sectionId);
                        }
                        break;
                    // Needs no bound section; a successful status request refills this same dialog
                    // in whole-book mode instead of opening another one.
                    case R.id.tv_all_buy:
                        // 购买全卷
                        loadWholeChapterStatus(chapterIndex);
                        break;
                    /**
                     * 点击跳转支付码购买
                     */
                    case R.id.tv_readcode_btn:
                        // With no bound section the dialog just closes as a cancel.
                        if (sectionId == -1) {
                            cancelNotify = true;
                            dismiss();
                            return;
                        }
                        // 自动购买设置
                        setAutoPayRemote(chapterIndex, autoPayView.isSelected() ? 1 : 0);
                        readCodeButton.setOnClickListener(null);
                        // The dialog closes right after the request is sent, with cancelNotify
                        // true, so onCancel fires before the purchase result arrives;
                        // paySuccessCallback still runs on status 1.
                        purchaseChapter(chapterIndex, sectionId, false);
                        cancelNotify = true;
                        dismiss();
                        break;
                    /**
                     * 使用支付码购买
                     */
                    case R.id.tv_read_code_select:
                        // Toggles coupon use, then, in whole-book mode only, refreshes the price
                        // and the buy label. Selected shows the plain buy label even when the
                        // balance is short; unselected shows recharge-and-buy when the
                        // lack-of-balance flag is 1.
                        v.setSelected(!v.isSelected());
                        if (buyButton.getTag() != null && buyButton.getTag() instanceof GetTxtWholeChapterStatusBean) {
                            GetTxtWholeChapterStatusBean statusBean = (GetTxtWholeChapterStatusBean) buyButton.getTag();
                            // The price is reset to the whole-book cost in both branches; only the
                            // label and background differ.
                            curCostView.setText(statusBean.getMangaCoin() + "");
                            if(readCodeSelectView.getVisibility() == View.VISIBLE && readCodeSelectView.isSelected()){
                                buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                            }else{
                                if(statusBean.getIsLackOfBalance() == 1){
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                                }else{
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                }
                                // This break leaves the switch just as the one after the if would.
                                break;
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 查询余额
     */
    private void loadBalance() {
        // Only called after a recharge-then-buy still reports insufficient balance. Both labels
        // are filled from getMangaCoinBalance; failures leave the old text.
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {

            @Override
            public void onSuccess(GetBalanceBean responseObj) {
                if (responseObj != null && null != curCoinView
                        && null != giftCoinView) {
                    curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2),
                            responseObj.getMangaCoinBalance() + ""));
                    giftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3),
                            responseObj.getMangaCoinBalance() + ""));
                }
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errCode, String errMessage) {

            }
        });
    }

    /**
     * Static fire-and-forget request: success and errors are all ignored, so the checkbox is not
     * rolled back when the server call fails.
     */
    public static void setAutoPayRemote(int chapterIndex, int isAutoPay) {
        MHRApiClient.setBookAutoPayed(chapterIndex, isAutoPay, new MHRCallbackListener<ModifyMangaAutoPayedBean>() {
            @Override
            public void onSuccess(ModifyMangaAutoPayedBean modifyMangaAutoPayedBean) {

            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errCode, String errMessage) {

            }
        });
    }

    /**
     * Shows the activity's progress spinner while the multi-chapter price is fetched. On success
     * this dialog closes without reporting a cancel and the multi-chapter dialog opens with the
     * response.
     */
    public final void requestMultiChapterCost(final int chapterIndex, final long chapterId) {
        MHRApiClient.getBookMoreChapterCost(chapterIndex, chapterId, new MHRCallbackListener<GetTxtMoreChapterNeedCostBean>() {
            private long tempSectionId = chapterId;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showCircularProgress();
                }
            }

            @Override
            public void onSuccess(GetTxtMoreChapterNeedCostBean responseObj) {
                // Reattached first, so the button works again even when the result is rejected
                // below.
                multiBuyButton.setOnClickListener(createClickListener());
                // The finishing check casts context to BaseActivity, so it only holds when the
                // dialog sits on a BaseActivity.
                if (responseObj == null || context == null || ((BaseActivity) context).isFinishing()) {
                    ToastUtils.showMessageToast("多章信息获取失败");
                    return;
                }
                if (tempSectionId != chapterId) {
                    ToastUtils.showMessageToast("多章信息获取失败");
                    return;
                }

                // Cleared so the hand-off to the multi-chapter dialog is not reported as a cancel;
                // that dialog gets the same payStatusListener instead.
                cancelNotify = false;
                dismiss();
                showMultiSectionDialog(responseObj);
            }

            @Override
            public void onCustomException(String errCode, String errMessage) {
                ToastUtils.showMessageToast("多章信息获取失败");
                multiBuyButton.setOnClickListener(createClickListener());
            }

            @Override
            public void onOver() {
                super.onOver();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissCircularProgress();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.showMessageToast("多章信息获取失败");
                multiBuyButton.setOnClickListener(createClickListener());
            }
        });
    }

    public TxtPayMutilSectionsDialog getMultiSectionDialog() {
        return multiSectionDialog;
    }

    /**
     * 显示全书购买信息
     *
     * @param responseObj
     */
    public void showWholeChapterStatus(GetTxtWholeChapterStatusBean responseObj) {
        // Turns the dialog into whole-book mode: read-code views, countdown, batch and buy-all
        // buttons and auto-pay are hidden, and the new tag sends the next buy tap to the
        // whole-book branch. sectionId is kept, so the buy handler's -1 check still sees the
        // earlier chapter.
        readCodeSelectView.setVisibility(View.GONE);
        readCodeButton.setVisibility(View.GONE);
        titleView.setText("全书购买");
        if (responseObj.getOriginalMangaCoin() == responseObj.getMangaCoin()) {
            originalCostView.setVisibility(View.INVISIBLE);
        } else {
            originalCostView.setVisibility(View.VISIBLE);
        }
        originalCostView.setText(responseObj.getOriginalMangaCoin() + "");
        curCostView.setText(responseObj.getMangaCoin() + "");
        if (null != responseObj.getChapterIds()) {
            wholePayCountView.setVisibility(View.VISIBLE);
            // Shows the number of chapter ids, e.g. 12 ids give " " plus the format with "12". A
            // null array leaves the view as it was.
            wholePayCountView.setText(" " + String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_whole_pay_count), responseObj.getChapterIds().length + ""));
        }
        countdownView.setVisibility(View.GONE);
        allBuyButton.setVisibility(View.GONE);
        allBuyDiscountView.setVisibility(View.GONE);
        multiBuyButton.setVisibility(View.GONE);
        multiBuyDiscountView.setVisibility(View.GONE);
        curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), responseObj.getRemainingMangaCoin() + ""));

        // Plain label when there is no charge strategy or no gift coins. Otherwise "(strategy)" is
        // appended in a smaller size: with a 9-char head and a 3-char strategy, the second span
        // runs from 9 to 9 + 3 + 2 = 14, covering both parentheses.
        if (StringUtils.isEmpty(responseObj.getChargeStrategy())) {
            giftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), responseObj.getRemainingGiftCoin() + ""));
        } else if (responseObj.getRemainingGiftCoin() > 0) {
            String head = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), responseObj.getRemainingGiftCoin() + "");
            SpannableString spannableString = new SpannableString(head + "(" + responseObj.getChargeStrategy() + ")");
            spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12), false), 0, head.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), false), head.length(), head.length() + responseObj.getChargeStrategy().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            giftCoinView.setText(spannableString);
        } else {
            giftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), responseObj.getRemainingGiftCoin() + ""));
        }
        autoPayView.setVisibility(View.GONE);
        buyButton.setTag(responseObj);
        // Flag 1 shows recharge-and-buy; the click handler reads the same flag to choose recharge
        // or a direct purchase.
        if (responseObj.getIsLackOfBalance() == 1) {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
            buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
        } else {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
        }
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 付款成功的回调
     */
    public void setPaySuccessCallback(PaySuccessCallback paySuccessCallback) {
        this.paySuccessCallback = paySuccessCallback;
    }

    /**
     * The index is ignored; there is only one layout.
     */
    @Override
    public int getLayoutResId(int index) {
        return R.layout.dialog_pay_section_v;
    }

    /**
     * 设置是否全屏
     */
    public void setFullScreen(boolean fullScreen) {
        // Resizes at once, so accountLayout must already be found by initViews.
        this.fullScreen = fullScreen;
        updateLayoutSize();
    }

    @Override
    public void bindListeners() {
        readCodeSelectView.setOnClickListener(createClickListener());
        readCodeButton.setOnClickListener(createClickListener());
        // 关闭按钮
        closeButton.setOnClickListener(createClickListener());
        // 自动购买设置
        autoPayView.setOnClickListener(createClickListener());
        // 购买
        buyButton.setOnClickListener(createClickListener());
        // 批量购买
        multiBuyButton.setOnClickListener(createClickListener());
        // 全卷购买
        allBuyButton.setOnClickListener(createClickListener());
    }

    /**
     * 章节信息
     */
    public void showChapterStatus(final long sectionId, String bookTitle, String sectionTitle, final int chapterIndex, GetTxtChapterStatusBean responseObj) {
        // A null response keeps everything from the previous call, including sectionId and the
        // button tag.
        if (responseObj == null) {
            return;
        }
        this.chapterIndex = chapterIndex;
        this.sectionId = sectionId;
        this.bookTitle = bookTitle;
        this.sectionTitle = sectionTitle;
        // The tag's type selects the chapter branch in the buy handler.
        this.buyButton.setTag(responseObj);
        /**
         * 自动购买状态
         * */
        if (responseObj.getIsUserSet() == 1) {
            // 手动设置自动购买的小说
            autoPayView.setSelected(responseObj.getIsAutoPay() == 1);
            // The tag keeps the server's starting auto-pay value as a Boolean, so
            // showMultiSectionDialog can tell if the user toggled it. For isUserSet other than 0
            // or 1, both selection and tag keep earlier values.
            autoPayView.setTag(responseObj.getIsAutoPay() == 1);
        } else if (responseObj.getIsUserSet() == 0) {
            // 默认自动购买的小说
            autoPayView.setSelected(responseObj.getDefaultAutoPay() == 1);
            autoPayView.setTag(responseObj.getDefaultAutoPay() == 1);
        }
        readCodeButton.setVisibility(View.GONE);

        // Status 2 shows recharge-and-buy and 3 shows buy; other statuses leave the previous
        // label, and tapping it just closes the dialog.
        if (responseObj.getStatus() == 2) {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
            buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
        } else if (responseObj.getStatus() == 3) {
            buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
        }
        if (StringUtils.isEmpty(sectionTitle)) {
            // 只显示总标题
            titleView.setText(StringUtils.nullToEmpty(bookTitle) + ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_is_paysection_read));
        } else {
            titleView.setText(StringUtils.nullToEmpty(bookTitle) + "<" + StringUtils.nullToEmpty(sectionTitle) + ">" + ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_is_paysection));
        }

        curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), responseObj.getRemainingMangaCoin() + ""));
        /**
         * 是否支持多章购买
         */
        multiBuyButton.setVisibility(responseObj.getIsShowBatch() == 1 ? View.VISIBLE : View.GONE);
        // On the download screen the batch button is hidden whatever the server says.
        if (context instanceof DownloadActivity) {
            multiBuyButton.setVisibility(View.GONE);
        }
        if (responseObj.getOriginalMangaCoin() == responseObj.getMangaCoin()) {
            originalCostView.setVisibility(View.INVISIBLE);
        } else {
            originalCostView.setVisibility(View.VISIBLE);
        }
        originalCostView.setText(responseObj.getOriginalMangaCoin() + "");
        curCostView.setText(responseObj.getMangaCoin() + "");

        // Default clock icon, swapped for the lock icon only in the free-after-unlock case below.
        Drawable drawableCoutdown = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.pay_dialog_coutdown, ManhuarenApplication.getInstance().getTheme());
        countdownView.setVisibility(View.VISIBLE);
        // Type 1 shows the time left until the promotion end, 2 shows the end time as given, and 0
        // shows either the free-after time or the description. Other values keep the previous text
        // on a visible view.
        if (responseObj.getShowPromotionTimeType() == 1) {
            // 剩余时间
            countdownView.setText(StringUtils.nullToEmpty(responseObj.getPromotionDescription()) + "  剩余" + TimerUtil.formatMinuteTimestampDuration(responseObj.getPromotionEndTime()));
        } else if (responseObj.getShowPromotionTimeType() == 2) {
            // 截止时间
            countdownView.setText(StringUtils.nullToEmpty(responseObj.getPromotionDescription()) + "  截止至" + StringUtils.nullToEmpty(responseObj.getPromotionEndTime()));
        } else if (responseObj.getShowPromotionTimeType() == 0) {
            if (responseObj.getHasUnlockDate() == 1 && !StringUtils.isEmpty(responseObj.getBeFreeSince())) {
                countdownView.setText(TimerUtil.formatDurationFromString(responseObj.getBeFreeSince()) + "后免费");
                drawableCoutdown = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.pay_dialog_coutdown_suo, ManhuarenApplication.getInstance().getTheme());
            } else {
                countdownView.setText(StringUtils.nullToEmpty(responseObj.getPromotionDescription()));
                // With no description there is nothing to show, so the row is removed.
                if (StringUtils.isEmpty(responseObj.getPromotionDescription())) {
                    countdownView.setVisibility(View.GONE);
                }
            }
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; unset bounds would draw nothing.
        drawableCoutdown.setBounds(0, 0, drawableCoutdown.getMinimumWidth(), drawableCoutdown.getMinimumHeight());
        countdownView.setCompoundDrawables(drawableCoutdown, null, null, null);

        // Chapter mode never shows the buy-all discount.
        allBuyDiscountView.setVisibility(View.GONE);
        /**
         * 多章购买折扣文案
         */
        if (responseObj.getBatchDiscount() != null && !StringUtils.isEmpty(responseObj.getBatchDiscount().getContent())) {
            // Depends on multiBuyButton's visibility being decided above, so this block must stay
            // after that step.
            if (multiBuyButton.getVisibility() == View.GONE) {
                multiBuyDiscountView.setVisibility(View.GONE);
            } else {
                multiBuyDiscountView.setVisibility(View.VISIBLE);
                multiBuyDiscountView.setText(responseObj.getBatchDiscount().getContent());
            }
        } else {
            multiBuyDiscountView.setVisibility(View.GONE);
        }
        // Same gift-coin formatting as in showWholeChapterStatus; the second span starts at the
        // head's length and adds 2 for the parentheses.
        if (StringUtils.isEmpty(responseObj.getChargeStrategy())) {
            giftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), responseObj.getRemainingGiftCoin() + ""));
        } else if (responseObj.getRemainingGiftCoin() > 0) {
            String head = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), responseObj.getRemainingGiftCoin() + "");
            SpannableString spannableString = new SpannableString(head + "(" + responseObj.getChargeStrategy() + ")");
            spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12), false), 0, head.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), false), head.length(), head.length() + responseObj.getChargeStrategy().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            giftCoinView.setText(spannableString);
        } else {
            giftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), responseObj.getRemainingGiftCoin() + ""));
        }
        vipInfoView.setVisibility(View.GONE);
    }

    /**
     * 初始化dialog
     */
    @Override
    public void initViews() {
        // Every view field is null until this runs, so all other methods must come after it.
        readCodeSelectView = findViewById(R.id.tv_read_code_select);
        readCodeButton = findViewById(R.id.tv_readcode_btn);
        rootLayout = findViewById(R.id.rl_root_layout);
        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.iv_close);
        autoPayView = findViewById(R.id.tv_auto_pay);
        buyButton = findViewById(R.id.tv_buy_btn);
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
        giftCoinView = findViewById(R.id.tv_cur_gift_coin);
        vipInfoView = findViewById(R.id.tv_vip_info);
        vipInfoView.setVisibility(View.GONE);
        // setFlags replaces the whole flag set with underline, so anti-aliasing is added back on
        // the next line.
        vipInfoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vipInfoView.getPaint().setAntiAlias(true);
        readCodeButton.setVisibility(View.GONE);
        readCodeSelectView.setVisibility(View.GONE);
        // A tap outside dismisses the dialog, so the dismiss listener decides whether that counts
        // as a cancel.
        setCanceledOnTouchOutside(true);

        try {
            final Window window = getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            // Portrait width at first; setFullScreen may widen it later.
            p.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(p);
        } catch (Exception ignored) {
        }
        // Every dismissal passes here, so cancelNotify must be set before dismiss() to control
        // whether onCancel fires.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cancelNotify) {
                    notifyPayCancelled();
                }
            }
        });
        // Replaces the paint flags with strike-through only, unlike the underline above, where
        // anti-aliasing is restored.
        originalCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 付款取消的通知
     */
    public void notifyPayCancelled() {
        // Does nothing when no listener is set.
        if (payStatusListener != null) {
            payStatusListener.onCancel();
        }
    }

    public void setMutilPaySuccessCallback(TxtPayMutilSectionsDialog.MutilsPaySuccessCallback callback) {
        mutilPaySuccessCallback = callback;
    }

    public void setPayStatusListener(PayStatusListener listener) {
        payStatusListener = listener;
    }

    /**
     * 付款成功的回调接口
     */
    public interface PaySuccessCallback {

        /**
         * Invoked after the dialog has closed on a successful purchase.
         */
        void onPaySuccess();

        void  onPayFailed();
    }

    /**
     * The multi-chapter dialog is built once; the status listener, orientation and data are
     * reapplied on each call. If the tag's stored auto-pay value equals the current selection,
     * index -1 is passed as unchanged. Otherwise 1 or 0 reflects the current choice: a tag of true
     * with the box now cleared gives 0, and a null tag also uses the current choice.
     */
    public final void showMultiSectionDialog(GetTxtMoreChapterNeedCostBean responseObj) {
        if (multiSectionDialog == null) {
            multiSectionDialog = new TxtPayMutilSectionsDialog(context);
            multiSectionDialog.setSuccessCallback(mutilPaySuccessCallback);
        }
        multiSectionDialog.setPayStatusListener(payStatusListener);
        multiSectionDialog.setHorizontal(fullScreen);
        multiSectionDialog.bindData(chapterIndex, responseObj, sectionId, bookTitle, sectionTitle);
        if (autoPayView.getTag() != null && (autoPayView.getTag() != null //
                ? (Boolean.valueOf(autoPayView.getTag().toString()) == autoPayView.isSelected()) : true)) {
            // 多章弹框由于没有数据变化，不做处理
            multiSectionDialog.setSelectedIndex(-1);
        } else {
            multiSectionDialog.setSelectedIndex(autoPayView.isSelected() ? 1 : 0);
        }
        multiSectionDialog.show();

    }

    /**
     * 章节购买
     *
     * @param chapterIndex
     * @param sectionId
     * @param isRechargePay 是否为充值后的购买
     */
    public final void purchaseChapter(final int chapterIndex, final long sectionId, final boolean isRechargePay) {
        // Buys one section, wrapped in a one-element array. Status 0 opens recharge again, 1
        // closes the dialog and reports success, and 2 shows a service error toast; any other
        // status only restores the buttons.
        MHRApiClient.purchaseBookChapters(chapterIndex, new Long[]{sectionId},
                new MHRCallbackListener<TxtPurchaseChapterBean>() {
                    private long tempSectionId = sectionId;

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).showCircularProgress();
                        }
                    }

                    @Override
                    public void onSuccess(TxtPurchaseChapterBean responseObj) {
                        buyButton.setOnClickListener(createClickListener());
                        readCodeButton.setOnClickListener(createClickListener());
                        // The retry below reads the dialog's current chapterIndex and sectionId
                        // fields, not this call's parameters.
                        if (responseObj != null && tempSectionId == sectionId) {
                            if (responseObj.getStatus() == 0) {
                                // 余额不足
                                ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                                // Balance is refreshed only when this purchase already followed a
                                // recharge.
                                if (isRechargePay) {
                                    loadBalance();
                                }
                                RechargeController.openRechargePage(context, new RechargeController.IRechargeBuyListener() {

                                    @Override
                                    public void onSuccess() {
                                        RechargeController.clearBuyListener();
                                        buyButton.setOnClickListener(createClickListener());
                                        // 继续漫币购买
                                        purchaseChapter(TxtPaySectionDialog.this.chapterIndex, TxtPaySectionDialog.this.sectionId, true);
                                    }

                                    @Override
                                    public void onFailure() {
                                        RechargeController.clearBuyListener();
                                        buyButton.setOnClickListener(createClickListener());
                                    }
                                });

                            } else if (responseObj.getStatus() == 1) {
                                // 购买成功
                                ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                                // Cleared before dismiss so the success close is not reported as a
                                // cancel.
                                cancelNotify = false;
                                dismiss();
                                if (paySuccessCallback != null) {
                                    paySuccessCallback.onPaySuccess();
                                }
                            } else if (responseObj.getStatus() == 2) {
                                ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                            }
                        }
                    }

                    @Override
                    public void onCustomException(String errCode, String errMessage) {
                        // The toast shows the server's message and code; both buttons become
                        // clickable again.
                        ToastUtils.showMessageToast("购买失败,请稍后重试 = " + errMessage + " = " + errCode);
                        buyButton.setOnClickListener(createClickListener());
                        readCodeButton.setOnClickListener(createClickListener());
                    }

                    @Override
                    public void onOver() {
                        // Hides the spinner shown in onPreExecute.
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).dismissCircularProgress();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        ToastUtils.showMessageToast("购买失败,请稍后重试");
                        buyButton.setOnClickListener(createClickListener());
                        readCodeButton.setOnClickListener(createClickListener());
                    }
                });
    }

    /**
     * 全书购买，传入支付码使用方式
     */
    public final void purchaseWithCoupon(final int chapterIndex, final boolean isRechargePay,final int useReadingCouponType) {
        // Buys the whole book; a coupon type of 1 uses the read code, 0 pays in coins. The type
        // carries over to the retry after a recharge. buyButton's listener is restored only in
        // onSuccess and the recharge callbacks; errors are only logged.
        MHRApiClient.purchaseWholeBookChapters(chapterIndex, useReadingCouponType, new MHRCallbackListener<TxtPurchaseChapterBean>() {
            @Override
            public void onSuccess(TxtPurchaseChapterBean comicPageTasksBean) {
                buyButton.setOnClickListener(createClickListener());
                if (comicPageTasksBean != null) {
                    if (comicPageTasksBean.getStatus() == 0) {
                        // 余额不足
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                        if (isRechargePay) {
                            loadBalance();
                        }
                        RechargeController.openRechargePage(context, new RechargeController.IRechargeBuyListener() {

                            @Override
                            public void onSuccess() {
                                RechargeController.clearBuyListener();
                                buyButton.setOnClickListener(createClickListener());
                                // 继续漫币购买
                                purchaseWithCoupon(TxtPaySectionDialog.this.chapterIndex, true,useReadingCouponType);
                            }

                            @Override
                            public void onFailure() {
                                RechargeController.clearBuyListener();
                                buyButton.setOnClickListener(createClickListener());
                            }
                        });
                    } else if (comicPageTasksBean.getStatus() == 1) {
                        // 购买成功
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                        // Cleared before dismiss for the same reason as in purchaseChapter.
                        cancelNotify = false;
                        dismiss();
                        if (paySuccessCallback != null) {
                            paySuccessCallback.onPaySuccess();
                        }
                    } else if (comicPageTasksBean.getStatus() == 2) {
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    }
                }
            }

            @Override
            public void onCustomException(String errCode, String errMessage) {
                Logger.logWarning("onCustomException===" + errCode + " errorMessage==" + errMessage);
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * 查询全卷购买
     *
     * @param chapterIndex
     */
    public final void loadWholeChapterStatus(int chapterIndex) {
        // Null responses, server errors and network errors leave the dialog unchanged; only a full
        // response switches it to whole-book mode.
        MHRApiClient.getBookWholeChapterStatus(chapterIndex, new MHRCallbackListener<GetTxtWholeChapterStatusBean>() {
            @Override
            public void onSuccess(GetTxtWholeChapterStatusBean responseObj) {
                if (responseObj == null) {
                    return;
                }
                showWholeChapterStatus(responseObj);
            }

            @Override
            public void onCustomException(String errCode, String errMessage) {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * onCancel fires from the dismiss listener when cancelNotify is true; the same listener is
     * passed on to the multi-chapter dialog.
     */
    public interface PayStatusListener {
        void onCancel();
    }

}
