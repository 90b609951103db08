/*
 * Shows a chapter's pages as swipeable pages in one of two ViewPagers: rightPager walks the shared
 * entities list in order, leftPager walks it reversed, and leftRightMode picks which one is
 * visible and driven. The list is rebuilt from the descriptor's pages with a hidden leading
 * placeholder (loadType 1), a trailing placeholder (loadType 2) that hosts the chapter-end,
 * interstitial or recommendation screen, and optional end-of-section ad pages (loadType 3). Page
 * selections go through onPageChosen to the listeners, then refreshPageAds reloads ads in views
 * cached by prefix and position. The refreshAll and dirty flags steer which pages
 * notifyDataSetChanged rebuilds.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdCommDetailBean;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.bean.ReadingAdBean;
import com.soltetia.cartoon.common.factory.CutProcess;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.impl.ImageDownloadListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadTouchUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CustomProgressbarDrawable;
import com.soltetia.cartoon.common.view.HackyViewPager;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.custom.photodraweeview.OnViewTapListener;
import com.soltetia.cartoon.common.view.custom.photodraweeview.PhotoDraweeView;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.ad.AdListTransformUtils;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adrequest.ReadAdvertiseRequest;
import com.soltetia.cartoon.module.ad.adrequest.RecommendAdvertiseRequest;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.Request;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.ReadPhotoViewAttacher;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.GetAditemBean;

/**
 * 左右翻页阅读
 */
public class LeftRightReadView extends BaseCustomRlView {

    /** 左右翻页控件 */
    public HackyViewPager rightPager;
    /** 从右往左的Adapter */
    public RightVpAdapter rightAdapter;
    /** 左右翻页控件 */
    public HackyViewPager leftPager;
    /** 从左往右的Adapter */
    public LeftVpAdapter leftAdapter;
    /** 上一话ID */
    public int previousId = -6;
    /** 下一话ID */
    public int nextId = -6;
    /** 第一次展示item */
    public boolean pendingFirst = false;
    /**
     * Only stored and returned through setIsClipWhite and isClipWhite; nothing in this class reads
     * it when drawing pages.
     */
    public boolean clipWhite = false;
    /** 相关推荐是否需要更新 */
    public boolean recommendDirty = false;
    /** 插页广告是否需要更新 */
    public boolean interstitialDirty = false;
    /** 是否需要刷新列表 */
    public boolean refreshAll = false;

    /**
     * Source of pages and extraPages for every rebuild; while it is null, refreshEntities and
     * refreshWithEntities return false and leave the pagers untouched.
     */
    public LeftRightReadViewDescriptor descriptor;
    /**
     * When true, page jumps skip the ViewPager slide animation and MyTransformer crossfades pages
     * in place; setCG and refreshScrollMode set it from the CG flag or the remove-animations
     * setting.
     */
    public boolean instantScroll = false;

    /**
     * Backs both adapters: rightAdapter position i shows entities.get(i) and leftAdapter position
     * i shows entities.get(size - 1 - i), so switching modes maps a position p to size - 1 - p.
     */
    public ArrayList<ReadMangaEntity> entities = new ArrayList<>();

    /**
     * Maps prefix plus adapter position to views that hold ads. It is filled when ad or
     * placeholder pages are bound and emptied in destroyItem, so refreshPageAds only finds views
     * still attached to a pager.
     */
    public HashMap<String, View> viewCache;

    /**
     * Cache key prefixes: the plain ones file end-of-section ad pages, the recommend ones file
     * placeholder pages with the recommend ad slot; for right pager position 3 the keys are
     * "right-3" and "right-recommend-3".
     */
    public String leftPrefix = "left-";
    public String rightPrefix = "right-";
    public String leftRecommendPrefix = "left-recommend-";
    public String rightRecommendPrefix = "right-recommend-";

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Both are built in initView: options caches without scaling and draws the interstitial image,
     * options_fade shows black while loading and fades in over 800 ms and is used for the small ad
     * badge icons.
     */
    public DisplayImageOptions options;
    public ImagePipeline imagePipeline;
    public DisplayImageOptions options_fade;

    /** 所有广告数据 */
    public HashMap<Integer, GetAditemBean> adItems;

    /** VIP是否可去除章节末广告 */
    public int vipRemoveAfterLastPage;
    /** VIP是否可去除推荐位广告 */
    public int vipRemoveRecommend;
    /** CG模式 翻页立即切换 */
    public boolean cgMode;
    /** 添加中间广告标识 */
    public boolean addAd2;

    /** 是否显示相关推荐 */
    public int adRecommendType = 0;
    /** 章节广告-显示模式 */
    public int sectionMode = 0;
    /** 章节广告-位置标识 */
    public int sectionFlag = 0;
    /** 通知view开始加载 */
    public IBeginLoadListener beginLoadListener;
    /**
     * notifyBeginLoad only reaches beginLoadListener while this is false; setIsLoadSuccess(true)
     * stops the notifications.
     */
    public boolean loadSuccess = false;
    /**
     * While true, bindPageItem shows the section spinner on placeholder pages instead of the first
     * or last chapter text, recommendations or retry prompt.
     */
    public boolean loadingSection = false;
    /**
     * When set and the chapter is the last one (nextId == -2), the trailing placeholder shows its
     * image and reaching that page reports onInterstitialShown instead of a chapter change.
     */
    public InterstitialMangaBean interstitialBean;
    /**
     * True shows rightPager and routes goToNext, goToPrevious and progress jumps to it; false does
     * the same for leftPager.
     */
    public boolean leftRightMode = true;

    /**
     * The entity most recently resolved by onPageChosen; resetToCurrent rebuilds the list and
     * jumps back to it.
     */
    public ReadMangaEntity currentEntity;
    /**
     * Ad configuration for reading; setReadingAdBean copies its two VIP removal flags, and the ad
     * binding methods check it and its getAds() for null before use.
     */
    public ReadingAdBean readingAd;
    /**
     * Replaced with a new request on every loadAfterLastPageAd call, as recommendAdRequest is on
     * every loadRecommendAd call, so releaseAdRequests only reaches the latest of each.
     */
    public ReadAdvertiseRequest readAdRequest;

    public RecommendAdvertiseRequest recommendAdRequest;

    /**
     * Receives TOUCH on touches, scrolls and taps; long presses forward the page entity when the
     * scrawl setting is on.
     */
    public IReadMangaTouchListener touchListener;
    /**
     * Receives page-position events from onPageChosen, the refresh methods and navigation past
     * either end; onPageChosen does nothing while it is null.
     */
    public IReadMangaCurrentListener currentListener;
    public IReadRecommendListener recommendListener;
    public ReadActivity.IReadActivityListener activityListener;

    public ReadActivity activity;
    /**
     * Set by RightVpAdapter.instantiateItem to the entity it last built, which can be a neighbour
     * of the visible page because the pager builds off-screen pages too; loadAfterLastPageAd binds
     * its ad request to it.
     */
    public ReadMangaEntity pendingEntity;
    /**
     * Recommended mangas shown on the last chapter's trailing placeholder when no interstitial
     * applies.
     */
    public GetRecommendEntity recommendEntity;

    /**
     * Set in initView from the space_10 dimension; recommendation card sizes, ad container widths
     * and placeholder paddings are all multiples of it.
     */
    public int spacing;
    public int itemWidth;
    public int itemHeight;

    public LeftRightReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public LeftRightReadView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LeftRightReadView(Context context) {
        super(context);

    }

    /**
     * Builds the image options and the empty ad and view maps, gives each pager its own adapter, a
     * transformer and a direction-tagged page listener, and sizes the recommendation cards; the
     * layout must contain vp_right_read and vp_left_read.
     */
    @Override
    public void initView(Context context) {
        imagePipeline = Fresco.getImagePipeline();
        viewCache = new HashMap<>();
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();
        options_fade = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .showImageOnLoading(android.R.color.black)
                .displayer(new FadeInBitmapDisplayer(800, true, true, false))
                .build();

        adItems = new HashMap<>();

        rightPager = findViewById(R.id.vp_right_read);
        rightAdapter = new RightVpAdapter();
        rightPager.setAdapter(rightAdapter);
        rightPager.setPageTransformer(true, (ViewPager.PageTransformer) new MyTransformer());
        // The boolean fixes which adapter onPageChosen and refreshPageAds use for this pager's
        // selections, independent of the current leftRightMode.
        rightPager.addOnPageChangeListener(createPageListener(true));

        leftPager = findViewById(R.id.vp_left_read);
        leftAdapter = new LeftVpAdapter();
        leftPager.setAdapter(leftAdapter);
        leftPager.setPageTransformer(true, (ViewPager.PageTransformer) new MyTransformer());
        leftPager.addOnPageChangeListener(createPageListener(false));

        spacing = (int) context.getResources().getDimension(R.dimen.space_10);
        // Three cards share the screen width with four gaps of spacing; with a 1080 px screen and
        // 30 px spacing, (1080 - 120) / 3 = 320 px wide.
        itemWidth = (ManhuarenApplication.getScreenWidth() - spacing * 4) / 3;
        // Gives a 3:4 card: 320 / 0.75 is 426.67, truncated to 426 px.
        itemHeight = (int) (itemWidth / 0.75F);
    }

    /**
     * Pager positions map straight to entities indexes, so swiping forward moves to later pages.
     */
    public class RightVpAdapter extends PagerAdapter {
        private View mCurrentView;

        @Override
        public int getCount() {
            if (entities == null) {
                return 0;
            }
            return entities.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Records the view the pager treats as current so getPrimaryItem can hand it out.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        /**
         * Decides per view whether notifyDataSetChanged rebuilds it (POSITION_NONE) or keeps it.
         * Empty lists and refreshAll rebuild everything; untagged views and tags past the list end
         * are kept; ad pages (loadType 3) inside the list are rebuilt; content pages are kept only
         * while the entity at their position is still the one they were built with.
         */
        @Override
        public int getItemPosition(Object object) {
            if (entities == null || entities.size() == 0) {
                return POSITION_NONE;// 由于子view 发生变化
            }
            if (refreshAll) {
                return POSITION_NONE;
            }

            View view = (View) object;
            if (view == null) {
                return POSITION_UNCHANGED;
            }
            // The tag is the adapter position set when the view was built; a tag that does not
            // parse falls back to -1 and the view is left alone.
            int position = StringUtils.toInt(view.getTag(), -1);
            if (position == -1) {
                return POSITION_UNCHANGED;
            }
            if (position < entities.size()) {
                ReadMangaEntity entity = (ReadMangaEntity) view.getTag(R.id.tag_left_right_read);
                // 3: 章节末广告页 1: 开头占位页 2: 结尾占位页
                if (entity.getLoadType() == 3) {
                    return POSITION_NONE;
                }
                // Placeholders are normally rebuilt so their section text and recommendations
                // follow the latest state. A pending interstitial makes the first trailing
                // placeholder checked rebuild and clears the flag; a pending recommendation
                // instead clears its flag and keeps that view.
                if (entity.getLoadType() == 1 || entity.getLoadType() == 2) {
                    if (interstitialDirty && entity.getLoadType() == 2) {
                        interstitialDirty = false;
                        return POSITION_NONE;
                    }
                    if (recommendDirty && entity.getLoadType() == 2) {
                        recommendDirty = false;
                        return POSITION_UNCHANGED;
                    }
                    return POSITION_NONE;
                }
                ReadMangaEntity item = getReadManga(position);
                if (StringUtils.isSame(entity, item)) {
                    return POSITION_UNCHANGED;
                } else {
                    return POSITION_NONE;// 由于子view 发生变化
                }
            }
            return POSITION_UNCHANGED;
        }

        /**
         * Drops both cache keys for the position before detaching, so refreshPageAds cannot reload
         * ads into a view no longer in the pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            viewCache.remove(rightPrefix + position);
            viewCache.remove(rightRecommendPrefix + position);
            container.removeView(view);
        }

        /**
         * Out-of-range positions clamp to the nearest end instead of failing: with 10 entities, -1
         * gives entities.get(0) and 12 gives entities.get(9); null comes back only for a null or
         * empty list.
         */
        public ReadMangaEntity getReadManga(int position) {
            if (entities == null) {
                return null;
            }
            if (position < entities.size() && position >= 0) {
                return entities.get(position);
            } else if (position < 0 && entities.size() > 0) {
                return entities.get(0);
            } else if (position >= entities.size() && entities.size() > 0) {
                return entities.get(entities.size() - 1);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh detector per page, all sharing gestureListener, so confirmed single taps on
            // any page go through photoTouchListener.
            GestureDetector gestureDetector = new GestureDetector(mContext, gestureListener);

            ReadMangaEntity entity = entities.get(position);
            pendingEntity = entity;
            // The item layout and its recommend-ad slot are inflated even when the entity turns
            // out to be an ad page, which returns a different root instead.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_left_right_item, null);
            FrameLayout mAdRecommendContainer = (FrameLayout) view.findViewById(R.id.view_ad_recommend);
            View adRecommendView = LayoutInflater.from(mContext).inflate(R.layout.view_ad_recommend, null);
            mAdRecommendContainer.removeAllViews();
            mAdRecommendContainer.addView(adRecommendView);

            // Three kinds of page: loadType 3 becomes an end-of-section ad page, other entities
            // become zoomable image pages, and the two placeholders or a null entity go to
            // bindPageItem.
            if (entity != null && entity.getLoadType() != 1 && entity.getLoadType() != 2) {
                if (entity.getLoadType() == 3) {
                    View adAfterView = LayoutInflater.from(mContext).inflate(R.layout.view_read_ad_root, null);
                    ViewGroup mAdLayoutContainer = (FrameLayout) adAfterView.findViewById(R.id.fl_read_ad_root);
                    View adLastView = LayoutInflater.from(mContext).inflate(R.layout.view_read_ad2, null);
                    mAdLayoutContainer.removeAllViews();
                    mAdLayoutContainer.addView(adLastView);

                    // The VIP removal button only appears when vipRemoveAfterLastPage is 1.
                    bindRemoveAdButton(adLastView, vipRemoveAfterLastPage);
                    View ad2Layout = adLastView.findViewById(R.id.view_read_ad2);
                    ad2Layout.setVisibility(VISIBLE);
                    // Passing true files the ad view under the right prefix, which is where
                    // refreshPageAds looks for this pager's selections.
                    bindAfterLastPageAd(position, ad2Layout, entity, true);

                    // The position and entity tags are read back by getItemPosition to decide
                    // whether this view survives the next notifyDataSetChanged.
                    adAfterView.setTag(position);
                    adAfterView.setTag(R.id.tag_left_right_read, entity);
                    container.addView(adAfterView, 0);
                    return adAfterView;
                }
                view.findViewById(R.id.view_load_section).setVisibility(View.GONE);
                View view_load_recommend = view.findViewById(R.id.view_load_recommend);
                view_load_recommend.setVisibility(View.GONE);
                View view_load_page = view.findViewById(R.id.view_load_page);
                view_load_page.setVisibility(View.VISIBLE);
                //触摸手势 进入工具栏
                view_load_page.setOnTouchListener(createTouchListener(gestureDetector));
                final PhotoDraweeView mDraweeView = (PhotoDraweeView) view.findViewById(R.id.pv_read);
                mDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The entity is forwarded only when the scrawl setting is on; returning
                        // false leaves the long press unconsumed.
                        if (touchListener != null && ReadConfig.isShowScrawl()) {
                            touchListener.onTouchManga(entity);
                        }
                        return false;
                    }
                });
                TextView mTvNumber = (TextView) view.findViewById(R.id.tv_number);
                mTvNumber.setVisibility(View.VISIBLE);
                // The page number stays visible until the image listener's onFinalImageSet hides
                // it.
                mTvNumber.setText(StringUtils.toSafeString(entity.getAppCurRead()));
                // An empty resolved URL leaves the page without a controller, because
                // loadPageImage skips empty URLs.
                String image = StringUtils.toSafeString(ReadLoadImageUtil.resolveRemoteImageUrl(entity, true));
                loadPageImage(view, mTvNumber, mDraweeView, image, entity);
                view.setTag(position);
                view.setTag(R.id.tag_left_right_read, entity);
                container.addView(view, 0);
                return view;
            }
            // Placeholder and null entries reuse the inflated item view; bindPageItem sets its
            // tags and adds it to the container.
            bindPageItem(container, position, gestureDetector, entity, view);
            return view;
        }

    }

    /**
     * Mirrors RightVpAdapter over the same entities list in reverse: position 0 is the last
     * entity, and position p shows entities.get(size - 1 - p).
     */
    public class LeftVpAdapter extends PagerAdapter {
        private View mCurrentView;

        @Override
        public int getCount() {
            if (entities == null) {
                return 0;
            }
            return entities.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        /**
         * Same keep-or-rebuild rules as RightVpAdapter.getItemPosition; the tag holds the left
         * pager position, which getReadManga maps back through the reversed index before
         * comparing.
         */
        @Override
        public int getItemPosition(Object object) {
            if (entities == null || entities.size() == 0) {
                return POSITION_NONE;// 由于子view 发生变化
            }
            if (refreshAll) {
                return POSITION_NONE;
            }

            View view = (View) object;
            if (view == null) {
                return POSITION_UNCHANGED;
            }
            int position = StringUtils.toInt(view.getTag(), -1);
            if (position == -1) {
                return POSITION_UNCHANGED;
            }
            if (position < entities.size()) {
                ReadMangaEntity entity = (ReadMangaEntity) view.getTag(R.id.tag_left_right_read);
                if (entity.getLoadType() == 3) {
                    return POSITION_NONE;
                }

                if (entity.getLoadType() == 1 || entity.getLoadType() == 2) {
                    if (interstitialDirty && entity.getLoadType() == 2) {
                        interstitialDirty = false;
                        return POSITION_NONE;
                    }
                    if (recommendDirty && entity.getLoadType() == 2) {
                        recommendDirty = false;
                        return POSITION_UNCHANGED;
                    }
                    return POSITION_NONE;
                }

                ReadMangaEntity item = getReadManga(position);
                if (StringUtils.isSame(entity, item)) {
                    return POSITION_UNCHANGED;
                } else {
                    return POSITION_NONE;// 由于子view 发生变化
                }
            }
            return POSITION_UNCHANGED;
        }

        /**
         * Clears the left-prefixed cache keys for the position before detaching the view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            viewCache.remove(leftPrefix + position);
            viewCache.remove(leftRecommendPrefix + position);
            container.removeView(view);
        }

        /**
         * Reversed clamp: with 10 entities, position 0 gives index 9, position 9 gives index 0, -1
         * gives the last entity and 10 or more gives the first.
         */
        public ReadMangaEntity getReadManga(int position) {
            if (entities == null) {
                return null;
            }
            if (position < entities.size() && position >= 0) {
                return entities.get(entities.size() - 1 - position);
            } else if (position < 0 && entities.size() > 0) {
                return entities.get(entities.size() - 1);
            } else if (position >= entities.size() && entities.size() > 0) {
                return entities.get(0);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GestureDetector gestureDetector = new GestureDetector(mContext, gestureListener);

            // Reversed lookup: with 12 entities, position 0 shows entities.get(11), the trailing
            // placeholder. Unlike the right adapter, this one does not update pendingEntity.
            ReadMangaEntity entity = entities.get(entities.size() - 1 - position);
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_left_right_item, null);
            FrameLayout mAdRecommendContainer = (FrameLayout) view.findViewById(R.id.view_ad_recommend);
            View adRecommendView = LayoutInflater.from(mContext).inflate(R.layout.view_ad_recommend, null);
            mAdRecommendContainer.removeAllViews();
            mAdRecommendContainer.addView(adRecommendView);

            if (entity != null && entity.getLoadType() != 1 && entity.getLoadType() != 2) {
                if (entity.getLoadType() == 3) {
                    View adAfterView = LayoutInflater.from(mContext).inflate(R.layout.view_read_ad_root, null);
                    ViewGroup mAdLayoutContainer = (FrameLayout) adAfterView.findViewById(R.id.fl_read_ad_root);
                    View adLastView = LayoutInflater.from(mContext).inflate(R.layout.view_read_ad2, null);
                    mAdLayoutContainer.removeAllViews();
                    mAdLayoutContainer.addView(adLastView);
                    bindRemoveAdButton(adLastView, vipRemoveAfterLastPage);
                    View ad2Layout = adLastView.findViewById(R.id.view_read_ad2);
                    ad2Layout.setVisibility(VISIBLE);
                    // Passing false files the ad view under the left prefix, matching what
                    // refreshPageAds looks up for leftPager selections.
                    bindAfterLastPageAd(position, ad2Layout, entity, false);
                    adAfterView.setTag(position);
                    adAfterView.setTag(R.id.tag_left_right_read, entity);
                    container.addView(adAfterView, 0);
                    return adAfterView;
                }
                view.findViewById(R.id.view_load_section).setVisibility(View.GONE);
                View view_load_recommend = view.findViewById(R.id.view_load_recommend);
                view_load_recommend.setVisibility(View.GONE);
                View view_load_page = view.findViewById(R.id.view_load_page);
                view_load_page.setVisibility(View.VISIBLE);
                //触摸手势 进入工具栏
                view_load_page.setOnTouchListener(createTouchListener(gestureDetector));
                final PhotoDraweeView mDraweeView = (PhotoDraweeView) view.findViewById(R.id.pv_read);
                mDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (touchListener != null && ReadConfig.isShowScrawl()) {
                            touchListener.onTouchManga(entity);
                        }
                        return false;
                    }
                });
                TextView mTvNumber = (TextView) view.findViewById(R.id.tv_number);
                mTvNumber.setVisibility(View.VISIBLE);
                mTvNumber.setText(StringUtils.toSafeString(entity.getAppCurRead()));
                String image = StringUtils.toSafeString(ReadLoadImageUtil.resolveRemoteImageUrl(entity, true));
                loadPageImage(view, mTvNumber, mDraweeView, image, entity);
                view.setTag(position);
                view.setTag(R.id.tag_left_right_read, entity);
                container.addView(view, 0);
                return view;
            }
            bindPageItem(container, position, gestureDetector, entity, view);
            return view;
        }

    }

    /**
     * Takes effect only while instantScroll is true; otherwise pages keep the pager's normal
     * slide. It cancels the slide with an opposite translation and fades by distance, so
     * neighbouring pages crossfade in place.
     */
    public class MyTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (!instantScroll) {
                return;
            }
            final int width = page.getWidth();
            final float alpha;
            // Alpha falls linearly with distance from the centre: position 0.25 or -0.25 gives
            // 0.75, and anything beyond one page gives 0.
            if (0.0F <= position && position <= 1.0F) {
                alpha = 1.0F - position;
            } else if (-1.0F <= position && position < 0.0F) {
                alpha = position + 1.0F;
            } else {
                alpha = 0.0F;
            }
            ViewHelper.setAlpha(page, alpha);
            // -width * position undoes the pager's own offset: at 0.25 on a 1000 px page the
            // translation is -250 px, so the page stays put while it fades.
            if (position > 0.0F && position < 1.0F) {
                ViewHelper.setTranslationX(page, -width * position);
                return;
            }
            if (position < 0.0F && position > -1.0F) {
                ViewHelper.setTranslationX(page, -width * position);
                return;
            }
            // At exactly 0, at ±1 and beyond, translation and alpha are reset, which also
            // overrides the 0 alpha computed above for off-screen pages.
            ViewHelper.setTranslationX(page, 0.0F);
            ViewHelper.setAlpha(page, 1.0F);
        }
    }

    /**
     * A null descriptor yields a new empty descriptor that is not stored, so later calls still see
     * the field as null.
     */
    @Override
    public LeftRightReadViewDescriptor getDescriptor() {
        return descriptor == null ? new LeftRightReadViewDescriptor() : descriptor;
    }

    /**
     * Null is ignored and keeps the previous descriptor; any other BaseDescriptor subtype fails
     * the cast with ClassCastException.
     */
    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        if (descriptor != null) {
            this.descriptor = (LeftRightReadViewDescriptor) descriptor;
        }
    }

    /**
     * Overrides ViewGroup.removeAllViews without removing child views: it empties entities and
     * sets each pager's adapter again so the pagers drop their pages. Clearing pendingFirst
     * together with the list lets the next refreshEntities treat the data as a first load.
     */
    @Override
    public void removeAllViews() {
        pendingFirst = false;
        entities.clear();
        rightPager.setAdapter(rightAdapter);
        leftPager.setAdapter(leftAdapter);
    }

    /**
     * Rebuilds entities from the descriptor pages and notifies both adapters. On a first load with
     * a leading placeholder it jumps past it without animation: to item 1 on rightPager, or on
     * leftPager to count - 2, which maps back to entities.get(1); with 12 entities that is item
     * 10. Later calls only report the entity now shown as loaded.
     */
    @Override
    public boolean refreshEntities() {
        if (descriptor == null || descriptor.getPages() == null) {
            return false;
        }
        // An empty list marks the next build as a first load; pendingFirst stays set until a jump
        // past the placeholder consumes it.
        if (!pendingFirst && entities.size() == 0) {
            pendingFirst = true;
        }
        setReadMangaEntities(descriptor.getPages());
        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();
        if (pendingFirst && leftRightMode && entities.size() > 0 && entities.get(0).getLoadType() == 1) {
            // 从第二个开始 第一个是为了记录记录时实现跳转
            pendingFirst = false;
            rightPager.setCurrentItem(1, false);
            onPageChosen(1, leftRightMode);
        } else if (pendingFirst && !leftRightMode && entities.size() > 0 && entities.get(0).getLoadType() == 1) {
            pendingFirst = false;
            if (entities.size() > 1) {
                leftPager.setCurrentItem(leftAdapter.getCount() - 2, false);// 从第二个开始 最后一个是为了切换记录记录点
                onPageChosen(leftPager.getCurrentItem(), leftRightMode);
            } else {
                leftPager.setCurrentItem(leftAdapter.getCount() - 1, false);
                onPageChosen(leftPager.getCurrentItem(), leftRightMode);
            }
        } else {
            // Non-first refreshes keep the current position and only report what is now under it,
            // resolved through the active adapter.
            if (currentListener != null) {
                if (leftRightMode) {
                    currentListener.onCurrentMangaLoaded(rightAdapter.getReadManga(rightPager.getCurrentItem()));
                } else {
                    currentListener.onCurrentMangaLoaded(leftAdapter.getReadManga(leftPager.getCurrentItem()));
                }
            }
        }
        return true;
    }

    /**
     * Same as refreshEntities except that addAd2 builds the list with setEntitiesWithSections,
     * appending the descriptor's extra pages after the trailing placeholder, and that the
     * first-load jump uses the pager's animated setCurrentItem.
     */
    public boolean refreshWithEntities(boolean addAd2) {
        if (descriptor == null || descriptor.getPages() == null) {
            return false;
        }
        if (!pendingFirst && entities.size() == 0) {
            pendingFirst = true;
        }
        if (addAd2) {
            setEntitiesWithSections(descriptor.getPages(), descriptor.getExtraPages());
        } else {
            setReadMangaEntities(descriptor.getPages());
        }
        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();
        if (pendingFirst && leftRightMode && entities.size() > 0 && entities.get(0).getLoadType() == 1) {
            pendingFirst = false;
            // 从第二个开始，第一个是为了记录记录时实现跳转
            rightPager.setCurrentItem(1);
            if (addAd2) {
                onPageChosen(1, true);
            } else {
                onPageChosen(1, leftRightMode);
            }
        } else if (pendingFirst && !leftRightMode && entities.size() > 0 && entities.get(0).getLoadType() == 1) {
            pendingFirst = false;
            if (entities.size() > 1) {
                leftPager.setCurrentItem(leftAdapter.getCount() - 2);// 从第二个开始 最后一个是为了切换记录记录点
                onPageChosen(leftPager.getCurrentItem(), leftRightMode);
            } else {
                leftPager.setCurrentItem(leftAdapter.getCount() - 1);
                onPageChosen(leftPager.getCurrentItem(), leftRightMode);
            }
        } else {
            if (currentListener != null) {
                if (leftRightMode) {
                    currentListener.onCurrentMangaLoaded(rightAdapter.getReadManga(rightPager.getCurrentItem()));
                } else {
                    currentListener.onCurrentMangaLoaded(leftAdapter.getReadManga(leftPager.getCurrentItem()));
                }
            }
        }
        return true;
    }

    /**
     * Recomputes instantScroll with the same rule as setCG, then reloads ads for the page now
     * current in the active pager.
     */
    public void refreshScrollMode() {
        if (cgMode) {
            instantScroll = true;// cg 是立即切换
        } else {
            instantScroll = ReadConfig.isRemoveAnimations();
        }
        refreshPageAds(leftRightMode ? rightPager.getCurrentItem() : leftPager.getCurrentItem(), leftRightMode);
    }

    /** 重置视图 */
    public void resetToCurrent() {
        // currentEntity may be null, in which case resetAndJump only rebuilds the list.
        resetAndJump(currentEntity);
    }

    /**
     * Rebuilds the list with ads off and returns to an entity's page. Clearing addAd2 and the
     * global AdConfig.adEnabled first makes setReadMangaEntities skip ad pages, so the offset
     * prefers seeOriginalReadLen, saved before ad pages shifted seeReadLen.
     */
    public final void resetAndJump(ReadMangaEntity currentEntity) {
        addAd2 = false;
        AdConfig.adEnabled = false;
        refreshEntities();
        if (currentEntity == null) {
            return;
        }
        // Example: appCurRead 3 and an offset of 20 give progress index 22, which
        // setCurrentProgressItem turns into rightPager item 23 or the mirrored leftPager item.
        final int curr = currentEntity.getSeeOriginalReadLen() > 0 ? currentEntity.getSeeOriginalReadLen() : currentEntity.getSeeReadLen();
        setCurrentProgressItem(currentEntity.getAppCurRead() + curr - 1);
    }

    /**
     * Builds a two-chapter list: leading placeholder, current pages, a trailing placeholder marked
     * as interstitial, then extraPages with the first one flagged isChangeManga. When the pager
     * reaches that flagged page, onPageChosen switches the descriptor over to the extra pages.
     * With no pages the list stays empty and extraPages are not added.
     */
    public final void setEntitiesWithSections(ArrayList<ReadMangaEntity> pages, ArrayList<ReadMangaEntity> extraPages) {
        entities.clear();
        if (pages.size() > 0) {
            // 在开头 第一页 添加一个页面 为了切换章节后 滑动记录点跳到第一页用 不显示
            ReadMangaEntity mangaEntity = (ReadMangaEntity) pages.get(0).clone();
            if (mangaEntity != null) {
                mangaEntity.setLoadType(1);
            }
            entities.add(mangaEntity);
            entities.addAll(pages);
            // 在结尾 推荐页之前 添加一个页面 为了点击下一章 要在粗倒数第二个停 不显示
            mangaEntity = (ReadMangaEntity) pages.get(pages.size() - 1).clone();
            if (mangaEntity != null) {
                mangaEntity.setIsCurrentInterstitial(true);//此设置只是用来判断显示插页广告还相关推荐
                mangaEntity.setLoadType(2);
            }
            entities.add(mangaEntity);
            if (extraPages.size() > 0) {
                // Only the first extra page gets the flag, so only crossing into the next chapter
                // triggers the switch.
                extraPages.get(0).setIsChangeManga(true);
            }
            entities.addAll(extraPages);
        } else {
            entities.addAll(pages);

        }
    }

    /**
     * Builds a one-chapter list. With section ads on (adEnabled, sectionMode 1, sectionFlag 0) a
     * loadType 3 clone goes after every section and after the last page, and pages after the first
     * section get seeReadLen set to their section's start in the new list. Sections A(a1, a2) and
     * B(b1, b2) become placeholder, a1, a2, ad, b1, b2, ad, placeholder, with b1 and b2 given
     * seeReadLen 3.
     */
    private void setReadMangaEntities(ArrayList<ReadMangaEntity> pages) {
        entities.clear();
        if (pages.size() > 0) {
            if (AdConfig.adEnabled && sectionMode == 1 && sectionFlag == 0) {
                ArrayList<ReadMangaEntity> tempList = new ArrayList<>();
                ReadMangaEntity lastEntity = null;
                int lastIndex = 0;
                for (int i = 0; i < pages.size(); i++) {
                    // A section change is detected against the previous page only, so interleaved
                    // section ids would insert an ad page at every switch.
                    boolean isNotFirstSection = lastEntity != null && lastEntity.getSectionId() != pages.get(i).getSectionId();
                    if (isNotFirstSection) {
                        addAd2 = true;
                        ReadMangaEntity tempEntity = (ReadMangaEntity) lastEntity.clone();
                        tempEntity.setLoadType(3);
                        tempList.add(tempEntity);
                    }
                    lastEntity = pages.get(i);
                    if (isNotFirstSection) {
                        lastIndex = tempList.size();
                    }
                    if (lastIndex > 0) {
                        // The first overwrite saves the original offset in seeOriginalReadLen,
                        // which resetAndJump prefers once ad pages are gone; a non-zero saved
                        // value is kept on later rebuilds.
                        if (lastEntity.getSeeOriginalReadLen() == 0) {
                            lastEntity.setSeeOriginalReadLen(lastEntity.getSeeReadLen());
                        }
                        lastEntity.setSeeReadLen(lastIndex);
                    }
                    tempList.add(lastEntity);
                }
                // The clone of the list's final page becomes the closing ad page, so the last
                // section also ends with an ad.
                ReadMangaEntity tempEntity = (ReadMangaEntity) tempList.get(tempList.size() - 1).clone();
                if (tempEntity != null) {
                    addAd2 = true;
                    tempEntity.setLoadType(3);
                    tempList.add(tempEntity);
                }
                // Later clones are taken from this list, so with section ads the trailing
                // placeholder is a clone of the closing ad page, relabelled as loadType 2.
                pages = tempList; // 只有广告模式打开了才需要插入
            }
            // 在开头 第一页 添加一个页面 为了切换章节后 滑动记录点跳到第一页用 不显示
            ReadMangaEntity mangaEntity = (ReadMangaEntity) pages.get(0).clone();
            if (mangaEntity != null) {
                mangaEntity.setLoadType(1);
            }
            entities.add(mangaEntity);
            entities.addAll(pages);

            // The alternative mode (sectionFlag 1) adds a single ad page after all pages, and only
            // in the last chapter (nextId == -2).
            if (nextId == -2 && AdConfig.adEnabled && sectionMode == 1 && sectionFlag == 1) {
                ReadMangaEntity tempEntity = (ReadMangaEntity) pages.get(pages.size() - 1).clone();
                if (tempEntity != null) {
                    addAd2 = true;
                    tempEntity.setLoadType(3);
                    entities.add(tempEntity);
                }
            }

            // 在结尾 推荐页之前 添加一个页面 为了点击下一章 要在粗倒数第二个停 不显示
            mangaEntity = (ReadMangaEntity) pages.get(pages.size() - 1).clone();
            if (mangaEntity != null) {
                // Only the last chapter's trailing placeholder is marked, so bindPageItem can show
                // the interstitial only there.
                if (nextId == -2) {
                    mangaEntity.setIsCurrentInterstitial(true);//此设置只是用来判断显示插页广告还相关推荐
                }
                mangaEntity.setLoadType(2);
            }
            entities.add(mangaEntity);
        } else {
            entities.addAll(pages);
        }
    }

    /**
     * Animates unless instantScroll is set, and only moves the pager of the active mode.
     */
    private void setCurrentItem(int position) {
        if (leftRightMode) {
            if (rightPager != null) {
                rightPager.setCurrentItem(position, !instantScroll);
            }
        } else {
            if (leftPager != null) {
                leftPager.setCurrentItem(position, !instantScroll);
            }
        }
    }

    /**
     * 点击下一页
     */
    public void goToNext() {
        // Moves the active pager one position higher; on leftPager, which lists entities reversed,
        // that reaches the entity one index lower. Past the end the listener gets
        // onCurrentMangaChanged with the entity at the last position: the trailing placeholder on
        // the right, entities.get(0) on the left.
        if (leftRightMode) {
            // 从左到右
            int current = rightPager.getCurrentItem();
            int target = current + 1;
            if (isValidIndex(target, rightAdapter.getCount())) {
                setCurrentItem(target);
                return;
            }
            if (currentListener != null && rightAdapter.getCount() > 0) {
                currentListener.onCurrentMangaChanged(rightAdapter.getReadManga(rightAdapter.getCount() - 1));
            }
        } else {
            int current = leftPager.getCurrentItem();
            int target = current + 1;
            if (isValidIndex(target, leftAdapter.getCount())) {
                setCurrentItem(target);
                return;
            }
            if (currentListener != null && leftAdapter.getCount() > 0) {
                currentListener.onCurrentMangaChanged(leftAdapter.getReadManga(leftAdapter.getCount() - 1));
            }
        }
    }

    /**
     * 点击上一页
     */
    public void goToPrevious() {
        // Moves the active pager one position lower. At position 0 it reports that position's
        // entity, through onCurrentMangaUpdated for rightPager (entities.get(0)) and
        // onCurrentMangaChanged for leftPager (the last entity).
        if (leftRightMode) {
            int current = rightPager.getCurrentItem();
            int target = current - 1;
            if (isValidIndex(target, rightAdapter.getCount())) {
                setCurrentItem(target);
                return;
            }
            if (currentListener != null && rightAdapter.getCount() > 0) {
                currentListener.onCurrentMangaUpdated(rightAdapter.getReadManga(0));

            }
        } else {
            int current = leftPager.getCurrentItem();
            int target = current - 1;
            if (isValidIndex(target, leftAdapter.getCount())) {
                setCurrentItem(target);
                return;
            }
            if (currentListener != null && leftAdapter.getCount() > 0) {
                currentListener.onCurrentMangaChanged(leftAdapter.getReadManga(0));
            }
        }
    }

    /**
     * @param appCurRead 要跳转的页码 / -1
     */
    public void setFirstCurrent(int appCurRead) {
        // Converts a 1-based page number to the 0-based progress index; -1 gives -2, which
        // setCurrentProgressItem ignores.
        setCurrentProgressItem(appCurRead - 1);
    }

    /**
     * Shifts the active pager by index positions without animation; a negative index moves back,
     * and ViewPager clamps the target to its range.
     */
    public void setPreviousSection(int index) {
        if (leftRightMode) {
            rightPager.setCurrentItem(rightPager.getCurrentItem() + index, false);
        } else {
            leftPager.setCurrentItem(leftPager.getCurrentItem() + index, false);
        }
    }

    /**
     * Maps a 0-based progress index to a pager position past the hidden leading placeholder. With
     * 12 entities, index 0 becomes rightPager item 1 or leftPager item 10, both showing
     * entities.get(1). Negative indexes are ignored.
     */
    public void setCurrentProgressItem(int position) {
        if (position < 0) {
            return;
        }
        // hint: +1 在左右翻页模式的  第一个页面是为了切换章节后滑动记录点跳到第一页用 不显示
        if (leftRightMode) {
            rightPager.setCurrentItem(position + 1, !instantScroll);
        } else {
            if (leftAdapter.getCount() > 1 && position < leftAdapter.getCount()) {
                leftPager.setCurrentItem(leftAdapter.getCount() - 2 - position, !instantScroll);
            } else {
                leftPager.setCurrentItem(leftAdapter.getCount() - 1 - position, !instantScroll);
            }
        }
    }

    /** 章节广告-设置点击控制 */
    public void setSectionMode(int mode, int index) {
        this.sectionMode = mode;
        this.sectionFlag = index;
    }

    /**
     * 章节广告-跳转章节
     *
     * @param sectionId 章节ID
     * @param appcurId  章节内的页码
     */
    public void seekToSection(int sectionId, int appcurId) {
        // Uses the seeReadLen of the first entity in the section as the section's start. For the
        // list placeholder, a1, a2, ad, b1, b2, b1 carries seeReadLen 3, so section B with
        // appcurId 0 gives progress 3 and rightPager item 4, which is b1. An unknown section falls
        // back to offset 0.
        int progress = 0;
        //要跳转的章节获取其起始位置
        for (ReadMangaEntity entity : entities) {
            if (sectionId == entity.getSectionId()) {
                progress = entity.getSeeReadLen();
                break;
            }
        }
        //设置当前播放记录
        setCurrentProgressItem(progress + appcurId);
    }

    /**
     * The adapter is refreshed only when the visible page is within two positions of the start or
     * at the last position; with 12 items that is positions 0, 1 and 11.
     */
    public void setIsLoadMangaSection(boolean isLoadSection) {
        this.loadingSection = isLoadSection;

        // hint: +1 在左右翻页模式的  第一个页面是为了切换章节后滑动记录点跳到第一页用 不显示
        if (leftRightMode && (rightPager.getCurrentItem() < 2 || rightPager.getCurrentItem() > rightAdapter.getCount() - 2)) {
            rightAdapter.notifyDataSetChanged();
            return;
        }

        if (!leftRightMode && (leftPager.getCurrentItem() < 2 || leftPager.getCurrentItem() > leftAdapter.getCount() - 2)) {
            leftAdapter.notifyDataSetChanged();
        }
    }

    public void setIsLoadSuccess(boolean isLoadSuccess) {
        loadSuccess = isLoadSuccess;
    }

    /**
     * Switches both global ad flags. Hiding ads when VIP removal of end-of-section ads applies
     * rebuilds the list without ad pages through resetToCurrent; otherwise only the active adapter
     * is notified and getItemPosition rebuilds its ad and placeholder pages.
     */
    public void setShowAd(boolean show) {
        AdConfig.rewardAdEnabled = show;
        AdConfig.adEnabled = show;
        if (!show) {
            if (vipRemoveAfterLastPage == 1) {
                resetToCurrent();
                return;
            }
        }
        if (leftRightMode && rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
            return;
        }
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors the position when switching so the same entity stays visible: with 12 entities,
     * leftPager item 10 becomes rightPager item 1. Nothing changes if the requested pager is
     * already visible.
     */
    public void setLeftRightMode(boolean isLeftRightMode) {
        this.leftRightMode = isLeftRightMode;
        if (isLeftRightMode && rightPager.getVisibility() != VISIBLE) {
            if (leftPager.getVisibility() == VISIBLE) {
                rightPager.setCurrentItem(entities.size() - 1 - leftPager.getCurrentItem(), false);
            }
            rightPager.setVisibility(VISIBLE);
            leftPager.setVisibility(GONE);
        } else if (!isLeftRightMode && leftPager.getVisibility() != VISIBLE) {
            if (rightPager.getVisibility() == VISIBLE) {
                leftPager.setCurrentItem(entities.size() - 1 - rightPager.getCurrentItem(), false);
            }
            leftPager.setVisibility(VISIBLE);
            rightPager.setVisibility(GONE);
        }
    }

    public boolean isLeftRightModeOn() {
        return leftRightMode;
    }

    /**
     * A refresh only happens with the page below position 2 or at the last one; getItemPosition
     * then clears recommendDirty on the first trailing placeholder it checks. Passing null, as
     * onPageChosen does on a chapter switch, still triggers that refresh.
     */
    public void setRecommendEntity(GetRecommendEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
        if (leftRightMode && (rightPager.getCurrentItem() < 2 || rightPager.getCurrentItem() > rightAdapter.getCount() - 2)) {
            recommendDirty = true;
            rightAdapter.notifyDataSetChanged();
            return;
        }

        if (!leftRightMode && (leftPager.getCurrentItem() < 2 || leftPager.getCurrentItem() > leftAdapter.getCount() - 2)) {
            recommendDirty = true;
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null bean only clears the field without refreshing. Otherwise the last entity is marked as
     * interstitial in the last chapter, and the active adapter is refreshed when the page is below
     * position 2 or within the last two; with 12 items that is 0, 1, 10 and 11.
     */
    public void setCurrentInterstitial(InterstitialMangaBean interstitialMangaBean) {
        interstitialBean = interstitialMangaBean;
        if (interstitialBean != null) {
            // 当前此设置只是用来判断显示插页广告还相关推荐
            if (entities != null && entities.size() > 0) {
                ReadMangaEntity readMangaEntity = entities.get(entities.size() - 1);
                if (readMangaEntity != null && nextId == -2) {
                    readMangaEntity.setIsCurrentInterstitial(true);
                }
            }
            if (leftRightMode && (rightPager.getCurrentItem() < 2 || rightPager.getCurrentItem() > rightAdapter.getCount() - 3)) {
                interstitialDirty = true;
                rightAdapter.notifyDataSetChanged();
                return;
            }

            if (!leftRightMode && (leftPager.getCurrentItem() < 2 || leftPager.getCurrentItem() > leftAdapter.getCount() - 3)) {
                interstitialDirty = true;
                leftAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setPreviousId(int previousId) {
        this.previousId = previousId;
    }

    /**
     * -2 marks the last chapter: bindPageItem shows the last-chapter screen and the next rebuild
     * enables the interstitial flag and the sectionFlag 1 ad page.
     */
    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public void setIsClipWhite(boolean clipWhite) {
        this.clipWhite = clipWhite;
    }

    public boolean isClipWhite() {
        return this.clipWhite;
    }

    /**
     * Same instantScroll rule as refreshScrollMode, without reloading ads.
     */
    public void setCG(boolean isCG) {
        this.cgMode = isCG;
        if (cgMode) {
            instantScroll = true;// cg 是立即切换
        } else {
            instantScroll = ReadConfig.isRemoveAnimations();
        }
    }

    /**
     * Copies the VIP removal flags when ads are present, then rebuilds the one-chapter list unless
     * addAd2 is set, as setReadMangaEntities does after inserting ad pages or a caller does
     * through setAddAd2.
     */
    public void setReadingAdBean(ReadingAdBean mReadingAdBean) {
        this.readingAd = mReadingAdBean;
        if (readingAd != null && readingAd.getAds() != null) {
            vipRemoveAfterLastPage = readingAd.getAds().getIsVipRemoveAdAfterLastPage();
            vipRemoveRecommend = readingAd.getAds().getIsVipRemoveAdRecommend();
        }
        if (!addAd2) {
            refreshEntities();
        }
    }

    /** 释放广告请求对象 */
    public void releaseAdRequests() {
        if (readAdRequest != null) {
            readAdRequest.releaseAdFactory();
        }
        if (recommendAdRequest != null) {
            recommendAdRequest.releaseAdFactory();
        }

    }

    public void setActivity(ReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Only 1 enables the recommend ad slot, and only while AdConfig.rewardAdEnabled is true.
     */
    public void setAdRecommend(int isAdRecommend) {
        this.adRecommendType = isAdRecommend;
    }

    /** 保存广告数据并刷新页面 */
    public void putAdItem(int position, GetAditemBean bean) {
        // Stores the ad by position and notifies both adapters, so getItemPosition rebuilds ad and
        // placeholder pages in either pager.
        adItems.put(position, bean);
        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();
    }

    /** 章节末广告统计 */
    public final void countAfterLastPageAd(AdCommDetailBean bean, boolean isVendor) {
        if (bean != null) {
            String reportId = getAdReportId(bean, isVendor);
            DplusAdCountUtil.logShowReadingLastPage(mContext, reportId, "\u5de6\u53f3\u6a21\u5f0f-\u7ae0\u8282\u672b\u5e7f\u544a", bean.getVendorName());
        }
    }

    /** 广告跳转到详情页时关闭阅读页 */
    public final void handleAdRoute(String className) {
        if (activityListener != null && !StringUtils.isEmpty(className)
                && "com.soltetia.cartoon.activities.DetailActivity".equals(className)) {
            activityListener.closeActivity();
        }
    }

    /** 加载章节末广告 */
    public final void loadAfterLastPageAd(View adView, ImageView adImage) {
        Request request = (Request) adView.getTag(R.id.tag_afterlastpage_request);
        if (request != null) {
            request.cancel();
            adView.setTag(R.id.tag_afterlastpage_request, null);
        }
        ViewGroup adContainer = (FrameLayout) adView.findViewById(R.id.fl_adplaceholder);
        adContainer.removeAllViews();
        readAdRequest = new ReadAdvertiseRequest(activity);
        readAdRequest.bindAfterLastPageAd(pendingEntity, readingAd);
        if (!StringUtils.isListEmpty(readingAd.getAds().getAdAfterLastPage())) {
            List<CommonAdBean> ads = AdListTransformUtils.convertCommDetailAds(readingAd.getAds().getAdAfterLastPage());
            readAdRequest.showAds(adContainer, adItems, ads, true, new IMHRRequestListener() {
                @Override
                public void onAdRouteOpened(String routeUrl) {
                    super.onAdRouteOpened(routeUrl);
                    handleAdRoute(routeUrl);
                }

                @Override
                public void onReadMangaAd(ReadMangaEntity entity) {
                    super.onReadMangaAd(entity);
                    resetAndJump(entity);
                }
            });
        }
    }

    /** 加载推荐位广告 */
    public final void loadRecommendAd(View adView, ImageView adImage) {
        Request request = (Request) adView.getTag(R.id.tag_recomment_request);
        if (request != null) {
            request.cancel();
            adView.setTag(R.id.tag_recomment_request, null);
        }
        final FrameLayout adContainer = (FrameLayout) adView.findViewById(R.id.view_ad_recommend);
        if (AdConfig.rewardAdEnabled && 1 == adRecommendType) {
            if (readingAd != null && readingAd.getAds() != null && !StringUtils.isListEmpty(readingAd.getAds().getAdRecommend())) {
                List<CommonAdBean> ads = AdListTransformUtils.convertCommDetailAdsWithSize(readingAd.getAds().getAdRecommend(),
                        readingAd.getAds().getAdRecommendWidth(), readingAd.getAds().getAdRecommendHeight());
                recommendAdRequest = new RecommendAdvertiseRequest(activity);
                recommendAdRequest.loadRecommendAd(adContainer, ads, adItems, vipRemoveRecommend, new IMHRRequestListener() {
                    @Override
                    public void onDirectAdItem(GetAditemBean bean) {
                        handleAdRoute(bean.getAdRouteUrl());
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        resetToCurrent();
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        adContainer.setVisibility(View.GONE);
                    }
                });
            }
            return;
        }
        adContainer.setVisibility(View.GONE);
    }

    /** 页面切换后重新加载当前页的广告 */
    public final void refreshPageAds(int position, boolean isRight) {
        View adPage;
        if (isRight) {
            adPage = viewCache.get(rightPrefix + position);
        } else {
            adPage = viewCache.get(leftPrefix + position);
        }
        if (adPage != null) {
            if (readingAd != null && readingAd.getAds() != null && !StringUtils.isListEmpty(readingAd.getAds().getAdAfterLastPage())) {
                View ad2Layout = adPage.findViewById(R.id.view_read_ad2);
                if (ad2Layout != null && ad2Layout.getVisibility() == VISIBLE) {
                    ImageView iv_ad2 = (ImageView) adPage.findViewById(R.id.iv_ad2);
                    if (iv_ad2 != null) {
                        iv_ad2.setOnClickListener(null);
                        loadAfterLastPageAd(ad2Layout, iv_ad2);
                    }
                }
            }
        }
        View recommendPage;
        if (isRight) {
            recommendPage = viewCache.get(rightRecommendPrefix + position);
        } else {
            recommendPage = viewCache.get(leftRecommendPrefix + position);
        }
        if (recommendPage != null) {
            if (readingAd != null && readingAd.getAds() != null && readingAd.getAds().getAdRecommend() != null) {
                View adRecommendLayout = recommendPage.findViewById(R.id.view_ad_recommend);
                if (adRecommendLayout != null && adRecommendLayout.getVisibility() == VISIBLE) {
                    ImageView iv_ad_recommend = (ImageView) adRecommendLayout.findViewById(R.id.iv_ad_recommend);
                    if (iv_ad_recommend != null) {
                        loadRecommendAd(adRecommendLayout, iv_ad_recommend);
                    }
                }
            }
        }
    }

    /** 关闭广告后的布局 */
    public final void hideAdLayouts(FrameLayout adContainer, TextView tv_line, LinearLayout ll_tag, RelativeLayout rl_last_content) {
        adContainer.setVisibility(View.GONE);
        tv_line.setVisibility(View.VISIBLE);
        ll_tag.setPadding(0, 0, 0, spacing * 4);
        rl_last_content.setPadding(0, spacing * 8, 0, 0);
    }

    /** 按屏幕宽度等比设置广告图片大小 */
    public final void resizeAdImage(ImageView imageView, RelativeLayout.LayoutParams vgp, int defaultW, int defaultH, int adWidth, int adHeight) {
        if (adWidth > 0 && adHeight > 0) {
            final int picW = adWidth > 0 ? adWidth : defaultW;
            final int picH = adHeight > 0 ? adHeight : defaultH;
            final int screenW = ManhuarenApplication.getScreenWidth();
            final int showH = picH * screenW / picW;
            if (vgp == null) {
                vgp = new RelativeLayout.LayoutParams(screenW, showH);
            }
            vgp.width = screenW;
            vgp.height = showH;
            imageView.setLayoutParams(vgp);
        }
    }

    public final void startLoad() {
        notifyBeginLoad();
    }

    /** 未加载成功时通知开始加载 */
    public final void notifyBeginLoad() {
        if (!loadSuccess) {
            if (beginLoadListener != null) {
                beginLoadListener.onBeginLoad();
            }
        }
    }

    /**
     * Builds the Fresco listener for one page: a final image hides the page number and notifies
     * the begin-load listener; a failure reveals the retry button, whose click resolves the URL
     * again and repeats loadPageImage on the same views, which hides the button again.
     */
    @NonNull
    public final BaseControllerListener createImageListener(final View itemView, final TextView numberView,
            final PhotoDraweeView draweeView, final ReadMangaEntity entity) {
        return new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                numberView.setVisibility(View.GONE);
                notifyBeginLoad();
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                View againButton = itemView.findViewById(R.id.btn_again);
                if (againButton != null) {
                    againButton.setVisibility(View.VISIBLE);
                    againButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadPageImage(itemView, numberView, draweeView,
                                    StringUtils.toSafeString(ReadLoadImageUtil.resolveRemoteImageUrl(entity, true)), entity);
                        }
                    });
                }
            }
        };
    }

    /** 加载页面图片 按图片位置裁剪 */
    public final void loadPageImage(View itemView, TextView numberView, PhotoDraweeView draweeView, String image, ReadMangaEntity entity) {
        if (!StringUtils.isEmpty(image) && entity != null) {
            final RoundProgressBarWidthNumber progressBar = (RoundProgressBarWidthNumber) itemView.findViewById(R.id.rpb_manga_progress);
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
            View againButton = (Button) itemView.findViewById(R.id.btn_again);
            if (againButton != null) {
                againButton.setVisibility(View.GONE);
            }
            ManhuarenNetworkFetcher.setReferer(entity.getReferer());
            PipelineDraweeController controller;
            if (entity.getPicLocation() == ReadLocationType.LEFT) {
                controller = ImageDraweeController.createCutController(Uri.parse(image), entity.getWidth(), entity.getHeight(),
                        createImageListener(itemView, numberView, draweeView, entity),
                        new CutProcess(0, 0, entity.getWidth() / 2, entity.getHeight()));
            } else if (entity.getPicLocation() == ReadLocationType.RIGHT) {
                controller = ImageDraweeController.createCutController(Uri.parse(image), entity.getWidth(), entity.getHeight(),
                        createImageListener(itemView, numberView, draweeView, entity),
                        new CutProcess(entity.getWidth() / 2, 0, entity.getWidth() / 2, entity.getHeight()));
            } else if (entity.getPicLocation() == ReadLocationType.TOP) {
                controller = ImageDraweeController.createCutController(Uri.parse(image), entity.getWidth(), entity.getHeight(),
                        createImageListener(itemView, numberView, draweeView, entity),
                        new CutProcess(0, entity.getTopY(), entity.getWidth(), entity.getBottomY() - entity.getTopY()));
            } else {
                controller = ImageDraweeController.createController(Uri.parse(image), entity.getWidth(), entity.getHeight(),
                        createImageListener(itemView, numberView, draweeView, entity));
            }
            // The progress drawable reports download progress to the ring progress bar, which
            // becomes visible on the first report.
            CustomProgressbarDrawable drawable = new CustomProgressbarDrawable();
            drawable.setDownloadListener(new ImageDownloadListener() {
                @Override
                public void onProgress(int progress) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }
                }
            });
            draweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (touchListener != null) {
                        touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                    }
                    ReadTouchUtil.handleTouch(x, y, false, touchListener);
                }
            });
            draweeView.setController(controller);
            // Zero fade makes a finished page appear at once instead of fading in.
            draweeView.getHierarchy().setFadeDuration(0);
            draweeView.getHierarchy().setProgressBarImage(drawable);
        }
    }

    /** 绑定章节末广告页 */
    public final void bindAfterLastPageAd(int position, View adView, final ReadMangaEntity entity, boolean isRight) {
        ImageView iv_ad2 = (ImageView) adView.findViewById(R.id.iv_ad2);
        ImageView iv_ad_close = (ImageView) adView.findViewById(R.id.iv_ad_close);
        iv_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveSharedPerencesController.putLongSetting("read_afterlastpage_close_config", System.currentTimeMillis());
                resetAndJump(entity);
            }
        });
        ImageView iv_ad_mark = (ImageView) adView.findViewById(R.id.iv_ad_mark);
        RelativeLayout.LayoutParams vgp = (RelativeLayout.LayoutParams) iv_ad2.getLayoutParams();
        if (readingAd != null && readingAd.getAds() != null && !StringUtils.isListEmpty(readingAd.getAds().getAdAfterLastPage())) {
            resizeAdImage(iv_ad2, vgp, 1080, 1530, readingAd.getAds().getAdAfterLastPageWidth(),
                    readingAd.getAds().getAdAfterLastPageHeight());
            if (isRight) {
                viewCache.put(rightPrefix + position, adView);
            } else {
                viewCache.put(leftPrefix + position, adView);
            }
            AdCommDetailBean adCommDetailBean = readingAd.getAds().getAdAfterLastPage().get(0);
            if (adCommDetailBean != null) {
                if (1 == adCommDetailBean.getIsShowAdSign()) {
                    iv_ad_mark.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(adCommDetailBean.getAdSignUrl())) {
                        ManhuarenApplication.getInstance().imageLoader.displayImage(
                                StringUtils.toSafeString(readingAd.getAds().getAdAfterLastPage().get(0).getAdSignUrl()),
                                iv_ad_mark, options_fade);
                    }
                }
                if (1 == adCommDetailBean.getShouldShowClose()) {
                    iv_ad_close.setVisibility(View.VISIBLE);
                }
            }
        }
        adView.setVisibility(View.VISIBLE);
    }

    /** VIP去广告按钮 */
    public final void bindRemoveAdButton(final View rootView, int isVipRemove) {
        if (isVipRemove == 1) {
            View removeAdView = rootView.findViewById(R.id.tv_vip_removead);
            removeAdView.setVisibility(View.VISIBLE);
            removeAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RechargeController.openVipCenter(mContext, new RechargeController.IRechargeBuyListener() {
                        @Override
                        public void onFailure() {
                            RechargeController.clearBuyListener();
                        }

                        @Override
                        public void onSuccess() {
                            RechargeController.clearBuyListener();
                            if (vipRemoveAfterLastPage == 1) {
                                resetToCurrent();
                            }
                            if (activity != null) {
                                activity.setVip(true);
                            }
                            refreshAll = true;
                            if (leftRightMode) {
                                rightAdapter.notifyDataSetChanged();
                            } else {
                                leftAdapter.notifyDataSetChanged();
                            }
                            // refreshAll has to drop back, or every later notifyDataSetChanged
                            // would rebuild all pages; it is cleared one second later through the
                            // view's message queue.
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshAll = false;
                                }
                            }, 1000L);
                        }
                    });
                }
            });
        }
    }

    @NonNull
    public final View.OnTouchListener createTouchListener(final GestureDetector gestureDetector) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchListener != null) {
                    touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                }
                gestureDetector.onTouchEvent(event);
                return true;
            }
        };
    }

    /**
     * A confirmed single tap reports TOUCH through onTouch, then passes the tap coordinates, truncated
     * to int, to ReadTouchUtil through onSingleTap.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            photoTouchListener.onTouch();
            photoTouchListener.onSingleTap((int) e.getX(), (int) e.getY());
            return true;
        }

    };

    /**
     * Defaults to the numeric ad id as text, so adId 42 gives "42"; vendor ads report getVendorPid
     * passed through StringUtils.toSafeString instead.
     */
    public final String getAdReportId(AdCommDetailBean entity, boolean isVendor) {
        String reportId = entity.getAdId() + "";
        if (isVendor) {
            reportId = StringUtils.toSafeString(entity.getVendorPid());
        }
        return reportId;
    }

    /**
     * Shared through gestureListener by every placeholder and page background; onSingleTap passes
     * false as the third argument of ReadTouchUtil.handleTouch, the same value the image tap
     * listener uses.
     */
    public ReadPhotoViewAttacher.OnPhotoTouchListener photoTouchListener = new ReadPhotoViewAttacher.OnPhotoTouchListener() {
        @Override
        public void onSingleTap(int x, int y) {
            ReadTouchUtil.handleTouch(x, y, false, touchListener);
        }

        @Override
        public void onTouch() {
            if (touchListener != null) {
                touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
            }
        }
    };

    /**
     * Renders a placeholder page: the whole view feeds the shared gesture path, the recommend ad
     * slot is either laid out or collapsed, and the section area shows a spinner, the first or
     * last chapter text, an interstitial image, recommendations or a retry prompt. It then hides
     * the image area, sets the tags getItemPosition reads and adds the view.
     */
    public final void bindPageItem(ViewGroup container, final int position, GestureDetector gestureDetector, ReadMangaEntity entity, View view) {
        View sectionView = view.findViewById(R.id.view_load_section);
        View.OnTouchListener l = createTouchListener(gestureDetector);

        //触摸手势 进入工具栏
        view.setOnTouchListener(l);

        final FrameLayout mAdRecommendContainer = (FrameLayout) view.findViewById(R.id.view_ad_recommend);
        if (!AdConfig.rewardAdEnabled || 1 != adRecommendType) {
            // Any exception while collapsing the ad layout is caught and ignored so the rest of
            // the page still binds.
            try {
                final TextView tv_line = (TextView) view.findViewById(R.id.tv_like);
                final LinearLayout ll_tag = (LinearLayout) view.findViewById(R.id.ll_manga_name);
                final RelativeLayout rl_last_content = (RelativeLayout) view.findViewById(R.id.rl_last_content);
                hideAdLayouts(mAdRecommendContainer, tv_line, ll_tag, rl_last_content);
            } catch (Exception e) {
            }
        } else {
            bindRemoveAdButton(view, vipRemoveRecommend);

            final ImageView iv_ad_close = (ImageView) mAdRecommendContainer.findViewById(R.id.iv_ad_close);
            final ImageView iv_ad_mark = (ImageView) mAdRecommendContainer.findViewById(R.id.iv_ad_mark);
            final ImageView iv_ad_recommend = (ImageView) mAdRecommendContainer.findViewById(R.id.iv_ad_recommend);

            final TextView tv_line = (TextView) view.findViewById(R.id.tv_like);
            tv_line.setVisibility(View.GONE);

            final LinearLayout ll_tag = (LinearLayout) view.findViewById(R.id.ll_manga_name);
            final RelativeLayout rl_last_content = (RelativeLayout) view.findViewById(R.id.rl_last_content);
            // With the ad shown the gaps shrink to twice the spacing, against four and eight times
            // in hideAdLayouts.
            ll_tag.setPadding(0, 0, 0, spacing * 2);
            rl_last_content.setPadding(0, spacing * 2, 0, 0);

            // 设置关闭监听 显示广告时 有显示关闭按钮 方便后面把广告关闭 显示其它布局
            iv_ad_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置后台 关闭了  再去更新是否显示广告
                    AdConfig.rewardAdEnabled = false;
                    SaveSharedPerencesController.putLongSetting("read_read_recommend_close_config", System.currentTimeMillis());
                    hideAdLayouts(mAdRecommendContainer, tv_line, ll_tag, rl_last_content);
                }
            });

            //获取显示控件
            RelativeLayout.LayoutParams vgp = (RelativeLayout.LayoutParams) mAdRecommendContainer.getLayoutParams();
            if (readingAd != null && readingAd.getAds() != null && !StringUtils.isListEmpty(readingAd.getAds().getAdRecommend())) {

                // 把广告滑动对象添加到集合里，滑动的时候 用来回收重新加
                if (container == rightPager) {
                    viewCache.put(rightRecommendPrefix + position, view);
                } else {
                    viewCache.put(leftRecommendPrefix + position, view);
                }

                AdCommDetailBean adCommDetailBean = readingAd.getAds().getAdRecommend().get(0);
                if (adCommDetailBean != null) {
                    // 是否有广告图标 广告对象里面带回来广告图标URL
                    if (1 == adCommDetailBean.getIsShowAdSign()) {
                        iv_ad_mark.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(readingAd.getAds().getAdRecommend().get(0).getAdSignUrl())) {
                            ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toSafeString(readingAd.getAds().getAdRecommend().get(0).getAdSignUrl()),
                                    iv_ad_mark, options_fade);
                        }
                    }
                    // 是否控制关闭按钮 广告对象里面带回来是否需要显示关闭按钮
                    if (1 == readingAd.getAds().getAdRecommend().get(0).getShouldShowClose()) {
                        iv_ad_close.setVisibility(View.VISIBLE);
                    }
                    // Missing sizes fall back to 710 x 440, and the slot spans the screen minus
                    // two gaps: on a 1080 px screen with 30 px spacing it is 1020 px wide and 440
                    // * 1020 / 710 = 632 px tall.
                    int adWidth = readingAd.getAds().getAdRecommendWidth();
                    int adHeight = readingAd.getAds().getAdRecommendHeight();
                    if (adWidth <= 0) {
                        adWidth = 710;// 默认的宽高 通用宽高
                    }
                    if (adHeight <= 0) {
                        adHeight = 440;// 默认的宽高 通用宽高
                    }
                    final int showW = ManhuarenApplication.getScreenWidth() - spacing * 2;
                    final int showH = adHeight * showW / adWidth;
                    if (vgp == null) {
                        vgp = new RelativeLayout.LayoutParams(showW, showH);
                    }
                    vgp.width = showW;
                    vgp.height = showH;
                    mAdRecommendContainer.setLayoutParams(vgp);
                }
            }
            mAdRecommendContainer.setVisibility(VISIBLE);
        }
        sectionView.setVisibility(View.VISIBLE);
        // Without a section load in progress the text depends on the placeholder: the start of the
        // first chapter, the end of the last chapter, or otherwise a retry prompt whose click
        // re-runs onPageChosen for this position.
        if (!loadingSection) {
            View loadRecommendView = view.findViewById(R.id.view_load_recommend);
            loadRecommendView.setVisibility(View.GONE);
            TextView mTvLoadingSection = (TextView) sectionView.findViewById(R.id.tv_loading_section);
            mTvLoadingSection.setVisibility(View.VISIBLE);
            mTvLoadingSection.setOnClickListener(null);
            // 上一话ID为-1时已是第一话 下一话ID为-2时已是最后一话
            if (entity.getLoadType() == 1 && previousId == -1) {
                mTvLoadingSection.setText(R.string.str_first_section);
            } else if (entity.getLoadType() == 2 && nextId == -2) {
                mTvLoadingSection.setText(R.string.str_last_section);
                // An interstitial replaces the last-chapter text when one is set and this
                // placeholder was marked; otherwise recommendations are shown when the list has
                // any.
                if (interstitialBean != null && entity.isCurrentInterstitial()) {
                    mTvLoadingSection.setVisibility(View.GONE);
                    ImageView iv_interstitial = (ImageView) view.findViewById(R.id.iv_interstitial);
                    iv_interstitial.setVisibility(View.VISIBLE);
                    final int picW;
                    final int picH;
                    // Width falls back to the screen width when not positive, height to the screen
                    // height only when negative. Height follows the screen width: a 750 x 1334
                    // image on a 1080 px screen gives 1080 / 750 * 1334 = 1920.96, truncated to
                    // 1920 px.
                    if (interstitialBean.getPropagandaImageWidth() > 0) {
                        picW = interstitialBean.getPropagandaImageWidth();
                    } else {
                        picW = ManhuarenApplication.getScreenWidth();
                    }
                    if (interstitialBean.getPropagandaImageHeight() >= 0) {
                        picH = interstitialBean.getPropagandaImageHeight();
                    } else {
                        picH = ManhuarenApplication.getScreenHeight();
                    }
                    final int showW = ManhuarenApplication.getScreenWidth();
                    RelativeLayout.LayoutParams vgp = (RelativeLayout.LayoutParams) iv_interstitial.getLayoutParams();
                    vgp.width = showW;
                    vgp.height = (int) ((float) showW / picW * picH);
                    iv_interstitial.setLayoutParams(vgp);
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toSafeString(interstitialBean.getPropagandaImageUrl()), iv_interstitial, options);
                } else if (recommendEntity != null && recommendEntity.getMangas() != null && recommendEntity.getMangas().size() != 0) {
                    View view_load_recommend = view.findViewById(R.id.view_load_recommend);
                    view_load_recommend.setVisibility(View.VISIBLE);
                    ImageButton btn_back = (ImageButton) view.findViewById(R.id.btn_back_read);
                    ImageButton btn_collect = (ImageButton) view.findViewById(R.id.btn_collect_read);
                    ImageButton btn_comment = (ImageButton) view.findViewById(R.id.btn_comment_read);
                    ImageButton btn_share = (ImageButton) view.findViewById(R.id.btn_share_read);
                    // The collect icon reflects the manga of the last entity in the list;
                    // btn_share gets the click listener but is hidden.
                    if (isCurrentCollected()) {
                        btn_collect.setImageResource(R.mipmap.icon_collect_read);
                    } else {
                        btn_collect.setImageResource(R.mipmap.icon_collect_no_read);
                    }
                    btn_back.setOnClickListener(clickListener);
                    btn_collect.setOnClickListener(clickListener);
                    btn_comment.setOnClickListener(clickListener);
                    btn_share.setOnClickListener(clickListener);
                    btn_share.setVisibility(View.GONE);
                    View recommendView = null;
                    ImageView iv_cartoon_pic = null;
                    TextView tv_cartoon_name = null;

                    ArrayList<MangaRecommendEntity> list = recommendEntity.getMangas();
                    int count = 0;
                    // Null entries are skipped without using a slot; the running count picks
                    // rl_manga1, rl_manga2 and rl_manga3, giving the first a left margin, the
                    // second both margins and the third a right margin of spacing.
                    for (MangaRecommendEntity entityChild : list) {
                        if (entityChild == null) {
                            continue;
                        }
                        if (count == 0) {
                            recommendView = view.findViewById(R.id.rl_manga1);
                            recommendView.setVisibility(View.VISIBLE);
                            iv_cartoon_pic = (ImageView) view.findViewById(R.id.iv_cartoon_pic1);
                            tv_cartoon_name = (TextView) view.findViewById(R.id.tv_cartoon_name1);
                        } else if (count == 1) {
                            recommendView = view.findViewById(R.id.rl_manga2);
                            recommendView.setVisibility(View.VISIBLE);
                            iv_cartoon_pic = (ImageView) view.findViewById(R.id.iv_cartoon_pic2);
                            tv_cartoon_name = (TextView) view.findViewById(R.id.tv_cartoon_name2);
                        } else if (count == 2) {
                            recommendView = view.findViewById(R.id.rl_manga3);
                            recommendView.setVisibility(View.VISIBLE);
                            iv_cartoon_pic = (ImageView) view.findViewById(R.id.iv_cartoon_pic3);
                            tv_cartoon_name = (TextView) view.findViewById(R.id.tv_cartoon_name3);
                        }
                        if (iv_cartoon_pic != null) {
                            final LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(recommendView.getLayoutParams());
                            if (count == 0) {
                                vp.leftMargin = spacing;
                            } else if (count == 1) {
                                vp.leftMargin = vp.rightMargin = spacing;
                            } else if (count == 2) {
                                vp.rightMargin = spacing;
                            }
                            vp.width = itemWidth;
                            vp.height = itemHeight;
                            recommendView.setLayoutParams(vp);
                            // The manga id tag is what onMangaClick reads back when the card is
                            // tapped.
                            recommendView.setTag(Integer.valueOf(entityChild.getMangaId()));
                            recommendView.setOnClickListener(clickListener);

                            imageLoader.displayImage(StringUtils.toSafeString(entityChild.getMangaCoverimageUrl()), iv_cartoon_pic);
                            tv_cartoon_name.setText(StringUtils.toSafeString(entityChild.getMangaName()));
                        } else {
                            break;
                        }
                        count++;
                    }
                }
            } else {
                mTvLoadingSection.setText(R.string.str_agin_load);
                mTvLoadingSection.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPageChosen(position, leftRightMode);
                    }
                });
            }
            View pb_loading_section = sectionView.findViewById(R.id.pb_loading);
            pb_loading_section.setVisibility(View.GONE);
        } else {
            // While a section loads, the section area only shows its spinner.
            View loadRecommendView = view.findViewById(R.id.view_load_recommend);
            loadRecommendView.setVisibility(View.GONE);
            TextView mTvLoadingSection = (TextView) sectionView.findViewById(R.id.tv_loading_section);
            mTvLoadingSection.setVisibility(View.GONE);
            View pb_loading_section = sectionView.findViewById(R.id.pb_loading);
            pb_loading_section.setVisibility(View.VISIBLE);
        }

        // Placeholder pages never show the image page area.
        View loadPageView = view.findViewById(R.id.view_load_page);
        loadPageView.setVisibility(View.GONE);
        view.setTag(position);
        view.setTag(R.id.tag_left_right_read, entity);
        container.addView(view, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_r_leftright;
    }

    public IReadRecommendListener getReadRecommendListener() {
        return recommendListener;
    }

    public GetRecommendEntity getRecommendEntity() {
        return recommendEntity;
    }

    /**
     * Unlike getDescriptor, returns null while no descriptor has been set.
     */
    public LeftRightReadViewDescriptor getViewDescriptor() {
        return descriptor;
    }

    /**
     * While true, setReadingAdBean skips its list rebuild.
     */
    public void setAddAd2(boolean addAd2) {
        this.addAd2 = addAd2;
    }

    public boolean isAddAd2() {
        return addAd2;
    }

    /**
     * Routes clicks from the recommendation screen by view id; the three manga cards share one
     * branch that reads the card's tag.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_collect_read) {
                onCollectClick((ImageButton) v);
            } else if (id == R.id.btn_back_read) {
                onBackClick();
            } else if (id == R.id.btn_comment_read) {
                onCommentClick();
            } else if (id == R.id.btn_share_read) {
                onShareClick();
            } else if (id == R.id.rl_manga1 || id == R.id.rl_manga3 || id == R.id.rl_manga2) {
                onMangaClick(v);
            }
        }
    };

    /**
     * Comment and share are reported with id -1 because no manga is involved, then tracked.
     */
    public final void onCommentClick() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.COMMENT, -1);
        }
        ClickRecordUtil.trackReadAdComment(getContext());
    }

    public final void onShareClick() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.SHARE, -1);
        }
        ClickRecordUtil.trackReadAdShare(getContext());
    }

    @NonNull
    public final ViewPager.OnPageChangeListener createPageListener(final boolean isRight) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (touchListener != null) {
                    touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (touchListener != null) {
                    touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                }
            }

            @Override
            public void onPageSelected(int position) {
                onPageChosen(position, isRight);
                refreshPageAds(position, isRight);
            }
        };
    }

    /**
     * Resolves the chosen entity through the pager's adapter and tells the listener where the
     * reader is. Reaching the first page of the next chapter (isChangeManga) switches the
     * descriptor to the extra pages, clears interstitial and recommendation, rebuilds from an
     * empty list so pendingFirst jumps past the new placeholder, and sends RESET with the manga
     * id. Otherwise the two ends report the previous or next chapter and middle pages report a
     * load.
     */
    public final void onPageChosen(int position, boolean rightwise) {
        if (currentListener == null || entities.size() == 0) {
            return;
        }
        if (rightwise) {//right
            ReadMangaEntity readManga = rightAdapter.getReadManga(position);
            currentEntity = readManga;

            if (readManga.isChangeManga()) {
                readManga.setIsChangeManga(false);
                pendingFirst = false;
                entities.clear();
                descriptor.setPages(descriptor.getExtraPages());

                setCurrentInterstitial(null);
                setRecommendEntity(null);
                refreshEntities();
                if (recommendListener != null) {
                    recommendListener.onRecommendClick(IReadRecommendListener.ClickType.RESET, readManga.getMangaId());
                }
                descriptor.getExtraPages().clear();
            } else {
                // On rightPager position 0 is the leading placeholder and reports
                // onCurrentMangaUpdated; the last position is the trailing placeholder, where the
                // last chapter with an interstitial reports onInterstitialShown instead of
                // onCurrentMangaChanged.
                if (position == 0) {
                    currentListener.onCurrentMangaUpdated(readManga);
                } else if (position == rightAdapter.getCount() - 1) {
                    if (interstitialBean != null && nextId == -2) {
                        currentListener.onInterstitialShown(interstitialBean, false);
                    } else {
                        currentListener.onCurrentMangaChanged(readManga);
                    }
                } else {
                    currentListener.onCurrentMangaLoaded(readManga);
                }
            }
        } else {//left
            ReadMangaEntity readManga = leftAdapter.getReadManga(position);
            currentEntity = readManga;
            if (readManga.isChangeManga()) {
                readManga.setIsChangeManga(false);
                pendingFirst = false;
                entities.clear();
                descriptor.setPages(descriptor.getExtraPages());
                descriptor.getExtraPages().clear();

                setCurrentInterstitial(null);
                setRecommendEntity(null);
                refreshEntities();
                if (recommendListener != null) {
                    recommendListener.onRecommendClick(IReadRecommendListener.ClickType.RESET, readManga.getMangaId());
                }
            } else {
                // Reversed ends: leftPager position 0 is the trailing placeholder and the last
                // position is the leading one.
                if (position == 0) {
                    if (interstitialBean != null && nextId == -2) {
                        currentListener.onInterstitialShown(interstitialBean, false);
                    } else {
                        currentListener.onCurrentMangaChanged(readManga);
                        if (readManga.getLoadType() == 2 && AdConfig.rewardAdEnabled) {
                        }
                    }
                } else if (position == leftAdapter.getCount() - 1) {
                    currentListener.onCurrentMangaUpdated(readManga);
                } else {
                    if (readManga.getLoadType() == 3 && readingAd != null && readingAd.getAds() != null) {
                        readingAd.getAds().getAdAfterLastPage();
                    }
                    currentListener.onCurrentMangaLoaded(readManga);
                }
            }
        }
    }

    /**
     * 广告处理 - 第一步：扫描需要广告的页面图片
     */
    public ArrayList<HashMap<String, Object>> getIntegratedAds(int page, ArrayList<AdCommDetailBean> ads) {
        if (StringUtils.isListEmpty(ads)) {
            return null;
        }
        if (!isValidIndex(page, ads.size())) {
            return null;
        }
        ArrayList<HashMap<String, Object>> integratedAds = new ArrayList<>();
        int startIndex = page;
        while (startIndex < ads.size() && ads.get(startIndex).getIsIntergrated() == 1) {
            AdCommDetailBean bean = ads.get(startIndex);
            HashMap<String, Object> m = ManyPlatformUtil.buildAdPlaceParams(bean.getVendor(), bean.getVendorPid(), bean.getWidth(), bean.getHeight());
            if (m != null) {
                integratedAds.add(m);
            }
            startIndex++;
        }
        return integratedAds;
    }

    /**
     * The tag is the manga id set when the recommendation card was bound; a view without one
     * returns false and is only tracked.
     */
    public final boolean onMangaClick(View view) {
        int mangaId = StringUtils.toInt(view.getTag(), -1);
        if (mangaId != -1) {
            if (recommendListener != null) {
                recommendListener.onRecommendClick(IReadRecommendListener.ClickType.MANGA, mangaId);
            }
            return true;
        } else {
            ClickRecordUtil.trackReadAdMangaClick(getContext());
            return false;
        }
    }

    /**
     * Back is reported with id -1, like comment and share, then tracked.
     */
    public final void onBackClick() {
        if (recommendListener != null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.BACK, -1);
        }
        ClickRecordUtil.trackReadAdBack(getContext());
    }

    /**
     * Toggles collection of the last entity's manga, ignoring negative ids. The icon changes
     * before the change is stored: an uncollected manga is saved with its converted id, name and
     * current sync time, a collected one is marked as not collected through updateCollectSync.
     * Every toggle then calls JobSchedulerUtil.scheduleJobSeven and is tracked.
     */
    public final void onCollectClick(ImageButton btn_collect) {
        final ReadMangaEntity entity = (entities != null && isValidIndex(entities.size() - 1, entities.size())) ?
                entities.get(entities.size() - 1) : null;
        if (entity != null) {
            final int mangaId = entity.getMangaId();
            if (mangaId >= 0) {
                if (!isMangaCollected(mangaId)) {
                    btn_collect.setImageResource(R.mipmap.icon_collect_read);
                    CollectInfoBean mCollect = new CollectInfoBean();
                    mCollect.setMangaId(StringUtils.convertId(entity.getMangaId()));
                    mCollect.setMangaName(StringUtils.toSafeString(entity.getMangaName()));
                    mCollect.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentSyncTime()));
                    CollectController.saveCollectInfo(UserInfoController.getUserIdOrAnonymous(), mCollect);
                } else {
                    btn_collect.setImageResource(R.mipmap.icon_collect_no_read);
                    CollectController.updateCollectSync(UserInfoController.getUserIdOrAnonymous(), mangaId, false);
                }

                JobSchedulerUtil.scheduleJobSeven(mContext);
                ClickRecordUtil.trackReadAdCollect(getContext());
            }
        }
    }

    /**
     * Checks the last entity's manga, or -1 when the list is null or empty.
     */
    public final boolean isCurrentCollected() {
        int mangaId;
        if (entities != null) {
            if (isValidIndex(entities.size() - 1, entities.size())) {
                mangaId = entities.get(entities.size() - 1).getMangaId();
            } else if (isValidIndex(0, entities.size())) {
                mangaId = entities.get(0).getMangaId();
            } else {
                mangaId = -1;
            }
        } else {
            mangaId = -1;
        }
        return CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mangaId);
    }

    public final boolean isMangaCollected(int mangaId) {
        return CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mangaId);
    }

    /**
     * Example: size 3 accepts indexes 0 to 2, and size 0 rejects every index.
     */
    public final boolean isValidIndex(int index, int size) {
        return (size > 0) && (index >= 0 && index < size);
    }

    public void setBeginLoadListener(IBeginLoadListener beginLoadListener) {
        this.beginLoadListener = beginLoadListener;
    }

    /**
     * onPageChosen returns early while this listener is null.
     */
    public void setMangaCurrentListener(IReadMangaCurrentListener currentListener) {
        this.currentListener = currentListener;
    }

    public void setMangeTouchListener(IReadMangaTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setReadRecommendListener(IReadRecommendListener listener) {
        this.recommendListener = listener;
    }

    public void setReadActivityListener(ReadActivity.IReadActivityListener activityListener) {
        this.activityListener = activityListener;
    }

}
