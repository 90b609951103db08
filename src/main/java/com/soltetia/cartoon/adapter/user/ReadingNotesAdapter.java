/*
 * Binds reading coupon entries into item_user_read rows and sends taps on them to other screens.
 * getItemView fills the name, two lines built from the coupon count, a detail link with a
 * right-hand arrow, the cover image and a rounded, stroked use button. It then attaches listeners
 * from createClickListener to four views. Each listener switches on the tapped view's id: the
 * detail link and the row root open the notes detail screen with the coupon as an intent extra,
 * while the use button and cover open the manga detail page or the coupon's route. The
 * constructor's Context serves both string lookups and starting those screens.
 */
package com.soltetia.cartoon.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.user.ReadNotesDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.bean.user.GetReadingCouponsBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

public class ReadingNotesAdapter extends AdapterBase<GetReadingCouponsBean.ReadingCoupons> {
    /**
     * Used for string resources during binding and as the context that starts screens from the
     * click listeners.
     */
    public Context context;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ReadingNotesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_read, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetReadingCouponsBean.ReadingCoupons readingCoupons = getItem(position);
        if (readingCoupons == null) return convertView;

        ViewHolder.getNameView(holder).setText(StringUtils.emptyIfNull(readingCoupons.getName()));
        // Both count lines show the same reading coupon count through different templates. The
        // count is passed as a String, so the templates must format it as a string.
        ViewHolder.getValidityView(holder).setText(
                String.format(context.getResources().getString(R.string.str_read_use_pay_count), String.valueOf(readingCoupons.getReadingCouponCount())));
        ViewHolder.getGainValidityView(holder).setText(
                String.format(context.getResources().getString(R.string.str_read_use_count), String.valueOf(readingCoupons.getReadingCouponCount())));
        ViewHolder.getCountView(holder).setText(context.getString(R.string.str_read_notes_detail));
        // The arrow goes in the right-hand slot of the four compound drawables (left, top, right,
        // bottom) and is drawn at its intrinsic size.
        ViewHolder.getCountView(holder).setCompoundDrawablesWithIntrinsicBounds(null, null,
                context.getResources().getDrawable(R.mipmap.right_icon), null);
        // The 3dp gap between text and arrow is converted to pixels by ScreenUtils before it is
        // applied.
        ViewHolder.getCountView(holder).setCompoundDrawablePadding(ScreenUtils.dpToPxInt(3.0f));
        // Every bind creates fresh listeners that capture this row's coupon, so a recycled row
        // never keeps the previous coupon's listener.
        ViewHolder.getCountView(holder).setOnClickListener(createClickListener(readingCoupons));
        ViewHolder.getRootView(holder).setOnClickListener(createClickListener(readingCoupons));
        // A null cover URL becomes an empty string before Uri.parse, so setImageURI is given a Uri
        // and not a null argument.
        ViewHolder.getHeadImage(holder).setImageURI(Uri.parse(StringUtils.emptyIfNull(readingCoupons.getCoverImageUrl())));
        // The use button's background is drawn by DrawViewUilt from the transparent theme color,
        // the red theme color and 16dp converted to pixels.
        DrawViewUilt.setRoundedBackgroundWithStroke(ViewHolder.getUseView(holder), parent.getContext().getResources().getColor(R.color.color_theme_transparent),
                parent.getContext().getResources().getColor(R.color.color_theme_red), ScreenUtils.dpToPx(16.0f));
        ViewHolder.getUseView(holder).setOnClickListener(createClickListener(readingCoupons));
        ViewHolder.getHeadImage(holder).setOnClickListener(createClickListener(readingCoupons));
        return convertView;
    }

    /**
     * Returns a new listener tied to one coupon. The same logic serves all four views because it
     * branches on the clicked view's id, so the ids in the switch must match the ids used by the
     * ViewHolder lookups.
     */
    public final View.OnClickListener createClickListener(final GetReadingCouponsBean.ReadingCoupons readingCoupons) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id other than the four cases below falls to default, and the click does
                // nothing.
                switch (v.getId()) {
                    case R.id.tv_count:
                    case R.id.rl_root:
                        Intent intent = new Intent();
                        // The whole coupon goes under the key key_read_notes_detail, which the
                        // detail screen needs to read it back.
                        intent.putExtra("key_read_notes_detail", readingCoupons);
                        ReadNotesDetailActivity.intoActivity(context, intent);
                        break;
                    case R.id.tv_use:
                    case R.id.iv_head:
                        // Without a manga id the coupon opens its route instead of the detail page
                        if (readingCoupons.getMangaId() == 0) {
                            RouterUtil.openRoute(context, readingCoupons.getRouteUrl(), readingCoupons.getRouteParams());
                        } else {
                            // Any non-zero manga id, negative ones included, opens the detail
                            // page.
                            DetailActivity.intoActivity(context, readingCoupons.getMangaId());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Holds the seven views of item_user_read. rootView is looked up by rl_root, the id the click
     * switch checks for whole-row taps.
     */
    public class ViewHolder {
        public View rootView;
        public SimpleDraweeView headImage;
        public TextView nameView;
        public TextView validityView;
        public TextView countView;
        public TextView useView;
        public TextView gainValidityView;

        public ViewHolder(View view) {
            rootView = view.findViewById(R.id.rl_root);
            headImage = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            validityView = (TextView) view.findViewById(R.id.tv_validity);
            countView = (TextView) view.findViewById(R.id.tv_count);
            useView = (TextView) view.findViewById(R.id.tv_use);
            gainValidityView = (TextView) view.findViewById(R.id.tv_gain_validity);
        }

        public static SimpleDraweeView getHeadImage(ViewHolder mHolder) {
            return mHolder.headImage;
        }

        public static TextView getGainValidityView(ViewHolder mHolder) {
            return mHolder.gainValidityView;
        }

        public static TextView getNameView(ViewHolder mHolder) {
            return mHolder.nameView;
        }

        public static View getRootView(ViewHolder mHolder) {
            return mHolder.rootView;
        }

        public static TextView getCountView(ViewHolder mHolder) {
            return mHolder.countView;
        }

        public static TextView getUseView(ViewHolder mHolder) {
            return mHolder.useView;
        }

        public static TextView getValidityView(ViewHolder mHolder) {
            return mHolder.validityView;
        }
    }
}
