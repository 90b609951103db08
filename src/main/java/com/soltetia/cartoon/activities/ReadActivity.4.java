package com.soltetia.cartoon.activities;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.AdCommDetailBean;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.ReadingAdBean;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadLightBottomView;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * 阅读界面
 */
public class ReadActivity extends BaseActivity{
    private int mRotation;
    private SliceReadView mSliceReadView;

    private ReadMangaEntity currentReadMangaEntity;
    private VerticalRecyclerView mRecyclerView;
    private TopDownRecyclerReadView mTopDownRv;
    private View mBeginLoadVi;
    private LinearLayout mLlShowInfo;
    private View mReadTopView;
    private ReadBottomView mReadBottomView;
    private ReadSetupBottomView mReadSetupBottomView;
    private ReadLightBottomView mReadLightBottomView;

    private int mangaId;
    private int mangaIsOver;
    private boolean isCreate;
    private long firstSectionTime;
    private int firstSectionId;
    private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;
    /**阅读页退出后收藏书架或关注作者时间**/
    private long COLLECT_TIME;
    private ArrayList<ReadMangaEntity> readMangaEntities;

    public static TopDownRecyclerReadView getTopDownRv(ReadActivity context) {
        return context.mTopDownRv;
    }

    public static SliceReadView getSliceReadView(ReadActivity context) {
        return context.mSliceReadView;
    }

    private void changeReadScreen() {
        int navigationHeight = ScreenUtils.getNavigationBarHeight(this);
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        boolean hasNavigation = ReadUtil.hasNavigationBar(this);
        boolean isHorizontal = ReadConfig.isHorizontal();
        Logger.debug("changeReadScreen(), isHorizontal: " + isHorizontal + ", statusHeight: " + statusHeight + ", hasNavigation: " + hasNavigation
                + ", navigationHeight: " + navigationHeight + ", isShowSteepMode: " + ReadConfig.isShowSteepMode() + ", mRotation: " + mRotation);
        // A landscape screen that has no rotation recorded yet is treated as rotation 1. Only
        // rotations 1 and 3 move the navigation bar offset to the right or the left side, and any
        // other value leaves the landscape margins as they were.
        if (isHorizontal && mRotation == 0) {
            mRotation = 1;
        }
        if (mLlShowInfo != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlShowInfo.getLayoutParams();
            if (isHorizontal) {
                layoutParams.bottomMargin = 0;
                if (mRotation == 1) {
                    layoutParams.rightMargin = navigationHeight;
                    layoutParams.leftMargin = 0;
                    layoutParams.bottomMargin = 0;
                } else if (mRotation == 3) {
                    layoutParams.rightMargin = 0;
                    layoutParams.leftMargin = navigationHeight;
                    layoutParams.bottomMargin = 0;
                }
            } else if (ReadConfig.isShowSteepMode()) {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
                // In portrait steep mode, the info bar sits above the navigation bar.
                layoutParams.bottomMargin = navigationHeight;
            } else {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.bottomMargin = 0;
            }
        }
        if (mRecyclerView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            if (isHorizontal) {
                if (hasNavigation) {
                    if (mRotation == 1) {
                        layoutParams.setMargins(0, 0, navigationHeight, 0);
                    } else if (mRotation == 3) {
                        layoutParams.setMargins(navigationHeight, 0, 0, 0);
                    }
                }
            } else if (hasNavigation) {
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }
        int topPadding = (int) getResources().getDimension(R.dimen.space_10);
        ViewGroup.MarginLayoutParams recyclerParams;
        if (mRecyclerView != null) {
            // This is the same params object adjusted above, so the margins set in this block
            // replace the earlier ones whenever a navigation bar is present.
            recyclerParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        } else {
            recyclerParams = null;
        }
        if (isHorizontal) {
            if (hasNavigation) {
                int bottomPadding;
                // 横屏时导航栏在底部，则改为底部留白
                if (ScreenUtils.isNavigationBarAtBottom(this)) {
                    bottomPadding = navigationHeight;
                    navigationHeight = 0;
                } else {
                    bottomPadding = 0;
                }
                if (mRotation == 1) {
                    if (recyclerParams != null) {
                        recyclerParams.setMargins(0, 0, navigationHeight, 0);
                    }
                    mReadTopView.setPadding(0, 0, topPadding + navigationHeight, 0);
                    mReadBottomView.setPadding(0, 0, navigationHeight, bottomPadding);
                } else if (mRotation == 3) {
                    if (recyclerParams != null) {
                        recyclerParams.setMargins(navigationHeight, 0, 0, 0);
                    }
                    mReadTopView.setPadding(navigationHeight, 0, topPadding, 0);
                    mReadBottomView.setPadding(navigationHeight, 0, 0, bottomPadding);
                }
            }
        } else if (hasNavigation) {
            if (recyclerParams != null) {
                recyclerParams.setMargins(0, 0, 0, 0);
            }
            // Only portrait pads the setup, light and automatic bottom panels.
            mReadTopView.setPadding(0, 0, topPadding, 0);
            mReadSetupBottomView.setPadding(0, 0, 0, navigationHeight);
            mReadBottomView.setPadding(0, 0, 0, navigationHeight);
            mReadLightBottomView.setPadding(0, 0, 0, navigationHeight);
            mReadAutomaticBottomView.setPadding(0, 0, 0, navigationHeight);
        }
    }

    /**
     * Returns the first section whose other-section id matches, or null when the list is empty or
     * nothing matches.
     */
    private MangaSectionBean chapterIdToSectionsBean(String otherSectionId, ArrayList<MangaSectionBean> sections) {
        if (StringUtils.isEmpty(sections)) {
            return null;
        }
        for (MangaSectionBean bean : sections) {
            if (StringUtils.isSameString(bean.getOtherSectionId(), otherSectionId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Fetches the chapter ad strategy for one manga and hands the same switches to both the
     * top-down and the left-right reader.
     */
    private void getAdstrategy(int mangaId) {
        MHRApiClient.getChapterAds(mangaId,new MHRCallbackListener<AdstrategyBean>(){
            @Override
            public void onSuccess(AdstrategyBean result) {
                if (result==null)return;
                ReadingAdBean  readingAdBean = result.getReadingAd();
                if (readingAdBean==null)return;
                int afterLastPageIsOpen = 0;

                int afterLastPageOnlyInLastSection = 0;

                int recommendIsOpen = 0;

                if(readingAdBean.getAdAfterLastPage()!=null) {

                    afterLastPageIsOpen = readingAdBean.getAdAfterLastPage().getIsOpen();

                    afterLastPageOnlyInLastSection = readingAdBean.getAdAfterLastPage().getOnlyInLastSection();

                    if(readingAdBean.getAds() != null && !StringUtils.isEmpty(readingAdBean.getAds().getAdAfterLastPage())) {

                        // Only the first entry's close time is checked against the close time
                        // stored in preferences, and the result goes into a static AdConfig flag
                        // shared by every reader.
                        AdConfig.afterLastPageAdExpired = AdConfig.isTimeExpired(SaveSharedPerencesController.readLong("read_afterlastpage_close_config"),
                                readingAdBean.getAds().getAdAfterLastPage().get(0).getEffectiveCloseTime());
                    } else {
                        // The switch is turned off when no after-last-page ad entries came back,
                        // even if the server marked it open.
                        afterLastPageIsOpen = 0;
                    }

                }

                getTopDownRv(ReadActivity.this).setAdPosition(afterLastPageIsOpen/*是否开启*/,
                        afterLastPageOnlyInLastSection);
                getLeftRightRv(ReadActivity.this).setAdPosition(afterLastPageIsOpen/*是否开启*/,
                        afterLastPageOnlyInLastSection);

                if(readingAdBean.getAds() != null && !StringUtils.isEmpty(readingAdBean.getAds().getAdRecommend())) {
                    AdConfig.recommendAdExpired = AdConfig.isTimeExpired(SaveSharedPerencesController.readLong("read_read_recommend_close_config"),
                            readingAdBean.getAds().getAdRecommend().get(0).getEffectiveCloseTime());
                    // Recommend stays 0 (off) unless at least one recommend ad entry exists.
                    recommendIsOpen = readingAdBean.getAdRecommend();
                }

                if(readingAdBean.getAds() != null) {

                    setVipRemoveAdAfterLastPage(ReadActivity.this, readingAdBean.getAds().getIsVipRemoveAdAfterLastPage());

                    setVipRemoveAdRecommend(ReadActivity.this, readingAdBean.getAds().getIsVipRemoveAdRecommend());
                }


                getTopDownRv(ReadActivity.this).setPageAdMode(recommendIsOpen);
                getLeftRightRv(ReadActivity.this).setAdRecommend(recommendIsOpen);

                getTopDownRv(ReadActivity.this).setReadingAd(readingAdBean);
                getLeftRightRv(ReadActivity.this).setReadingAdBean(readingAdBean);
                // Location type 1 is the after-last-page slot and 2 is the recommend slot. Default
                // ads load only when a slot is open and has entries.
                if(1 == afterLastPageIsOpen && readingAdBean.getAds() != null && !StringUtils.isEmpty(readingAdBean.getAds().getAdAfterLastPage())) {
                    callGetDefaultAds(ReadActivity.this, readingAdBean.getAds().getAdAfterLastPage(), 1);
                }
                if(1 == recommendIsOpen && readingAdBean.getAds() != null && !StringUtils.isEmpty(readingAdBean.getAds().getAdRecommend())) {
                    callGetDefaultAds(ReadActivity.this, readingAdBean.getAds().getAdRecommend(), 2);
                }
            }
            // On failure nothing is pushed to the read views, and they keep whatever ad settings
            // they had before.
            @Override
            public void onFailure(HttpException he) {
            }
            @Override
            public void onCustomException(String result, String exception) {
            }
        });

    }

    public static void runGoneBeginLoad(ReadActivity context) {
        context.goneBeginLoad();
    }

    private void dismissBeginLoad() {
        // A null tag means the hide animation has already started, because the tag is cleared in
        // onAnimationStart. Repeat calls therefore do not restart it.
        if (mBeginLoadVi != null && (mBeginLoadVi.getVisibility() == View.GONE || mBeginLoadVi.getTag() == null)) {
            return;
        }
        ReadAnimUtil.startHideAnim(mBeginLoadVi, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                runGoneBeginLoad(ReadActivity.this);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                getBeginLoadVi(ReadActivity.this).setTag(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static TextView getTitleTv(ReadActivity context) {
        return context.mTitleTv;
    }

    private TextView mTitleTv;

    private boolean isRecordDislike;

    /**
     * When a dislike record is pending for this manga, the current chapter and show count are
     * saved, and the collect prompt opens instead of a plain finish.
     */
    private void finishRead() {
        if (isRecordDislike && interstitialMangaBean != null) {
            InterstitialMangaBean bean = interstitialMangaBean.get(mangaId);
            if (bean == null) {
                finish();
                return;
            }
            ReadMangaEntity readMangaEntity;
            /***触发该记录是不喜欢，首先取当前阅读的章节***/
            if (currentReadMangaEntity!=null){
                //有跳转记录，记录跳转章节
                bean.setMangaSectionId(currentReadMangaEntity.getSectionId());
                readMangaEntity = currentReadMangaEntity;
            }else {
                //无跳转记录,取进度条所在章节
                int index = mReadBottomView.getProgress();
                // get runs only when indexOutOf returns true, so here it acts as the in-range
                // check. When it fails, no section id is set and null is passed on to
                // saveImReadhistory.
                if (indexOutOf(index, readMangaEntities.size())) {
                    readMangaEntity = readMangaEntities.get(index);
                    bean.setMangaSectionId(readMangaEntity.getSectionId());
                }else {
                    readMangaEntity = null;
                }
            }
            saveImReadhistory(readMangaEntity);
            bean.setLastShowTime(SyncTimeUtil.currentSyncTime());//上次显示时间戳
            // Counts how often the recommendation has been shown for each section, starting at 1.
            // Example: a third exit on section 12 turns {12=2} into {12=3}. The whole map is
            // cached under one key, so every manga's entry is written back together.
            HashMap<Integer, Integer> showRatio = bean.getShowRatio();
            if (showRatio==null){
                showRatio=new HashMap<>();
                showRatio.put(bean.getMangaSectionId(),1);
                bean.setShowRatio(showRatio);
            }else {
                showRatio=bean.getShowRatio();
                showRatio.put(bean.getMangaSectionId(), showRatio.get(bean.getMangaSectionId())==null?1:showRatio.get(bean.getMangaSectionId())+1);
            }
            bean.setShowRatio(showRatio);
            SaveCacheController.saveCacheObject(interstitialMangaBean,"interstitialManga"+"_"+"recommend");
            backCollectRead();
            return;
        }

        if (currentReadMangaEntity != null && firstSectionTime > 0) {
            long currentTime = System.currentTimeMillis();
            // Goes to the collect prompt only when more than COLLECT_TIME ms have passed since the
            // first section and the reader has moved to a different section. Otherwise the
            // activity just finishes.
            if (currentTime - firstSectionTime > COLLECT_TIME && firstSectionId != currentReadMangaEntity.getSectionId()) {
                backCollectRead();
                return;
            }
        }

        finish();
    }

    public static void runGoneBottom(ReadActivity context) {
        context.goneBottom();
    }

    private boolean getCurrentPage(ReadMangaEntity entity, int page, SliceReadViewDescriptor descriptor, int sliceIndex) {
        if (descriptor.isAppPage()) {
            // App page numbers are 1-based and page is 0-based. Example: app page 3 matches page
            // 2. Server page numbers are compared as they are.
            if (entity.getAppCurRead() - 1 == page) {
                mSliceReadView.setDescriptor(descriptor.atIndex(sliceIndex));
                mSliceReadView.refresh();
                return true;
            }
        } else if (entity.getServerCurRead() == page) {
            mSliceReadView.setDescriptor(descriptor.atIndex(sliceIndex));
            mSliceReadView.refresh();
            return true;
        }
        return false;
    }

    private void getDefaultAds(ArrayList<AdCommDetailBean> adCommDetailBeans, int locationType) {
        for(AdCommDetailBean adDetailV2Bean : adCommDetailBeans) {
            int vendor = adDetailV2Bean.getVendor();

            //广告位id
            int adSpaceId = adDetailV2Bean.getAdId();
            // Only vendor 1 entries request an ad item; other vendors are skipped.
            if (vendor == 1) {
                getAditem(adSpaceId, locationType, adDetailV2Bean.getVendorName());
            }
        }
    }

    private int getHistoryPage(ArrayList<ReadMangaEntity> entities, int appReadPage, int remoteReadPage) {
        if (entities == null) {
            return -1;
        }
        // The app page wins when it is positive. A server page is converted by finding the entity
        // whose server page matches it. Example: server page 5 on an entity whose app page is 7
        // returns 7. -1 means no list, no positive page, or no match.
        if (appReadPage > 0 || remoteReadPage > 0) {
            if (appReadPage > 0) {
                return appReadPage;
            }
            if (remoteReadPage > 0) {
                // 服务端页码换算为本地页码
                for (ReadMangaEntity entity : entities) {
                    if (remoteReadPage == entity.getServerCurRead()) {
                        return entity.getAppCurRead();
                    }
                }
            }
        }
        return -1;
    }

    private void getHttpRead() {
        Intent intent = getIntent();
        int mangaIdExtra = intent.getIntExtra("mangaId", -1);
        int sectionId = intent.getIntExtra("sectionId", -1);
        mangaIsOver = intent.getIntExtra("mangaIsOver", 0);
        // The request is rejected only when both ids are missing. If just one is -1, the code goes
        // on with it.
        if (mangaIdExtra == -1 && sectionId == -1) {
            showToast("\u5bf9\u4e0d\u8d77,\u60a8\u9009\u62e9\u7684\u6f2b\u753b\u6709\u8bef!!!");
            finish();
            return;
        }
        // Both ad strategies use the manga id from the intent, read before any override below.
        getIncentiveVideoAdStrategy(mangaIdExtra);
        getAdstrategy(mangaIdExtra);
        mangaType = intent.getIntExtra("mangaType", -1);
        if (mangaType == -1) {
            // With no type in the intent, the cached type for this manga is used, falling back to
            // 0.
            Integer cachedType = MangaSectionController.mangaTypeMap.get(mangaIdExtra);
            mangaType = cachedType != null ? cachedType : 0;
        }
        int appReadPage = intent.getIntExtra("appReadPage", -1);
        int remoteReadPage = intent.getIntExtra("remoteReadPage", -1);
        int clipPage = intent.getIntExtra("clipPage", -1);
        // 非首次进入时，以当前阅读位置为准
        if (!isCreate && currentReadMangaEntity != null) {
            mangaIdExtra = currentReadMangaEntity.getMangaId();
            mangaId = mangaIdExtra;
            sectionId = currentReadMangaEntity.getSectionId();
            appReadPage = currentReadMangaEntity.getAppCurRead();
            remoteReadPage = currentReadMangaEntity.getServerCurRead();
            clipPage = currentReadMangaEntity.getLocationInt();
        }
        isCreate = true;
        // Type 1 opens the web reader and skips the H5 config, chapter and recommend requests.
        if (mangaType == 1) {
            mangaId = mangaIdExtra;
            acgRead(mangaIdExtra, sectionId, intent.getStringExtra("readWebUrl"));
            return;
        }
        getMangaH5Config(mangaIdExtra);
        getHttpRead(mangaIdExtra, sectionId, true, appReadPage, remoteReadPage, clipPage);
        getRecommendHttpData(mangaIdExtra);
    }

    public static boolean isIndexOutOfRange(ReadActivity context, int position, int size) {
        return context.indexOutOf(position, size);
    }

    private int mangaType;

    /**
     * The list and the view's data are cleared together so that they stay matched.
     */
    private void clearReadManga() {
        readMangaEntities.clear();
        mTopDownRv.clearReadData();
    }

    public static int getRotation2(ReadActivity context) {
        return context.mRotation;
    }

    public static ArrayList loadReadMangaEntities(ReadActivity context,int sectionId,ReadChapterBean readChapterBean,boolean addHead, boolean addEnd) {
        return  context.getReadMangaEntities(sectionId,readChapterBean,addHead,addEnd);
    }


    private ReadAutomaticBottomView mReadAutomaticBottomView;
}
