/*
 * Builds an Android view for a feed ad. createNativeAdView checks the ad's position, and for
 * position 2 it passes the ad to inflateAdView. inflateAdView inflates the banner layout,
 * registers its views for ad clicks, and fills in the text and cover image. Any other position, or
 * a null ad, gives null and logs an error.
 */
package com.melsavex.yqadvertise_toutiao

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.melsavex.yqadvertise_toutiao.databinding.MediationAdHomeBannerBinding
import melsavex.com.yqadvertising_comm.CommonAdBean
import melsavex.com.yqadvertising_comm.Logger

class NativeAdUtils {
    companion object {
        /** 创建信息流广告视图 */
        fun createNativeAdView(
            ad: TTFeedAd?,
            activity: Activity,
            bean: CommonAdBean,
            listener: TTNativeAd.AdInteractionListener?
        ): View? {
            // Example: adPosition 2 with a non-null ad gives an inflated view, while adPosition 2
            // with a null ad, or adPosition 1, gives null.
            return when (bean.adPosition) {
                2 -> {
                    ad?.let { inflateAdView(it, activity, listener) }
                }
                else -> null
            }.also {
                if (it == null) {
                    Logger.error("CSJ_GroMore, Unsupported native ad scene: ${bean.adPosition}")
                }
            }
        }

        /** 信息流广告视图 */
        fun inflateAdView(
            ad: TTFeedAd,
            activity: Activity,
            listener: TTNativeAd.AdInteractionListener?
        ): View {
            val binding = MediationAdHomeBannerBinding.inflate(
                LayoutInflater.from(activity), null, false
            )
            // The root and each child view are registered as click targets, along with the
            // listener passed below.
            val clickViewList = mutableListOf<View>().apply {
                add(binding.root)
                add(binding.tvTtTitle)
                add(binding.tvTtAdDesc)
                add(binding.ivTtAdCover)
                add(binding.includeTtAdTag.ivTtAdTag)
                add(binding.includeTtAdTag.tvTtAdTag)
            }
            ad.registerViewForInteraction(binding.root, null, clickViewList, null, null, listener)
            binding.tvTtTitle.text = ad.title
            binding.tvTtAdDesc.text = ad.description
            // Only the first image is shown; a null or empty list leaves the cover view without an
            // image.
            if (!ad.imageList.isNullOrEmpty()) {
                Glide.with(activity).load(ad.imageList.first()?.imageUrl)
                    .into(binding.ivTtAdCover)
            }
            return binding.root
        }
    }
}
