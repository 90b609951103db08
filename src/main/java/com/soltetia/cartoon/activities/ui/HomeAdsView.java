package com.soltetia.cartoon.activities.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.subview.AdsViewPager;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.soltetia.cartoon.fragments.CircleFragment;
import com.soltetia.cartoon.fragments.HomeFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.xfad.XFAdBean;
import com.soltetia.cartoon.module.xfad.XFConsumeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;
import melsavex.com.yqadvertising_comm.MaterialBean;

public class HomeAdsView extends BaseCustomRlView {
    /**类型*/
    public static final int TYPE_XUNFEI = 10000;
    public static final int TYPE_SELF = 10001;
    public static final int TYPE_SELF_SHOW = 10002;
    public static final int TYPE_MANY_PLATFORM = 10003;
    public static final int TYPE_RESERVED_4 = 10004;
    public static final int TYPE_RESERVED_5 = 10005;
    public static final int TYPE_RESERVED_6 = 10006;

    /**默认广告持续时间*/
    public static final int DEFAULT_DURATION_MS = 2500;
    /**
     * Passing NO_DURATION to startAutoScroll yields DEFAULT_DURATION_MS.
     */
    public static final int NO_DURATION = 0;

    public MyHandler handler;
    public AdsViewPager viewPager;
    public TextView titleView;
    public LinearLayout pointLayout;
    public RelativeLayout titleLayout;
    public AdsAdapter adsAdapter;

    /**数据层对象*/
    public HomeAdsDescriptor descriptor;

    /**所在页面的类名*/
    public String parentClassName = HomeFragment.class.getSimpleName();

    /**所在父下拉布局*/
    public SwipeRefreshLayout swipeRefreshLayout;

    /**当前页面所在位置*/
    public int currentPosition = 0;

    public HomeAdsView(Context context) {
        super(context);
    }

    public HomeAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_ads;
    }

    @Override
    public void initView(Context context) {
        viewPager = (AdsViewPager) findViewById(R.id.vp_ads);
        titleView = (TextView) findViewById(R.id.tv_title);
        pointLayout = (LinearLayout) findViewById(R.id.ll_point);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);


        // The pager is full screen width at a 7:16 height ratio. A 1080 px width gives 1080 * 7 /
        // 16 = 472 px with integer division. The web ad and the many-platform request use the same
        // height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ManhuarenApplication.getWidth(), ManhuarenApplication.getWidth() * 7 / 16);
        viewPager.setLayoutParams(lp);

        RelativeLayout.LayoutParams layoutLp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutLp.width = ManhuarenApplication.getWidth();
        // Title bar height scales a 121-unit height on a 750-unit-wide design. A 1080 px width
        // gives (int)(1080 / 750f * 121) = 174 px.
        layoutLp.height = (int) (ManhuarenApplication.getWidth() / 750f * 121);
        titleLayout.setLayoutParams(layoutLp);

        viewPager.setAdapter(getAdsAdapter());
        viewPager.setCurrentItem(0);
        // Touch down stops auto scroll and disables pull-to-refresh so a sideways drag is not
        // taken as a refresh. Touch up restores both. NO_DURATION falls back to
        // DEFAULT_DURATION_MS in startAutoScroll.
        viewPager.setmIsOnTouch(new AdsViewPager.IisOnTouch() {
            @Override
            public void onTouchUp(boolean isUp) {
                if (getAdsAdapter().getHomeBannerEntity(viewPager.getCurrentItem()) != null) {
                    startAutoScroll(getAdsAdapter().getHomeBannerEntity(viewPager.getCurrentItem()).getShowDurationMillisecond());
                } else {
                    startAutoScroll(NO_DURATION);
                }

                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setEnabled(true);
                }

            }

            @Override
            public void onTouchDown(boolean isDown) {
                stopAutoScroll();
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setEnabled(false);
                }

            }
        });

    }

    /**
     * Whether the banner list still holds a banner at index: it may have shrunk since a request was sent.
     */
    private boolean hasBanner(int index) {
        return getDescriptor().getBanners().size() > index && getDescriptor().getBanners().get(index) != null;
    }

    @Override
    public boolean refreshAds() {
        if(null != descriptor && null != descriptor.getBanners()) {
            applyBanners(descriptor.getBanners());
        }
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (HomeAdsDescriptor) descriptor;
    }

    @Override
    public HomeAdsDescriptor getDescriptor() {
        // Never returns null. The fallback descriptor is not stored, so changes made to it are
        // lost.
        return descriptor == null? new HomeAdsDescriptor() : descriptor;
    }

    public void setParentClassName(String parentClassName) {
        this.parentClassName = parentClassName;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public AdsAdapter getAdsAdapter() {
        if (adsAdapter == null) {
            adsAdapter = new AdsAdapter();
        }
        return adsAdapter;
    }

    public final void applyAdsList(ArrayList<HomeBannerEntity> banners) {
        getAdsAdapter().setAdsArr(banners);
        getAdsAdapter().notifyDataSetChanged();
    }

    /**
     * One dot per banner; the first dot is selected and sets the title. A null or empty list
     * returns before clearing, so old dots stay.
     */
    public final void buildIndicatorPoints(ArrayList<HomeBannerEntity> banners) {
        if (null == banners || banners.size() == 0) {
            return;
        }
        pointLayout.removeAllViews();
        // 设置圆点图片
        for (int i = 0; i < banners.size(); i++) {
            int widthAndHeight1 = (int) context.getResources().getDimension(R.dimen.space_7);
            int widthAndHeight2 = (int) context.getResources().getDimension(R.dimen.space_6);
            int margin = (int) context.getResources().getDimension(R.dimen.space_2);
            LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(widthAndHeight1, widthAndHeight2);
            pointLp.setMargins(margin, 0, margin, 0);

            View point = new View(context);
            point.setBackgroundResource(R.mipmap.icon_white_point_normal);
            if (i == 0) {
                point.setBackgroundResource(R.mipmap.icon_white_point_select);
                titleView.setText(banners.get(0).getTitle());
            }
            pointLayout.addView(point, pointLp);
        }
    }


    /**
     * Dots and adapter data are set before the listener and the timer. A show is recorded only for
     * the first banner, and only when the parent is HomeFragment or CircleFragment.
     */
    public final boolean applyBanners(ArrayList<HomeBannerEntity> banners) {
        buildIndicatorPoints(banners);
        applyAdsList(banners);
        setViewPagerListener(banners);

        if (!StringUtils.isEmpty(banners)) {
            startAutoScroll(banners.get(0).getShowDurationMillisecond());
        }

        if (parentClassName.equals(HomeFragment.class.getSimpleName())) {
            if (!StringUtils.isEmpty(banners)) {
                ClickRecordUtil.trackHomeAdShow(getContext(), banners.get(0).getBannerid(), banners.get(0).getId(), 0);
            }
        } else if (parentClassName.equals(CircleFragment.class.getSimpleName())) {
            if (!StringUtils.isEmpty(banners)) {
                ClickRecordUtil.trackHotCircleAdShow(getContext(), banners.get(0).getBannerid(), banners.get(0).getId(), 0);
            }
        }

        if (viewPager.getChildCount() > 0) {
            viewPager.setCurrentItem(0);
        }
        return true;
    }

    private void setViewPagerListener(final ArrayList<HomeBannerEntity> banners) {
        if (StringUtils.isEmpty(banners)) {
            return;
        }

        // Listeners are replaced, not added, so repeated refreshes do not stack page listeners
        // holding old banner lists.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every page change reschedules the next tick with that banner's own duration, or
                // the default when the position has no entity.
                if (getAdsAdapter().getHomeBannerEntity(position) != null) {
                    startAutoScroll(getAdsAdapter().getHomeBannerEntity(position).getShowDurationMillisecond());
                } else {
                    startAutoScroll(DEFAULT_DURATION_MS);
                }

                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPix) {
                // All dots are reset and the pager's current item is highlighted. The title
                // follows pos, which is the left page while dragging. Any exception, such as fewer
                // dots than banners, is swallowed and the indicator is left as it was.
                try {
                    if (null != banners && banners.size() > 0) {
                        for (int i = 0; i < banners.size(); i++) {
                            pointLayout.getChildAt(i).setBackgroundResource(R.mipmap.icon_white_point_normal);
                        }
                        pointLayout.getChildAt(viewPager.getCurrentItem()).setBackgroundResource(R.mipmap.icon_white_point_select);
                        titleView.setText(banners.get(pos).getTitle());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class AdsAdapter extends PagerAdapter {

        private ImageLoader imageLoader = ImageLoader.getInstance();

        private ArrayList<HomeBannerEntity> mAdsArr;
        private boolean isShowLoading;

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every page starts with the tag, web view and logo hidden and no click handler. Only
            // the branches below turn them on.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.vp_item_home_ads, container, false);
            RelativeLayout adContain = (RelativeLayout) view.findViewById(R.id.rl_adtiming_contain);
            final SimpleDraweeView ivAds = (SimpleDraweeView) view.findViewById(R.id.iv_ads_item);
            RecycledImageView ivTag = (RecycledImageView) view.findViewById(R.id.iv_ad_tag);
            ivTag.setVisibility(View.GONE);
            final AdWebView adWebView = (AdWebView) view.findViewById(R.id.ad_web_view);
            adWebView.setVisibility(View.GONE);
            ImageView logoView = (ImageView) view.findViewById(R.id.iv_gdt);
            logoView.setVisibility(View.GONE);
            ivAds.setOnClickListener(null);

            final HomeBannerEntity entity = getHomeBannerEntity(position);
            if (entity == null) {
                return view;
            }

            if (!StringUtils.isEmpty(entity.getAds())) {
                final HomeBannerEntity.Ads ads = entity.getCurAd();

                // A null current ad means the cursor has run past the banner's ads. Once the pager
                // has finished populating, the banner is removed from the descriptor list, which is
                // the list the adapter holds after refreshAds, and the carousel is rebuilt: a change
                // while it populates would corrupt its pages. The returned view is never added to
                // the container.
                if(ads == null) {
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            getDescriptor().getBanners().remove(entity);
                            refreshAds();
                        }
                    });
                    return view;
                }

                // Copies the current ad's fields onto the banner so the rest of this method, the
                // titles and the click handling read only the entity.
                entity.setType(ads.getType());
                entity.setTitle(StringUtils.nullToEmpty(ads.getTitle()));
                entity.setImgUrl(StringUtils.nullToEmpty(ads.getImgUrl()));
                entity.setId(StringUtils.nullToEmpty(ads.getId()));
                entity.setUrl(StringUtils.nullToEmpty(ads.getUrl()));
                entity.setModuleRouteURL(StringUtils.nullToEmpty(ads.getModuleRouteURL()));
                entity.setModuleRouteParams(StringUtils.nullToEmpty(ads.getModuleRouteParams()));
                entity.setShowDurationMillisecond(ads.getShowDurationMillisecond());
                entity.setBannerid(ads.getBannerid());
                entity.setIsShowAdSign(ads.getIsShowAdSign());
                entity.setAdSignUrl(StringUtils.nullToEmpty(ads.getAdSignUrl()));
                entity.setVendor(ads.getVendor());
                entity.setVendorPid(StringUtils.nullToEmpty(ads.getVendorPid()));
                entity.setIsIntergrated(ads.getIsIntergrated());
            }

            // Integrated ads show the first cached material in the web view, sized like the pager.
            // Without a cached material a request is sent, and its success rebuilds this page.
            if (entity.getIsIntergrated() == 1) {
                if(entity.getmMangaPlatformAdBean() != null
                        && !StringUtils.isEmpty(entity.getmMangaPlatformAdBean().getBatch_ma())) {
                    final MangaPlatformAdBean.MaterialBean materialBean = entity.getmMangaPlatformAdBean().getBatch_ma().get(0);

                    adWebView.setVisibility(View.VISIBLE);
                    adWebView.getDescriptor().setUrl(materialBean.getHtml());
                    adWebView.getDescriptor().setMaterial(materialBean);
                    adWebView.getDescriptor().setVendorPid(entity.getVendorPid());
                    adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
                    adWebView.getDescriptor().setHeight(ManhuarenApplication.getWidth() * 7 / 16);

                    adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
                        @Override
                        public void onClick() {
                            handleItemClickOf(HomeAdsView.this, adWebView, entity, position);
                        }
                    });
                    adWebView.resumeWebView();
                    DplusAdCountUtil.logShowByFragment(getContext(), entity.getVendorPid(), position,
                            "manyPlatformAd", entity.getVendorName(), getParentClassNameOf(HomeAdsView.this));
                } else {
                    requestManyPlatformAd(entity.getAds(), position, entity.getCurTime());
                }
            } else {
                // Vendors 0 and 1 show their image at once. Vendor 7 needs a material fetched by
                // requestXfAd before it shows anything.
                if (entity.getVendor() == 0 || entity.getVendor() == 1) {
                    ivAds.setController(DrawableHierarchyFactory.buildCroppedController(StringUtils.nullToEmpty(entity.getImgUrl()), false));

                    ivAds.setOnClickListener(createClickListenerOf(HomeAdsView.this, entity, position));
                    DplusAdCountUtil.logShowByFragment(getContext(), entity.getVendorPid(), position,
                            entity.getTitle(), entity.getVendorName(), getParentClassNameOf(HomeAdsView.this));
                } else if (entity.getVendor() == 7) {
                    if (entity.getXfMaterial() == null) {
                        requestXfAdOf(HomeAdsView.this, entity.getVendorPid(), position, entity.getVendorName(), entity.getCurTime());
                    } else {
                        ivAds.setController(DrawableHierarchyFactory.buildCroppedController(StringUtils.nullToEmpty(entity.getImgUrl()), false));
                        ivAds.setOnClickListener(createClickListenerOf(HomeAdsView.this, entity, position));
                        DplusAdCountUtil.logShowByFragment(getContext(), entity.getVendorPid(), position,
                                "xunfei", entity.getVendorName(), getParentClassNameOf(HomeAdsView.this));
                    }
                } else if (entity.getVendor() != 16
                        && entity.getVendor() != 25
                        && entity.getVendor() != 46) {
                    entity.getVendor();
                }
            }

            AdUtil.showGdtAdImage(ivTag, entity.getIsShowAdSign(), entity.getAdSignUrl(), imageLoader);
            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup viewPage, int position,
                                Object object) {
            View view = (View) object;
            RelativeLayout adContain = (RelativeLayout) view.findViewById(R.id.rl_adtiming_contain);
            // The ad container is emptied before the page is removed from the pager.
            if (adContain != null) {
                adContain.removeAllViews();
            }
            ((ViewPager) viewPage).removeView(view);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0.equals(arg1);
        }

        @Override
        public int getItemPosition(Object object) {
            // Always returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
            // The fetch callbacks rely on this: they store fetched ad content and call
            // notifyDataSetChanged, and the rebuilt page then takes the branch that shows the
            // cached content.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            if (null == mAdsArr) {
                return 0;
            } else {
                return mAdsArr.size();
            }
        }

        /**
         * Returns null for any index outside the list, including an unset or empty list. Callers
         * use null to fall back to defaults.
         */
        public HomeBannerEntity getHomeBannerEntity(int position) {
            if (mAdsArr == null || mAdsArr.size() == 0 || mAdsArr.size() <= position || position < 0) {
                return null;
            } else {
                return mAdsArr.get(position);
            }
        }

        public void setAdsArr(ArrayList<HomeBannerEntity> mAdsArr) {
            this.mAdsArr = mAdsArr;
        }

        public void setIsShowLoading(boolean isShowLoading) {
            this.isShowLoading = isShowLoading;
        }

    }

    /**
     * Starts at the banner's current ad cursor and collects params for consecutive integrated ads,
     * stopping at the first non-integrated one. Example: ads [integrated, integrated, plain,
     * integrated] with cursor 0 gives at most 2 entries. Returns null for empty ads or a cursor
     * past the end. Null vendor params are left out, so the list can be empty.
     */
    public ArrayList<HashMap<String, Object>> buildPlatformParams(int position, ArrayList<HomeBannerEntity.Ads> ads, int width, int high) {
        if (StringUtils.isEmpty(ads)) {
            return null;
        }

        int pos = getDescriptor().getBanners().get(position).getCurAdsPosition();

        if (pos >= ads.size()) return null;

        ArrayList<HashMap<String, Object>> resultArrayList = new ArrayList<>();
        while (pos < ads.size() && ads.get(pos).getIsIntergrated() == 1) {
            HashMap<String, Object> params = ManyPlatformUtil.buildAdPlaceParams(
                    ads.get(pos).getVendor(), ads.get(pos).getVendorPid(), width, high);
            if (params != null) {
                resultArrayList.add(params);
            }
            pos ++;
        }

        return resultArrayList;
    }

    public Request requestManyPlatformAd(ArrayList<HomeBannerEntity.Ads> ads, int position, long curTime) {
        if (StringUtils.isEmpty(ads)) {
            return null;
        }

        // A disabled descriptor sends no request.
        if (!getDescriptor().isEnabled()) {
            return null;
        }

        final int width = ManhuarenApplication.getWidth();
        final int high = ManhuarenApplication.getWidth() * 7 / 16;;
        String requestID = StringUtils.nullToEmpty(System.currentTimeMillis());

        ArrayList<HashMap<String, Object>> params = buildPlatformParams(position, ads, width, high);
        // With nothing to request, the cursor moves past the current ad and the carousel is
        // rebuilt, so the next ad gets tried.
        if (StringUtils.isEmpty(params)) {
            getDescriptor().getBanners().get(position).setCurAdsPosition(
                    getDescriptor().getBanners().get(position).getCurAdsPosition() + 1);

            refreshAds();
            return null;
        }

        DplusAdCountUtil.logAddByFragment(getContext(), DplusAdCountUtil.joinAdPlaceIds(params), position,
                "manyPlatformAd", "API", parentClassName);

        return MHRApiClient.getAdsV12(params,  "0", "0", "0", requestID, new MHRCallbackListener<MangaPlatformAdBean>() {

            int tempPosition = position;
            // The banner's curTime is captured at request time. Every callback below acts only if
            // curTime is unchanged and the banner is still integrated, so responses that arrive
            // after the banner moved on are ignored.
            long tempCutTime = curTime;

            @Override
            public void onSuccess(MangaPlatformAdBean result) {
                // An empty result skips the integrated run and rebuilds. Transport and custom
                // failures below skip without rebuilding.
                if (result == null || StringUtils.isEmpty(result.getBatch_ma())) {
                    if(hasBanner(tempPosition)
                            && tempCutTime == getDescriptor().getBanners().get(position).getCurTime()
                            && getDescriptor().getBanners().get(position).getIsIntergrated() == 1) {

                        onAdFailedOf(HomeAdsView.this, tempPosition);
                        refreshAds();
                    }
                    return;
                }

                if(hasBanner(tempPosition)) {
                    HomeBannerEntity homeBannerEntity = getDescriptor().getBanners().get(tempPosition);
                    if(tempCutTime == homeBannerEntity.getCurTime()
                            && homeBannerEntity.getIsIntergrated() == 1) {
                        homeBannerEntity.setmMangaPlatformAdBean(result);

                        // The current ad is retitled from the first material and retyped to
                        // TYPE_MANY_PLATFORM, so clicks take the many-platform branch.
                        if (homeBannerEntity.getCurAd() != null) {
                            homeBannerEntity.getCurAd().setTitle(result.getBatch_ma().get(0).getTitle());
                            homeBannerEntity.getCurAd().setType(TYPE_MANY_PLATFORM);
                        }

                        getAdsAdapter().notifyDataSetChanged();

                        ManyPlatformConsumeUtil.reportUrlsIfFlagged(result.getBatch_ma().get(0).getImpr_url(),
                                result.getBatch_ma().get(0).getClient_report());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if(hasBanner(tempPosition)
                        && tempCutTime == getDescriptor().getBanners().get(position).getCurTime()
                        && getDescriptor().getBanners().get(position).getIsIntergrated() == 1){
                    onAdFailedOf(HomeAdsView.this, tempPosition);
                }
            }

            @Override
            public void onCustomException(String failType, String errorMessage) {
                if(hasBanner(tempPosition)
                        && tempCutTime == getDescriptor().getBanners().get(position).getCurTime()
                        && getDescriptor().getBanners().get(position).getIsIntergrated() == 1){
                    onAdFailedOf(HomeAdsView.this, tempPosition);
                }
            }
        });
    }

    public static void onAdFailedOf(HomeAdsView view, int position) {
        view.skipAdAt(position);
    }

    /**
     * Moves the banner's ad cursor forward by one, then past any further integrated ads. It stops
     * on the first non-integrated ad, or past the end, where getCurAd() is null and
     * instantiateItem drops the banner. Example: ads [integrated, integrated, plain] with cursor 0
     * ends at 2. A whole run is skipped because buildPlatformParams sends the run as one request.
     */
    public final void skipAdAt(int position) {
        getDescriptor().getBanners().get(position).setCurAdsPosition(
                getDescriptor().getBanners().get(position).getCurAdsPosition() + 1);

        while(getDescriptor().getBanners().get(position).getCurAd() != null
                && getDescriptor().getBanners().get(position).getCurAd().getIsIntergrated() == 1) {
            getDescriptor().getBanners().get(position).setCurAdsPosition(
                    getDescriptor().getBanners().get(position).getCurAdsPosition() + 1);
        }
    }

    /**
     * The request size is fixed at 640 by 320, unlike the pager-sized many-platform request.
     */
    public final Request requestXfAd(String vendorPid, int position, String name, long curTime) {

        String currentId = String.valueOf(System.currentTimeMillis());
        final int width = 640;
        final int height = 320;

        DplusAdCountUtil.logAddByFragment(getContext(), vendorPid, position, "xunfei",
                name, parentClassName);

        return MHRApiClient.getXfAd(vendorPid, width, height, currentId, 0, 1, new MHRCallbackListener<XFAdBean>() {

            int tempPosition = position;
            long tempCutTime = curTime;

            @Override
            public void onSuccess(XFAdBean result) {
                // A missing result, a result code other than "1000", or no materials moves the
                // banner to its next ad and rebuilds, if the banner is unchanged and still vendor
                // 7.
                if (result == null || !StringUtils.isSameCode(result.getRc(), "1000") || StringUtils.isEmpty(result.getBatch_ma())) {
                    if (hasBanner(tempPosition)
                            && tempCutTime == getDescriptor().getBanners().get(tempPosition).getCurTime()
                            && getDescriptor().getBanners().get(tempPosition).getVendor() == 7) {
                        getDescriptor().getBanners().get(tempPosition).setCurAdsPosition(
                                getDescriptor().getBanners().get(tempPosition).getCurAdsPosition() + 1);
                        refreshAds();
                    }
                    return;
                }

                // The banner list may have shrunk since the request, so the index is checked
                // before use.
                if (StringUtils.isEmpty(getDescriptor().getBanners())
                        || getDescriptor().getBanners().size() <= tempPosition
                        || getDescriptor().getBanners().get(tempPosition) == null) {
                    return;
                }

                HomeBannerEntity homeBannerEntity = getDescriptor().getBanners().get(tempPosition);
                if(tempCutTime != homeBannerEntity.getCurTime()
                        || homeBannerEntity.getVendor() != 7) {
                    return;
                }

                final HomeBannerEntity.Ads adsEntity = homeBannerEntity.getCurAd();
                if (adsEntity != null) {
                    adsEntity.setType(TYPE_XUNFEI);

                    homeBannerEntity.setXfMaterial(result.getBatch_ma().get(0));
                    adsEntity.setImgUrl(result.getBatch_ma().get(0).getImage());
                    // Title and subtitle are joined with nulls turned to empty; the image replaces
                    // the ad's image.
                    String text = StringUtils.nullToEmpty(result.getBatch_ma().get(0).getTitle()) +
                            StringUtils.nullToEmpty(result.getBatch_ma().get(0).getSub_title());
                    adsEntity.setTitle(text);
                } else {
                    getDescriptor().getBanners().remove(tempPosition);
                }

                // Impression URLs are sent only when this banner is the page on screen.
                if (tempPosition == getViewPagerOf(HomeAdsView.this).getCurrentItem()) {
                    XFConsumeUtil.sendTrackingList(result.getBatch_ma().get(0).getImpr_url());
                }
                getAdsAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e) {
                if(hasBanner(tempPosition)
                        && tempCutTime == getDescriptor().getBanners().get(tempPosition).getCurTime()
                        && getDescriptor().getBanners().get(tempPosition).getVendor() == 7) {
                    getDescriptor().getBanners().get(tempPosition).setCurAdsPosition(
                            getDescriptor().getBanners().get(tempPosition).getCurAdsPosition() + 1);
                }
            }

            @Override
            public void onCustomException(String failType, String errorMessage) {
                if(hasBanner(tempPosition)
                        && tempCutTime == getDescriptor().getBanners().get(tempPosition).getCurTime()
                        && getDescriptor().getBanners().get(tempPosition).getVendor() == 7) {
                    getDescriptor().getBanners().get(tempPosition).setCurAdsPosition(
                            getDescriptor().getBanners().get(tempPosition).getCurAdsPosition() + 1);
                }
            }

            @Override
            public void onAsyncPreSuccess(XFAdBean result) {
            }
        });
    }

    public final View.OnClickListener createClickListener(final HomeBannerEntity entity, final int position) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only clicks on the page image are handled.
                if(v.getId() == R.id.iv_ads_item) {
                    handleItemClickOf(HomeAdsView.this, v, entity, position);
                }
            }
        };
    }

    /**
     * Types below 100 go through AdClickUtil. The TYPE_ constants all start at 10000, so they
     * never take that branch.
     */
    public final void handleAdClick(View view, HomeBannerEntity entity, int position) {
        if (entity.getType() < 100) {
            String openStatisticsTags = DplusAdCountUtil.clickByFragment(getContext(), entity.getVendorPid(), position, entity.getTitle(),
                    entity.getVendorName(), parentClassName);
            AdClickUtil.handleBannerEntityClick(context, entity, openStatisticsTags, StringUtils.nullToEmpty(entity.getVendorName()));
        } else if (entity.getType() == TYPE_XUNFEI) {
            XFConsumeUtil.handleClick(context, entity.getVendorPid(), entity.getXfMaterial());
            // Click coordinates are reported only from a ClickXYSimpleDraweeView that recorded all
            // four down and up points.
            if (view instanceof ClickXYSimpleDraweeView) {
                ClickXYSimpleDraweeViewDescriptor adDescriptor = ((ClickXYSimpleDraweeView) view).getDescriptor();
                if (adDescriptor.getParams().containsKey("IT_CLK_PNT_DOWN_X")
                        && adDescriptor.getParams().containsKey("IT_CLK_PNT_DOWN_Y")
                        && adDescriptor.getParams().containsKey("IT_CLK_PNT_UP_X")
                        && adDescriptor.getParams().containsKey("IT_CLK_PNT_UP_Y")) {
                    XFConsumeUtil.trackClick(entity.getXfMaterial(), adDescriptor.getParams().get("IT_CLK_PNT_DOWN_X"),
                            adDescriptor.getParams().get("IT_CLK_PNT_DOWN_Y"),
                            adDescriptor.getParams().get("IT_CLK_PNT_UP_X"),
                            adDescriptor.getParams().get("IT_CLK_PNT_UP_Y"));
                }
            }
            DplusAdCountUtil.clickByFragment(getContext(), entity.getVendorPid(), position, "xunfei",
                    entity.getVendorName(), parentClassName);
        } else if (entity.getType() == TYPE_SELF) {

        } else if (entity.getType() == TYPE_MANY_PLATFORM) {
            DplusAdCountUtil.clickByFragment(getContext(), entity.getVendorPid(), position,
                    "manyPlatformAd", entity.getVendorName(), parentClassName);
        }
    }

    /**
     * 开始自动翻页
     *
     * @param duration 翻页的持续多久
     */
    public void startAutoScroll(int duration) {
        // With zero or one page there is nothing to rotate. This reads the adsAdapter field
        // directly, so initView must have created the adapter first.
        if (adsAdapter.getCount() <= 1) {// 有图片才循环
            return;
        }

        if (handler == null) {
            handler = new MyHandler(this);
        }
        // Clearing pending ticks first keeps at most one tick queued, so repeated calls restart
        // the countdown rather than stacking ticks. A duration of 0 or less uses 2500 ms.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, duration <= 0 ? DEFAULT_DURATION_MS : duration);// 开始倒计时
    }

    /**
     * 停止自动翻页
     */
    public void stopAutoScroll() {
        if (handler == null){
            return;
        }
        handler.removeMessages(0); // 停止倒计时
    }

    /**
     * Holds the view weakly so a pending delayed tick does not keep it alive. Each tick advances
     * one page and wraps from the last page to 0. The next tick is scheduled by onPageSelected,
     * not here.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<HomeAdsView> viewRef;

        public MyHandler(HomeAdsView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            HomeAdsView adsView = viewRef.get();
            if (adsView != null) {
                int currentCount = getViewPagerOf(adsView).getCurrentItem();
                if (currentCount < getAdsAdapterOf(adsView).getCount() - 1) {
                    getViewPagerOf(adsView).setCurrentItem(currentCount + 1, true);
                } else if (currentCount == getAdsAdapterOf(adsView).getCount() - 1) {
                    getViewPagerOf(adsView).setCurrentItem(0, true);
                }
            }
        }
    }

    /**
     * Static accessors let the handler and callbacks reach the view's fields through an explicit
     * view reference.
     */
    public static String getParentClassNameOf(HomeAdsView view) {
        return view.parentClassName;
    }

    public static TextView getTitleViewOf(HomeAdsView view) {
        return view.titleView;
    }

    public static AdsViewPager getViewPagerOf(HomeAdsView view) {
        return view.viewPager;
    }

    public static LinearLayout getPointLayoutOf(HomeAdsView view) {
        return view.pointLayout;
    }

    public static AdsAdapter getAdsAdapterOf(HomeAdsView view) {
        return view.adsAdapter;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayoutOf(HomeAdsView view) {
        return view.swipeRefreshLayout;
    }

    public static void setCurrentPositionOf(HomeAdsView view, int position) {
        view.currentPosition = position;
    }

    public static View.OnClickListener createClickListenerOf(HomeAdsView view, HomeBannerEntity entity, int position) {
        return view.createClickListener(entity, position);
    }

    public static Request requestXfAdOf(HomeAdsView view, String vendorPid, int position, String name, long curTime) {
        return view.requestXfAd(vendorPid, position, name, curTime);
    }

    public static void handleItemClickOf(HomeAdsView view, View v, HomeBannerEntity entity, int position) {
        view.handleAdClick(v, entity, position);
    }

}
