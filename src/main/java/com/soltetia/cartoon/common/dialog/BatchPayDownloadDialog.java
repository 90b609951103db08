/*
 * Shows a bottom-anchored purchase sheet for a batch download, with the episode and page counts,
 * the current and original price, a discount countdown and the user's coin balances, and lets the
 * user pay, recharge or spend read codes. Callers fill it through seePayMode, then showPayInfo,
 * then setReadCodeInfo, because setReadCodeInfo reads the payMode, pageCount, cost and
 * discountedCost stored by the first two. The read-code toggle and the buy button both act on the
 * same selected state and rechargeRequired flag. The buy click sets paySucceeded, so the dismiss
 * listener reports a cancel only when the sheet closes some other way.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DownloadActivity;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;

public class BatchPayDownloadDialog extends BaseDialog {

    private TextView showCostText;
    private TextView payInfoText;
    private TextView curCoinText;
    private TextView curGiftCoinText;

    private TextView curCostText;
    private TextView originalCostText;
    private TextView countdownText;

    private TextView readCodeText;
    private TextView buyButton;
    private ImageView closeButton;

    /**
     * Page total from showPayInfo; it caps the number of read codes the toggle label offers to
     * deduct.
     */
    private int pageCount;
    /**
     * Full price, shown whenever the read-code option is hidden or deselected.
     */
    private int cost;
    /**
     * Reduced price, shown while the read-code option is visible and selected.
     */
    private int discountedCost;
    private int readCodeCount;
    private DownloadActivity.IPaySuccess paySuccessListener = null;
    /**
     * Set by the buy click before dismiss so that the dismiss listener does not also report
     * onPayCancel.
     */
    private boolean paySucceeded = false;
    private boolean rechargeRequired = false;
    /**
     * Set by seePayMode; value 1 selects the pay-all wording on the info text and the buy button,
     * and any other value selects the plain pay wording.
     */
    private int payMode;

    public BatchPayDownloadDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int pageType) {
       return R.layout.dialog_batch_pay_download;
    }

    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_close) {
                    dismiss();
                }else if (viewId == R.id.tv_buy_btn) {
                    // Marked before any branch so the dismiss below is never treated as a cancel,
                    // even when no listener is set.
                    paySucceeded = true;
                    // The read-code path is taken when codes exist and the toggle is both shown
                    // and selected; it sends 2 as the first argument and returns, skipping the
                    // recharge check. Otherwise rechargeRequired chooses between
                    // onRechargeRequired and a purchase sent with 0.
                    if (paySuccessListener != null){
                        //使用阅读码 并且在购买界面选中使用阅读码购买
                        if(readCodeCount > 0 && readCodeText.getVisibility() ==View.VISIBLE && readCodeText.isSelected()){
                            //扣除阅读码进行下载
                            paySuccessListener.onPurchaseWithCoupon(2,payMode);
                            dismiss();
                            return;
                        }
                        if(rechargeRequired){
                            paySuccessListener.onRechargeRequired();
                        }else {
                            paySuccessListener.onPurchaseWithCoupon(0,payMode);
                        }
                    }
                    dismiss();
                }else if (viewId == R.id.tv_read_code) {
                    // isSelected holds the state before the click, so the !isSelected branch
                    // handles a toggle that has just become selected.
                    boolean isSelected = v.isSelected();
                    v.setSelected(!isSelected);
                    if(!isSelected){//选中
                        if(readCodeText.getVisibility() ==View.VISIBLE) {
                            curCostText.setText(discountedCost + "");
                        }

                        buyButton.setText(R.string.str_dialog_batch_pay_download_pay);
                        buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                    }else{//未选择
                        // Deselecting restores the full price and makes the same button choice
                        // that setReadCodeInfo makes for users without read codes.
                        curCostText.setText(cost + "");
                        if(rechargeRequired){
                            buyButton.setText(R.string.str_dialog_batch_pay_download_recharge);
                            buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
                        }else{
                            if(payMode == 1){
                                buyButton.setText(R.string.str_dialog_batch_pay_download_pay_all);
                            }else{
                                buyButton.setText(R.string.str_dialog_batch_pay_download_pay);
                            }
                            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void bindListeners() {
        // Each view gets its own listener instance; they share state only through the dialog's
        // fields.
        readCodeText.setOnClickListener(createClickListener());
        closeButton.setOnClickListener(createClickListener());
        buyButton.setOnClickListener(createClickListener());


        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, including a tap outside or the close button, reports
                // onPayCancel unless the buy button was pressed first.
                if (!paySucceeded && paySuccessListener != null){
                    paySuccessListener.onPayCancel();
                }
            }
        });

    }

    @Override
    public void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        showCostText = (TextView) findViewById(R.id.tv_show_cost);
        payInfoText = (TextView) findViewById(R.id.tv_pay_info);
        buyButton = (TextView) findViewById(R.id.tv_buy_btn);


        curCoinText = (TextView) findViewById(R.id.tv_cur_coin);
        curGiftCoinText = (TextView) findViewById(R.id.tv_cur_gift_coin);

        curCostText = (TextView) findViewById(R.id.tv_cur_cost);
        originalCostText = (TextView) findViewById(R.id.tv_original_cost);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        readCodeText = (TextView) findViewById(R.id.tv_read_code);
        // Starts selected, so read codes are used by default once setReadCodeInfo reveals the
        // option; the option stays hidden until then.
        readCodeText.setSelected(true);
        readCodeText.setVisibility(View.GONE);

        showCostText.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(true);
        // Anchors the sheet to the bottom at full screen width with the bottom animation style; if
        // window access throws, the dialog keeps its default layout.
        try {
            Window mWindow = this.getWindow();
            WindowManager.LayoutParams attr = mWindow.getAttributes();
            mWindow.setWindowAnimations(R.style.dialogBottomAnimStyle);
            mWindow.setGravity(Gravity.BOTTOM);// 起源在底部
            attr.width = ManhuarenApplication.getScreenWidth();
            this.getWindow().setAttributes(attr);
        }catch (Exception e){
        }

        originalCostText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
    }

    /**
     * Call before setReadCodeInfo, which reads the stored payMode to pick the buy button label.
     */
    public void seePayMode(int payMode){
        this.payMode = payMode;

        if(payMode == 1){
            payInfoText.setText(R.string.str_pay_dialog_shouldpay_all);
        }else{
            payInfoText.setText(R.string.str_pay_dialog_shouldpay);
        }
    }


    /**
     * Stores the prices and page count that setReadCodeInfo and the read-code toggle use later,
     * then fills the price, countdown and balance labels; finalPayStartSeq is only displayed.
     */
    public void showPayInfo(int finalPayStartSeq,final int pageCount,final int cost,final int coinCount,final int giftCount,final String giftCountStr,int showTimeType,String origingalPriceStr,String discountRemainTimeStr,final int originalCost,int discountCost) {
        this.discountedCost = discountCost;
        this.cost = cost;
        this.pageCount = pageCount;

        //话
        String payCountStr = "" + finalPayStartSeq;//话
        //页
        String showCostStrl = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_batch_pay_download_pay_info_show), payCountStr, "" + pageCount);
        // The spans assume the formatted string puts the episode number at index 2 and ends with
        // the page count followed by one character. For example, with episode 12, 30 pages and a
        // string of length 20, the episode span covers 2..4 and the page span 17..19, both at
        // 16dp.
        SpannableString msp = new SpannableString(showCostStrl);
        msp.setSpan(new AbsoluteSizeSpan(16,true),2, payCountStr.length()+2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(16,true),showCostStrl.length()-("" + pageCount).length()-1, showCostStrl.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main)),2, payCountStr.length()+2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_secondary)),showCostStrl.length()-("" + pageCount).length()-1, showCostStrl.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        showCostText.setText(msp);


        // INVISIBLE rather than GONE keeps the space of the struck-through price, so the layout
        // does not shift when there is no discount.
        if(originalCost == cost){
            originalCostText.setVisibility(View.INVISIBLE);
        } else{
            originalCostText.setVisibility(View.VISIBLE);
        }

        originalCostText.setText(originalCost+"");

        curCostText.setText(cost+"");

        // Type 1 appends a formatted remaining duration and type 2 a deadline string. Type 0 shows
        // only the price text and hides the view when that text is empty. Any other type leaves
        // the view's earlier text in place.
        countdownText.setVisibility(View.VISIBLE);
        if(showTimeType == 1){
            countdownText.setText(StringUtils.nonNullString(origingalPriceStr)+"  剩余"+ TimerUtil.formatDateTimeDuration(discountRemainTimeStr));
        }else if(showTimeType == 2){
            countdownText.setText(StringUtils.nonNullString(origingalPriceStr)+"  截止至"+StringUtils.nonNullString(discountRemainTimeStr));
        }else if(showTimeType == 0){
            if(StringUtils.isEmpty(origingalPriceStr)){
                countdownText.setVisibility(View.GONE);
            }
            countdownText.setText(StringUtils.nonNullString(origingalPriceStr));
        }

        curCoinText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin2), "" + coinCount));

        // With no extra gift text the balance is plain; with extra text and a positive gift count,
        // the text is appended in parentheses at a smaller size.
        if(StringUtils.isEmpty(giftCountStr)){
            curGiftCoinText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), "" + giftCount));
        } else{
            if(giftCount>0){
                String adaptation = String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), "" + giftCount);
                // The second span starts where the formatted balance ends and covers giftCountStr
                // plus its two parentheses. For example, a balance of length 8 and the suffix
                // "abc" give 0..8 at space_12 and 8..13 at space_10, both in pixels because dip is
                // false.
                SpannableString spannableString = new SpannableString(adaptation+"("+giftCountStr+")");
                spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_12),false),0,adaptation.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10),false),adaptation.length(),adaptation.length()+giftCountStr.length()+2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                curGiftCoinText.setText(spannableString);
            }else{
                curGiftCoinText.setText(String.format(ManhuarenApplication.getInstance().getString(R.string.str_dialog_pay_cur_coin3), "" + giftCount));
            }
        }

    }

    /**
     * Must follow showPayInfo, because pageCount limits the count shown: with 50 codes and 30
     * pages the label shows 30, and an unset pageCount of 0 shows 0.
     */
    public void setReadCodeInfo(boolean rechargeRequired,int readCodeCount){
        this.rechargeRequired = rechargeRequired;
        this.readCodeCount = readCodeCount;
        readCodeText.setText(StringUtils.nonNullString(String.format(ManhuarenApplication.getInstance().getString(R.string.str_d_read_code_deduction),""+Math.min(pageCount,readCodeCount))));
        //readCodeCount 有可能是0   此时不显示readcode
        if(readCodeCount>0){//有阅读码
            // With codes, the toggle appears in its current selected state, which is selected by
            // default from initViews. The price switches to discountedCost and the button to plain
            // pay, whatever rechargeRequired says.
            readCodeText.setVisibility(View.VISIBLE);
            showCostText.setGravity(Gravity.LEFT);

            buyButton.setText(R.string.str_dialog_batch_pay_download_pay);
            buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
            curCostText.setText(discountedCost+"");
        }else{
            // Without codes, the full price shows and the button offers recharge when
            // rechargeRequired is set, otherwise pay-all or pay according to payMode.
            readCodeText.setVisibility(View.GONE);
            showCostText.setGravity(Gravity.CENTER);
            curCostText.setText(cost+"");
            if(rechargeRequired){
                buyButton.setText(R.string.str_dialog_batch_pay_download_recharge);
                buyButton.setBackgroundResource(R.drawable.bg_buy_and_recharge);
            }else{
                if(payMode == 1){
                    buyButton.setText(R.string.str_dialog_batch_pay_download_pay_all);
                }else{
                    buyButton.setText(R.string.str_dialog_batch_pay_download_pay);
                }
                buyButton.setBackgroundResource(R.drawable.bg_confirm_buy);
            }
        }

    }


    /**
     * The listener receives both the buy choice and the cancel report; without one, buy and close
     * only dismiss the sheet.
     */
    public void setPaySuccessListener(DownloadActivity.IPaySuccess paySuccessListener) {
        this.paySuccessListener = paySuccessListener;
    }
}
