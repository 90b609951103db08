/*
 * List adapter for a column's manga, shown three per row, which mixes plain manga cells and ad
 * cells according to each item's get_viewType. getItemView inflates a layout per type and stores
 * its holder in the view tag on first use, then reuses the holder from the tag for recycled views.
 * It then fills the view's descriptor from the item, sets the descriptor back and tells the view
 * to redraw. Both cell kinds share the same width and height from the constructor and the same
 * margins by column.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetSectionMangaListBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.common.view.adview.VerticalMangaAdView;
import com.soltetia.cartoon.common.view.adview.VerticalMangaAdViewDescriptor;

/**
 * 专栏的漫画列表Adapter
 */

public class ColumnAdapter extends AdapterBase<GetSectionMangaListBean.Manga> {

    /**
     * These must match the values get_viewType returns, because getItemViewType passes that value
     * straight through.
     */
    public static final int TYPE_NORMAL = 0; //普通漫画
    public static final int TYPE_AD = 1; //广告

    public int itemWidth=0;
    public int itemHeight=0;
    public String sectionId;

    public ColumnAdapter(String id) {
        super();
        // The screen width minus space_39 is split into three cells with a 0.75 width-to-height
        // ratio. Example: 1080 px minus 117 px is 963, so each cell is 321 px wide and 321 / 0.75
        // = 428 px high.
        this.itemWidth= (ManhuarenApplication.getWidth()- (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_39))/3;
        this.itemHeight= (int) (itemWidth/(float)0.75);
        this.sectionId = id;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup viewgroup) {
        int type = getItemViewType(position);
        ViewHolder holder=null;
        AdViewHolder adViewHolder = null;
        // Reuse depends on convertView having been built for the same view type, because the tag
        // is cast to the holder class chosen by the type.
        if (convertView==null){
            switch (type){
                case TYPE_NORMAL:
                    convertView= LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.lv_column_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_AD:
                    convertView = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.lv_column_aditem, null);
                    adViewHolder = new AdViewHolder(convertView);
                    convertView.setTag(adViewHolder);
                    break;
            }

        }else {
            switch (type){
                case TYPE_NORMAL:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_AD:
                    adViewHolder = (AdViewHolder) convertView.getTag();
                    break;
            }
        }
        // Both branches below read this item; ad items must have a non-null getAd().
        GetSectionMangaListBean.Manga result = getItem(position);
        switch (type){
            case TYPE_NORMAL:
                VerticalMangaViewDescriptor vDes = ViewHolder.getMangaView(holder).getDescriptor();
                vDes.setComicId(result.getMangaId());
                vDes.setTitle(result.getMangaName());
                vDes.setCoverUrl(result.getMangaCoverimageUrl());
                // A value of 1 means finished and shows the "over" label; any other value shows
                // the update prefix followed by the newest content.
                if (result.getMangaIsOver()==1){
                    vDes.setLabel(ManhuarenApplication.getInstance().getString(R.string.str_column_over));
                } else {
                    vDes.setLabel(ManhuarenApplication.getInstance().getString(R.string.str_b_update)+
                            result.getMangaNewestContent());
                }
                vDes.setHeight(itemHeight);
                vDes.setWidth(itemWidth);
                vDes.setLabelType(result.getMangaLogoType());

                // The changed descriptor is set back before bindData, so bindData draws this row's
                // values rather than the recycled ones.
                ViewHolder.getMangaView(holder).setDescriptor(vDes);
                ViewHolder.getMangaView(holder).bindData();

                // These are fetched again on every bind; the outer edges get space15, and each
                // inner gap gets space5 plus space8 from the neighbouring cells.
                int space5 = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);
                int space8 = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_8);
                int space15 = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);

                ViewGroup.MarginLayoutParams itemParam = (RelativeLayout.LayoutParams) ViewHolder.getMangaView(holder).getLayoutParams();
                // position % 3 picks the column. Example: position 4 is column 1, which gets
                // space8 on both sides.
                switch (position % 3) {
                    case 0:
                        itemParam.setMargins(space15, 0, space5, 0);
                        break;
                    case 1:
                        itemParam.setMargins(space8, 0, space8, 0);
                        break;
                    case 2:
                        itemParam.setMargins(space5, 0, space15, 0);
                        break;
                }
                ViewHolder.getMangaView(holder).setLayoutParams(itemParam);
                break;
            case TYPE_AD:
                //广告显示
                VerticalMangaAdViewDescriptor verticalMangaAdViewDescriptor = AdViewHolder.getAdView(adViewHolder).getDescriptor();

                verticalMangaAdViewDescriptor.setAds(result.getAd().getAds());

                verticalMangaAdViewDescriptor.setPosition(position);
                // Resetting to the first ad on each bind keeps a recycled ad view from keeping its
                // earlier index.
                verticalMangaAdViewDescriptor.setCurrentIndex(0);

                // The ad cell takes the same size as the manga cells so the grid stays aligned.
                verticalMangaAdViewDescriptor.setWidth(itemWidth);
                verticalMangaAdViewDescriptor.setHeight(itemHeight);
                verticalMangaAdViewDescriptor.setSectionLabelVisible(true);

                AdViewHolder.getAdView(adViewHolder).setDescriptor(verticalMangaAdViewDescriptor);

                // refreshView runs after the descriptor is set, so it works on this row's ads, position
                // and size.
                AdViewHolder.getAdView(adViewHolder).refreshView();
                //赋值
                ViewGroup.MarginLayoutParams itemParams = (RelativeLayout.LayoutParams) AdViewHolder.getAdView(adViewHolder).getLayoutParams();

                // These margins repeat the manga branch, so ad cells line up with the manga in the
                // same column.
                int space5ItemAd = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);
                int space8ItemAd = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_8);
                int space15ItemAd = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15);

                switch (position % 3) {
                    case 0:
                        itemParams.setMargins(space15ItemAd, 0, space5ItemAd, 0);
                        break;
                    case 1:
                        itemParams.setMargins(space8ItemAd, 0, space8ItemAd, 0);
                        break;
                    case 2:
                        itemParams.setMargins(space5ItemAd, 0,space15ItemAd , 0);
                        break;
                }
                AdViewHolder.getAdView(adViewHolder).setLayoutParams(itemParams);
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list returns the normal type without calling getItem.
        if (StringUtils.isEmptyList(getItems2())){
            return TYPE_NORMAL;
        }
        GetSectionMangaListBean.Manga result = getItem(position);
        return result.get_viewType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Used here only as the tag object that holds the cell's VerticalMangaView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private VerticalMangaView mangaView;

        public ViewHolder(View v) {
            super(v);
            mangaView = (VerticalMangaView) v.findViewById(R.id.mangaview);

        }

        public static VerticalMangaView getMangaView(ViewHolder holder) {
            return holder.mangaView;
        }

    }

    /**
     * A plain holder for the ad view, stored as the tag of ad rows.
     */
    public static class AdViewHolder {

        public VerticalMangaAdView adView;

        public static VerticalMangaAdView getAdView(AdViewHolder viewHolder) {
            return viewHolder.adView;
        }

        public AdViewHolder(View v) {
            adView = (VerticalMangaAdView) v.findViewById(R.id.adview);

        }

    }
}
