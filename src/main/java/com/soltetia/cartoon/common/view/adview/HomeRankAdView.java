/*
 * Renders one ad slot of the home ranking list from the first ad in its descriptor's queue, either
 * as image plus text or as HTML material in an embedded web view. bindAd picks a path from the
 * head ad's integrated flag and vendor, and shows material already cached on that ad or starts an
 * asynchronous request. Each request callback clears the ad's loading flag and stores the result
 * on the ad. It shows the result only if the descriptor still reports the position captured when
 * the request started. After a failure the ad is dropped from the queue and bindAd runs again, so
 * the queue is walked until something shows or it empties, and then closeAdCallback is told to
 * close the slot.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.HomeRankThemeEntity;
import com.soltetia.cartoon.entity.HomeRankThemeEntity.TopAd.Ads;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.JsonController;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 首页 - 排行版广告
 */
public class HomeRankAdView extends BaseCustomRlView {

    /**
     * Called both when the user taps close and when bindAd finds the queue empty; it receives the
     * descriptor's page index and position.
     */
    public CloseAd closeAdCallback;

    /**
     * Read again inside asynchronous callbacks, so a position check compares against whatever
     * descriptor is set at that moment.
     */
    public HomeRankAdViewDescriptor descriptor;

    public RecycledImageView markImage;// 广告标识

    public SimpleDraweeView coverImage;// 广告图片
    public TextView titleView;// 广告标题
    public TextView contentView;// 广告内容
    public TextView closeView;// 广告-关闭按钮
    public TextView lookView;// 广告-查看按钮

    /**
     * Visible only for integrated HTML material; showAdContent hides it again.
     */
    public AdWebView webView;

    public ImageView gdtImage;// 广点通角标

    public interface CloseAd {
        void onCloseAd(int pageIndex, int position);
    }

    public void setCloseAdCallback(CloseAd closeAdCallback) {
        this.closeAdCallback = closeAdCallback;
    }

    /**
     * Used only to load the ad-sign mark through AdUtil.showRankAdImage.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public HomeRankAdView(Context context) {
        super(context);
    }

    public HomeRankAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRankAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Throws ClassCastException if any other BaseDescriptor type is passed.
        this.descriptor = (HomeRankAdViewDescriptor) descriptor;
    }

    @Override
    public HomeRankAdViewDescriptor getDescriptor() {
        // The empty descriptor returned here is new on each call and never stored in the field, so
        // changes made to it are not kept.
        if (descriptor == null) {
            return new HomeRankAdViewDescriptor();
        }
        return descriptor;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adview_rank1;
    }

    @Override
    public void initViews(Context context) {
        markImage = (RecycledImageView) findViewById(R.id.iv_ad_mark);
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_ad_conver);
        titleView = (TextView) findViewById(R.id.tv_ad_title);
        contentView = (TextView) findViewById(R.id.tv_ad_content);
        closeView = (TextView) findViewById(R.id.tv_ad_close);
        lookView = (TextView) findViewById(R.id.tv_ad_look);
        // The look button, mark image and corner badge all start hidden; only the close button
        // gets a listener here.
        lookView.setVisibility(GONE);
        closeView.setOnClickListener(createClickListener());
        markImage.setVisibility(View.GONE);
        webView = (AdWebView) findViewById(R.id.adwebview);
        gdtImage = (ImageView) findViewById(R.id.iv_gdt);
        gdtImage.setVisibility(GONE);
    }

    /**
     * 创建关闭按钮点击监听
     */
    private OnClickListener createClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a descriptor with an ad index other than -1 has been set.
                if (descriptor == null || descriptor.getAdIndex() == -1) {
                    return;
                }
                // Records the close under the code 17 and the slot's ad index, with the current
                // epoch milliseconds as a decimal string.
                JsonController.saveAdCloseTime("", 17, descriptor
                        .getAdIndex(), "" + System.currentTimeMillis());
                //  关闭广告
                if (closeAdCallback != null) {
                    closeAdCallback.onCloseAd(descriptor.getPageIndex(), descriptor.getPosition());
                }
            }
        };
    }

    @Override
    public boolean refreshAd() {
        bindAd();
        // Always reports false, whether or not anything was bound.
        return false;
    }

    /**
     * 绑定广告数据
     */
    private void bindAd() {
        if (descriptor == null
                || descriptor.getAdIndex() == -1) {
            return;
        }

        // Clears the previous ad's image and text first, so nothing stale stays visible while a
        // request is pending or when no branch below renders.
        coverImage.setImageURI(Uri.parse(""));
        titleView.setText("");
        contentView.setText("");

        // Drops any whole-view click handling; nothing in this class sets it again.
        setOnClickListener(null);
        setClickable(false);

        Ads currentAd = getDescriptor()
                .getCurrentAd();

        // An empty or null queue means nothing can be shown, so the slot asks to be closed.
        if (currentAd == null) {
            //  没有可显示的广告，通知关闭
            if (closeAdCallback != null) {
                closeAdCallback.onCloseAd(getDescriptor().getPageIndex(), getDescriptor().getPosition());
            }
            return;
        }

        // A request for this ad is already in flight; its callback will render the result, so a
        // second request is not sent.
        if (currentAd.isLoadingAd()) {
            return;
        }


        // Integrated ads (flag 1) go through the batch request; any other flag dispatches on
        // vendor, and vendors other than 1 and 7 leave the cleared view as is.
        switch (currentAd.getIsIntergrated()) {
            case 1: {
                if (currentAd.getmMangaPlatformAdBean() != null
                        && !StringUtils.isEmpty(currentAd.getmMangaPlatformAdBean().getBatch_ma())) {
                    // The loading flag brackets a synchronous show of the cached first material,
                    // so it is false again afterwards.
                    currentAd.setLoadingAd(true);
                    showMangaMaterial(currentAd, currentAd.getmMangaPlatformAdBean().getBatch_ma().get(0));
                    currentAd.setLoadingAd(false);
                } else {
                    // The whole queue is passed because buildAdParams batches the leading run of
                    // integrated ads into one request.
                    ArrayList<HomeRankThemeEntity.TopAd.Ads> allAds = getDescriptor().getAds();
                    int position = getDescriptor().getPosition();
                    requestManyPlatformAd(allAds, currentAd, position);
                }
            }
            break;
            default: {
                // 走内部接口
                switch (currentAd.getVendor()) {
                    case 1:// 走获取广告接口
                        if (currentAd.getGetAditem() != null) {
                            // The cached item's title doubles as the adSource label for the show
                            // log.
                            showAdContent(currentAd.getGetAditem().getAdImage(), currentAd
                                    .getGetAditem().getAdTitle(), currentAd.getGetAditem().getAdContent(),currentAd,currentAd.getGetAditem().getAdTitle());
                        } else {
                            // The flag is set before the request so a rebind in the meantime
                            // returns early; every callback path clears it.
                            currentAd.setLoadingAd(true);
                            requestGetAdItem(currentAd, getDescriptor().getPageIndex(), getDescriptor().getPosition());
                        }
                        break;
                    case 7:// 讯飞
                        if (currentAd.getMaterialBean() != null) {
                            showAdContent(currentAd.getMaterialBean().getImage(), currentAd.getMaterialBean().getTitle(), currentAd.getMaterialBean().getSub_title(),currentAd,"xunfei");
                            // The impression tracking list is sent each time the cached material
                            // is shown, not just the first time.
                            XFConsumeUtil.sendTrackingList(currentAd.getMaterialBean().getImpr_url());
                        } else {
                            currentAd.setLoadingAd(true);
                            requestXunfeiAd(currentAd.getVendorPid(), getDescriptor().getPosition(), currentAd);
                        }
                        break;
                }
            }
            break;
        }
    }

    /**
     * 跳过开头的聚合广告
     */
    private void skipIntegratedAds() {
        // Always removes the head, then keeps removing while the new head is integrated; for
        // example [I, I, V1, I] becomes [V1, I], and the later integrated ad stays.
        getDescriptor().removeFirstAd();
        while (getDescriptor().getCurrentAd() != null && getDescriptor().getCurrentAd().getIsIntergrated() == 1) {
            getDescriptor().removeFirstAd();
        }
    }


    /**
     * 请求聚合广告
     */
    public Request requestManyPlatformAd(final ArrayList<HomeRankThemeEntity.TopAd.Ads> allAds, final Ads ad, final int position) {
        // A null or empty queue returns null without logging or requesting.
        if (StringUtils.isEmpty(allAds)) {
            return null;
        }
        // The key is just the current epoch milliseconds as a string.
        String md5key = StringUtils.valueOf(System.currentTimeMillis());
        // 构建聚合广告的参数

        ArrayList<HashMap<String, Object>> adParamList = buildAdParams(allAds);
        // When no integrated ad yields parameters, the leading integrated ads are dropped and
        // binding restarts; the recursion ends because each pass removes at least one ad or finds
        // the queue empty.
        if (StringUtils.isEmpty(adParamList)) {
            // 没有可请求的聚合广告位，跳过聚合广告后重新绑定
            skipIntegratedAds();
            bindAd();
            return null;
        }
        DplusAdCountUtil.logAddHomeTop10(getContext(), DplusAdCountUtil.joinAdPlaceIds(adParamList), getDescriptor().getPageIndex(), "manyPlatformAd", "api");
        if (ad != null) {
            ad.setLoadingAd(true);
        }
        // The listener keeps the ad and the slot position from request time, so later callbacks
        // act on that ad even if the view has been rebound.
        return MHRApiClient.getAdsV12(adParamList, "0", "0", "0", md5key, new MHRCallbackListener<MangaPlatformAdBean>() {
            Ads tempAd = ad;
            int tempPosition = position;

            @Override
            public void onSuccess(MangaPlatformAdBean t) {
                if (tempAd != null) {
                    tempAd.setLoadingAd(false);
                }
                MangaPlatformAdBean.MaterialBean materialBean;
                // A usable response needs rc "1000" and a non-empty batch_ma, and only the first
                // material is used.
                if (t != null && StringUtils.isEqual(t.getRc(), "1000") && !StringUtils.isEmpty(t.getBatch_ma())) {
                    // If the slot moved on, the response is still cached on the ad, so a later
                    // bindAd shows it from the cache branch.
                    if (tempPosition == descriptor.getPosition()) {
                        materialBean = t.getBatch_ma().get(0);
                        showMangaMaterial(tempAd, materialBean);
                    }
                    if (tempAd != null) {
                        tempAd.setmMangaPlatformAdBean(t);
                    }
                    // Impression URLs are passed for reporting whether or not the material was
                    // shown here.
                    ManyPlatformConsumeUtil.reportUrlsIfFlagged(t.getBatch_ma().get(0).getImpr_url(), t.getBatch_ma().get(0).getClient_report());
                } else {
                    // Any unusable response drops the leading integrated ads and falls back to the
                    // next non-integrated ad.
                    skipIntegratedAds();
                    bindAd();
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (tempAd != null) {
                    tempAd.setLoadingAd(false);
                }
                skipIntegratedAds();
                bindAd();
            }

            @Override
            public void onCustomException(String rc, String rm) {
                if (tempAd != null) {
                    tempAd.setLoadingAd(false);
                }
                skipIntegratedAds();
                bindAd();
            }
        });
    }


    /**
     * 根据聚合广告位，构建广告请求参数
     */
    public ArrayList<HashMap<String, Object>> buildAdParams(ArrayList<HomeRankThemeEntity.TopAd.Ads> allAds) {
        // Stops at the first non-integrated ad and skips places whose parameters come back null;
        // for example [I(a), I(b), V7, I(c)] yields parameters for a and b only. Returns null for
        // a null or empty queue.
        ArrayList<HashMap<String, Object>> adParamList = null;
        if (!StringUtils.isEmpty(allAds)) {
            adParamList = new ArrayList<>();
            for (Ads ad : allAds) {
                if (ad.getIsIntergrated() != 1) {
                    break;
                }
                HashMap<String, Object> param = ManyPlatformUtil.buildAdPlaceParams(ad.getVendor(), ad.getVendorPid(), ad.getWidth(), ad.getHeight());
                if (param != null) {
                    adParamList.add(param);
                }
            }

        }
        return adParamList;
    }

    /**
     * 获取广告接口
     *
     * @param ad        广告数据
     * @param pageIndex 统计用的页码
     * @param position  位置（用于判断请求回来时，当前页面是否有效）
     */
    public final void requestGetAdItem(HomeRankThemeEntity.TopAd.Ads ad, int pageIndex, int position) {
        // bindAd calls this only when no item is cached, so on that path the logged title is
        // empty.
        String title = "";
        if (ad.getGetAditem() != null) {
            title = ad.getGetAditem().getAdTitle();
        }
        DplusAdCountUtil.logAddHomeTop10(getContext(), ad.getVendorPid(), pageIndex, title, StringUtils.orDefault(ad.getVendorName(), "未知"));
        MHRApiClient.getAdItem(ad.getAdId(), new MHRCallbackListener<GetAditemBean>() {
            Ads tempAd = ad;
            int tempPosition = position;

            @Override
            public void onSuccess(GetAditemBean t) {
                if (tempAd != null) {
                    tempAd.setLoadingAd(false);
                }
                if (tempAd != null && t != null) {
                    // The item is cached before the position check, so a rebind at another
                    // position can still use it later.
                    tempAd.setGetAditem(t);
                }
                if (tempPosition == descriptor.getPosition()) {
                    if (t != null) {
                        showAdContent(t.getAdImage(), t.getAdTitle(), t.getAdContent(),tempAd,t.getAdTitle());
                    }
                }
            }


            @Override
            public void onFailure(HttpException e) {
                if (tempAd != null) {
                    tempAd.setLoadingAd(false);
                }
                // Assumes the requested ad is still the head, drops it and rebinds so the next
                // queued ad is tried.
                getDescriptor().removeFirstAd();
                bindAd();
            }

            @Override
            public void onCustomException(String rc, String rm) {
                if (tempAd != null) {
                    tempAd.setLoadingAd(false);
                }
                getDescriptor().removeFirstAd();
                bindAd();
            }
        });
    }

    /**
     * 讯飞广告,返回请求任务
     */
    public final Request requestXunfeiAd(final String vendorPid, final int position, final Ads ad) {

        if (ad != null) {
            DplusAdCountUtil.logAddHomeTop10(getContext(), "" + ad.getVendorPid(), getDescriptor().getPageIndex(), "xunfei", StringUtils.orDefault(ad.getVendorName(), "未知"));
        }
        // Defaults to the application's screen size, replaced by the ad's own size whenever an ad
        // is given.
        int width = ManhuarenApplication.getWidth();
        int height = ManhuarenApplication.getHeight();
        if (ad != null) {
            width = ad.getWidth();
            height = ad.getHeight();
        }

        return MHRApiClient.getXfAd(vendorPid, width, height, String.valueOf(System.currentTimeMillis()), 0, 1, new MHRCallbackListener<XFAdBean>() {
            Ads tempAd = ad;
            int tempPosition = position;

            @Override
            public void onAsyncPreSuccess(XFAdBean t) {
            }

            @Override
            public void onSuccess(final XFAdBean t) {
                ad.setLoadingAd(false);
                if (t != null && StringUtils.isEqual(t.getRc(), "1000") && !StringUtils.isEmpty(t.getBatch_ma())) {
                    if (tempPosition == descriptor.getPosition()) {
                        showAdContent(t.getBatch_ma().get(0).getImage(), t.getBatch_ma().get(0).getTitle(), t.getBatch_ma().get(0).getSub_title(), tempAd,"xunfei");
                        XFConsumeUtil.sendTrackingList(t.getBatch_ma().get(0).getImpr_url());
                    }
                    if (tempAd != null) {
                        // The first material is cached on the ad even when the position no longer
                        // matches.
                        tempAd.setMaterialBean(t.getBatch_ma().get(0));
                    }
                } else {
                    // Unlike failures, an unusable response closes the slot rather than trying the
                    // next ad.
                    if (closeAdCallback != null) {
                        closeAdCallback.onCloseAd(descriptor.getPageIndex(), descriptor.getPosition());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // A transport or server-reported error drops the head ad, clears its loading flag
                // and rebinds.
                getDescriptor().removeFirstAd();
                ad.setLoadingAd(false);
                bindAd();
            }

            @Override
            public void onCustomException(String rc, String rm) {
                getDescriptor().removeFirstAd();
                ad.setLoadingAd(false);
                bindAd();
            }
        });

    }

    /**
     * 显示聚合广告素材
     *
     * @param ad 排行榜广告数据
     * @param materialBean 聚合广告素材信息
     */
    public final void showMangaMaterial(Ads ad, MangaPlatformAdBean.MaterialBean materialBean) {
        // A null material leaves the view as bindAd cleared it.
        if (materialBean == null) {
            return;
        }
        markImage.setVisibility(View.GONE);
        titleView.setText(materialBean.getTitle());

        contentView.setText(materialBean.getSub_title());

        // shouldShowClose 0 swaps the close button for the look button; INVISIBLE keeps its layout
        // space. Any other value shows close.
        if (ad != null && ad.getShouldShowClose() == 0) {
            closeView.setVisibility(View.INVISIBLE);
            lookView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(VISIBLE);
            lookView.setVisibility(GONE);
        }

        webView.setVisibility(VISIBLE);
        // The web view is configured with the HTML, vendor pid, material, full app width and the
        // space_72 dimension as height before resumeWebView loads it.
        webView.getDescriptor().setUrl(materialBean.getHtml());
        if (ad != null) {
            webView.getDescriptor().setVendorPid(ad.getVendorPid());

        }
        webView.getDescriptor().setMaterial(materialBean);
        webView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
        webView.getDescriptor().setHeight((int) mContext.getResources().getDimension(R.dimen.space_72));

        webView.resumeWebView();

        if (ad != null) {
            DplusAdCountUtil.logShowHomeTop10(getContext(), ad.getVendorPid(), getDescriptor().getPageIndex(), "manyPlatformAd", StringUtils.nonNull(ad.getVendorName()));
        }
    }

    /**
     * 显示广告上的内容
     *
     * @param image      广告图片
     * @param title      标题
     * @param content    内容
     * @param ad         广告数据
     * @param adSource   广告来源例如字符串（xunfei）
     */
    public final void showAdContent(String image, String title, String content,Ads ad,String adSource) {


        // Hiding the web view exposes the image-and-text layout used by all non-integrated ads.
        webView.setVisibility(GONE);
        // 显示广告图标
        if (ad != null) {
            AdUtil.showRankAdImage(markImage, ad.getIsShowAdSign(), ad.getAdSignUrl(), imageLoader);
        } else {
            markImage.setVisibility(View.GONE);
        }
        // nonNull turns a null image into a parseable string, and animated images play
        // automatically.
        coverImage.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.nonNull(image)))
                .build());

        // A title that orDefault treats as missing is replaced by the default ad title resource.
        titleView.setText(StringUtils.orDefault(title, ManhuarenApplication.getInstance().getString(R.string.str_ad_def_title)));

        contentView.setText(content);

        if (ad != null && ad.getShouldShowClose() == 0) {
            closeView.setVisibility(View.INVISIBLE);
            lookView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(VISIBLE);
            lookView.setVisibility(GONE);
        }

        if (ad != null) {
            DplusAdCountUtil.logShowHomeTop10(getContext(), ad.getVendorPid(), getDescriptor().getPageIndex(), adSource, StringUtils.nonNull(ad.getVendorName()));
        }

    }


    /**
     * 显示广点通广告
     */
    public final void showGdtAd(String image, String title, String content,Ads ad) {
        // The corner badge is shown before rendering, and showAdContent does not hide it again.
        gdtImage.setVisibility(View.VISIBLE);
        showAdContent(image, title, content,ad,"guangdiantong");

    }

}
