/*
 * Connects the shared ad factory to the SAAllianceAd SDK, turning a CommonAdBean slot description
 * into an SDK request and reporting the outcome to a CommonAdListener. Each load method creates a
 * fresh SDK ad object from the activity and reports listener.onError when the bean, its vendor id
 * or that object is missing. It then builds SAAllianceAdParams with sound muted and shake disabled
 * and puts the result into the inherited container. Native feed ads are drawn locally: the SDK
 * data is inflated into a layout chosen by adPosition, its views are registered with the SDK, and
 * the download disclosure text is built from the stored nativeFeedAd. The splashAd and
 * nativeFeedAd fields hold the live SDK objects so they can be destroyed when they are replaced,
 * dismissed or when onDestroy runs.
 */
package com.zenvenia.youtui

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.seldenix.ssp.ad.api.NMNativeADEventListener
import com.seldenix.ssp.ad.api.NMPlayerView
import com.seldenix.ssp.ad.api.SAAllianceAdParams
import com.seldenix.ssp.ad.api.SAAllianceAdSdk
import com.seldenix.ssp.ad.api.SAAllianceNativeFeedAdData
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener
import com.seldenix.ssp.ad.api.nativead.SANativeFeedAdLoadListener
import com.seldenix.ssp.ad.api.splash.SASplashAd
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener
import com.bumptech.glide.Glide

import melsavex.com.yqadvertising_comm.AdPositionType
import melsavex.com.yqadvertising_comm.CommonAdBean
import melsavex.com.yqadvertising_comm.CommonAdFactory
import melsavex.com.yqadvertising_comm.CommonAdListener
import melsavex.com.yqadvertising_comm.Logger
import melsavex.com.yqadvertising_comm.PxUtils

/**
 * CommonAdFactory backed by the SAAllianceAd SDK. Banner, recommend and detail slots load
 * self-rendered native feed ads, loadAfterLastAd loads an express feed ad, and loadNativeAd loads a
 * splash ad.
 */
class YouTuiAdFactory(context: Activity, rootView: ViewGroup, adType: AdPositionType): CommonAdFactory(context, rootView, adType) {

    /**
     * Splash ad from the last successful splash load, kept so the skip and time-over callbacks can
     * destroy it through destroySplashAd, which also resets it to null.
     */
    @JvmField
    var splashAd: SASplashAd? = null
    /**
     * Most recently loaded native feed data. It is destroyed before being replaced and in
     * onDestroy, and getDownloadRequiredText reads its app fields, so it must be assigned before
     * the ad view is rendered.
     */
    @JvmField
    var nativeFeedAd: SAAllianceNativeFeedAdData? = null


    /**
     * Ads placed after the last item use the SDK express feed format, which the SDK renders itself
     * instead of using a local layout.
     */
    override fun loadAfterLastAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        loadNativeExpressAd(bean, listener)
    }

    /**
     * Releases only the native feed data; a splash ad is released separately through
     * destroySplashAd when it is skipped or its countdown ends.
     */
    override fun onDestroy() {
        nativeFeedAd?.destroy()
    }

    /**
     * Banner slots share the locally rendered native feed path with recommend and detail slots;
     * the layout is picked later from bean.adPosition.
     */
    override fun loadBannerAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        loadNativeFeedAd(bean, listener)
    }

    /**
     * Loads a splash ad despite the method name. On success the splash is shown in the container
     * and listener.onAdLoaded fires; load errors and the SDK timeout both end in listener.onError.
     */
    override fun loadNativeAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        Logger.debug("loadSplashAd, slotId: ${bean?.vendorPid}")
        val adManager = SAAllianceAdSdk.getSAAllianceAdManager()
        val saAllianceAd = adManager.createSAAllianceAd(activity)

        if (bean == null || bean.vendorPid == null || saAllianceAd == null) {
            listener?.onError()
            return
        }

        val params = SAAllianceAdParams()
        params.setPosId(bean.vendorPid)
        params.setMute(true)
        params.setEnableShake(false)

        // Any fetch delay outside 2000..5000 is replaced by 3500, so 1000 and 6000 both become
        // 3500, while 4000 passes through unchanged.
        var fetchDelay = bean.fetchDelay
        if (fetchDelay < 2000 || fetchDelay > 5000 ) {
            fetchDelay = 3500
        }
        saAllianceAd.loadSASplashAd(params, null, fetchDelay, object : SASplashAdLoadListener {
            override fun onError(code: Int, msg: String) {
                Logger.error("SplashAd, onError(), code = $code, msg = $msg")
                listener?.onError()
            }

            override fun onResourceLoad() {
            }


            // A null ad is only logged, so neither onAdLoaded nor onError reaches the listener in
            // that case.
            override fun onSplashAdLoad(ad: SASplashAd?) {
                if (ad == null) {
                    Logger.error("SplashAd, onSplashAdLoad(), splashAd is null")
                    return
                }
                // Stored before the interaction listener is attached so the skip and time-over
                // handlers below can destroy this instance.
                splashAd = ad;
                splashAd?.setSplashAdInteractionListener(object: SASplashAdInteractionListener {
                    override fun onAdClick() {
                        Logger.debug("SplashAd, onAdClick(), 广告点击")
                        listener?.onAdClicked()
                    }

                    override fun onAdShow() {
                        Logger.info("SplashAd, onAdShow(), 广告成功展示")
                        listener?.onAdClosed()
                    }

                    // Skip and countdown end both destroy the splash and report onADDismissed, so
                    // the caller moves on whichever way the splash finishes.
                    override fun onAdSkip() {
                        Logger.debug("SplashAd, onAdSkip(), 点击跳过")
                        destroySplashAd()
                        listener?.onADDismissed()
                    }

                    override fun onAdTimeOver() {
                        Logger.debug("SplashAd, onAdTimeOver(), 广告倒计时结束")
                        destroySplashAd()
                        listener?.onADDismissed()
                    }
                })
                // Existing children are removed so the splash is the only content. If container is
                // null nothing is shown, yet onAdLoaded below still fires.
                container?.let {
                    it.removeAllViews()
                    saAllianceAd.showSplash(it)
                }

                listener?.onAdLoaded()

            }

            override fun onTimeOut() {
                Logger.error("SplashAd, onTimeOut()")
                listener?.onError()
            }
        })
    }

    override fun loadCommentAd(bean: CommonAdBean?, listener: CommonAdListener?) {

    }

    override fun loadRecommendAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        loadNativeFeedAd(bean, listener)
    }

    override fun loadDetailAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        loadNativeFeedAd(bean, listener)
    }

    override fun onPause() {

    }

    /**
     * Requests express feed ads sized from the bean and lets the SDK render the first one; the
     * rendered view replaces the container contents in onRenderSuccess.
     */
    fun loadNativeExpressAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        Logger.debug("loadNativeExpressAd, slotId: ${bean?.vendorPid}, position: ${bean?.adPosition}")
        val saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity)

        if (bean == null || bean.vendorPid == null || saAllianceAd == null) {
            listener?.onError()
            return
        }

        // Width falls back to 360 and is kept within 300..360; height falls back to 0
        var width = runCatching { PxUtils.dp2px(activity, bean.width) }.getOrDefault(360)
        var height = runCatching { PxUtils.dp2px(activity, bean.height) }.getOrDefault(0)


        // Clamping works on the pixel value: at a density of 3, a 100 dp request gives 300 px and
        // stays, while 200 dp gives 600 px and is cut to 360. A negative height becomes 0.
        width = width.coerceAtMost(360)
        width = width.coerceAtLeast(300)
        height = height.coerceAtLeast(0)
        Logger.debug("loadNativeExpressAd, width: $width, height: $height")

        val saAllianceAdParams = SAAllianceAdParams()
        saAllianceAdParams.setPosId(bean.vendorPid)
        saAllianceAdParams.setMute(true)
        // The clamped pixel sizes are passed to the SDK as the accepted image width and height.
        saAllianceAdParams.setImageAcceptedWidth(width.toInt())
        saAllianceAdParams.setImageAcceptedHeight(height.toInt())
        saAllianceAdParams.setEnableShake(false)

        saAllianceAd.loadSAExpressFeedAd(saAllianceAdParams, null, object : SAExpressFeedAdLoadListener {
            override fun onError(code: Int, message: String) {
                Logger.error("onError, code = $code, message = $message")
                listener?.onError()
            }

            override fun onResourceLoad() {
            }

            // Only the first ad of the returned list is used. An empty or null list is logged and
            // the listener is not told.
            override fun onExpressFeedAdLoad(list: MutableList<out SAExpressFeedAd>?) {
                val expressFeedAd = list?.firstOrNull()
                if (expressFeedAd == null) {
                    Logger.error("onExpressFeedAdLoad, adList is isNullOrEmpty")
                    return
                }

                expressFeedAd.setExpressFeedAdInteractionListener(object : SAExpressFeedAdInteractionListener{
                    override fun onAdClick() {
                        Logger.debug("SAExpressFeedAdInteractionListener, onAdClick()")
                        // 广告点击回调
                    }

                    // Closing the ad clears the container, which removes the rendered view added
                    // in onRenderSuccess.
                    override fun onAdClose() {
                        Logger.debug("SAExpressFeedAdInteractionListener, onAdClose()")
                        // 广告关闭回调
                        container?.removeAllViews()
                    }

                    override fun onAdShow() {
                        // 广告展示回调
                        Logger.info("SAExpressFeedAdInteractionListener, onAdShow()")
                    }

                    override fun onRenderFail(code: Int, msg: String) {
                        Logger.error("SAExpressFeedAdInteractionListener, onRenderFail(), code = $code, msg = $msg")
                        // 广告渲染失败回调
                    }

                    override fun onRenderSuccess(view: View?) {
                        // 广告渲染成功回调
                        Logger.info("SAExpressFeedAdInteractionListener, onRenderSuccess")
                        if (view == null) {
                            return
                        }
                        // In a FrameLayout the view keeps its own size and is centred; other
                        // containers get the view with their default layout params.
                        container?.let { it.removeAllViews() }
                        if (container is FrameLayout) {
                            val layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.gravity = Gravity.CENTER
                            container?.addView(view, layoutParams)
                        } else {
                            container?.addView(view)
                        }
                    }

                })
                // onAdLoaded is reported here whether or not onRenderFail is later called, because
                // the render callbacks never notify the listener.
                expressFeedAd.render()

                listener?.onAdLoaded()
            }

        })
    }

    /**
     * Loads one locally rendered native feed ad, builds its view with renderCustomNativeView and
     * places it in the container with layout params chosen by adPosition.
     */
    fun loadNativeFeedAd(bean: CommonAdBean?, listener: CommonAdListener?) {
        Logger.debug("loadNativeFeedAd, slotId: ${bean?.vendorPid}, position: ${bean?.adPosition}")
        var saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity)

        if (bean == null || bean.vendorPid == null || saAllianceAd == null) {
            listener?.onError()
            return
        }

        // Uses the same width clamp as the express path, but height falls back to 50 px and is
        // held at a minimum of 50. For example, a 10 dp height at density 3 gives 30 and is raised
        // to 50.
        var width = runCatching { PxUtils.dp2px(activity, bean.width) }.getOrDefault(360)
        var height = runCatching { PxUtils.dp2px(activity, bean.height) }.getOrDefault(50)
        width = width.coerceAtMost(360)
        width = width.coerceAtLeast(300)
        height = height.coerceAtLeast(50)
        Logger.debug("loadNativeFeedAd, width: $width, height: $height")

        val saAllianceAdParams = SAAllianceAdParams()

        saAllianceAdParams.setMute(true)
        saAllianceAdParams.setVideoMuted(true)
        saAllianceAdParams.setPosId(bean.vendorPid)
        saAllianceAdParams.setImageAcceptedWidth(width.toInt())
        saAllianceAdParams.setImageAcceptedHeight(height.toInt())
        saAllianceAdParams.setEnableShake(false)

        saAllianceAd.loadSANativeFeedAd(saAllianceAdParams, object : SANativeFeedAdLoadListener {
                override fun onNativeFeedAdLoad(data: SAAllianceNativeFeedAdData?) {
                    if (data == null) {
                        return
                    }
                    Logger.info("NativeFeedAd, onNativeFeedAdLoad()")
                    // The previous data is destroyed before the field is overwritten. The field is
                    // set before rendering because getDownloadRequiredText, reached through
                    // inflateAdView, reads nativeFeedAd.
                    nativeFeedAd?.destroy()
                    nativeFeedAd = data
                    // 渲染自渲染NativeFeedAd
                    val renderedView = renderCustomNativeView(data, bean, listener)
                    // The container is cleared and made visible again, since onAdCloseClicked may
                    // have hidden it after an earlier ad.
                    container?.removeAllViews()
                    container?.visibility = View.VISIBLE

                    // Position 2 fills the container, position 3 spans its width at content
                    // height, and every other position, including 5, is added with default params.
                    // Index -1 appends the view after any existing children.
                    when (bean.adPosition)  {
                        2 -> {
                            val layoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                            container?.addView(renderedView, -1, layoutParams)
                        }
                        3 -> {
                            val layoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            container?.addView(renderedView, -1, layoutParams)
                        }
                        else -> {
                            container?.addView(renderedView)
                        }
                    }

                    listener?.onAdLoaded()
                }

                override fun onError(code: Int, message: String) {
                    // Clears the local reference to the SDK object before reporting onError.
                    saAllianceAd = null
                    Logger.error("NativeFeedAd, onError(), code: $code, message: $message")
                    // 广告加载失败
                    listener?.onError()
                }

                override fun onResourceLoad() {
                }
        })
    }

    /**
     * Inflates the ad layout and registers it with the SDK together with a click and exposure
     * listener. When the SDK supplies a video player, it shows the video in the layout's video
     * frame. Returns the inflated root view.
     */
    fun renderCustomNativeView(adBean: SAAllianceNativeFeedAdData, bean: CommonAdBean, listener: CommonAdListener?): View {
        val (adView, downloadView: ArrayList<View>, videoView: FrameLayout?) = inflateAdView(adBean, bean, listener)
        adBean.registerPACAViews(activity,
            adView, downloadView, object : NMNativeADEventListener {
            override fun onAdClicked() {
                Logger.debug("NMNativeADEventListener, onAdClicked()")
                listener?.onAdClicked()
            }

            // Exposure is forwarded through listener.onAdClosed, the same callback the splash path
            // sends when its ad is shown.
            override fun onAdExposed() {
                Logger.debug("NMNativeADEventListener, onAdExposed()")
                listener?.onAdClosed()
            }
            // 广告点击事件，广告曝光事件
        }
        )

        // - 视频回调，此部分用于监听视频播放的情况
        val videoPlayer = adBean.getNmApAdVideo(activity)
        // When getNmApAdVideo returns null no video is attached. The listener set below only logs
        // playback events and never reaches the CommonAdListener.
        videoPlayer?.run {
            videoPlayer.showVideo(videoView)
            videoPlayer.setNMApAdNativeVideoviewListener(object : NMPlayerView.NMAPAdNativeVideoViewListener {
                override fun onVideoStart() {
                    Logger.debug("NMAPAdNativeVideoViewListener, onVideoStart()")
                }

                override fun onVideoLoading() {
                    Logger.debug("NMAPAdNativeVideoViewListener, onVideoLoading()")
                }

                override fun onVideoReady() {
                    Logger.debug("NMAPAdNativeVideoViewListener, onVideoReady()")
                }

                override fun onVideoPause() {
                    Logger.debug("NMAPAdNativeVideoViewListener, onVideoPause()")
                }

                override fun onVideoResume() {
                    Logger.debug("NMAPAdNativeVideoViewListener, onVideoResume()")
                }

                override fun onVideoCompleted() {
                    Logger.info("NMAPAdNativeVideoViewListener, onVideoCompleted()")
                }

                override fun onVideoStop() {
                    Logger.debug("NMAPAdNativeVideoViewListener, onVideoStop()")
                }

                override fun onVideoError(code: Int) {
                    Logger.error("NMAPAdNativeVideoViewListener, onVideoError()")
                }
            })
        }

        return adView
    }

    /**
     * Returns the inflated root, the list of child views handed to registerPACAViews, and the
     * video frame, which is null if the layout has no ad_video_view.
     */
    fun inflateAdView(adBean: SAAllianceNativeFeedAdData, bean: CommonAdBean, listener: CommonAdListener?): Triple<View, ArrayList<View>, FrameLayout?> {

        // Chooses the layout by position: 2 is home, 3 is detail, 5 is read, and anything else
        // gets the generic layout.
        val layoutResId = when(bean.adPosition) {
            2 -> R.layout.yt_native_home
            3 -> R.layout.yt_native_detail
            5 -> R.layout.yt_native_read
            else -> R.layout.layout_ad_view
        }

        val adView = LayoutInflater.from(activity).inflate(layoutResId, null)
        // A non-null, non-empty videoUrl marks a video ad. Only then is the video frame shown and
        // placed first in the list of registered views.
        val isVideoAd = if (adBean.videoUrl != null && adBean.videoUrl.isNotEmpty()) true else false
        var videoView: FrameLayout? = adView.findViewById<FrameLayout>(R.id.ad_video_view)
        videoView?.visibility = if (isVideoAd) View.VISIBLE else View.GONE
        Logger.debug("isVideoAd: $isVideoAd")
        val listViews = ArrayList<View>()

        if (isVideoAd) {
            videoView?.let { listViews.add(it) }
        }

        // Every lookup is optional, so a layout may omit any of these ids. Only views that exist
        // are filled and, apart from the close button, added to the list.
        adView.findViewById<ImageView>(R.id.ad_close)?.let {
            it.setOnClickListener {
                onAdCloseClicked(listener, it)
            }
        }


        adView.findViewById<ImageView>(R.id.ad_icon)?.let {

            // - 图标素材
            Glide.with(activity).load(adBean.iconUrl).into(it)
            listViews.add(it)
        }


        adView.findViewById<ImageView>(R.id.ad_image)?.let {
            Glide.with(activity).load(adBean.imgUrl?.firstOrNull()).into(it)

            // - 大图素材
            listViews.add(it)
        }

        adView.findViewById<TextView>(R.id.ad_title)?.let {
            // - 标题素材
            it.text = adBean.title
            listViews.add(it)
        }

        adView.findViewById<TextView>(R.id.ad_desc)?.let {
            // - 描述素材
            it.text = adBean.desc
            listViews.add(it)
        }


        // The disclosure line is shown only when ldpType equals 1. Its text comes from the stored
        // nativeFeedAd, which on the loadNativeFeedAd path is the same object as adBean.
        adView.findViewById<TextView>(R.id.ad_six_element)?.let {
            // - 下载广告的六要素
            it.visibility =  if (adBean.ldpType == 1) View.VISIBLE else View.GONE
            if (it.visibility == View.VISIBLE) {
                it.text = getDownloadRequiredText()
                listViews.add(it)
            }
        }

        return Triple(adView, listViews, videoView)
    }

    /**
     * Destroys the stored splash and clears the field, so a second call finds nothing to destroy.
     */
    fun destroySplashAd() {
        Logger.warn("destroySplashAd")
        splashAd?.destroy()
        splashAd = null
    }

    /**
     * Clears and hides the container, then reports through listener.onAdImpression.
     */
    private fun onAdCloseClicked(listener: CommonAdListener?, view: View) {
        container?.run {
            removeAllViews()
            container?.visibility = View.GONE
        }
        listener?.onAdImpression()
    }

    /**
     * Builds the download disclosure line from nativeFeedAd: app name, version and developer,
     * followed by three clickable labels. Returns null when all six app fields are empty, which
     * includes the case where nativeFeedAd is null.
     */
    fun getDownloadRequiredText(): SpannableString? {

        val apkName = nativeFeedAd?.apkName
        val appPublisher = nativeFeedAd?.appPublisher
        val versionName = nativeFeedAd?.versionName
        val appIntro = nativeFeedAd?.appIntro
        val permissionUrl =  nativeFeedAd?.permissionUrl
        val privacyUrl =  nativeFeedAd?.privacyUrl

        if (TextUtils.isEmpty(apkName) && TextUtils.isEmpty(appPublisher) && TextUtils.isEmpty(versionName)
            && TextUtils.isEmpty(appIntro) && TextUtils.isEmpty(permissionUrl) && TextUtils.isEmpty(privacyUrl)) {
            return null
        }

        var hintString = ""
        // Names longer than 10 characters are cut to 10 plus two dots. Publishers further down are
        // cut at 12 the same way, so a 15-character publisher becomes 12 characters and two dots.
        if (apkName != null) {
            var apkShortName = apkName;
            if (apkName.length > 10) {
                apkShortName = apkName.substring(0, 10) + ".."
            }
            hintString += "应用名称: $apkShortName";
        }
        if (!versionName.isNullOrEmpty()) {
            hintString += " | 应用版本: $versionName";
        }
        if (!appPublisher.isNullOrEmpty()) {
            var publisherShortName = appPublisher
            if (appPublisher.length > 12) {
                publisherShortName = appPublisher.substring(0, 12) + ".."
            }
            hintString += " | 开发者: ${publisherShortName}"
        }

        var middleSplitString = "\n功能列表";

        // Short summaries put the feature label on a new line (5 characters with the newline).
        // Past 55 characters it joins the same line with a separator instead (7 characters).
        if (hintString.length > 55) {
            middleSplitString = " | 功能列表";
        }
        val sixElementString = hintString + middleSplitString + " | 隐私权限 | 隐私协议"
        val spanString = SpannableString(sixElementString)

        // The three spans only log and clear the highlight colour on click. updateDrawState
        // removes the underline and shadow so the labels look like the surrounding text.
        val clickSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (widget as? TextView)?.also {
                    it.highlightColor = Color.TRANSPARENT
                }
                Logger.debug("==============> span1")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }

        val clickSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (widget as? TextView)?.also {
                    it.highlightColor = Color.TRANSPARENT
                }
                Logger.debug("==============> span2")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }

        val clickSpan3: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (widget as? TextView)?.also {
                    it.highlightColor = Color.TRANSPARENT
                }
                Logger.debug("==============> span3")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }

        // Offsets follow the string layout: span1 covers middleSplitString, and each of the two
        // trailing labels is 7 characters, a 3-character separator plus 4 characters. With a
        // 20-character hintString and the newline variant, the spans are 20..25, 25..32 and
        // 32..39, ending exactly at the string length.
        val span1Start = hintString.length
        val span1End = hintString.length + middleSplitString.length;
        spanString.setSpan(
            clickSpan1,
            span1Start,
            span1End,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val span2Start = hintString.length + middleSplitString.length
        val span2End = hintString.length + middleSplitString.length + 7;
        spanString.setSpan(clickSpan2, span2Start, span2End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val span3Start = hintString.length + middleSplitString.length + 7
        val span3End = hintString.length + middleSplitString.length + 14
        spanString.setSpan(clickSpan3, span3Start, span3End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return spanString
    }
}
