/*
 * Binds home manga entries into a three-column grid whose cells are either a normal manga cell or
 * an ad cell, chosen per entry by the entry's own view type. Cell sizes are computed once from the
 * screen width in the constructor. Normal cells use them for the cover height, and ad cells pass
 * them to the ad view's descriptor. Four flags decide which optional parts a normal cell shows,
 * and the ad cell also gets the request key and the ad-loaded flag. Flags changed through the
 * setters take effect the next time each row is bound.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.adview.MangaListAdView;
import com.soltetia.cartoon.common.view.adview.MangaListAdViewDescriptor;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;

/*******************************************************************************
 * Description:  漫画列表
 *******************************************************************************/
public class MangaAdapter extends AdapterBase<HomeMangaMoreResultEntity> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_AD = 1;

    /**
     * Pixel size of one cell; the height keeps a 3:4 width-to-height ratio.
     */
    public int itemWidth, itemHeight;
    public LayoutInflater inflater;
    public boolean showUpdateLabel = false;
    public boolean showNewestContent;
    public boolean showOverBadge;
    /**
     * Passed to each ad descriptor as its page key.
     */
    public String requestKey;
    public boolean showAdInfo = false;

    public MangaAdapter(Context context, boolean showNewestContent, boolean showOverBadge, String requestKey) {
        this.inflater = LayoutInflater.from(context);
        this.showNewestContent = showNewestContent;
        this.showOverBadge = showOverBadge;
        // Three columns with four space_10 gaps; for a 1080 px screen and a 30 px gap this gives
        // (1080 - 120) / 3 = 320 wide and 320 / 0.75 = 426 high after truncation.
        this.itemWidth = (int) ((ManhuarenApplication.getWidth() - context.getResources().getDimension(R.dimen.space_10) * 4) / 3);
        this.itemHeight = (int) (itemWidth / 0.75);
        this.requestKey = requestKey;
    }

    @Override
    public int getViewTypeCount() {
        // The list keeps one recycling pool per type, and getItemViewType must return a value from
        // 0 to 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With no items the position cannot be looked up, so the normal type is returned;
        // otherwise the entity decides its own type.
        if (StringUtils.isEmptyList(getItems2())) {
            return TYPE_NORMAL;
        }
        HomeMangaMoreResultEntity data = getItem(position);
        return data.getViewType();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holderNormal = null;
        AdViewHolder holderAd = null;
        // The type is read first so that a recycled view is cast to the holder its type created;
        // any type other than the two handled here inflates nothing and sets no holder.
        if (convertView == null) {
            if (viewType == TYPE_NORMAL) {
                convertView = inflater.inflate(R.layout.gv_item_manga, null);
                holderNormal = new ViewHolder(convertView);
                // The new params copy the inflated ones, then the cover fills the cell width and
                // is forced to itemHeight so that all covers line up in the grid.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holderNormal.cover.getLayoutParams());
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = itemHeight;
                holderNormal.cover.setLayoutParams(params);
                convertView.setTag(holderNormal);
            } else if (viewType == TYPE_AD) {
                convertView = inflater.inflate(R.layout.gv_item_manga_ad, null);
                holderAd = new AdViewHolder(convertView);
                convertView.setTag(holderAd);
            }
        } else {
            if (viewType == TYPE_NORMAL) {
                holderNormal = (ViewHolder) convertView.getTag();
            } else if (viewType == TYPE_AD) {
                holderAd = (AdViewHolder) convertView.getTag();
            }
        }

        HomeMangaMoreResultEntity data = getItem(position);
        if (viewType == TYPE_NORMAL) {
            if (null != data) {
                holderNormal.title.setText(StringUtils.nullToEmpty(data.getMangaName()));
                holderNormal.title.setSelected(true);
                if (showNewestContent) {
                    holderNormal.section.setVisibility(View.VISIBLE);
                    holderNormal.section.setText(StringUtils.nullToEmpty(data.getMangaNewestContent()));
                } else {
                    holderNormal.section.setVisibility(View.GONE);
                }
                holderNormal.cover.setController(DrawableHierarchyFactory.buildUriController(data.getMangaCoverimageUrl()));
                // With the badge enabled, only an isOver of 0 hides the icon; any other value
                // shows it.
                if (showOverBadge) {
                    holderNormal.overIcon.setVisibility(data.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    holderNormal.overIcon.setVisibility(View.GONE);
                }
                // This block runs after the section logic, so the update label always hides the
                // section even when showNewestContent is on, and it shows the newest content after
                // a fixed prefix.
                if (showUpdateLabel) {
                    holderNormal.title.setGravity(Gravity.LEFT);
                    holderNormal.title.setEllipsize(TextUtils.TruncateAt.END);
                    holderNormal.section.setVisibility(View.GONE);
                    holderNormal.subContent.setVisibility(View.VISIBLE);
                    holderNormal.subContent.setText("更新至" + StringUtils.nullToEmpty(data.getMangaNewestContent()));
                } else {
                    holderNormal.subContent.setVisibility(View.GONE);
                }
            }
        } else if (viewType == TYPE_AD) {
            // The view's own descriptor is reused and every field overwritten, with the ad index
            // reset to 0 so that a recycled ad cell starts from the first ad of its new entry.
            MangaListAdViewDescriptor descriptor = holderAd.adView.getDescriptor();
            descriptor.setAds(data.getAd().getAds());
            descriptor.setPosition(position);
            descriptor.setCurrentIndex(0);
            descriptor.setWidth(itemWidth);
            descriptor.setHeight(itemHeight);
            descriptor.setSectionVisible(showNewestContent);
            descriptor.setPageKey(requestKey);
            descriptor.setAdLoaded(showAdInfo);

            // The descriptor is set back before refreshView, which is called last so that it sees
            // the updated values.
            holderAd.adView.setDescriptor(descriptor);

            holderAd.adView.refreshView();
        }
        return convertView;
    }

    public void setShowUpdateLabel(boolean showUpdateLabel) {
        this.showUpdateLabel = showUpdateLabel;
    }

    public void setShowAdInfo(boolean showAdInfo) {
        this.showAdInfo = showAdInfo;
    }

    public void setShowNewestContent(boolean showNewestContent) {
        this.showNewestContent = showNewestContent;
    }

    public void setShowOverBadge(boolean showOverBadge) {
        this.showOverBadge = showOverBadge;
    }

    /**
     * Views of a normal cell, found once when the cell is inflated.
     */
    public static class ViewHolder {
        public SimpleDraweeView cover;
        public TextView title;
        public TextView section;
        public TextView subContent;
        public ImageView overIcon;

        public ViewHolder(View view) {
            this.cover = (SimpleDraweeView) view.findViewById(R.id.iv_cover);
            this.title = (TextView) view.findViewById(R.id.tv_cartoon_name);
            this.section = (TextView) view.findViewById(R.id.tv_cartoon_section);
            this.subContent = (TextView) view.findViewById(R.id.tv_sub_content);
            this.overIcon = (ImageView) view.findViewById(R.id.iv_is_over);
        }

    }

    public static class AdViewHolder {
        public MangaListAdView adView;

        public AdViewHolder(View view) {
            this.adView = (MangaListAdView) view.findViewById(R.id.adview);
        }

    }
}
