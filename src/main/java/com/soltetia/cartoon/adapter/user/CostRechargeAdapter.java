/*
 * Binds recharge history records into the shared lv_item_cost_history layout. Each row shows the
 * brief as its title, the recharge time, and the recharge amount formatted into
 * str_cost_detail_coins with the number highlighted. The subtitle is hidden for every row. Views
 * are recycled through a ViewHolder kept in the row's tag.
 */
package com.soltetia.cartoon.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.GetRechargeHistoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;

public class CostRechargeAdapter extends AdapterBase<com.soltetia.cartoon.bean.GetRechargeHistoryBean.RechargeHistory> {

    public Context context;

    public CostRechargeAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent
                    .getContext()).inflate(R.layout.lv_item_cost_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final GetRechargeHistoryBean.RechargeHistory history = getItem(position);
        // Title and time pass through StringUtils.safeString before they are set on the views.
        ViewHolder.getTitleView(holder).setText(StringUtils.safeString(history.getBrief()));
        ViewHolder.getTimeView(holder).setText(StringUtils.safeString(history.getRechargeTime()));

        // The amount is converted with String.valueOf, and the emptiness check on that string
        // decides whether rl_center is shown.
        String amount = String.valueOf(history.getAmount());
        if (TextUtils.isEmpty(amount)) {
            ViewHolder.getCenterLayout(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getCenterLayout(holder).setVisibility(View.VISIBLE);
            // The amount string is formatted into str_cost_detail_coins, and the same string is
            // then searched for inside the result to place the highlight.
            String coin = String.format(context.getString(R.string.str_cost_detail_coins), amount);
            ViewHolder.getGiftAmountView(holder).setText(highlightAmount(amount, coin));
        }
        // Hidden on every bind, because this adapter shares its layout with others that use the
        // subtitle.
        ViewHolder.getSubtitleView(holder).setVisibility(View.GONE);

        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;//标题
        public TextView subtitleView;//副标题
        public TextView timeView;//时间
        public TextView giftAmountView;//总充值值

        public RelativeLayout centerLayout;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            giftAmountView = (TextView) view.findViewById(R.id.tv_gift_amount);
            centerLayout = (RelativeLayout) view.findViewById(R.id.rl_center);
            // Starts visible. The bind step still sets visibility for each item.
            centerLayout.setVisibility(View.VISIBLE);
        }

        public static TextView getSubtitleView(ViewHolder holder) {
            return holder.subtitleView;
        }

        public static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

        public static RelativeLayout getCenterLayout(ViewHolder holder) {
            return holder.centerLayout;
        }

        public static TextView getGiftAmountView(ViewHolder holder) {
            return holder.giftAmountView;
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }
    }

    /**
     * Applies color_front1 and a 19 dp size to the first match of amount in fill. For example,
     * amount "120" in "a120b" spans indexes 1 to 4.
     */
    private SpannableString highlightAmount(String amount, String fill) {
        SpannableString spannableString = new SpannableString(fill);
        int start = fill.indexOf(amount);
        int end = start + amount.length();
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_front1)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(19, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
