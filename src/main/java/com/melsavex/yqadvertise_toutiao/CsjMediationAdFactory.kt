/*
 * Loads and shows CSJ mediation ads into the given container. loadNativeAd requests a splash ad,
 * and every other load method delegates to loadFeedAd. When a splash finishes rendering,
 * showSplashAd attaches its view. When a feed ad loads, it is stored in feedAd and showNativeAd
 * picks one of two paths. The express path renders asynchronously and the self-render path builds
 * its view at once, but both end in showFeedView, which lays out the container and reports
 * onAdLoaded. closeFeedAd clears and hides the same container, and onDestroy releases whichever
 * ads the two fields still hold.
 */
package com.melsavex.yqadvertise_toutiao

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.VideoOption
import melsavex.com.yqadvertising_comm.AdPositionType
import melsavex.com.yqadvertising_comm.CommonAdBean
import melsavex.com.yqadvertising_comm.CommonAdFactory
import melsavex.com.yqadvertising_comm.CommonAdListener
import melsavex.com.yqadvertising_comm.Logger

/**
 * Factory for splash and feed ads loaded through the CSJ mediation layer. Every non-splash
 * position goes through loadFeedAd. It holds at most one splash ad and one feed ad, and onDestroy()
 * destroys them.
 */
class CsjMediationAdFactory(activity: Activity?, container: ViewGroup?, type: AdPositionType?) :
    CommonAdFactory(activity, container, type) {
    /**
     * Set only once a splash has rendered, not when it merely loads, and released through its
     * mediation manager in onDestroy.
     */
    var splashAd: CSJSplashAd? = null
    /**
     * Holds the single current feed ad; each successful load replaces it, and the show methods
     * read it rather than taking the ad as a parameter.
     */
    var feedAd: TTFeedAd? = null
    public override fun loadCommentAd(
        commonAdBean: CommonAdBean,
        listener: CommonAdListener?
    ) = loadFeedAd(commonAdBean,listener)


    override fun loadRecommendAd(
        commonAdBean: CommonAdBean,
        listener: CommonAdListener?
    ) = loadFeedAd(commonAdBean,listener)

    override fun loadNativeAd(adBean: CommonAdBean, listener: CommonAdListener?){
        val adWidth = UIUtils.getScreenWidthDp(activity)
        val w = UIUtils.getScreenWidth(activity)
        // height left for the splash after a bottom strip of 350/1125 of the screen width
        val h = (UIUtils.getScreenHeight(activity) - w * 350f / 1125f).toInt()
        val adHeight = UIUtils.px2dip(activity, h)
        val vendorPid = adBean.vendorPid


        Logger.debug(
            "$LOG_TAG, load splash pid: $vendorPid, wPx: $w, hPx: $h, wDp: $adWidth, hDp: $adHeight"
        )

        // Unlike createMediationSlot, the splash slot carries no video option, and it turns the
        // shake button off.
        val mediationAdSlot = MediationAdSlot.Builder()
            .setSplashShakeButton(false)
            .setMuted(true).setExtraObject("show_adn_load_error_detail", true).build()

        val slot = AdSlot.Builder()
            .setCodeId(vendorPid)
            .setSupportDeepLink(true)
            //期望个性化模板广告view的size,单位dp
            .setExpressViewAcceptedSize(adWidth.toFloat(), adHeight.toFloat())
            .setAdLoadType(TTAdLoadType.LOAD).setMediationAdSlot(mediationAdSlot)
            .build()

        val manager = TTAdManagerHolder.getAdManager()
        // The manager check comes after the slot is built, so a missing manager still reports
        // onError and requests nothing.
        if (manager == null) {
            listener?.onError()
            return
        }

        manager.createAdNative(activity)
            .loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {

                // Nothing is shown here; display waits for onSplashRenderSuccess.
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    Logger.info("$LOG_TAG, onSplashLoadSuccess, 开屏广告请求成功")
                }

                override fun onSplashLoadFail(error: CSJAdError) {
                    Logger.error("$LOG_TAG, onSplashLoadFail, code: ${error.code}, msg: ${error.msg}")
                    listener?.onError()
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    if (ad == null) {
                        Logger.warn("$LOG_TAG, onSplashRenderSuccess, but ad is null")
                        return
                    }
                    Logger.info("$LOG_TAG, onSplashRenderSuccess, 开屏广告渲染成功")
                    // Stored before showing so onDestroy can release it even if showSplashAd
                    // returns early.
                    splashAd = ad
                    showSplashAd(ad, listener)
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError) {
                    Logger.error("$LOG_TAG, onSplashRenderFail, code: ${error.code}, msg: ${error.msg}")
                    listener?.onError()
                }
            }, 3500)
    }

    override fun loadAfterLastAd(
        commonAdBean: CommonAdBean,
        listener: CommonAdListener?
    ) = loadFeedAd(commonAdBean,listener)

    override fun loadBannerAd(
        commonAdBean: CommonAdBean,
        listener: CommonAdListener?
    ) = loadFeedAd(commonAdBean,listener)
    override fun loadDetailAd(adBean: CommonAdBean, listener: CommonAdListener?) = loadFeedAd(adBean,listener)


    private fun loadFeedAd(bean: CommonAdBean, listener: CommonAdListener?){
        val vendorPid = bean.vendorPid
        val manager = TTAdManagerHolder.getAdManager()
        if (manager == null) {
            listener?.onError()
            return
        }

        // Picks height/width ratio by position: 2 gives 0.6, 3 gives 0.75, any other value gives
        // 0.8.
        val ratio = when (bean.adPosition) {
            2 -> RATIO_SMALL
            3 -> RATIO_MEDIUM
            else -> RATIO_LARGE
        }

        val w = UIUtils.getScreenWidth(activity)
        // Example: position 2 with a 1080 px, 360 dp wide screen gives 648 px for the image size
        // and 216 dp for the express view.
        val h = (w * ratio).toInt()
        val adWidth = UIUtils.getScreenWidthDp(activity)
        val adHeight = adWidth * ratio

        Logger.debug(
            "$LOG_TAG, load feed pid: $vendorPid, position: ${bean.adPosition}, ration: $ratio" +
                    ", wPx: $w, hPx: $h, wDp: $adWidth, hDp: $adHeight"
        )

        val slot = AdSlot.Builder()
            .setCodeId(vendorPid)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(w, h)
            .setExpressViewAcceptedSize(adWidth.toFloat(), adHeight.toFloat()) //期望个性化模板广告view的size,单位dp
            .setAdCount(1)
            .setMediationAdSlot(createMediationSlot())
            .build()

        manager.createAdNative(activity)
            .loadFeedAd(slot, object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) {
                    Logger.error("$LOG_TAG, onError, load feed failed, code: $code, message: $message")
                    listener?.onError()
                }

                override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
                    val loaded = list?.firstOrNull()
                    // A null or empty list is treated as a failure.
                    if (loaded == null) {
                        listener?.onError()
                        return
                    }
                    // The identity check ensures the previous ad is destroyed only when it is a
                    // different object, never the one about to be stored.
                    if (feedAd !== loaded) feedAd?.destroy()
                    feedAd = loaded
                    Logger.info("$LOG_TAG, onFeedAdLoad, load feed ad success")
                    showNativeAd(bean, listener)
                }
            })

    }

    override fun onDestroy() {
        feedAd?.destroy()
        // The splash is released through its mediation manager, while the feed ad is destroyed
        // directly.
        splashAd?.mediationManager?.destroy()
    }

    fun showSplashAd(ad: CSJSplashAd, listener: CommonAdListener?) {
        try {
            // Showing is skipped when the activity is finishing or destroyed or no container
            // exists; that early return only logs and does not notify the listener.
            val isActive =
                !activity.isFinishing && !activity.isDestroyed
            val root = container
            if (root == null || !isActive) {
                Logger.error("$LOG_TAG, container is null or Splash page is not active")
                return
            }
            val splashView = ad.splashView

            // A View can have only one parent, so it is detached before the container is emptied
            // and it is added.
            UIUtils.removeFromParent(splashView)
            root.removeAllViews()
            root.addView(splashView)
            // The skip button is hidden after the view is attached.
            ad.hideSkipButton()

            ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {

                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    Logger.info("$LOG_TAG, onSplashAdShow")
                    listener?.onAdClosed()
                }

                override fun onSplashAdClick(ad: CSJSplashAd?) {
                    Logger.debug("$LOG_TAG, onSplashAdClick")
                    listener?.onAdClicked()
                }

                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    Logger.debug("$LOG_TAG, onSplashAdClose")
                    listener?.onADDismissed()
                }
            })
        } catch (e: Exception) {
            Logger.error("$LOG_TAG, " + e.message)
        }
    }

    fun showNativeAd(bean: CommonAdBean, listener: CommonAdListener?) {
        // The express path is taken only when the mediation manager reports isExpress as true; a
        // null feedAd or manager falls to self-render.
        if (feedAd?.mediationManager?.isExpress == true) {
            showNativeExpressAd(bean, listener)
        } else {
            showNativeSelfRenderAd(bean, listener)
        }
    }

    fun showNativeSelfRenderAd(bean: CommonAdBean, listener: CommonAdListener?){
        val adView = NativeAdUtils.createNativeAdView(
            feedAd, activity, bean,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    Logger.debug("$LOG_TAG, onAdClicked, native self render ad.")
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    Logger.debug("$LOG_TAG, onAdCreativeClick, native self render ad.")
                    listener?.onAdClicked()
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    Logger.info("$LOG_TAG, onAdShow, native self render ad.")
                    listener?.onAdClosed()
                }
            }
        )

        // The close button is looked up by id and may be absent; showFeedView is called even when
        // adView is null.
        if (adView != null) {
            val closeButton = adView.findViewById<View>(R.id.iv_tt_close_ad)
            if (closeButton != null) {
                closeButton.setOnClickListener { closeFeedAd(listener) }
            }
        }

        showFeedView(bean, adView, listener)
    }


    fun showNativeExpressAd(bean: CommonAdBean, listener: CommonAdListener?) {
        val ad = feedAd
        // The render listener is registered before render() is called at the end, so
        // onRenderSuccess can reach showFeedView.
        ad?.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                Logger.error("$LOG_TAG, onRenderFail, native express ad render failed.")
                listener?.onError()
            }

            override fun onAdClick() {
                Logger.debug("$LOG_TAG, onAdClick, native express ad.")
                listener?.onAdClicked()
            }

            override fun onAdShow() {
                Logger.debug("$LOG_TAG, onAdShow, native express ad.")
                listener?.onAdClosed()
            }

            override fun onRenderSuccess(
                view: View,
                width: Float, height: Float, changedWH: Boolean
            ) {
                Logger.info("$LOG_TAG, Native express feed ad render success")
                // Displays the adView of the current feedAd field, not the view passed to this
                // callback.
                showFeedView(bean, feedAd?.adView, listener)
            }
        })

        // Choosing any dislike option hides the container through closeFeedAd; showing and
        // cancelling the dialog do nothing.
        ad?.setDislikeCallback(
            activity,
            object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {}

                override fun onSelected(
                    position: Int,
                    value: String?,
                    enforce: Boolean
                ) {
                    closeFeedAd(listener)
                }

                override fun onCancel() {}
            }
        )

        ad?.render()
    }

    /**
     * onAdLoaded fires even when adView is null, in which case the container is left untouched.
     */
    fun showFeedView(bean: CommonAdBean, adView: View?, listener: CommonAdListener?) {
        if (adView != null) {
            UIUtils.removeFromParent(adView)
            val root = container
            // Position 2 gets a 15 dp bottom padding, converted to px by SizeUtils.
            if (bean.adPosition == 2) {
                root?.setPadding(0, 0, 0, SizeUtils.dp2px(15F))
            }
            root?.removeAllViews()
            root?.visibility = View.VISIBLE

            // For positions 5 and 6, the container and a sibling iv_ad2 in its parent get the same
            // height, 0.8 of the screen width (864 px on a 1080 px screen).
            if (bean.adPosition == 5 || bean.adPosition == 6) {
                val h = (UIUtils.getScreenWidth(activity) * .8f).toInt()
                if (root != null) {
                    val params = root.layoutParams as ViewGroup.LayoutParams
                    params.height = h
                    root.layoutParams = params
                }

                val parent = root?.parent
                if(parent is ViewGroup){
                    val iv = parent.findViewById<View>(R.id.iv_ad2)
                    if(iv != null){
                        val lp = iv.layoutParams
                        lp.height = h
                        iv.layoutParams = lp
                    }
                }
            }

            // -1 is MATCH_PARENT, so the ad fills the container in both directions.
            root?.addView(adView, ViewGroup.LayoutParams(-1, -1))
        }
        listener?.onAdLoaded()
    }


    /**
     * 点击广告的关闭按钮，只是简单隐藏广告view
     */
    fun closeFeedAd(listener: CommonAdListener?){
        Logger.info("$LOG_TAG, User close feed ad.")
        container?.removeAllViews()
        container?.visibility = View.GONE
        listener?.onAdImpression()
    }

    /**
     * Builds the feed slot options: muted, with error detail shown, plus a GDT VideoOption passed
     * under its extra key that autoplays muted with policy 0.
     */
    fun createMediationSlot(): MediationAdSlot {
        return MediationAdSlot.Builder()
            .setMuted(true).setExtraObject(
                "key_gdt_video_option",
                VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build()
            )
            .setExtraObject("show_adn_load_error_detail", true).build()
    }

    companion object {
        const val LOG_TAG = "CSJ_GroMore"

        const val RATIO_SMALL = 0.6f
        const val RATIO_MEDIUM = 0.75f
        const val RATIO_LARGE = 0.8f

    }
}
