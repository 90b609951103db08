/*
 * Shows a bottom dialog where the user picks one of several chapter bundles of a comic and pays
 * for it with coins, with optional reading-coupon deduction. setData fills in the balance, the
 * title and one selectable item per ChapterCost. highlightSelected restyles the items and copies
 * the chosen ChapterCost onto the buy button's tag, which the buy and coupon click handlers then
 * read. A buy click either calls purchaseChapters through MHRApiClient or, when the button label
 * starts with a fixed prefix, goes through openRecharge, whose success calls purchaseChapters
 * again. The autoDismiss flag decides whether a dismissal reports a cancel to payStatusListener,
 * and only a successful purchase clears it. setHorizontal must run before setData for the
 * two-column landscape rows and the landscape coupon view to be used.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.PurchaseChapterBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RotateTextView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * View fields are looked up in initViews, and bindListeners, setHorizontal and the click handlers
 * use them without null checks. setData only checks sectionsLayout, so initViews has to have run
 * before any of them.
 */
public class PayMutilSectionsDialog extends BaseDialog {
    LinearLayout sectionsLayout;
    ImageView closeIcon;
    TextView buyButton;
    TextView curCostView;
    TextView originalCostView;
    RelativeLayout rootLayout;
    LinearLayout accountLayout;
    //当前余额
    TextView curCoinView;
    //当前赠币
    TextView curGiftCoinView;
    //阅读券抵扣
    TextView readCodeVView;
    //阅读券抵扣
    TextView readCodeHView;
    //标题
    TextView titleView;

    /**
     * 用户可用的阅读券数量
     */
    int readingCouponCount;
    /**
     * 当前选中的章节param
     */
    int selectedSectionId = -1;
    /**
     * 当前选中的title
     */
    String sectionTitle = "";
    /**
     * 当前漫画的id
     */
    int mangaId = -1;
    /**
     * 当前漫画的名称
     */
    String comicName = "";
    /**
     * 阅读的章节到商品的offset
     */
    int chapterOffset = 0;
    /**
     * 付费状态监听器
     */
    PaySectionDialog.PayStatusListener payStatusListener;
    /**
     * dialog中剩余总币数
     */
    int totalCoin = 0;
    int chapterTotal;
    /**
     * 可选的章节购买项视图
     */
    ArrayList<View> sectionViews;
    /**
     * 关闭时是否回调取消，购买成功时不回调
     */
    boolean autoDismiss = true;

    /** 外部设置的选中索引 */
    private int selectedIndex = -1;

    /**
     * 购买成功的回调
     */
    private MutilsPaySuccessCallback successCallback;

    /**
     * 适配横竖屏
     */
    private boolean isHorizontal;

    /**
     * Applies the dialogStyle theme. Window size, gravity and animation are set later, in
     * initViews and adjustWindow.
     */
    public PayMutilSectionsDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int resolveLayout(int type) {
        // The type argument is ignored, so portrait and landscape share one layout. They differ
        // only in which coupon view is active and which item layout setData inflates.
        return R.layout.dialog_pay_mutil_sections_v;
    }

    @Override
    public void bindListeners() {
        // Each view gets its own listener instance. All of them dispatch on the clicked view's id
        // inside createClickListener.
        readCodeVView.setOnClickListener(createClickListener());
        readCodeHView.setOnClickListener(createClickListener());
        closeIcon.setOnClickListener(createClickListener());
        buyButton.setOnClickListener(createClickListener());
    }

    @Override
    public void initViews() {
        readCodeVView = (TextView) findViewById(R.id.tv_read_code_v);
        readCodeHView = (TextView) findViewById(R.id.tv_read_code_h);
        // Both coupon views start hidden but selected, so coupon deduction is on by default once
        // setData reveals the one that matches the orientation.
        readCodeVView.setVisibility(View.GONE);
        readCodeHView.setVisibility(View.GONE);
        readCodeVView.setSelected(true);
        readCodeHView.setSelected(true);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        sectionsLayout = (LinearLayout) findViewById(R.id.ll_buy_section);
        buyButton = (TextView) findViewById(R.id.tv_buy_btn);
        curCostView = (TextView) findViewById(R.id.tv_cur_cost);
        originalCostView = (TextView) findViewById(R.id.tv_original_cost);
        accountLayout = (LinearLayout) findViewById(R.id.rl_account_layout);
        curCoinView = (TextView) findViewById(R.id.tv_cur_coin);
        curGiftCoinView = (TextView) findViewById(R.id.tv_cur_gift_coin);
        this.setCanceledOnTouchOutside(true);
        // Makes the window full screen width and anchors it to the bottom with a slide animation.
        // Any exception is ignored so the rest of the view setup still completes.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            wl.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(wl);
        } catch (Exception e) {
        }
        // Runs on every dismissal, whether from the close icon, a tap outside or code. A cancel is
        // reported unless autoDismiss was set to false just before a successful purchase dismissed
        // the dialog.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (autoDismiss) {
                    notifyCancel();
                }
            }
        });
        originalCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
    }

    /**
     * Builds a fresh listener each time. It is attached once per view here and reattached to
     * buyButton after a purchase or recharge attempt finishes.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vId = v.getId();
                if (vId == R.id.iv_close) {
                    autoDismiss = true;
                    dismiss();
                } else if (vId == R.id.tv_buy_btn) {
                    // A null tag means no bundle was ever highlighted, for example when setData
                    // built no items. In that case buying just closes the dialog and reports a
                    // cancel.
                    if (v.getTag() == null) {
                        autoDismiss = true;
                        dismiss();
                    } else {
                        if (v.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                            // Removes the listener so repeated taps cannot start a second request
                            // while one is running. The purchase and recharge callbacks attach a
                            // new one.
                            buyButton.setOnClickListener(null);
                            GetMoreChapterNeedCostBean.ChapterCost chapterCost = (GetMoreChapterNeedCostBean.ChapterCost) v.getTag();
                            if (chapterCost == null) {
                                ToastUtils.showMessageToast("\u8bf7\u91cd\u65b0\u9009\u62e9\u9700\u8981\u8d2d\u4e70\u7ae0\u8282");
                                return;
                            }
                            // If the label starts with the fixed prefix, the recharge page opens
                            // first and the purchase follows only after recharge success, with
                            // coupon type 0.
                            if (StringUtils.safeString(buyButton.getText()).startsWith("\u5145\u503c\u5e76")) {
                                openRecharge(mangaId, chapterCost.getChapters(), selectedSectionId, chapterCost, 0);
                                return;
                            }
                            // Coupon type 1 is sent only when the coupon view for the current
                            // orientation is visible and selected; otherwise 0 is sent.
                            if(selectReadCodeView().getVisibility() == View.VISIBLE && selectReadCodeView().isSelected()){
                                purchaseChapters(mangaId, chapterCost.getChapters(), selectedSectionId, chapterCost, false, 1);
                            }else{
                                purchaseChapters(mangaId, chapterCost.getChapters(), selectedSectionId, chapterCost, false, 0);
                            }
                        }
                    }
                } else if (vId == R.id.tv_read_code_h || vId == R.id.tv_read_code_v) {
                    // The selected state works as the on/off switch for coupon use, and the label
                    // and price below are recomputed from it.
                    v.setSelected(!v.isSelected());
                    if (buyButton.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
                        GetMoreChapterNeedCostBean.ChapterCost chapterCost = (GetMoreChapterNeedCostBean.ChapterCost) buyButton.getTag();
                        if (chapterCost != null) {
                            //先判断是否使用阅读券抵扣
                            if (v.isSelected()) {
                                if (selectReadCodeView().getVisibility() == View.VISIBLE) {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                } else {
                                    if (totalCoin < chapterCost.getMangaCoin()) {
                                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                        buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);

                                    } else {
                                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                        buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                    }
                                }

                            } else {
                                if (totalCoin < chapterCost.getMangaCoin()) {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                                } else {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                }
                            }

                            // The price shown is the coupon price while coupons are in effect, and
                            // the preferential price otherwise.
                            if(selectReadCodeView().getVisibility() == View.VISIBLE && selectReadCodeView().isSelected()){
                                curCostView.setText(""+chapterCost.getReadingCouponMangaCoin());
                            }else{
                                curCostView.setText(""+chapterCost.getPreferentialMangaCoin());
                            }
                        }
                    }
                }
            }
        };
    }


    /**
     * Returns the landscape coupon view when isHorizontal is set and the portrait one otherwise.
     * Every visibility and selection check goes through it, so only the view for the current
     * orientation counts.
     */
    private TextView selectReadCodeView(){
        if(isHorizontal){
            return readCodeHView;
        }
        return readCodeVView;
    }
    /**
     * 充值成功则开始下一步购买
     *
     */
    private void openRecharge(int mangaId, ArrayList<Integer> chaptersId, int sectionId, GetMoreChapterNeedCostBean.ChapterCost chaptersCost,int useReadingCouponType) {
        // Both outcomes call clearBuyListener first and reattach the buy button's listener that
        // was removed on the buy click. Success retries the purchase with needRefreshWallet set to
        // true, so a retry that still lacks coins reloads the balance texts.
        RechargeController.openRechargePage(context, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onFailure() {
                RechargeController.clearBuyListener();
                buyButton.setOnClickListener(createClickListener());
            }

            @Override
            public void onSuccess() {
                RechargeController.clearBuyListener();
                buyButton.setOnClickListener(createClickListener());
                purchaseChapters(mangaId, chaptersId, sectionId, chaptersCost,true,useReadingCouponType);
            }
        });
    }


    /**
     * http方式购章
     */
    private void purchaseChapters(final int mangaId, final ArrayList<Integer> chaptersId, final int sectionId, final GetMoreChapterNeedCostBean.ChapterCost chapterCost, final boolean needRefreshWallet,int useReadingCouponType) {
        // Makes no request when the chapter list is empty or mangaId is still -1, its value before
        // setData. The dialog closes and reports a cancel.
        if (StringUtils.isEmptyList(chaptersId) || mangaId == -1) {
            autoDismiss = true;
            dismiss();
        } else {
            // The same array is sent to the server and, on status 1, handed to successCallback.
            Integer[] chapterIds = chaptersId.toArray(new Integer[chaptersId.size()]);
            MHRApiClient.purchaseMangaChapters(mangaId, chapterIds, useReadingCouponType,new MHRCallbackListener<PurchaseChapterBean>() {
                int tempSectionId = sectionId;

                @Override
                public void onSuccess(PurchaseChapterBean purchaseChapterBean) {
                    // The listener is reattached before the status is checked, so the button works
                    // again whatever the outcome.
                    buyButton.setOnClickListener(createClickListener());
                    // A null response leaves the dialog open with autoDismiss set to true.
                    if (purchaseChapterBean == null) {
                        autoDismiss = true;
                        return;
                    }

                    if (tempSectionId != sectionId) {
                        //不对应，不进行弹框销毁操作
                        autoDismiss = true;
                        return;
                    }
                    // Status 0 is handled as not enough coins. The balance is reloaded only when
                    // this was a retry after recharge, and then recharge opens again. That call
                    // passes the dialog's mangaId and selectedSectionId fields rather than this
                    // request's arguments.
                    if (purchaseChapterBean.getStatus() == 0) {
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                        autoDismiss = true;
                        if (needRefreshWallet) {
                            loadWalletBalance();
                        }
                        openRecharge(PayMutilSectionsDialog.this.mangaId, chapterCost.getChapters(), selectedSectionId, chapterCost,useReadingCouponType);
                    } else if (purchaseChapterBean.getStatus() == 1) {
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                        autoDismiss = false;
                        PayMutilSectionsDialog.this.dismiss();
                        if (successCallback != null) {
                             successCallback.onPaySuccess(chapterIds);
                        }
                    } else if (purchaseChapterBean.getStatus() == 2) {
                        autoDismiss = true;
                        ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    // Transport failures and custom exceptions both show the same fixed toast and
                    // keep the dialog open so the user can try again.
                    ToastUtils.showMessageToast("\u8d2d\u4e70\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    buyButton.setOnClickListener(createClickListener());
                }

                @Override
                public void onCustomException(String code, String msg) {
                    ToastUtils.showMessageToast("\u8d2d\u4e70\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    buyButton.setOnClickListener(createClickListener());
                }
            });
        }
    }

    /**
     * 选中某个标签，并设置高亮样式
     *
     * @param view 被选中的标签
     */
    private void highlightSelected(View view, ArrayList<View> lists) {
        // An empty list returns at once, leaving the styles and the buy button's tag unchanged.
        if (StringUtils.isEmptyList(lists)) {
            return;
        }
        // Every item is reset to the normal style before the tapped one is highlighted, so only
        // the tapped item keeps the highlighted background and check mark.
        for (View child : lists) {
            RelativeLayout rl = (RelativeLayout) child.findViewById(R.id.rl_bg_layout);
            TextView tv = (TextView) child.findViewById(R.id.tv_section_count);
            TextView tv1 = (TextView) child.findViewById(R.id.tv_pay_count);
            ImageView iv1 = (ImageView) child.findViewById(R.id.iv_select);
            rl.setBackgroundResource(R.drawable.bg_mutil_section_normal);
            tv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front1));
            tv1.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
            iv1.setVisibility(View.INVISIBLE);
        }

        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_bg_layout);
        TextView tv = (TextView) view.findViewById(R.id.tv_section_count);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_select);
        rl.setBackgroundResource(R.drawable.bg_buy_mutil_section);
        tv.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_main));
        iv.setVisibility(View.VISIBLE);

        // The label follows the same rule as the coupon toggle: coupons in effect give the plain
        // buy label, and otherwise totalCoin is compared with getMangaCoin.
        if (view.getTag() != null && view.getTag() instanceof GetMoreChapterNeedCostBean.ChapterCost) {
            GetMoreChapterNeedCostBean.ChapterCost chapterCost = (GetMoreChapterNeedCostBean.ChapterCost) view.getTag();
            if (chapterCost != null) {
                if (selectReadCodeView().getVisibility() == View.VISIBLE && selectReadCodeView().isSelected()) {
                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                } else {
                    if (totalCoin < chapterCost.getMangaCoin()) {
                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                        buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                    } else {
                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                        buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                    }
                }
                // The original price is always written, but the check below hides it when it
                // equals the preferential price.
                originalCostView.setText("" + chapterCost.getOriginalMangaCoin());
                if (selectReadCodeView().getVisibility() == View.VISIBLE && selectReadCodeView().isSelected()) {
                    curCostView.setText(""+chapterCost.getReadingCouponMangaCoin());
                } else {
                    curCostView.setText(""+chapterCost.getPreferentialMangaCoin());
                }
                //原价不等于优惠价格,才会显示
                if (chapterCost.getOriginalMangaCoin() == chapterCost.getPreferentialMangaCoin()) {
                    originalCostView.setVisibility(View.GONE);
                } else {
                    originalCostView.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmptyList(chapterCost.getChapters())) {
                // The number of coupons offered is the smaller of the bundle's chapter count and
                // the user's coupons. For example, a 10-chapter bundle with 3 coupons shows 3.
                // Both coupon views get the same text, whichever is visible.
                int readCode = Math.min(chapterCost.getChapters().size(), readingCouponCount);
                readCodeHView.setText(StringUtils.safeString(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction), "" + readCode)));
                readCodeVView.setText(StringUtils.safeString(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction), "" + readCode)));
            }
        }
        // Copying the tag is how the buy and coupon handlers learn the current selection. Items
        // are tagged with their ChapterCost in setData.
        buyButton.setTag(view.getTag());
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Returns without doing anything if bean is null or initViews has not bound sectionsLayout
     * yet. The stored mangaId and selectSectionId are what later buy clicks and recharges send.
     * Calling it again rebuilds all items.
     */
    public void setData(int mangaId, String comicName, GetMoreChapterNeedCostBean bean, int selectSectionId, String sectionTitle, int total, int offset, String sectionTotalTitle) {
        if (bean == null || sectionsLayout == null) {
            return;
        }
        this.mangaId = mangaId;
        this.comicName = comicName;
        this.selectedSectionId = selectSectionId;
        this.sectionTitle = sectionTitle;
        this.chapterTotal = total;
        this.chapterOffset = offset;
        if (bean.getUserAccountInfo() != null) {
            // Only the coupon view for the current orientation is shown. With no coupons both
            // views are hidden and readingCouponCount keeps its earlier value, which is 0 by
            // default.
            if (bean.getUserAccountInfo().getReadingCouponCount() > 0) {
                this.readingCouponCount = bean.getUserAccountInfo().getReadingCouponCount();
                selectReadCodeView().setVisibility(View.VISIBLE);
            }else{
                readCodeHView.setVisibility(View.GONE);
                readCodeVView.setVisibility(View.GONE);
            }
            // totalCoin adds gift and paid coins, for example 20 + 35 = 55, and is compared with a
            // bundle's getMangaCoin to pick the button label. Without account info it is 0, so any
            // positive cost shows the recharge label.
            this.totalCoin = bean.getUserAccountInfo().getRemainingGiftCoin() + bean.getUserAccountInfo().getRemainingMangaCoin();
            curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), bean.getUserAccountInfo().getRemainingMangaCoin() + ""));
            // The gift line is plain when there is no charge strategy or the gift balance is 0.
            // Otherwise the strategy is appended in parentheses, in a smaller size.
            if (StringUtils.isEmpty(bean.getChargeStrategy())) {
                curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), bean.getUserAccountInfo().getRemainingGiftCoin() + ""));
            } else if (bean.getUserAccountInfo().getRemainingGiftCoin() > 0) {
                final String giftCount = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), bean.getUserAccountInfo().getRemainingGiftCoin() + "");
                String giftDesc = "(" + bean.getChargeStrategy() + ")";
                SpannableString logPoint = new SpannableString(giftCount + giftDesc);
                AbsoluteSizeSpan alarmSize = new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12), false);
                AbsoluteSizeSpan logPointSize = new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), false);
                logPoint.setSpan(alarmSize, 0, giftCount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The second span length adds 2 for the parentheses in giftDesc, so the two spans
                // cover the whole string. For example, an 8-character giftCount plus a 4-character
                // strategy gives spans 0–8 and 8–14. The sizes are in pixels because the dip flag
                // is false.
                logPoint.setSpan(logPointSize, giftCount.length(), giftCount.length() + bean.getChargeStrategy().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                curGiftCoinView.setText(logPoint);
            } else {
                curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), bean.getUserAccountInfo().getRemainingGiftCoin() + ""));
            }
        } else {
            this.totalCoin = 0;
        }

        // The title inserts sectionTitle into the format string, followed by sectionTotalTitle in
        // angle brackets when that is not empty.
        if (StringUtils.isEmpty(sectionTotalTitle)) {
            titleView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_mutil_sections_title), (StringUtils.safeString(sectionTitle))));
        } else {
            titleView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.safeString(sectionTitle) + "<" + sectionTotalTitle + ">"));
        }
        // Clears the old item views and the list so that repeated setData calls do not duplicate
        // items.
        sectionsLayout.removeAllViews();
        if (sectionViews == null) {
            sectionViews = new ArrayList<>();
        }
        sectionViews.clear();
        if (!StringUtils.isEmptyList(bean.getChapterCost())) {
            //显示待购买的话数和漫读币
            if (isHorizontal) {
                // Landscape packs two costs into each inflated row, so i steps by 2. Five costs
                // give rows for i = 0, 2 and 4, and the last row's second half is hidden.
                for (int i = 0; i < bean.getChapterCost().size(); i = i + 2) {
                    View mainView = LayoutInflater.from(context).inflate(R.layout.view_mutil_pay_items, null);
                    View v1 = mainView.findViewById(R.id.view1);
                    View v2 = mainView.findViewById(R.id.view2);
                    TextView tv1 = (TextView) v1.findViewById(R.id.tv_section_count);
                    TextView tv11 = (TextView) v1.findViewById(R.id.tv_pay_count);
                    RotateTextView tv12 = (RotateTextView) v1.findViewById(R.id.tv_label);
                    // Every half is tagged, but only halves with chapter info join sectionViews.
                    // The row itself is added to the layout only when its first half has chapter
                    // info.
                    v1.setTag(bean.getChapterCost().get(i));
                    if (bean.getChapterCost().get(i).getChapterInfo() != null) {
                        tv1.setText(StringUtils.safeString(bean.getChapterCost().get(i).getChapterInfo().getTitle()));
                        tv11.setText(StringUtils.safeString(bean.getChapterCost().get(i).getChapterInfo().getContent()));
                        sectionViews.add(v1);
                        sectionsLayout.addView(mainView);
                    }

                    if (bean.getChapterCost().get(i).getDiscount() == null || StringUtils.isEmpty(bean.getChapterCost().get(i).getDiscount().getContent())) {
                        tv12.setVisibility(View.GONE);
                    } else {
                        tv12.setVisibility(View.VISIBLE);
                        tv12.setText(bean.getChapterCost().get(i).getDiscount().getContent());
                    }

                    if (i + 1 < bean.getChapterCost().size()) {
                        v2.setVisibility(View.VISIBLE);
                        TextView tv2 = (TextView) v2.findViewById(R.id.tv_section_count);
                        TextView tv21 = (TextView) v2.findViewById(R.id.tv_pay_count);
                        RotateTextView tv22 = (RotateTextView) v2.findViewById(R.id.tv_label);
                        v2.setTag(bean.getChapterCost().get(i + 1));
                        if (bean.getChapterCost().get(i + 1).getChapterInfo() != null) {
                            tv2.setText(StringUtils.safeString(bean.getChapterCost().get(i + 1).getChapterInfo().getTitle()));
                            tv21.setText(StringUtils.safeString(bean.getChapterCost().get(i + 1).getChapterInfo().getContent()));
                            sectionViews.add(v2);
                        }

                        if (bean.getChapterCost().get(i + 1).getDiscount() == null || StringUtils.isEmpty(bean.getChapterCost().get(i + 1).getDiscount().getContent())) {
                            tv22.setVisibility(View.GONE);
                        } else {
                            tv22.setVisibility(View.VISIBLE);
                            tv22.setText(bean.getChapterCost().get(i + 1).getDiscount().getContent());
                        }
                    } else {
                        v2.setVisibility(View.GONE);
                    }

                    // Both halves get a listener even when the second is hidden. A tap passes the
                    // tapped half to highlightSelected.
                    v1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            highlightSelected(v, sectionViews);
                        }
                    });

                    v2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            highlightSelected(v, sectionViews);
                        }
                    });
                }
            } else {
                // Portrait inflates one item per cost. Only items with chapter info are added to
                // the layout and to sectionViews.
                for (GetMoreChapterNeedCostBean.ChapterCost chapterCost : bean.getChapterCost()) {
                    View item = LayoutInflater.from(context).inflate(R.layout.view_mutil_pay_item, null);
                    TextView tv1 = (TextView) item.findViewById(R.id.tv_section_count);
                    TextView tv11 = (TextView) item.findViewById(R.id.tv_pay_count);
                    RotateTextView tv12 = (RotateTextView) item.findViewById(R.id.tv_label);
                    item.setTag(chapterCost);
                    if (chapterCost.getChapterInfo() != null) {
                        tv1.setText(StringUtils.safeString(chapterCost.getChapterInfo().getTitle()));
                        tv11.setText(StringUtils.safeString(chapterCost.getChapterInfo().getContent()));
                        sectionsLayout.addView(item);
                        sectionViews.add(item);
                    }

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            highlightSelected(v, sectionViews);
                        }
                    });
                    if (chapterCost.getDiscount() == null || StringUtils.isEmpty(chapterCost.getDiscount().getContent())) {
                        tv12.setVisibility(View.GONE);
                    } else {
                        tv12.setVisibility(View.VISIBLE);
                        tv12.setText(chapterCost.getDiscount().getContent());
                    }
                }
            }

            // Highlights the first collected item by default so the buy button carries a
            // ChapterCost from the start.
            if (sectionViews.size() > 0) {
                highlightSelected(sectionViews.get(0), sectionViews);
            }
        }
    }

    /**
     * 展示弹框付费用户付费状态监听器
     */
    public void setPayStatusListener(PaySectionDialog.PayStatusListener payStatusListener) {
        this.payStatusListener = payStatusListener;
    }

    /**
     * Called by the dismiss listener. Nothing happens when no listener has been set.
     */
    public void notifyCancel() {
        if (payStatusListener != null) {
            payStatusListener.onCancel();
        }
    }

    /**
     * The callback is invoked only on purchase status 1, after the dialog has been dismissed.
     */
    public void setSuccessCallback(MutilsPaySuccessCallback callback) {
        this.successCallback = callback;
    }

    /**
     * Resizes the window right away, so it needs accountLayout to be bound by initViews. It also
     * decides which coupon view and item layout later setData calls use.
     */
    public void setHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
        adjustWindow();
    }


    private void adjustWindow() {
        int width = ManhuarenApplication.getScreenWidth();
        int height = ManhuarenApplication.getScreenHeight();
        if(isHorizontal){
            // 横屏时宽高互换
            if(height > width){
                // Swaps the two values in one expression: the sum is evaluated first, then height
                // takes the old width. For example, width 1080 and height 1920 become 1920 and
                // 1080, so landscape always uses the longer side as the width.
                width = (width + height) - (height=width);
            }
        }
        // Applies the computed width with the same gravity and animation as initViews. Any
        // exception is ignored.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            wl.width = width;
            getWindow().setAttributes(wl);
        } catch (Exception e) {
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) accountLayout.getLayoutParams();
        // The account block is limited to the shorter side. For example, 1920 by 1080 gives 1080,
        // so it keeps its portrait width in landscape.
        lp.width = width>height?height:width;
        accountLayout.setLayoutParams(lp);
    }

    /**
     * 是否横屏
     */
    public boolean isHorizontal(){
        return isHorizontal;
    }

    /**
     * 刷新钱包信息
     */
    private void loadWalletBalance() {
        // Only the two balance texts change; totalCoin keeps the value set in setData. Failures
        // are silently ignored.
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {
            @Override
            public void onSuccess(GetBalanceBean balanceBean) {
                // Skips the update when the response is null or the views are not bound.
                if (balanceBean == null || curCoinView == null || curGiftCoinView == null) {
                    return;
                }
                curCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), balanceBean.getMangaCoinBalance() + ""));
                curGiftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), balanceBean.getGiftCoinBalance() + ""));
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errorType, String errorMessage) {

            }
        });
    }

    /**
     * Receives the same chapter id array that was sent in the successful purchase request.
     */
    public interface MutilsPaySuccessCallback{
        void onPaySuccess(Integer[] chapterIds);
    }
}
