/*
 * Adapts the home ranking list, where each entity is either a ranked manga row or an ad row,
 * chosen by the entity's own type value. getItemView inflates a layout and stores a holder in the
 * view tag when no recycled view is given, and otherwise reads the holder back from the tag. Rank
 * rows show a medal image for the first three positions and a zero-padded number after that, plus
 * a trend arrow beside the name. Ad rows give the entity's ads and a page name chosen by rankType
 * to the ad view's descriptor. A failed ad removes its entity from the backing list and redraws
 * the list.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.adview.RankAdView;
import com.soltetia.cartoon.common.view.adview.RankAdViewDescriptor;
import com.soltetia.cartoon.entity.GetRankEntity;

/**
 * 首页排行
 * @class RankingAdapter
 */
public class RankingAdapter extends AdapterBase<GetRankEntity> {

    /**
     * These values must match what GetRankEntity.getType() returns, because getItemViewType passes
     * that value straight through.
     */
    public static final int TYPE_RANK = 0;

    public static final int TYPE_AD = 1;

    /**
     * Chooses the ad page name: 0, 1, 2 and 3 each map to one string. Any other value leaves the
     * descriptor's page name unchanged.
     */
    public int rankType;

    public RankingAdapter(int rankType) {
        this.rankType = rankType;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {

        // ListView only passes a convertView that was made for the same view type. That is why
        // casting the tag to the holder for this type is consistent.
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        AdViewHolder adViewHolder = null;

        if (convertView == null) {
            switch (type) {
                case TYPE_RANK:
                    convertView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_AD:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rank_aditem, null);
                    adViewHolder = new AdViewHolder(convertView);
                    convertView.setTag(adViewHolder);
                    break;
            }

        } else {
            switch (type) {
                case TYPE_RANK:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_AD:
                    adViewHolder = (AdViewHolder) convertView.getTag();
                    break;
            }
        }

        // Captured as final so the ad-failure callback can remove this exact entity later.
        final GetRankEntity rankEntity = getItem(position);
        if (type == TYPE_RANK) {
            loadCover(rankEntity.getMangaCoverimageUrl(), ViewHolder.getCoverImage(viewHolder));

            // Positions are zero-based, so 0, 1 and 2 get the three medal images. The number text
            // is cleared so a recycled numbered row shows no leftover label.
            if (rankEntity.getPosition() == 0) {
                ViewHolder.getRankImage(viewHolder).setBackgroundResource(R.mipmap.h_icon_rank1);
                ViewHolder.getRankText(viewHolder).setText("");
            } else if (rankEntity.getPosition() == 1) {
                ViewHolder.getRankImage(viewHolder).setBackgroundResource(R.mipmap.h_icon_rank2);
                ViewHolder.getRankText(viewHolder).setText("");
            } else if (rankEntity.getPosition() == 2) {
                ViewHolder.getRankImage(viewHolder).setBackgroundResource(R.mipmap.h_icon_rank3);
                ViewHolder.getRankText(viewHolder).setText("");
            } else {
                String rankLabel;
                // Numbers below 10 get a leading zero: position 3 shows "04", position 8 shows
                // "09" and position 9 shows "10". Resource 0 clears any medal left on a recycled
                // view.
                if (rankEntity.getPosition() < 9) {
                    rankLabel = "0" + String.valueOf(rankEntity.getPosition() + 1);
                } else {
                    rankLabel = String.valueOf(rankEntity.getPosition() + 1);
                }
                ViewHolder.getRankText(viewHolder).setText(rankLabel);
                ViewHolder.getRankImage(viewHolder).setBackgroundResource(0);
            }

            // mangaChange 1, 2 and 3 pick the up, flat and down icons, and any other value removes
            // the icon. setBounds is required because setCompoundDrawables uses the drawable's
            // bounds as given, and empty bounds would draw nothing.
            if (rankEntity.getMangaChange() == 1) {
                Drawable rankUpDrawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_up, parent.getContext().getTheme());
                rankUpDrawable.setBounds(0, 0, rankUpDrawable.getMinimumWidth(), rankUpDrawable.getMinimumHeight());
                ViewHolder.getNameText(viewHolder).setCompoundDrawables(null, null, rankUpDrawable, null);
            } else if (rankEntity.getMangaChange() == 2) {
                Drawable rankUpDrawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_flat, parent.getContext().getTheme());
                rankUpDrawable.setBounds(0, 0, rankUpDrawable.getMinimumWidth(), rankUpDrawable.getMinimumHeight());
                ViewHolder.getNameText(viewHolder).setCompoundDrawables(null, null, rankUpDrawable, null);
            } else if (rankEntity.getMangaChange() == 3) {
                Drawable rankUpDrawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_down, parent.getContext().getTheme());
                rankUpDrawable.setBounds(0, 0, rankUpDrawable.getMinimumWidth(), rankUpDrawable.getMinimumHeight());
                ViewHolder.getNameText(viewHolder).setCompoundDrawables(null, null, rankUpDrawable, null);
            } else {
                ViewHolder.getNameText(viewHolder).setCompoundDrawables(null, null, null, null);
            }

            ViewHolder.getNameText(viewHolder).setText(StringUtils.nonNull(rankEntity.getMangaName()));
            ViewHolder.getUpdateText(viewHolder).setText(ManhuarenApplication.getInstance().getString(R.string.str_update_to) + StringUtils.nonNull(rankEntity.getMangaNewestContent()));
            ViewHolder.getContentText(viewHolder).setText(StringUtils.nonNull(rankEntity.getMangaIntro()));

        } else if (type == TYPE_AD) {
            // The descriptor held by the recycled ad view is updated in place with this row's
            // position and ads, then set back and refreshed.
            RankAdViewDescriptor descriptor = AdViewHolder.getAdView(adViewHolder).getDescriptor();
            descriptor.setPosition(position);
            descriptor.setAds(rankEntity.getAd().getAds());
            if (rankType == 0) {
                descriptor.setPageName(ManhuarenApplication.getInstance().getString(R.string.str_rank_top30));
            } else if (rankType == 1) {
                descriptor.setPageName(ManhuarenApplication.getInstance().getString(R.string.str_rank_new));
            } else if (rankType == 2) {
                descriptor.setPageName(ManhuarenApplication.getInstance().getString(R.string.str_rank_collect));
            } else if (rankType == 3) {
                descriptor.setPageName(ManhuarenApplication.getInstance().getString(R.string.str_rank_comment));
            }

            AdViewHolder.getAdView(adViewHolder).setDescriptor(descriptor);
            AdViewHolder.getAdView(adViewHolder).notifyDataSetChanged();

            // When the ad fails, the entity bound to this row is removed from the list and the
            // list is redrawn.
            AdViewHolder.getAdView(adViewHolder).setCloseAdCallback(new RankAdView.CloseAd() {
                @Override
                public void onAdFailed(int result, int num) {
                    // Removes this entity from the list returned by getItems2.
                    // notifyDataSetChanged then makes the list rebind without the row.
                    getItems2().remove(rankEntity);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * A null URL becomes an empty string before parsing, so Uri.parse is never given null.
     */
    public final void loadCover(String url, SimpleDraweeView simpleDraweeView){
        simpleDraweeView.setImageURI(Uri.parse(StringUtils.nonNull(url)));
    }

    @Override
    public int getViewTypeCount() {
        // Ten view types are reserved. ListView requires getItemViewType to return a value from 0
        // up to this count minus one, so entity types must stay below 10.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is treated as a rank row so that a view type is still reported.
        if (getItem(position) == null) {
            return TYPE_RANK;
        }
        return getItem(position).getType();
    }

    /**
     * Caches the rank row's views once per inflated layout, so rebinding skips findViewById.
     */
    public class ViewHolder {
        public ImageView rankImage;
        public SimpleDraweeView coverImage;
        public TextView nameText;
        public TextView contentText;
        public TextView updateText;
        public TextView rankText;

        public ViewHolder(View view) {
            rankImage = view.findViewById(R.id.iv_rank);
            coverImage = view.findViewById(R.id.iv_cartoon_conver);
            nameText = view.findViewById(R.id.tv_cartoon_name);
            contentText = view.findViewById(R.id.tv_cartoon_content);
            updateText = view.findViewById(R.id.tv_cartoon_update);
            rankText = view.findViewById(R.id.iv_rank_tv);
        }

        public static TextView getContentText(ViewHolder holder) {
            return holder.contentText;
        }
        public static SimpleDraweeView getCoverImage(ViewHolder holder) {
            return holder.coverImage;
        }
        public static TextView getNameText(ViewHolder holder) {
            return holder.nameText;
        }
        public static TextView getUpdateText(ViewHolder holder) {
            return holder.updateText;
        }
        public static ImageView getRankImage(ViewHolder holder) {
            return holder.rankImage;
        }
        public static TextView getRankText(ViewHolder holder) {
            return holder.rankText;
        }
    }

    /**
     * Holds the ad view from the ad row layout. It is kept in the tag the same way as the rank
     * holder.
     */
    public class AdViewHolder {
        public RankAdView adView;

        public AdViewHolder(View view) {
            adView = view.findViewById(R.id.rank_ad);
        }

        public static RankAdView getAdView(AdViewHolder holder) {
            return holder.adView;
        }
    }
}
