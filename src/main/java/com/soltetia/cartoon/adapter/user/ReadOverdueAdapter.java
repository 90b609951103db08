/*
 * Binds expired reading coupons into list rows built from the lv_read_code_item layout. Each row's
 * views are recycled through a ViewHolder stored as the row's tag. For each position, getItemView
 * takes the coupon from the AdapterBase data and fills the name, the brief and a formatted
 * get-time line. It also shows a count line whose number is drawn larger with a size span. The
 * Context given to the constructor supplies the count template, and the parent view's resources
 * supply the get-time template.
 */
package com.soltetia.cartoon.adapter.user;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetExpiredReadingCouponsBean;
import com.soltetia.cartoon.common.utils.StringUtils;

public class ReadOverdueAdapter extends AdapterBase<GetExpiredReadingCouponsBean.ExpiredReading> {
    /**
     * Read on every bind to fetch the count template; set once by the constructor.
     */
    public Context context;

    public ReadOverdueAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its holder goes into the
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_read_code_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetExpiredReadingCouponsBean.ExpiredReading expiredReading = getItem(position);
        // A null item makes the row come back without any binding.
        if (expiredReading == null) return convertView;

        ViewHolder.getRootLayout(holder).setBackgroundResource(R.mipmap.item_read_roll_overdue);
        ViewHolder.getNameView(holder).setText(StringUtils.emptyIfNull(expiredReading.getName()));
        ViewHolder.getValidityView(holder).setText(StringUtils.emptyIfNull(expiredReading.getBrief()));
        // The get time goes to String.format unconverted, so the template's specifier must accept
        // its type, or format throws.
        String given = String.format(parent.getResources().getString(R.string.str_user_read_given_time), expiredReading.getGetTime());
        ViewHolder.getGainValidityView(holder).setText(given);
        // The count line is made visible on every bind rather than relying on the layout's
        // default.
        ViewHolder.getCountView(holder).setVisibility(View.VISIBLE);
        String readNotesCount = String.valueOf(expiredReading.getReadingCouponCount());
        String readNotesText = String.format(context.getString(R.string.str_read_vouchers_count), readNotesCount);
        SpannableString notesString = new SpannableString(readNotesText);
        // Enlarge the count number inside the text
        int nameStart = readNotesText.indexOf(readNotesCount);
        // The span covers the first match of the count digits in the formatted text, sized 19
        // device-independent pixels because the second argument is true. For example, if the text
        // were "Coupons: 12", nameStart is 9 and characters 9 to 10 are enlarged. The template
        // must contain the count, since a start of -1 would make setSpan throw.
        notesString.setSpan(new AbsoluteSizeSpan(19, true), nameStart, nameStart + readNotesCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewHolder.getCountView(holder).setText(notesString);
        return convertView;
    }

    /**
     * Caches the row's five views, found once per inflated row; the static getters only return
     * these fields.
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

        public static TextView getGainValidityView(ViewHolder mHolder) {
            return mHolder.gainValidityView;
        }

        public static TextView getNameView(ViewHolder mHolder) {
            return mHolder.nameView;
        }

        public static RelativeLayout getRootLayout(ViewHolder mHolder) {
            return mHolder.rootLayout;
        }

        public static TextView getCountView(ViewHolder mHolder) {
            return mHolder.countView;
        }

        public static TextView getValidityView(ViewHolder mHolder) {
            return mHolder.validityView;
        }

    }
}
