/*
 * Binds pay-history records into the shared lv_item_cost_history layout. Each row shows the name,
 * the pay time, and up to three amount rows for the nonzero amounts. When all three amounts are
 * zero, the top row shows the pay description instead. When a record allows detail viewing, its
 * subtitle is underlined, gets an arrow icon, and opens CostDetailActivity with the order id when
 * tapped. The constructor's Context serves both string lookup and that navigation.
 */
package com.soltetia.cartoon.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.user.CostDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetPayHistoryBean;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class CostHistoryAdapter extends AdapterBase<com.soltetia.cartoon.bean.user.GetPayHistoryBean.PayHistory> {

    public Context context;

    public CostHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor used by the anonymous click listener to reach the adapter's context through
     * CostHistoryAdapter.this.
     */
    public static Context getContext(CostHistoryAdapter adapter) {
        return adapter.context;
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

        // Declared final so the click listener created below can capture this row's record.
        final GetPayHistoryBean.PayHistory history = getItem(position);
        ViewHolder.getTitleView(holder).setText(history.getName());
        ViewHolder.getTimeView(holder).setText(history.getPayTime());
        int manCount = history.getMangaCoinAmount();
        // A zero amount hides the row, and a nonzero amount shows it with the label and the value
        // formatted through str_cost_detail_reduction. The gift and reading rows follow the same
        // rule.
        if (manCount == 0) {
            ViewHolder.getTopLayout(holder).setVisibility(View.GONE);
        } else {
            String man = String.format(context.getString(R.string.str_cost_detail_reduction), manCount + "");
            ViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getManCountView(holder).setText(context.getString(R.string.str_cost_top_up_coins));
            ViewHolder.getManView(holder).setText(man);
            // manView is made visible explicitly because the all-zero fallback below hides it.
            // Without this line, a recycled row that last showed a fallback would keep its value
            // hidden.
            ViewHolder.getManView(holder).setVisibility(View.VISIBLE);
        }
        int giftCount = history.getGiftCoinAmount();
        if (giftCount == 0) {
            ViewHolder.getCenterLayout(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getCenterLayout(holder).setVisibility(View.VISIBLE);
            String gift = String.format(context.getString(R.string.str_cost_detail_reduction), giftCount + "");
            ViewHolder.getGiftAmountView(holder).setText(context.getString(R.string.str_cost_gift_coins));
            ViewHolder.getGiftView(holder).setText(gift);
        }

        int readCount = history.getReadingCoupons();
        if (readCount == 0) {
            ViewHolder.getBottomLayout(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getBottomLayout(holder).setVisibility(View.VISIBLE);
            String read = String.format(context.getString(R.string.str_cost_detail_reduction), readCount + "");
            // Unlike the detail adapter, the reading row always uses the str_cost_read_coins label
            // and has no type check.
            ViewHolder.getReadCountView(holder).setText(context.getString(R.string.str_cost_read_coins));
            ViewHolder.getReadView(holder).setText(read);
        }
        // Fallback when all three amounts are zero: rl_top is reused to show the pay description
        // in tv_man_count, and tv_man is hidden. For example, amounts 0/0/0 leave rl_center and
        // rl_bottom GONE, rl_top VISIBLE, and only the description text showing.
        if (manCount == 0 && giftCount == 0 && readCount == 0) {
            ViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
            ViewHolder.getManCountView(holder).setText(history.getPayDescription());
            ViewHolder.getManView(holder).setVisibility(View.GONE);
        }
        final int canViewDetail = history.getCanViewDetail();
        // Only a value of 1 makes the brief a link. In that case the whole brief is underlined and
        // given a right-hand arrow drawable with 5 dp padding.
        if (canViewDetail == 1) {
            ViewHolder.getSubtitleView(holder).setVisibility(View.VISIBLE);
            SpannableString content = new SpannableString(history.getBrief());
            content.setSpan(new UnderlineSpan(),0,content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHolder.getSubtitleView(holder).setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.icon_h_arrow_r),null);
            ViewHolder.getSubtitleView(holder).setCompoundDrawablePadding(ScreenUtils.dpToPx(5.0F));
            ViewHolder.getSubtitleView(holder).setText(content);
        } else {
            // For non-link records, an empty brief hides the subtitle. Otherwise the brief is
            // shown as plain text.
            if (TextUtils.isEmpty(history.getBrief())) {
                ViewHolder.getSubtitleView(holder).setVisibility(View.GONE);
            } else {
                ViewHolder.getSubtitleView(holder).setVisibility(View.VISIBLE);
                // Removes the arrow a recycled link row may still carry, so plain briefs never
                // show it.
                ViewHolder.getSubtitleView(holder).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                ViewHolder.getSubtitleView(holder).setText(history.getBrief());
            }
        }
        // A new listener is set on each bind, replacing the one from the row's previous item. It
        // captures this row's canViewDetail and history, so a recycled view never opens an older
        // order. Taps do nothing unless canViewDetail is 1.
        ViewHolder.getSubtitleView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canViewDetail == 1) {
                    // Hands the adapter's context and this record's order id to
                    // CostDetailActivity.intoActivity.
                    CostDetailActivity.intoActivity(CostHistoryAdapter.getContext(CostHistoryAdapter.this), history.getOrderId());
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the child views of one inflated row. Unlike the detail adapter's holder, it has no
     * divider field.
     */
    public class ViewHolder {
        public TextView titleView;//标题
        public TextView subtitleView;//副标题
        public TextView timeView;//时间
        public TextView manCountView;//充值漫币
        public TextView giftAmountView;//赠送漫币总值
        public TextView readCountView;//看书券

        public RelativeLayout topLayout;//充值漫币
        public RelativeLayout centerLayout;
        public RelativeLayout bottomLayout;
        public TextView manView;
        public TextView giftView;
        public TextView readView;

        public ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            manCountView = (TextView) view.findViewById(R.id.tv_man_count);
            giftAmountView = (TextView) view.findViewById(R.id.tv_gift_amount);
            readCountView = (TextView) view.findViewById(R.id.tv_read_count);
            topLayout = (RelativeLayout) view.findViewById(R.id.rl_top);
            centerLayout = (RelativeLayout) view.findViewById(R.id.rl_center);
            bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
            manView = (TextView) view.findViewById(R.id.tv_man);
            giftView = (TextView) view.findViewById(R.id.tv_gift);
            readView = (TextView) view.findViewById(R.id.tv_read);
        }

        public static TextView getSubtitleView(ViewHolder holder) {
            return holder.subtitleView;
        }

        public static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

        public static RelativeLayout getTopLayout(ViewHolder holder) {
            return holder.topLayout;
        }

        public static RelativeLayout getCenterLayout(ViewHolder holder) {
            return holder.centerLayout;
        }

        public static RelativeLayout getBottomLayout(ViewHolder holder) {
            return holder.bottomLayout;
        }

        public static TextView getGiftView(ViewHolder holder) {
            return holder.giftView;
        }

        public static TextView getGiftAmountView(ViewHolder holder) {
            return holder.giftAmountView;
        }

        public static TextView getManCountView(ViewHolder holder) {
            return holder.manCountView;
        }

        public static TextView getManView(ViewHolder holder) {
            return holder.manView;
        }

        public static TextView getReadView(ViewHolder holder) {
            return holder.readView;
        }

        public static TextView getReadCountView(ViewHolder holder) {
            return holder.readCountView;
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }
    }

    /**
     * Colours the first occurrence of amount in fill with color_front1 and sets that span to 19
     * dp. With no theme switch here, the colour is fixed.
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
