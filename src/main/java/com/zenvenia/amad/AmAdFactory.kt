/*
 * Adapts the AM ad SDK to the app's CommonAdFactory contract. The loadNativeAd override requests
 * and shows a splash ad in the container, while the detail, banner, comment, recommend and
 * after-last overrides all go to loadNativeAd2, which loads one mix-feed ad. When that load
 * succeeds, renderAd chooses express rendering, where the SDK builds the view, or custom
 * rendering, where a layout chosen by ad position is filled with icon, image, texts and rating and
 * then bound by the SDK. The resulting view replaces the container's content. SDK callbacks are
 * forwarded to the CommonAdListener, and the latest mix-feed ad stays in mixFeedAd so the host's
 * pause, resume and destroy calls reach it.
 */
package com.zenvenia.amad

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.aggmoread.sdk.client.AMAdLoadSlot
import com.aggmoread.sdk.client.AMAdMediaView
import com.aggmoread.sdk.client.AMError
import com.aggmoread.sdk.client.AMSdk
import com.aggmoread.sdk.client.AMVideoConfigs
import com.aggmoread.sdk.client.feedlist.AMExpressAd
import com.aggmoread.sdk.client.feedlist.AMExpressInteractionListener
import com.aggmoread.sdk.client.feedlist.AMMixFeedAd
import com.aggmoread.sdk.client.feedlist.AMMixFeedAdListener
import com.aggmoread.sdk.client.feedlist.AMNativeAd
import com.aggmoread.sdk.client.feedlist.AMNativeInteractionListener
import com.aggmoread.sdk.client.splash.AMSplashAd
import com.aggmoread.sdk.client.splash.AMSplashAdListener
import com.aggmoread.sdk.client.splash.AMSplashInteractionListener
import com.aggmoread.sdk.client.AMAdMediaListener
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide

import java.util.ArrayList

import melsavex.com.yqadvertising_comm.AdPositionType
import melsavex.com.yqadvertising_comm.CommonAdBean
import melsavex.com.yqadvertising_comm.CommonAdFactory
import melsavex.com.yqadvertising_comm.CommonAdListener
import melsavex.com.yqadvertising_comm.Logger

class AmAdFactory (context: Activity, rootView: ViewGroup, adType: AdPositionType) : CommonAdFactory(context, rootView, adType) {

    /**
     * Holds the latest mix-feed ad. Each successful load in loadNativeAd2 destroys the ad held
     * here before it is replaced, and onDestroy() destroys the one held last.
     */
    var mixFeedAd : AMMixFeedAd?= null;

    /**
     * Requests and shows a splash ad in the container, whatever the method name suggests. Load
     * results go through SplashAdListener and interaction events through
     * SplashInteractionListener. A null bean, a null vendorPid or a null loader reports onError at
     * once, and no request is made.
     */
    override fun loadNativeAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        Logger.debug("loadSplashAd, slotId: ${bean?.vendorPid}")
        if(bean?.vendorPid != null) {
            // Delays outside 1500..5000 ms fall back to 3500 ms
            val timeout = if (bean.fetchDelay in 1500..5000) {
                // Both ends of the range are inclusive: 1500 and 5000 are kept as given, while
                // 1499 or 6000 become 3500.
                bean.fetchDelay
            } else {
                3500
            }
            // Only the splash request sets the container and the fetch timeout. loadNativeAd2 sets
            // neither and attaches the rendered view itself.
            val adLoader = AMSdk.makeAdLoader(
                AMAdLoadSlot.Builder().setSlotId(bean.vendorPid).setAdContainer(container)
                    .setAdCount(1).setFetchTimeOut(timeout).build()
            );
            if(adLoader != null)
                adLoader.loadAndShowSplashAd(activity, SplashAdListener(listener),
                    SplashInteractionListener(listener)
                )
            else listener?.onError()
        } else listener?.onError()
    }

    /**
     * The detail, banner, comment, recommend and after-last placements all share the mix-feed
     * path. The layout is chosen later from bean.adPosition, not from which override was called.
     */
    override fun loadDetailAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        AmAdFactory@this.loadNativeAd2(bean, listener)
    }

    override fun loadBannerAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        AmAdFactory@this.loadNativeAd2(bean, listener)
    }

    override fun loadCommentAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        AmAdFactory@this.loadNativeAd2(bean, listener)
    }

    /**
     * Lifecycle calls reach only the mix-feed ad held in mixFeedAd. Splash ads are not kept in any
     * field here.
     */
    override fun onPause() {
        mixFeedAd?.pause();
    }

    override fun onResume() {
        mixFeedAd?.resume();
    }

    override fun loadRecommendAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        AmAdFactory@this.loadNativeAd2(bean, listener)
    }

    override fun onDestroy() {
        mixFeedAd?.destroy()
    }

    override fun loadAfterLastAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        AmAdFactory@this.loadNativeAd2(bean, listener)
    }

    /**
     * Builds the custom (non-express) ad view. It inflates a layout for bean.adPosition, fills
     * whichever of the icon, image, title, description and rating views that layout has, and
     * collects each one found as a click view for bindAdToView. Every layout must contain
     * ad_media_view, because the !! throws if it is missing.
     */
    fun inflateNativeView(ad: AMNativeAd, bean: CommonAdBean?, listener: CommonAdListener?): NativeViewGroup {
        // Layout depends on where the ad is placed
        val rdId = when(bean?.adPosition) {
            // Position 2 uses the home layout, 3 detail, 5 read and 6 recommend. A null bean or
            // any other position, such as 4, falls back to layout_ad_view.
            2 -> {
                R.layout.am_native_home;
            }
            3 -> {
                R.layout.am_native_detail;
            }
            5 -> {
                R.layout.am_native_read;
            }
            6 -> {
                R.layout.am_native_recommend;
            }
            else -> {
                R.layout.layout_ad_view;
            }
        }
        // The layout is inflated with no parent. It is attached to the container only after the
        // SDK has bound it and loadNativeAd2 adds the result.
        val adView = LayoutInflater.from(activity).inflate(rdId, null);
        val mediaView = adView.findViewById<AMAdMediaView?>(R.id.ad_media_view)!!;
        mediaView.visibility = if (ad.isVideoAd) View.VISIBLE else View.GONE
        val clickViews: ArrayList<View> = ArrayList()
        if (ad.isVideoAd) {
            clickViews.add(mediaView)
        }
        val closeButton = adView.findViewById<ImageView>(R.id.ad_close);
        // Closing empties and hides the shared container and reports onAdImpression to the
        // listener. The ad object itself stays held in mixFeedAd.
        closeButton?.setOnClickListener { v ->
            container?.removeAllViews();
            container?.visibility = View.GONE;
            listener?.onAdImpression();
        }
        // Each optional view is filled only if the layout contains it. Images load asynchronously
        // through Glide from the ad's URLs.
        adView.findViewById<ImageView?>(R.id.ad_icon)?.also {
            Glide.with(activity).load(ad.iconUrl).into(it)
            clickViews.add(it)
        }
        adView.findViewById<ImageView?>(R.id.ad_image)?.also {
            Glide.with(activity).load(ad.imageUrl).into(it)
            clickViews.add(it)
        }
        adView.findViewById<TextView?>(R.id.ad_title)?.also {
            it?.setText(ad.title)
            clickViews.add(it)
        }
        adView.findViewById<TextView?>(R.id.ad_desc)?.also {
            it?.setText(ad.desc)
            clickViews.add(it)
        }
        adView.findViewById<RatingBar?>(R.id.ad_ratingbar)?.also {
            // The bar is shown only for scores of 3 or more. For example, a score of 4 shows four
            // stars and makes the bar clickable, while 2 hides it and leaves it out of the click
            // views.
            it?.visibility = if (ad.appScore >= 3) View.VISIBLE else View.GONE
            if (it?.visibility == View.VISIBLE) {
                it.rating = ad.appScore.toFloat()
                clickViews.add(it)
            }
        }
        // closeButton is null when the layout has no ad_close view, and it is passed on unchanged
        // to bindAdToView.
        return NativeViewGroup(adView, clickViews, mediaView, closeButton)
    }

    /**
     * Requests one mix-feed ad with the video settings from buildVideoConfigs. On success, the
     * previously held ad is destroyed and the first result is rendered; if a view comes back, it
     * replaces the container's children. onAdLoaded is reported even when the list is empty or
     * rendering returns null. A load failure or a null bean, vendorPid or loader reports onError.
     */
    fun loadNativeAd2(bean: CommonAdBean?, listener: CommonAdListener?) {
        Logger.debug("loadNativeAd, slotId: ${bean?.vendorPid}, position: ${bean?.adPosition}")
        if(bean?.vendorPid != null) {
            val adLoader = AMSdk.makeAdLoader(
                AMAdLoadSlot.Builder().setSlotId(bean.vendorPid).setVideoConfig(buildVideoConfigs()).setAdCount(1).build()
            );
            if(adLoader != null)
                adLoader.loadMixFeedAd(activity, object : AMMixFeedAdListener {
                    override fun onAdLoaded(list: MutableList<AMMixFeedAd>?) {
                        // The old ad is destroyed before the field is overwritten, because after
                        // that onDestroy could no longer reach it.
                        mixFeedAd?.destroy();
                        mixFeedAd = list?.firstOrNull();
                        this@AmAdFactory.renderAd(mixFeedAd, bean, listener)?.also {
                            // Only the home placement (position 2) sets a 15 dp bottom padding on
                            // the container. Other positions leave the existing padding untouched.
                            if(bean.adPosition == 2) container?.setPadding(0, 0, 0, SizeUtils.dp2px(15.0F));
                            container?.removeAllViews();
                            container?.visibility = View.VISIBLE
                            // The two -1 values are MATCH_PARENT, so the ad fills the container's
                            // width and height.
                            container?.addView(it, ViewGroup.LayoutParams(-1, -1))
                        }
                        listener?.onAdLoaded();
                    }

                    override fun onAdLoadFail(error: AMError?) {
                        Logger.error("NativeAd, onAdLoadFail(), $error")
                        listener?.onError();
                    }

                })
            else listener?.onError()
        } else listener?.onError()
    }

    /**
     * Video ads autoplay muted, hide user controls, and show a cover image and progress bar. They
     * may open a detail page, which plays with sound. The autoplay policy value 0 is passed
     * through unchanged.
     */
    fun buildVideoConfigs() : AMVideoConfigs {
        return AMVideoConfigs.Builder()
            .setAutoPlayMuted(true)
            .setAutoPlayPolicy(0)
            .setEnableDetailPage(true)
            .setDetailPageMuted(false)
            .setEnableUserControl(false)
            .setNeedCoverImage(true)
            .setNeedProgressBar(true)
            .build()
    }

    fun onAdRendered(adData: AMMixFeedAd?) {

    }

    /**
     * Returns null for a null ad. Otherwise it stores the ad in mixFeedAd, takes the express path
     * when the SDK marks the ad as express, and takes the custom path otherwise.
     */
    fun renderAd(adData: AMMixFeedAd?, bean: CommonAdBean?, listener: CommonAdListener?): View? {
        if (adData == null) return null
        mixFeedAd = adData
        onAdRendered(adData);
        return if(adData.isExpressAd)
            renderExpressNativeAdView(adData, listener);
        else renderCustomNativeAdView(adData, bean, listener);
    }

    /**
     * Casts the mix-feed ad to AMNativeAd, which throws ClassCastException if it is not one. It
     * fills the inflated layout and then lets the SDK bind it with the collected click views and
     * close view. The view returned by bindAdToView, not the inflated one, is the view that gets
     * attached.
     */
    fun renderCustomNativeAdView(adData: AMMixFeedAd?, bean: CommonAdBean?, listener: CommonAdListener?): View? {
        Logger.debug("renderCustomNativeAdView")
        val nativeViewGroup = inflateNativeView(adData as AMNativeAd, bean, listener);
        // Errors go to onError and clicks go to onAdClicked. Status changes and download progress
        // are only logged.
        val adView: View = adData.bindAdToView(activity, nativeViewGroup.view, null,
            nativeViewGroup.clickViews, nativeViewGroup.closeView, object : AMNativeInteractionListener {
                override fun onAdError(error: AMError) {
                    Logger.error("show ad error: $error")
                    listener?.onError();
                }

                override fun onADStatusChanged(status: Int) {
                    Logger.debug("onADStatusChanged, status: $status")
                }

                override fun onAdExposed() {
                    Logger.info("onAdExposed")
                    listener?.onAdClosed()
                }

                override fun onAdClicked() {
                    Logger.debug("onAdClicked")
                    listener?.onAdClicked()
                }

                override fun onLoadApkProgress(progress: Int) {
                    Logger.debug("onLoadApkProgress, progress: $progress")
                }

            })
        Logger.debug("NativeAd, adPatternType: ${adData.adPatternType}");
        // Video playback needs a separate binding to the media view. Every media callback here
        // only logs, so video events never reach the listener.
        if (adData.isVideoAd) {
            Logger.debug("NativeAd contains video...")
            adData.bindMediaAdToView(nativeViewGroup.mediaView, object : AMAdMediaListener {
                override fun onVideoInit() {
                    Logger.debug("onVideoInit")
                }

                override fun onVideoLoading() {
                    Logger.debug("onVideoLoading")
                }

                override fun onVideoReady() {
                    Logger.debug("onVideoReady")
                }

                override fun onVideoStart() {
                    Logger.debug("onVideoStart")
                }

                override fun onVideoPause() {
                    Logger.debug("onVideoPause")
                }

                override fun onVideoResume() {
                    Logger.debug("onVideoResume")
                }

                override fun onVideoCompleted() {
                    Logger.debug("onVideoCompleted")
                }

                override fun onVideoError(error: AMError) {
                    Logger.debug("onVideoError, $error")
                }

                override fun onVideoStop() {
                    Logger.debug("onVideoStop")
                }

                override fun onVideoClicked() {
                    Logger.debug("onVideoClicked")
                }

                override fun onVideoLoaded(videoDuration: Int) {
                    Logger.debug("onVideoLoaded, duration: $videoDuration")
                }
            })
        }
        return adView
    }

    /**
     * Sets the interaction and media listeners, calls renderExpressAd and returns the SDK's
     * express view right away, without waiting for onRenderSuccess. Render failures and ad errors
     * report onError, clicks report onAdClicked, and closes report onADDismissed. With a null ad,
     * every call is skipped and null is returned.
     */
    fun renderExpressNativeAdView(ad: AMMixFeedAd?, listener: CommonAdListener?): View? {
        Logger.debug("renderExpressNativeAdView")

        ad?.setExpressInteractionListener(object : AMExpressInteractionListener {
            override fun onADLeftApplication(iad_ : AMExpressAd) {
                Logger.debug("onADLeftApplication")
            }

            override fun onADOpenOverlay(iad_ : AMExpressAd) {
                Logger.debug("onADOpenOverlay")
            }

            override fun onADCloseOverlay(iad_ : AMExpressAd) {
                Logger.debug("onADCloseOverlay")
            }

            override fun onAdClicked(iad_ : AMExpressAd) {
                Logger.debug("onAdClicked")
                listener?.onAdClicked();
            }

            override fun onAdClosed(iad_ : AMExpressAd) {
                Logger.debug("onAdClosed")
                listener?.onADDismissed();
            }

            override fun onRenderSuccess(iad_ : AMExpressAd) {
                Logger.info("onRenderSuccess")
            }

            override fun onRenderFail(iad_ : AMExpressAd) {
                Logger.error("onRenderFail")
                listener?.onError();
            }

            override fun onAdExposed(iad_ : AMExpressAd) {
                Logger.info("onAdExposed")
                listener?.onAdClosed();
            }

            override fun onAdError(error: AMError?) {
                Logger.error("onAdError: $error")
                listener?.onError();
            }

        })
        // Media events of express ads are only logged.
        ad?.setExpressMediaListener(object : AMExpressAd.ExpressMediaListener {
            override fun onVideoInit(iad_ : AMExpressAd) {
                Logger.debug("onVideoInit")
            }

            override fun onVideoLoading(iad_ : AMExpressAd) {
                Logger.debug("onVideoLoading")
            }

            override fun onVideoReady(iad_ : AMExpressAd, videoDuration: Long) {
                Logger.debug("onVideoReady: $videoDuration")
            }

            override fun onVideoStart(iad_ : AMExpressAd) {
                Logger.debug("onVideoStart")
            }

            override fun onVideoPause(iad_ : AMExpressAd) {
                Logger.debug("onVideoPause")
            }

            override fun onVideoComplete(iad_ : AMExpressAd) {
                Logger.debug("onVideoComplete")
            }

            override fun onVideoError(iad_ : AMExpressAd, error: AMError?) {
                Logger.debug("onVideoError, adError: $error")
            }

            override fun onVideoPageOpen(iad_ : AMExpressAd?) {
                Logger.debug("onVideoPageOpen")
            }

            override fun onVideoPageClose(iad_ : AMExpressAd?) {
                Logger.debug("onVideoPageClose")
            }

            override fun onVideoCached(iad_ : AMExpressAd?) {
                Logger.debug("onVideoCached")
            }
        })
        ad?.renderExpressAd()
        return ad?.expressView
    }

    /**
     * Reports the splash load result. onAdLoaded is called on success whatever the list contains,
     * and onError is called on failure.
     */
    class SplashAdListener constructor(val listener: CommonAdListener?) : AMSplashAdListener {
        override fun onAdLoaded(list: MutableList<AMSplashAd>?) {
            Logger.info("SplashAd, onAdLoaded()")
            listener?.onAdLoaded()
        }

        override fun onAdLoadFail(error: AMError?) {
            Logger.error("SplashAd, onAdLoadFail(), $error")
            listener?.onError()
        }
    }

    /**
     * Forwards splash events: errors to onError, clicks to onAdClicked and the close to
     * onADDismissed. Countdown ticks are only logged.
     */
    class SplashInteractionListener constructor(val listener: CommonAdListener?) : AMSplashInteractionListener {
        override fun onAdError(error: AMError) {
            Logger.error("SplashAd, onAdError(), $error")
            listener?.onError()
        }

        override fun onAdExposed() {
            Logger.info("SplashAd, onAdExposed()")
            listener?.onAdClosed()
        }

        override fun onAdClicked() {
            Logger.debug("SplashAd, onAdClicked()")
            listener?.onAdClicked()
        }

        override fun onAdTick(millisUntilFinished: Long) {
            Logger.debug("SplashAd, onAdTick(), untilFinished: $millisUntilFinished")
        }

        override fun onAdClosed() {
            Logger.debug("SplashAd, onAdClosed()")
            listener?.onADDismissed()
        }
    }

}
