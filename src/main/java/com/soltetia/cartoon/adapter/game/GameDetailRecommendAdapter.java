/*
 * Supplies picture cells for a list of recommended entries, each showing only an image loaded from
 * the entry's picture address. Items come from the AdapterBase parent through getItems2.
 * getItemView inflates or reuses a cell, caching its views in a ViewHolder tag, and hands the
 * image to the application-wide image loader with options built once in the constructor.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 游戏推荐列表
 *
 */
public class GameDetailRecommendAdapter extends AdapterBase<MangaRecommendEntity> {
    public Context context;
    public DisplayImageOptions displayOptions;

    public GameDetailRecommendAdapter(Context context) {
        super();
        this.context = context;
        // Built once and shared by every cell: the default icon shows while loading and on
        // failure, images are cached in memory and on disk, and decoding downsamples by powers of
        // two.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.mhr_ic_default)
                .showImageOnFail(R.mipmap.mhr_ic_default)
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_game_recommend_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes getItems2() directly, so it must lie within that list.
        MangaRecommendEntity item = getItems2().get(position);

        holder.nameView.setText(item.getMangaName());
        // The name is filled in but always hidden, so only the picture is visible.
        holder.nameView.setVisibility(View.GONE);
        // Tags the image view with the address it is about to load.
        holder.picView.setTag(item.getPic());

        // A null address is converted by nullToEmpty before it reaches the loader.
        ManhuarenApplication.getInstance().imageLoader.displayImage(
                StringUtils.nullToEmpty(item.getPic()),
                holder.picView, displayOptions);

        return convertView;
    }

    public static class ViewHolder {
        public ImageView picView;
        public TextView nameView;

        /**
         * Finds the cell's picture and name views once per inflated cell.
         */
        public ViewHolder(View convertView) {
            picView = (ImageView) convertView.findViewById(R.id.iv_cartoon_pic);
            nameView = (TextView) convertView.findViewById(R.id.tv_cartoon_name);
        }
    }
}
