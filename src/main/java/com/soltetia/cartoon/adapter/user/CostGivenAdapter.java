/*
 * Binds gift-coin history records into the shared lv_item_cost_history layout. Each row shows a
 * title built from the original amount, a time line combining the receive time and biz info, an
 * optional highlighted available-amount row, and a subtitle taken from the brief. The public theme
 * field changes the text and highlight colour. getItemView reads it on every bind, so a theme
 * change shows only on rows bound after it.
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
import com.soltetia.cartoon.bean.GetGiftCoinsBean;

public class CostGivenAdapter extends AdapterBase<GetGiftCoinsBean.GiftCoinHistory> {

    public Context context;
    /**
     * Starts at 0. When it equals 3, the title, subtitle and amount highlight use color_front2;
     * any other value uses color_front1.
     */
    public int theme = 0;
    public CostGivenAdapter(Context context) {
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
        GetGiftCoinsBean.GiftCoinHistory historyBean = getItem(position);
        // The original amount is formatted into str_cost_detail_gift as it comes from the record.
        ViewHolder.getTitleView(holder).setText(String.format(context.getString(R.string.str_cost_detail_gift), historyBean.getOrignalAmount()));
        ViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(theme == 3 ?
                R.color.color_front2 : R.color.color_front1));
        ViewHolder.getSubtitleView(holder).setVisibility(View.VISIBLE);
        ViewHolder.getSubtitleView(holder).setText(historyBean.getGetTime());
        ViewHolder.getSubtitleView(holder).setTextColor(context.getResources().getColor(theme == 3 ?
                R.color.color_front2 : R.color.color_front1));
        // The time row joins getGetTime and getBizInfo through the str_cost_given_from template.
        ViewHolder.getTimeView(holder).setText(String.format(context.getString(R.string.str_cost_given_from), historyBean.getGetTime(), historyBean.getBizInfo()));

        String availableAmount = historyBean.getAvailableAmount();
        // A null or empty available amount hides rl_center. Otherwise rl_center is shown again,
        // because a recycled row may have hidden it, and the formatted text has its amount part
        // highlighted.
        if (TextUtils.isEmpty(availableAmount)) {
            ViewHolder.getCenterLayout(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getCenterLayout(holder).setVisibility(View.VISIBLE);
            String amount = String.format(context.getString(R.string.str_cost_given_coin), availableAmount);
            ViewHolder.getGiftAmountView(holder).setText(highlightAmount(availableAmount, amount));
        }

        // This check decides what the subtitle finally shows. It replaces the time text set above
        // with the brief when the brief is non-empty, and hides the subtitle otherwise.
        if (!TextUtils.isEmpty(historyBean.getBrief())) {
            ViewHolder.getSubtitleView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getSubtitleView(holder).setText(historyBean.getBrief());
        } else {
            ViewHolder.getSubtitleView(holder).setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;//标题
        public TextView subtitleView;//副标题
        public TextView timeView;//时间
        public TextView giftAmountView;

        public RelativeLayout centerLayout;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            giftAmountView = (TextView) view.findViewById(R.id.tv_gift_amount);
            centerLayout = (RelativeLayout) view.findViewById(R.id.rl_center);
            // rl_center starts visible. getItemView still sets its visibility for each item.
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
     * Colours and enlarges only the first occurrence of amount inside fill, using a 19 dp
     * AbsoluteSizeSpan and the theme-dependent colour. For example, a fill of "x50y" with amount
     * "50" gives start 1 and end 3. If the same digits appear earlier in fill, the span lands on
     * that earlier match.
     */
    public final SpannableString highlightAmount(String amount, String fill) {
        SpannableString spannableString = new SpannableString(fill);
        int start = fill.indexOf(amount);
        int end = start + amount.length();
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(theme ==
                3 ? R.color.color_front2 : R.color.color_front1)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(19, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Affects only rows bound after the call, since getItemView reads theme at bind time.
     */
    public void setTheme(int theme) {
        this.theme = theme;
    }
}
