/*
 * Shows a bottom-anchored purchase sheet listing chapter bundles of one text book. The user picks
 * a bundle, may toggle reading-coupon deduction, and buys it with coins or recharges first.
 * initViews looks up every view, and setListeners then wires them, so initViews must run first.
 * bindData fills the account and title text, inflates one clickable view per bundle and selects
 * the first. selectSection stores the chosen ChapterCost as the buy button's tag, and the buy
 * click reads that tag to call purchase or rechargeAndBuy. The shared notifyCancelOnDismiss flag
 * decides whether closing the dialog reports a cancel to payStatusListener; only a successful
 * purchase clears it and calls successCallback with the bought ids.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBalanceBean;
import com.soltetia.cartoon.bean.GetTxtMoreChapterNeedCostBean;
import com.soltetia.cartoon.bean.TxtPurchaseChapterBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RotateTextView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class TxtPayMutilSectionsDialog extends BaseDialog {

    public RelativeLayout rootLayout;
    public TextView titleView;
    public ImageView closeButton;
    public TextView buyButton;
    public LinearLayout sectionContainer;
    public TextView currentCostView;
    public TextView originalCostView;
    public LinearLayout accountLayout;
    public TextView currentCoinView;
    public TextView giftCoinView;
    /**
     * Stays -1 until bindData stores the section the dialog was opened for; purchase and
     * rechargeAndBuy carry it along with each request.
     */
    public long currentSectionId = -1;
    public TxtPaySectionDialog.PayStatusListener payStatusListener;
    /**
     * -1 means bindData has not run; purchase treats -1 as invalid and simply closes the dialog.
     */
    public int bookId = -1;
    /**
     * Sum of the remaining gift and manga coins from bindData. It is compared with a bundle's
     * getMangaCoin to choose between the plain buy label and the recharge-and-buy label.
     */
    public  int  totalCoinBalance =0;
    /**
     * Written only when the account reports a positive coupon count. It caps the number of coupons
     * shown as deductible in selectSection.
     */
    public  int  readingCouponCount;

    /**
     * The selectable bundle views in display order, each tagged with its ChapterCost. Every click
     * handler and the initial selection pass this same list to selectSection.
     */
    public ArrayList<View> sectionViews;
    public int selectedIndex = -1;

    /**
     * Chooses both the bundle row layout in bindData and which of the two read-code toggles is
     * live, so it must be set before bindData.
     */
    public boolean isHorizontal;
    public TextView readCodeVView;
    public TextView readCodeHView;
    /**
     * Read by the dismiss listener: true reports a cancel to payStatusListener, false closes
     * silently after a successful purchase.
     */
    public boolean notifyCancelOnDismiss = true;
    public MutilsPaySuccessCallback successCallback;

    public TxtPayMutilSectionsDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int type) {
        // The type argument is ignored. One layout serves both orientations and holds both the
        // vertical and the horizontal read-code toggles.
        return R.layout.dialog_pay_mutil_sections_v;
    }

    @Override
    public void setListeners() {
        // Each view gets its own listener from createClickListener, and all of them dispatch on
        // the view id. The fields used here are null until initViews has run.
        readCodeVView.setOnClickListener(createClickListener());
        readCodeHView.setOnClickListener(createClickListener());
        closeButton.setOnClickListener(createClickListener());
        buyButton.setOnClickListener(createClickListener());
    }

    @Override
    public void initViews() {
        readCodeVView = (TextView) findViewById(R.id.tv_read_code_v);
        readCodeHView = (TextView) findViewById(R.id.tv_read_code_h);
        // Both toggles start hidden and selected, so once bindData reveals one because the user
        // has coupons, coupon deduction is on by default.
        readCodeVView.setVisibility(View.GONE);
        readCodeHView.setVisibility(View.GONE);
        readCodeVView.setSelected(true);
        readCodeHView.setSelected(true);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        sectionContainer = (LinearLayout) findViewById(R.id.ll_buy_section);
        buyButton = (TextView) findViewById(R.id.tv_buy_btn);
        currentCostView = (TextView) findViewById(R.id.tv_cur_cost);
        originalCostView = (TextView) findViewById(R.id.tv_original_cost);
        accountLayout = (LinearLayout) findViewById(R.id.rl_account_layout);
        currentCoinView = (TextView) findViewById(R.id.tv_cur_coin);
        giftCoinView = (TextView) findViewById(R.id.tv_cur_gift_coin);

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        // Any failure to adjust the window is swallowed, leaving the dialog at its style defaults.
        // Otherwise it slides in from the bottom at full screen width.
        try {
            Window dialogWindow = getWindow(); // 得到dialog的window
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取dialog当前的布局参数
            dialogWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = ManhuarenApplication.getScreenWidth();
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }

        // Every dismissal goes through here, whether from the close button, an outside touch or a
        // code path. The flag set just before dismiss() decides whether a cancel is reported.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (notifyCancelOnDismiss) {
                    notifyCancel();
                }
            }
        });
        // The paint's existing flags are kept and STRIKE_THRU is added to them.
        originalCostView.getPaint().setFlags(originalCostView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    /**
     * Returns a fresh listener on each call. The purchase and recharge callbacks use this to
     * re-enable the buy button after the click handler removed its listener.
     */
    private View.OnClickListener createClickListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        notifyCancelOnDismiss = true;
                        dismiss();
                        break;
                    case R.id.tv_buy_btn:
                        // A null tag means selectSection never ran because there were no bundles,
                        // so buying just closes the dialog and reports a cancel.
                        if (null == v.getTag()) {
                            notifyCancelOnDismiss = true;
                            dismiss();
                        } else {
                            if (v.getTag() instanceof GetTxtMoreChapterNeedCostBean.ChapterCost) {
                                // The listener is removed before any request starts so repeated
                                // taps cannot send duplicate purchases. The purchase callbacks or
                                // the recharge reset put it back.
                                buyButton.setOnClickListener(null);
                                GetTxtMoreChapterNeedCostBean.ChapterCost costBean = (GetTxtMoreChapterNeedCostBean.ChapterCost) v.getTag();
                                if (null == costBean) {
                                    ToastUtils.showMessageToast("请重新选择需要购买章节");
                                    return;
                                }

                                // The path is chosen from the button's current label rather than
                                // from the balance. The recharge path is taken only when the label
                                // set by selectSection or the toggle handler starts with this
                                // prefix.
                                if (StringUtils.nonNull(buyButton.getText()).startsWith("充值并")) {
                                    // A recharge-first purchase always passes coupon type 0.
                                    rechargeAndBuy(bookId, costBean.getChapters(), currentSectionId, costBean,0);
                                } else {
                                    // Coupon type 1 is sent only when the toggle for the current
                                    // orientation is both visible and selected; otherwise 0 is
                                    // sent.
                                    if(getSelectedReadCodeView().getVisibility() == View.VISIBLE && getSelectedReadCodeView().isSelected()){
                                        purchase(bookId, costBean.getChapters(), currentSectionId, costBean, false,1);
                                    }else{
                                        purchase(bookId, costBean.getChapters(), currentSectionId, costBean, false,0);
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.tv_read_code_h:
                    case R.id.tv_read_code_v:
                        // Flips the toggle first and then recomputes the buy label from the new
                        // state for the bundle stored on the buy button.
                        v.setSelected(!v.isSelected());
                        if (buyButton.getTag() instanceof GetTxtMoreChapterNeedCostBean.ChapterCost) {
                            GetTxtMoreChapterNeedCostBean.ChapterCost costBean = (GetTxtMoreChapterNeedCostBean.ChapterCost) buyButton.getTag();
                            if(null == costBean){
                                return;
                            }
                            // For example, with a balance of 30 and a bundle costing 50: while the
                            // visible toggle is selected the label is plain buy, because coupons
                            // cover the chapters. Once it is deselected, 30 < 50 gives the
                            // recharge-and-buy label.
                            if (v.isSelected()) {
                                if (getSelectedReadCodeView().getVisibility() == View.VISIBLE) {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                } else {
                                    if (totalCoinBalance < costBean.getMangaCoin()) {
                                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                        buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                                    } else {
                                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                        buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                    }
                                }

                            } else {
                                if (totalCoinBalance < costBean.getMangaCoin()) {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                                } else {
                                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                                }
                            }
                            // Only the discounted price is rewritten here; the toggle does not
                            // change the displayed cost.
                            currentCostView.setText(costBean.getPreferentialMangaCoin()+"");
                        }
                        break;
                }
            }
        };
        return onClickListener;
    }


    /**
     * Opens the recharge page with a one-shot listener. Both outcomes clear the registered
     * listener and restore the buy button. A successful recharge retries the purchase with
     * isCheckAccount true, so a still-short balance refreshes the shown coins before recharging
     * again.
     */
    public final void rechargeAndBuy(final int bookId, final ArrayList<Long> chapterIds, final long temSectionId, final GetTxtMoreChapterNeedCostBean.ChapterCost chapterCost,final int selectType) {
        RechargeController.openRechargePage(context, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onFailure() {
                reset();
            }

            @Override
            public void onSuccess() {
                reset();
                purchase(bookId, chapterIds, temSectionId, chapterCost, true,selectType);
            }

            // Shared cleanup for both recharge outcomes; without it the buy button would stay
            // without a click listener.
            private void reset() {
                RechargeController.clearBuyListener();
                buyButton.setOnClickListener(createClickListener());
            }
        });
    }
    /**
     * Returns the toggle that belongs to the current orientation; the other toggle is never made
     * visible by bindData.
     */
    private TextView getSelectedReadCodeView(){
        if(isHorizontal){
            return readCodeHView;
        }
        return readCodeVView;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSuccessCallback(MutilsPaySuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * Resizes the window immediately. The orientation also decides which row layout and toggle
     * bindData uses, so call this before bindData.
     */
    public void setHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
        applyLayoutSize();
    }

    /**
     * Sizes the window and the account block from the screen size, with the sides swapped in
     * horizontal mode when the screen reports portrait dimensions.
     */
    private void applyLayoutSize() {
        int w = ManhuarenApplication.getScreenWidth();
        int h = ManhuarenApplication.getScreenHeight();
        if (isHorizontal) {
            // Swaps w and h without a temporary. For example, w=1080 and h=2340 give h=3420, then
            // w=2340, then h=1080, so the window width becomes the longer side.
            if (h > w) {
                h = w + h;
                w = h - w;
                h = h - w;
            }
        }
        try {
            Window dialogWindow = getWindow(); // 得到dialog的window
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取dialog当前的布局参数
            dialogWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = w;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }

        RelativeLayout.LayoutParams accountLayoutParams = (RelativeLayout.LayoutParams) accountLayout.getLayoutParams();
        // The account block always takes the shorter screen side. In the example above that is
        // 1080, whichever orientation is set.
        accountLayoutParams.width = w > h ? h : w;
        accountLayout.setLayoutParams(accountLayoutParams);
    }

    /**
     * Does nothing when data is null or when initViews has not yet found the bundle container. The
     * ids and section are stored before any view work so the buy path can use them.
     */
    public void bindData(int bookId, GetTxtMoreChapterNeedCostBean data, long sectionId, String bookName, String authorName) {
        if (null == data || null == sectionContainer) {
            return;
        }
        this.bookId = bookId;
        currentSectionId = sectionId;
        if (data.getUserAccountInfo() != null) {
            // A positive coupon count reveals only the current orientation's toggle; otherwise
            // both toggles are hidden.
            if(data.getUserAccountInfo().getReadingCouponCount() > 0){
                readingCouponCount = data.getUserAccountInfo().getReadingCouponCount();
                getSelectedReadCodeView().setVisibility(View.VISIBLE);
            }else{
                readCodeHView.setVisibility(View.GONE);
                readCodeVView.setVisibility(View.GONE);
            }
            // Gift and paid coins are pooled for the affordability check, while the two balance
            // labels still show them separately.
            totalCoinBalance = data.getUserAccountInfo().getRemainingGiftCoin() + data.getUserAccountInfo().getRemainingMangaCoin();
            currentCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), data.getUserAccountInfo().getRemainingMangaCoin() + ""));

            // Without a charge strategy, or with no gift coins, the gift label is shown without
            // any suffix.
            if (StringUtils.isEmpty(data.getChargeStrategy())) {
                giftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), data.getUserAccountInfo().getRemainingGiftCoin() + ""));
            } else {
                if (data.getUserAccountInfo().getRemainingGiftCoin() > 0) {
                    String gift = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), data.getUserAccountInfo().getRemainingGiftCoin() + "");
                    gift = gift + "(" + data.getChargeStrategy() + ")";
                    SpannableString sp = new SpannableString(gift);

                    // The text is split where the "(strategy)" suffix begins. For example, a
                    // formatted label of length 6 with strategy "AB" gives a length-10 string; the
                    // split at 10-2-2=6 shows the label at space_12 and "(AB)" at space_10.
                    sp.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12), false), 0, (gift.length() - data.getChargeStrategy().length() - 2), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    sp.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), false), (gift.length() - data.getChargeStrategy().length() - 2), gift.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    giftCoinView.setText(sp);
                } else {
                    giftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), data.getUserAccountInfo().getRemainingGiftCoin() + ""));
                }
            }
        }else{
            // With no account info the balance is 0, so any bundle with a positive coin cost shows
            // the recharge-and-buy label unless coupons apply.
            totalCoinBalance = 0;
        }

        if (StringUtils.isEmpty(authorName)) {
            // The author name, when present, is appended in angle brackets after the book name
            // inside the same title format.
            titleView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.nonNull(bookName)));
        } else {
            titleView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_mutil_sections_title), StringUtils.nonNull(bookName) + "<" + authorName + ">"));
        }
        // Old rows and their references are cleared so that rebinding does not duplicate bundles
        // or select a stale view.
        sectionContainer.removeAllViews();
        if (sectionViews == null) {
            sectionViews = new ArrayList<>();
        }
        sectionViews.clear();

        if(StringUtils.isEmptyList(data.getChapterCost())){
            return;
        }
        // Horizontal mode packs two bundles into each inflated row.
        if (isHorizontal) {
            for (int i = 0; i < data.getChapterCost().size(); i++) {
                View parent = LayoutInflater.from(context).inflate(R.layout.view_mutil_pay_items, null);
                View item1 = parent.findViewById(R.id.view1);
                View item2 = parent.findViewById(R.id.view2);
                TextView section1 = (TextView) item1.findViewById(R.id.tv_section_count);
                TextView count1 = (TextView) item1.findViewById(R.id.tv_pay_count);
                RotateTextView label1 = (RotateTextView) item1.findViewById(R.id.tv_label);
                item1.setTag(data.getChapterCost().get(i));
                if (data.getChapterCost().get(i).getChapterInfo() != null) {
                    section1.setText(StringUtils.nonNull(data.getChapterCost().get(i).getChapterInfo().getTitle()));
                    count1.setText(StringUtils.nonNull(data.getChapterCost().get(i).getChapterInfo().getContent()));
                    // A bundle without chapter info is neither selectable nor shown, because the
                    // row is attached only here.
                    sectionViews.add(item1);
                    sectionContainer.addView(parent);
                }
                if (data.getChapterCost().get(i).getDiscount() != null && !StringUtils.isEmpty(data.getChapterCost().get(i).getDiscount().getContent())) {
                    label1.setVisibility(View.VISIBLE);
                    label1.setText(data.getChapterCost().get(i).getDiscount().getContent());
                } else {
                    label1.setVisibility(View.GONE);
                }
                // The right slot is filled only when a next bundle exists. For example, 5 bundles
                // give rows (0,1), (2,3) and (4, hidden).
                if ((i + 1) < data.getChapterCost().size()) {
                    item2.setVisibility(View.VISIBLE);
                    TextView section2 = (TextView) item2.findViewById(R.id.tv_section_count);
                    TextView count2 = (TextView) item2.findViewById(R.id.tv_pay_count);
                    RotateTextView label2 = (RotateTextView) item2.findViewById(R.id.tv_label);
                    item2.setTag(data.getChapterCost().get(i + 1));
                    if (data.getChapterCost().get(i + 1).getChapterInfo() != null) {
                        section2.setText(StringUtils.nonNull(data.getChapterCost().get(i + 1).getChapterInfo().getTitle()));
                        count2.setText(StringUtils.nonNull(data.getChapterCost().get(i + 1).getChapterInfo().getContent()));
                        sectionViews.add(item2);
                    }
                    if (data.getChapterCost().get(i + 1).getDiscount() != null && !StringUtils.isEmpty(data.getChapterCost().get(i + 1).getDiscount().getContent())) {
                        label2.setVisibility(View.VISIBLE);
                        label2.setText(data.getChapterCost().get(i + 1).getDiscount().getContent());
                    } else {
                        label2.setVisibility(View.GONE);
                    }
                } else {
                    item2.setVisibility(View.GONE);
                }
                // Together with the loop's own increment this moves i forward by two, since this
                // pass already consumed bundle i+1.
                i++;

                // Every item routes to selectSection with the shared list, so one click clears all
                // other highlights.
                item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSection(v, sectionViews);
                    }
                });
                item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSection(v, sectionViews);
                    }
                });
            }
        } else {
            // Vertical mode inflates one row per bundle; the row itself is the selectable view and
            // carries the tag.
            for (GetTxtMoreChapterNeedCostBean.ChapterCost costBean : data.getChapterCost()) {
                View parent = LayoutInflater.from(context).inflate(R.layout.view_mutil_pay_item, null);
                TextView section1 = (TextView) parent.findViewById(R.id.tv_section_count);
                TextView count1 = (TextView) parent.findViewById(R.id.tv_pay_count);
                RotateTextView label1 = (RotateTextView) parent.findViewById(R.id.tv_label);

                parent.setTag(costBean);
                if (null != costBean.getChapterInfo()) {
                    section1.setText(StringUtils.nonNull(costBean.getChapterInfo().getTitle()));
                    count1.setText(StringUtils.nonNull(costBean.getChapterInfo().getContent()));

                    sectionContainer.addView(parent);
                    sectionViews.add(parent);
                }

                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSection(v, sectionViews);
                    }
                });
                if(null != costBean.getDiscount() && !StringUtils.isEmpty(costBean.getDiscount().getContent())){
                    label1.setVisibility(View.VISIBLE);
                    label1.setText(costBean.getDiscount().getContent());
                }else{
                    label1.setVisibility(View.GONE);
                }
            }
        }
        // Preselecting the first bundle gives the buy button its tag, label and prices before the
        // user taps anything.
        if (sectionViews.size() > 0) {
            selectSection(sectionViews.get(0), sectionViews);
        }
    }

    /**
     * Restyles every view in the list as unselected, highlights v, and then derives the buy label,
     * prices and coupon text from v's ChapterCost.
     */
    private void selectSection(View v, ArrayList<View> views) {
        if (StringUtils.isEmptyList(views)) {
            return;
        }
        // Every view in the list must contain these four child ids, which both item layouts
        // provide.
        for (View parent : views) {//刷新
            RelativeLayout bgLayout = (RelativeLayout) parent.findViewById(R.id.rl_bg_layout);
            TextView section = (TextView) parent.findViewById(R.id.tv_section_count);
            TextView count = (TextView) parent.findViewById(R.id.tv_pay_count);
            ImageView imageView = (ImageView) parent.findViewById(R.id.iv_select);
            bgLayout.setBackgroundResource(R.drawable.bg_mutil_section_normal);
            section.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front1));
            count.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
            imageView.setVisibility(View.INVISIBLE);
        }
        //设置选中的条目为高亮
        RelativeLayout bgLayout = (RelativeLayout) v.findViewById(R.id.rl_bg_layout);
        TextView section = (TextView) v.findViewById(R.id.tv_section_count);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_select);
        bgLayout.setBackgroundResource(R.drawable.bg_buy_mutil_section);
        section.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_main));
        imageView.setVisibility(View.VISIBLE);

        // Views without a ChapterCost tag still get highlighted, but the button label, prices and
        // coupon text keep their previous values.
        if (v.getTag() != null && v.getTag() instanceof GetTxtMoreChapterNeedCostBean.ChapterCost) {
            GetTxtMoreChapterNeedCostBean.ChapterCost costBean = (GetTxtMoreChapterNeedCostBean.ChapterCost) v.getTag();
            if (null != costBean) {
                if (getSelectedReadCodeView().getVisibility() == View.VISIBLE&& getSelectedReadCodeView().isSelected()) {
                    buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                    buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                } else {
                    if (totalCoinBalance < costBean.getMangaCoin()) {
                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_recharge_buy));
                        buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                    } else {
                        buyButton.setText(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_section_buy));
                        buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                    }
                }
                originalCostView.setText(costBean.getOriginalMangaCoin() + "");
                currentCostView.setText(costBean.getPreferentialMangaCoin() + "");
                // The struck-through original price is hidden when it equals the discounted price,
                // so no fake discount is shown.
                if(costBean.getOriginalMangaCoin() == costBean.getPreferentialMangaCoin()){
                    originalCostView.setVisibility(View.GONE);
                }else{
                    originalCostView.setVisibility(View.VISIBLE);
                }
            }
            if(!StringUtils.isEmptyList(costBean.getChapters())){
                // Coupons are capped at one per chapter. For example, 10 chapters and 3 coupons
                // show 3 deducted, and 2 chapters with 3 coupons show 2.
                int usedReadCodeCount = Math.min(costBean.getChapters().size(),readingCouponCount);
                readCodeHView.setText(StringUtils.nonNull(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction),usedReadCodeCount+"")));
                readCodeVView.setText(StringUtils.nonNull(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction),usedReadCodeCount+"")));
            }
        }
        // The buy click and the toggle handler both read the selected bundle from this tag.
        buyButton.setTag(v.getTag());


    }

    /**
     * Reports a cancel only when a listener has been set; the dismiss listener and the flag decide
     * when this is called.
     */
    public void notifyCancel() {
        if (null != payStatusListener) {
            payStatusListener.onCancel();
        }
    }

    public void setPayStatusListener(TxtPaySectionDialog.PayStatusListener payStatusListener) {
        this.payStatusListener = payStatusListener;
    }

    /**
     * Only the two balance labels change. Network failures and custom errors leave them as they
     * were.
     */
    private void refreshBalance() {
        MHRApiClient.getWalletBalance(new MHRCallbackListener<GetBalanceBean>() {

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onSuccess(GetBalanceBean result) {
                // The response may arrive after the views are gone or with no body, so both cases
                // are ignored.
                if (result == null || currentCoinView == null || giftCoinView == null) {
                    return;
                }
                currentCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), result.getMangaCoinBalance() + ""));
                giftCoinView.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), result.getGiftCoinBalance() + ""));
            }

            @Override
            public void onCustomException(String code, String msg) {
            }

        });
    }

    /**
     * Requests the purchase of the given chapters and reacts to the status code. The coupon type
     * and isCheckAccount are used only when the response says coins are insufficient.
     */
    public final void purchase(final int bookId, final ArrayList<Long> chapterIdList, final long sectionId, final GetTxtMoreChapterNeedCostBean.ChapterCost costBean, final boolean isCheckAccount,final int useReadingCouponType) {
        // Nothing to buy, or bindData never set a book, so the dialog closes and reports a cancel
        // instead of sending a request.
        if (StringUtils.isEmptyList(chapterIdList) || bookId == -1) {
            notifyCancelOnDismiss = true;
            dismiss();
            return;
        }
        // The progress indicator is shown only when the dialog's context is a BaseActivity; onOver
        // hides it the same way.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showCircularProgress();
        }

        // The same array is sent to the server and later handed to successCallback, so the
        // callback receives exactly the ids that were requested.
        final Long[] chapterIdArray = chapterIdList.toArray(new Long[chapterIdList.size()]);
        MHRApiClient.purchaseBookChapters(bookId, chapterIdArray, new MHRCallbackListener<TxtPurchaseChapterBean>() {

            long tempSectionId = sectionId;

            @Override
            public void onFailure(HttpException e) {
                ToastUtils.showMessageToast("购买失败,请稍后重试");
                // Restores the buy button removed by the click handler so the user can retry.
                buyButton.setOnClickListener(createClickListener());
            }

            @Override
            public void onSuccess(TxtPurchaseChapterBean data) {
                // The button is re-enabled before the status is inspected so every outcome leaves
                // it usable.
                buyButton.setOnClickListener(createClickListener());
                if (data == null) {
                    notifyCancelOnDismiss = true;
                    return;
                }
                if (tempSectionId != sectionId) {
                    notifyCancelOnDismiss = true;
                    return;
                }
                // Status 0 means not enough coins: a toast is shown and the user is sent to
                // recharge with the dialog's stored book and section.
                if (0 == data.getStatus()) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_no_coin));
                    notifyCancelOnDismiss = true;
                    // After a recharge-first attempt still falls short, the shown balances are
                    // refreshed before recharging again.
                    if (isCheckAccount) {
                        // 充值后刷新余额
                        refreshBalance();
                    }
                    rechargeAndBuy(TxtPayMutilSectionsDialog.this.bookId, costBean.getChapters(), currentSectionId, costBean,useReadingCouponType);
                } else if (1 == data.getStatus()) {
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_success));
                    // Must be set before dismiss(), because the dismiss listener reads it
                    // synchronously to skip the cancel notice.
                    notifyCancelOnDismiss = false;
                    dismiss();
                    if (null != successCallback) {
                        successCallback.onPaySuccess(chapterIdArray);
                    }
                } else if (2 == data.getStatus()) {
                    //购买失败
                    notifyCancelOnDismiss = true;
                    // Status 2 only shows a service-error toast and keeps the dialog open; any
                    // other status is ignored.
                    ToastUtils.showMessageToast(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_service_error));
                }
            }

            @Override
            public void onOver() {
                // Runs after the request finishes to hide the indicator shown at the start of
                // purchase.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissCircularProgress();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            // Handled like a network failure: a toast is shown and the buy button is re-enabled.
            @Override
            public void onCustomException(String code, String msg) {
                ToastUtils.showMessageToast("购买失败,请稍后重试");
                buyButton.setOnClickListener(createClickListener());
            }
        });
    }

    /**
     * Receives the chapter id array of a purchase the server reported as successful.
     */
    public  interface MutilsPaySuccessCallback{
        void onPaySuccess(Long[] paidIds);
    }
}
