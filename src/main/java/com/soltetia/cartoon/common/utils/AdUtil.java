/*
 * Shows or hides the small ad marker image on a list item. Both methods follow the same steps and
 * differ only in the image options used and the fallback icon. When show equals 1, the view is
 * cleared and made visible, then filled from the URL or from a bundled icon; any other value hides
 * it.
 */
package com.soltetia.cartoon.common.utils;

import android.view.View;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AdUtil {
    public static void showRankAdImage(RecycledImageView img_rank_title_ad_mark
            , int show, String adImageUrl, ImageLoader imageLoader) {
        if (img_rank_title_ad_mark == null) {
            return;
        }
        // Only the value 1 shows the marker; 0 or any other number collapses the view.
        if (show == 1) {
            // Clearing the old image first stops a recycled view from briefly showing the previous
            // row's marker while the new one loads.
            img_rank_title_ad_mark.setImageResource(0);
            img_rank_title_ad_mark.setVisibility(View.VISIBLE);
            // A remote marker image takes priority, and the bundled rank-ad icon is used when no
            // URL is given.
            if (!StringUtils.isEmpty(adImageUrl)) {
                imageLoader.displayImage(adImageUrl
                        , img_rank_title_ad_mark, DisplayImageOptionsFactory.rankAdOptions());
            } else {
                img_rank_title_ad_mark.setImageResource(R.mipmap.icon_h_rank_ad);
            }
        } else {
            img_rank_title_ad_mark.setVisibility(View.GONE);
        }
    }

    public static void showGdtAdImage(RecycledImageView img_rank_title_ad_mark
            , int show, String adImageUrl, ImageLoader imageLoader) {
        if (img_rank_title_ad_mark == null) {
            return;
        }
        if (show == 1) {
            img_rank_title_ad_mark.setImageResource(0);
            img_rank_title_ad_mark.setVisibility(View.VISIBLE);
            // Same flow as the rank marker, but with the ad-mark image options and the GDT
            // fallback icon.
            if (!StringUtils.isEmpty(adImageUrl)) {
                imageLoader.displayImage(adImageUrl
                        , img_rank_title_ad_mark, DisplayImageOptionsFactory.adMarkOptions());
            } else {
                img_rank_title_ad_mark.setImageResource(R.mipmap.icon_ad_mark_d_gdt);
            }
        } else {
            img_rank_title_ad_mark.setVisibility(View.GONE);
        }
    }
}
