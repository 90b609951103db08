/*
 * Binds reading-coupon records into lv_read_code_item rows. Each row shows the name, the brief,
 * the receive time and a highlighted coupon count. A stored boolean flag chooses the row
 * background. One shared click listener is attached to every row's root view. The listener must be
 * set through setItemClickListener before rows are bound, or rows bound earlier keep the old
 * value.
 */
package com.soltetia.cartoon.adapter.user;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetReadingCouponDetailBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

public class ReadDetailAdapter extends AdapterBase<GetReadingCouponDetailBean.ReadingCoupons> {

    public Context context;
    /**
     * One instance is shared by every row, so the listener receives the row view rather than a
     * position. It is null until setItemClickListener is called.
     */
    public View.OnClickListener itemClickListener;

    public ReadDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent
                    .getContext()).inflate(R.layout.lv_read_code_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        GetReadingCouponDetailBean.ReadingCoupons detailBean = getItem(position);
        // The flag is_open_dark_mode_config is read with true as the default. True gives the
        // item_read_roll_overdue background and false gives item_read_roll.
        if (SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true)) {
            ViewHolder.getRootLayout(holder).setBackgroundResource(R.mipmap.item_read_roll_overdue);
        } else {
            ViewHolder.getRootLayout(holder).setBackgroundResource(R.mipmap.item_read_roll);
        }

        // Colours are reapplied on each bind: color_front1 for the name, and color_front2 for the
        // brief, time and count lines.
        ViewHolder.getNameView(holder).setTextColor(parent.getResources().getColor(R.color.color_front1));
        ViewHolder.getNameView(holder).setText(StringUtils.safeString(detailBean.getName()));
        ViewHolder.getValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_front2));
        ViewHolder.getValidityView(holder).setText(StringUtils.safeString(detailBean.getBrief()));
        ViewHolder.getGainValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_front2));
        // The receive time is formatted into str_user_read_given_time.
        String text = String.format(parent.getResources().getString(R.string.str_user_read_given_time), detailBean.getGetTime());
        ViewHolder.getGainValidityView(holder).setText(text);
        ViewHolder.getCountView(holder).setTextColor(parent.getResources().getColor(R.color.color_front2));
        ViewHolder.getCountView(holder).setVisibility(View.VISIBLE);
        // The count is formatted into str_read_vouchers_count. Its first occurrence in the result
        // is then coloured color_front1 and set to 19 dp. For example, count "3" inside "x3y"
        // spans indexes 1 to 2.
        String count = detailBean.getReadingCouponCount();
        String pre = String.format(context.getString(R.string.str_read_vouchers_count), count);
        SpannableString spannableString = new SpannableString(pre);
        int start = pre.indexOf(count);
        int end = start + count.length();
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_front1)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(19, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewHolder.getCountView(holder).setText(spannableString);
        // The listener is reattached on every bind, so a listener set later reaches each row the
        // next time that row is bound.
        convertView.setOnClickListener(itemClickListener);
        return convertView;
    }

    public class ViewHolder {
        public RelativeLayout rootLayout;
        public TextView nameView;
        public TextView validityView;//有效期
        public TextView countView;//数量
        public TextView gainValidityView;//有效期

        public ViewHolder(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            validityView = (TextView) view.findViewById(R.id.tv_validity);
            countView = (TextView) view.findViewById(R.id.tv_count);
            gainValidityView = (TextView) view.findViewById(R.id.tv_gain_validity);
        }

        public static TextView getGainValidityView(ViewHolder holder) {
            return holder.gainValidityView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static RelativeLayout getRootLayout(ViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getCountView(ViewHolder holder) {
            return holder.countView;
        }

        public static TextView getValidityView(ViewHolder holder) {
            return holder.validityView;
        }
    }

    /**
     * Takes effect only for rows bound after this call. Rows already on screen keep the earlier
     * listener until they are rebound.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
