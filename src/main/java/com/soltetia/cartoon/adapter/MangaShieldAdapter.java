/*
 * Builds the item views for a list of hidden manga, reusing each view through a ViewHolder kept in
 * its tag. Each item shows a cover, a name and a finished badge. Padding is wider at the two ends
 * of the list: the first item gets 20dp on the left and the last gets 20dp on the right, while
 * inner items get 5dp on each side.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.GetMangaHideDetailBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * 漫画屏蔽列表适配器
 */
public class MangaShieldAdapter extends AdapterBase<GetMangaHideDetailBean.MangasBean> {

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when none is recycled; its holder is kept in the view's tag
        // so later binds skip the findViewById lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_d_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position 0 check comes first, so with a single item that item gets 20dp left and 5dp
        // right padding, not the last-item padding.
        if (position == 0) {
            convertView.setPadding(ScreenUtils.dpToPx(20f), 0, ScreenUtils.dpToPx(5f), 0);
        } else if (position == getCount() - 1) {
            convertView.setPadding(ScreenUtils.dpToPx(5f), 0, ScreenUtils.dpToPx(20f), 0);
        } else {
            convertView.setPadding(ScreenUtils.dpToPx(5f), 0, ScreenUtils.dpToPx(5f), 0);
        }
        // A null item leaves the recycled view showing whatever it held before; only non-null
        // items are bound.
        GetMangaHideDetailBean.MangasBean item = getItems2().get(position);
        if (null != item) {
            holder.name.setText(item.getMangaName());
            // The cover view's tag is set to the raw URL, while the image itself is loaded from an
            // empty string when the URL is null.
            holder.cover.setTag(item.getMangaCoverimageUrl());
            holder.cover.setImageURI(Uri.parse(StringUtils.nullToEmpty(item.getMangaCoverimageUrl())));
            // An isOver value of 0 hides the finished badge; any other value shows it.
            holder.overIcon.setVisibility(item.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the three child views, looked up once when the row is inflated.
     */
    public static class ViewHolder {
        public TextView name;
        public SimpleDraweeView cover;
        public ImageView overIcon;

        public ViewHolder(View convertView) {
            cover = (SimpleDraweeView) convertView.findViewById(R.id.iv_cartoon_pic);
            name = (TextView) convertView.findViewById(R.id.tv_cartoon_name);
            overIcon = (ImageView) convertView.findViewById(R.id.iv_is_over);
        }
    }
}
