/*
 * Binds used reading coupons into rows of the same lv_read_code_item layout, keeping a ViewHolder
 * in each row's tag so recycled rows are rebound without new lookups. Each bind sets explicit text
 * colors for the name, brief and get-time lines and formats the get time with the parent's
 * resources. It hides the count line completely. No Context field is kept; resources come from the
 * parent view passed to getItemView.
 */
package com.soltetia.cartoon.adapter.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetUseReadingCouponBean;
import com.soltetia.cartoon.common.utils.StringUtils;

public class ReadUseAdapter extends AdapterBase<GetUseReadingCouponBean.UseReading> {


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ReadUseAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_read_code_item, null);
            holder = new ReadUseAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReadUseAdapter.ViewHolder) convertView.getTag();
        }

        GetUseReadingCouponBean.UseReading useCode = getItem(position);
        // A null item makes the row come back without any binding.
        if (useCode == null) return convertView;

        ViewHolder.getRootLayout(holder).setBackgroundResource(R.mipmap.item_read_roll_overdue);
        // Text colors are set on every bind: color_front1 for the name, color_front2 for the brief
        // and get-time lines.
        ViewHolder.getNameView(holder).setTextColor(parent.getResources().getColor(R.color.color_front1));
        ViewHolder.getNameView(holder).setText(StringUtils.emptyIfNull(useCode.getName()));
        ViewHolder.getValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_front2));
        ViewHolder.getValidityView(holder).setText(StringUtils.emptyIfNull(useCode.getBrief()));
        ViewHolder.getGainValidityView(holder).setTextColor(parent.getResources().getColor(R.color.color_front2));
        // The get time is passed to String.format unconverted, so the template's specifier must
        // match its type, or format throws.
        String given = String.format(parent.getResources().getString(R.string.str_user_read_given_time), useCode.getGetTime());
        ViewHolder.getGainValidityView(holder).setText(given);
        // GONE takes the count line out of the layout, so it uses no space, unlike INVISIBLE.
        ViewHolder.getCountView(holder).setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the row's five views, found once per inflated row; the count view is kept even though
     * every bind hides it.
     */
    public class ViewHolder {
        public RelativeLayout rootLayout;

        public TextView nameView;
        public TextView validityView;
        public TextView countView;
        public TextView gainValidityView;

        public ViewHolder(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);

            nameView = (TextView) view.findViewById(R.id.tv_name);
            validityView = (TextView) view.findViewById(R.id.tv_validity);
            countView = (TextView) view.findViewById(R.id.tv_count);
            gainValidityView = (TextView) view.findViewById(R.id.tv_gain_validity);
        }

        public static TextView getGainValidityView(ReadUseAdapter.ViewHolder mHolder) {
            return mHolder.gainValidityView;
        }

        public static TextView getNameView(ReadUseAdapter.ViewHolder mHolder) {
            return mHolder.nameView;
        }

        public static RelativeLayout getRootLayout(ReadUseAdapter.ViewHolder mHolder) {
            return mHolder.rootLayout;
        }

        public static TextView getCountView(ReadUseAdapter.ViewHolder mHolder) {
            return mHolder.countView;
        }

        public static TextView getValidityView(ReadUseAdapter.ViewHolder mHolder) {
            return mHolder.validityView;
        }

    }
}
