/*
 * Fills the detail page's recommendation list with one cover, title and finished badge per
 * TxtRecommendBean, reusing inflated rows through the convertView tag.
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
import com.soltetia.cartoon.bean.TxtRecommendBean;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 详情页推荐列表
 */
public class TxtDetailRecommendAdapter extends AdapterBase<TxtRecommendBean> {

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with no parent and stores its holder as the tag; a recycled row
        // gets its holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_d_recommend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TxtRecommendBean item = getItems2().get(position);
        holder.getName().setText(item.getBookName());
        // The cover's tag holds the raw image URL, while the URL goes through nonNull before it is
        // parsed for loading.
        holder.getCover().setTag(item.getBookCoverimageUrl());
        holder.getCover().setImageURI(Uri.parse(StringUtils.nonNull(item.getBookCoverimageUrl())));
        // The finished badge shows for any bookIsOver other than 0 and is removed from layout when
        // it is 0.
        holder.getIsOver().setVisibility(item.getBookIsOver()==0?View.GONE:View.VISIBLE);
        return convertView;
    }

    /**
     * Looks up the three row views once, when the row is inflated.
     */
    public static class ViewHolder {
        public SimpleDraweeView cover;
        public TextView name;
        public ImageView isOver;

        public ViewHolder(View convertView) {
            this.cover = (SimpleDraweeView) convertView.findViewById(R.id.iv_cartoon_pic);
            this.name = (TextView) convertView.findViewById(R.id.tv_cartoon_name);
            this.isOver = (ImageView) convertView.findViewById(R.id.iv_is_over);
        }

        public TextView getName() {
            return name;
        }

        public SimpleDraweeView getCover() {
            return cover;
        }

        public ImageView getIsOver() {
            return isOver;
        }
    }
}
