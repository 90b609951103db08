/*
 * Binds the rows of a pay-history detail list into the shared lv_item_cost_history layout.
 * getItemView reuses a cached ViewHolder per row and sets the title from the item name. It hides
 * the subtitle and time rows, then shows up to three amount rows (manga coins, gift coins, reading
 * coupons) depending on which amounts are nonzero. Each bind also repositions the divider line.
 * The Context given to the constructor is used to resolve every string resource.
 */
package com.soltetia.cartoon.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetPayHistoryDetailBean;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class CostDetailAdapter extends AdapterBase<GetPayHistoryDetailBean.PayHistoryDetail> {

    /**
     * Used by getItemView to look up string resources, so it must be non-null before the first row
     * is bound.
     */
    public Context context;

    public CostDetailAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: the holder is created once when a row is inflated and stored as the
        // view's tag, and a reused row hands back that same holder. Every field set below must
        // therefore be set on each bind, or the previous item's state stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent
                    .getContext()).inflate(R.layout.lv_item_cost_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        GetPayHistoryDetailBean.PayHistoryDetail detail = getItem(position);
        ViewHolder.getTitleView(holder).setText(detail.getName());
        // Subtitle and time are hidden for every item in this adapter, whatever the item holds.
        ViewHolder.getSubtitleView(holder).setVisibility(View.GONE);
        ViewHolder.getTimeView(holder).setVisibility(View.GONE);//时间隐藏
        int manCount = detail.getMangaCoinAmount();
        // The three amount rows follow one pattern: zero hides the row, and nonzero shows it and
        // fills its label and value. Both branches set visibility because of recycling. For
        // example, 0 manga coins makes rl_top GONE, while 30 makes it VISIBLE with "30" formatted
        // into the value.
        if (manCount == 0) {
            ViewHolder.getTopLayout(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getTopLayout(holder).setVisibility(View.VISIBLE);
            // The int becomes a string with + "" and is passed to str_cost_detail_reduction, the
            // same template the gift and reading rows use.
            String man = String.format(context.getString(R.string.str_cost_detail_reduction), manCount + "");
            ViewHolder.getManCountView(holder).setText(context.getString(R.string.str_cost_top_up_coins));
            ViewHolder.getManView(holder).setText(man);
        }
        int giftCount = detail.getGiftCoinAmount();
        if (giftCount == 0) {
            ViewHolder.getCenterLayout(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getCenterLayout(holder).setVisibility(View.VISIBLE);
            String gift = String.format(context.getString(R.string.str_cost_detail_reduction), giftCount + "");
            ViewHolder.getGiftAmountView(holder).setText(context.getString(R.string.str_cost_gift_coins));
            ViewHolder.getGiftView(holder).setText(gift);
        }

        int readCount = detail.getReadingCoupons();
        if (readCount == 0) {
            ViewHolder.getBottomLayout(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getBottomLayout(holder).setVisibility(View.VISIBLE);
            int readType = detail.getReadingCouponType();
            String read = String.format(context.getString(R.string.str_cost_detail_reduction), readCount + "");
            // A reading coupon type of 2 selects the str_cost_read_borrow_coins label, and any
            // other type value falls back to str_cost_read_coins. The value text is the same in
            // both cases.
            if (readType == 2) {
                ViewHolder.getReadCountView(holder).setText(context.getString(R.string.str_cost_read_borrow_coins));
            } else {
                ViewHolder.getReadCountView(holder).setText(context.getString(R.string.str_cost_read_coins));
            }
            ViewHolder.getReadView(holder).setText(read);
        }
        // The divider's layout params are rewritten on every bind to place it below rl_count with
        // a 15 dp top margin converted by ScreenUtils.dpToPx. addRule with the same verb replaces
        // the earlier anchor, so repeated binds leave a single BELOW rule.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ViewHolder.getCostLineView(holder).getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.rl_count);
        lp.setMargins(0, ScreenUtils.dpToPx(15.0F), 0, 0);
        ViewHolder.getCostLineView(holder).setLayoutParams(lp);
        return convertView;
    }

    /**
     * Holds the child views of one inflated row so that findViewById runs only when the row is
     * inflated. The static getters just return the fields.
     */
    public static class ViewHolder {
        public TextView titleView;//标题
        public TextView subtitleView;//副标题
        public TextView timeView;//时间
        public TextView manCountView;//充值漫币
        public TextView giftAmountView;//赠送漫币总值
        public TextView readCountView;//看书券

        public RelativeLayout topLayout;
        public RelativeLayout centerLayout;
        public RelativeLayout bottomLayout;
        public TextView manView;
        public TextView giftView;
        public TextView readView;
        public View costLineView;

        /**
         * Every id looked up here is expected in lv_item_cost_history, and each cast assumes the
         * view type declared by the matching field.
         */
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
            costLineView = view.findViewById(R.id.view_cost_line);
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

        public static View getCostLineView(ViewHolder holder) {
            return holder.costLineView;
        }
    }
}
