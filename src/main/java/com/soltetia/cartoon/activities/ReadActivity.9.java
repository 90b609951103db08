package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.common.dialog.PaySectionDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadSaveDataUtil;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadLightBottomView;
import com.soltetia.cartoon.common.view.read.ReadPreloadModel;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadViewDescriptor;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import java.util.ArrayList;

/**
 * 漫画阅读页面
 */
public class ReadActivity extends BaseActivity {
    private OrientationEventListener mOrientationListener;
    private Runnable beginRunnable;

    private View mReadTopView;
    /**漫画页部分*/
    private LeftRightReadView mLeftRightRv;
    private TopDownRecyclerReadView mTopDownRv;
    private SliceReadView mSliceReadView;
    private ACGReadWebView mAcgReadWebView;
    /**阅读底部*/
    private ReadBottomView mReadBottomView;
    /**得到自动阅读底部信息*/
    private ReadAutomaticBottomView mReadAutomaticBottomView;
    private ReadLightBottomView mReadLightBottomView;
    private View mReadSetupBottomVi;
    private ReadSetupBottomView mReadSetupBottomView;

    private SimpleDraweeView mBuyBook;
    private LinearLayout mLlShowInfo;
    private ProgressBar mBeginLoadPb;
    private ReadBottomInfoModule mReadBottomInfoModule;


    private boolean isGone, isPause;
    private MangaSectionBean currentMangaSection;
    private ReadMangaEntity currentReadMangaEntity;
    /**漫画列表*/
    private ArrayList<ReadMangaEntity> readMangaEntities;
    private int mangaType;
    private int mangaId;
    private int showBottomState;
    private boolean isRecordRead;

    /**true:会员  false：非会员*/
    private boolean isVip;
    private int isVipRemoveAdAfterLastPage;
    private int isVipRemoveAdRecommend;
    /**付费章节对话*/
    private PaySectionDialog paySectionDialog;

    private RewardVideoManager mRewardVideoManager;

    public interface IReadActivityListener{
        void closeActivity();
    }
    /**
     * Deferred load of one section. It may first ask about episode filtering; isFilterCheckEnabled
     * starts true and can be cleared to go straight to the request.
     */
    public class LoadSection implements Runnable {
        /**目标角标*/
        public int loadIndex;
        /**目标章节id*/
        public int loadSectionId;
        /**目标加载页*/
        public int loadPageIndex;
        /**目标加载章节是否为付费章节*/
        public boolean isPaidSection;
        /**是否检查过滤提示*/
        public boolean isFilterCheckEnabled = true;

        public LoadSection(int loadIndex, int loadSectionId, int loadPageIndex, boolean isPaidSection) {
            this.loadIndex = loadIndex;
            this.loadSectionId = loadSectionId;
            this.loadPageIndex = loadPageIndex;
            this.isPaidSection = isPaidSection;
        }

        @Override
        public void run() {
                // The filter alert appears only while both the per-instance check and the
                // first-episode alert setting are on. A paid target tests getReadNextIsWai and an
                // unpaid target tests getReadPreIsWai.
                if(isFilterCheckEnabled && ReadConfig.isFirstEpisodeAlert()
                        && ((isPaidSection && ReadActivity.getReadNextIsWai(ReadActivity.this))
                        || (!isPaidSection && ReadActivity.getReadPreIsWai(ReadActivity.this)))){
                    /**过滤付费章节或被过滤章节弹出话框*/
                    final SimpleDialog dialog = new SimpleDialog(ReadActivity.this);
                    // Not cancelable, so the user must pick a button. Either one stores the filter
                    // choice and then loads the same index, section and page.
                    dialog.setCancelable(false);
                    dialog.setInfoTextFormatted(getString(R.string.str_read_filter_episode_alert));
                    dialog.setSubInfoText(getString(R.string.str_read_filter_episode_sub_info));
                    dialog.setLeftButton(getString(R.string.str_read_filter_episode_confirm),
                            getResources().getColor(R.color.color_8), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ReadConfig.setFilterEpisode(true);
                            ReadActivity.loadSectionAt(ReadActivity.this, loadIndex, loadSectionId, loadPageIndex, isPaidSection);
                        }
                    });
                    dialog.setRightButton(getString(R.string.str_read_filter_episode_cancel),
                            getResources().getColor(R.color.color_8), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ReadConfig.setFilterEpisode(false);
                            ReadActivity.loadSectionAt(ReadActivity.this, loadIndex, loadSectionId, loadPageIndex, isPaidSection);
                        }
                    });
                    // The first-episode alert is switched off only when the dialog is really
                    // shown. If the activity is finishing, the alert stays on for a later load and
                    // nothing is loaded now.
                    if(!isFinishing()){
                        ReadConfig.disableFirstEpisodeAlert();
                        dialog.show();
                    }
                }else{
                    // No section request is started once the activity is finishing.
                    if(!isFinishing()){
                        ReadActivity.callGetHttpRead(ReadActivity.this, loadIndex, loadSectionId, isPaidSection);
                    }
                }
            }
        }
    IReadMangaTouchListener mangeTouchListener;

    @Override
    public boolean isTransparency() {
        return true;
    }

    @Override
    public boolean needApplyWindowInsets() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void setPageOrientation() {
        //do nothing
    }

    @Override
    public boolean autoHandleOrientationChange() {
        return false;
    }

    @Override
    public void onDestroy() {
        // A start-up runnable still queued on the progress bar is removed so it cannot run after
        // teardown.
        if(mBeginLoadPb != null && beginRunnable != null){
            mBeginLoadPb.removeCallbacks(beginRunnable);
        }
        // The preload is stopped and its listener cleared, so it holds no callback
        // into this activity.
        ReadPreloadModel.stopPreload();
        ReadPreloadModel.setListener(null);
        removeAllViews();
        if(readMangaEntities != null)readMangaEntities.clear();
        Logger.c("onDestroy");
        // The web view is paused, then destroyed against the root layout.
        if(mAcgReadWebView != null)mAcgReadWebView.pause();
        if(mAcgReadWebView != null)mAcgReadWebView.destroy((RelativeLayout)findViewById(R.id.rl_root));
        if (mLeftRightRv != null) {
            mLeftRightRv.releaseAdRequests();
        }
        if (mTopDownRv != null) {
            mTopDownRv.logVisibleItems();
        }
        if (mRewardVideoManager != null) {
            mRewardVideoManager.releaseRewardVideo();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        // The superclass is called last, after every view has been released.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume and menu keys are taken over only when volume paging is enabled. Otherwise the
        // default handling applies.
        if(!ReadConfig.isVolumePage()){
            return super.onKeyDown(keyCode, event);
        }
        // Volume down moves forward. The slice view calls handleNextAction, the left-right view
        // with left-right mode off sends TOUCH_LEFT, and every other case sends TOUCH_RIGHT.
        // Volume up mirrors this.
        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            // Bars are hidden before the page turns.
            if (!isGone) {
                goneAllBottom();
            }
            // mLeftRightRv, mSliceReadView and mangeTouchListener are used unchecked, so they must
            // be set before key events arrive.
            if (mLeftRightRv.getVisibility() == View.VISIBLE && !mLeftRightRv.isLeftRightModeOn()) {
                mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            } else if (mSliceReadView.getVisibility() == View.VISIBLE) {
                mSliceReadView.handleNextAction();
            }else{
                mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            }
            return true;
        } else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            if (!isGone) {
                goneAllBottom();
            }
            if (mLeftRightRv.getVisibility() == View.VISIBLE && !mLeftRightRv.isLeftRightModeOn()) {
                mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            } else if (mSliceReadView.getVisibility() == View.VISIBLE) {
                mSliceReadView.handlePrevAction();
            }else{
                mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            }
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_MENU) {//特殊
            mangeTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Up events are consumed for the same keys consumed on down, so the pair stays with this
        // activity.
        if(ReadConfig.isVolumePage()){
            if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
                return true;
            } else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_MENU) {
                //in keydown handle
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a true "downDetail" extra reloads. Section state is reset and the list cleared
        // before the new request.
        if (intent.getBooleanExtra("downDetail", false)) {
            /**恢复到初始化阅读状态*/
            resetSection();
            clearReadManga();
            getHttpRead();
        }
    }

    private void onShare() {

    }

    @Override
    public void onPause() {
        super.onPause();
        ManhuarenApplication.isRead = false;
        isPause = true;
        mReadBottomInfoModule.hide();

        // This branch needs currentMangaSection; the three numeric arguments are 0 and the name
        // argument is empty.
        if(mAcgReadWebView != null && mAcgReadWebView.getLoadState() == 0){//acg read view
            if(currentMangaSection != null){
                ReadSaveDataUtil.a(mangaId, mangaType, "",
                        currentMangaSection.getSectionName(), currentMangaSection.getSectionTitle(), currentMangaSection.getSectionId(),0,0,0, isRecordRead);
            }
        }else{
            ReadMangaEntity readMangaEntity = null;
            // The slice view reports its own current index. Every other mode uses the bottom bar
            // progress as an index into readMangaEntities.
            if (mSliceReadView.getVisibility() == View.VISIBLE) {
                SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
                if (descriptor.getEntities() != null
                        && indexOutOf(descriptor.getCurrentIndex(), descriptor.getEntities().size())) {
                    readMangaEntity = (ReadMangaEntity) descriptor.getEntities().get(descriptor.getCurrentIndex());
                }
            } else {
                // Leaving the page stops auto-read, tells the bottom bar the mode is off and lets
                // the screen sleep again. showBottomState goes back to 0.
                if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                    if (mTopDownRv.isAutoRead()) {
                        mTopDownRv.setAutoRead(false);
                        mReadBottomView.onModeChanged(false);
                    }
                }
                //退出自动
                if (mReadAutomaticBottomView.getVisibility() == View.VISIBLE) {
                    ReadAnimUtil.slideOutAndHide(mReadAutomaticBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
                }
                showBottomState = 0;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                int progress = mReadBottomView.getProgress();
                // readMangaEntities must be non-null here; size() is called without a check.
                if (indexOutOf(progress, readMangaEntities.size())) {
                    readMangaEntity = readMangaEntities.get(progress);
                }
            }

            // Nothing is recorded when the index is out of range.
            if (readMangaEntity != null) {
                ReadSaveDataUtil.a(readMangaEntity.getMangaId(), mangaType, readMangaEntity.getMangaName(),
                        readMangaEntity.getSectionName(), readMangaEntity.getSectionTitle(),
                        readMangaEntity.getSectionId(),
                        readMangaEntity.getServerCurRead(),
                        readMangaEntity.getAppCurRead(),
                        readMangaEntity.getLocationInt(), isRecordRead);
            }
        }
    }

    /**
     * True when index lies in [0, size). For example (2, 3) is true, (3, 3) is false, and any
     * index with size 0 is false.
     */
    private boolean indexOutOf(int index, int size) {
        return size > 0 && index >= 0 && index < size;
    }

    @Override
    public void onResume() {
        super.onResume();
        /**重新显示付费弹窗*/
        if (paySectionDialog != null && paySectionDialog.isNeedReshow() && paySectionDialog.isShowing()) {
            hideToShowDialog(paySectionDialog);
        }
        AppConfig.currentVersionCode = AppUtil.getNetworkType(this);
        ManhuarenApplication.isRead = true;
        readModel();
        isPause = false;
        showSimpleInfo();
        if (mTopDownRv != null && mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
            mTopDownRv.onAdLoadedEmpty();
        }
        mLeftRightRv.refreshScrollMode();
        mLeftRightRv.setIsClipWhite(ReadConfig.isClipWhite());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlShowInfo.getLayoutParams();
        // In steep mode the info bar has no bottom margin in full screen and otherwise sits above
        // the navigation bar.
        if (ReadConfig.isSteepMode()) {
            if (ReadConfig.isReadModeScreen()) {//全屏
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = ScreenUtils.getNavigationBarHeight(this);
            }
            int[] realScreenSize = ReadUtil.getRealScreenSize(this);
            if (realScreenSize != null && realScreenSize.length == 2) {
                // The page counter takes the longer real side: 1080x2340 gives 2340 in either
                // orientation. onAdTypeChanged always gets the second value.
                mTopDownRv.setPageCounter(realScreenSize[0] > realScreenSize[1] ? realScreenSize[0] : realScreenSize[1]);
                mTopDownRv.onAdTypeChanged(realScreenSize[1]);
            }
        } else {
            // Outside steep mode the margin is 0 and the application's screen height is used.
            layoutParams.bottomMargin = 0;
            mTopDownRv.onAdTypeChanged(ManhuarenApplication.getScreenHeight());
        }
        Logger.u("changeReadScreen isShowSteepMode " + ReadConfig.isSteepMode() + " isShowStateBar " + ReadConfig.isShowStartBar());
        if (ReadConfig.isSteepMode()) {
            int[] realScreenSize = ReadUtil.getRealScreenSize(this);
            if (realScreenSize != null && realScreenSize.length == 2) {
                mTopDownRv.setPageCounter(realScreenSize[0] > realScreenSize[1] ? realScreenSize[0] : realScreenSize[1]);
                mTopDownRv.onAdTypeChanged(realScreenSize[1]);
            }
        } else {
            mTopDownRv.onAdTypeChanged(ManhuarenApplication.getScreenHeight());
        }
        int lightVolume = ReadConfig.getLightVolume();
        // A stored value of 0 or less is passed on as 0.
        if (lightVolume > 0) {
            ReadUtil.setBrightness(this, lightVolume);
        } else {
            ReadUtil.setBrightness(this, 0);
        }
        initTip();
        if(mAcgReadWebView != null)mAcgReadWebView.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Swipe-back is turned off once state is saved.
        setSwipeBackEnable(false);
        // The slice view saves its current entity, or null when its index is out of range. Other
        // modes save currentReadMangaEntity.
        if (mSliceReadView.getVisibility() == View.VISIBLE) {
            SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
            outState.putSerializable("saveCurrentReadMangaEntity", descriptor.getEntities() != null && indexOutOf(descriptor.getCurrentIndex(), descriptor.getEntities().size())
                    ? (ReadMangaEntity) descriptor.getEntities().get(descriptor.getCurrentIndex()) : null);
        } else {
            outState.putSerializable("saveCurrentReadMangaEntity", currentReadMangaEntity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mReadBottomInfoModule.hide();
    }

    public void setPaySectionDialog(PaySectionDialog paySectionDialog) {
        this.paySectionDialog = paySectionDialog;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
        // For a VIP, a flag equal to 1 zeroes that ad on both reader views. Passing false does not
        // bring the ads back.
        if (isVip) {
            if (isVipRemoveAdAfterLastPage == 1) {
                mTopDownRv.setAfterLastPageAd(0, 0);
                mLeftRightRv.setAfterLastPageAd(0, 0);
            }
            if (isVipRemoveAdRecommend == 1) {
                mTopDownRv.setAdRecommend(0);
                mLeftRightRv.setAdRecommend(0);
            }
        }
    }

    public void showSimpleInfo() {
        if (mAcgReadWebView != null && mAcgReadWebView.getLoadState() == 4) {
            mReadBottomInfoModule.show();
        }
    }

    /**隐藏全部底部栏，动画结束后回调*/
    private void goneAllBottom(final ReadAnimUtil.ReadAnimListener listener) {
        // isGone is set at once, before any slide-out ends. The listener runs once per animated
        // bar: twice if both bottom bars are visible, never if neither is.
        isGone = true;
        ReadUtil.setSystemBarVisible(this, false);
        if (mReadSetupBottomVi.getVisibility() == View.VISIBLE) {
            if (mReadSetupBottomView.isHorizontalScreen()) {
                ReadAnimUtil.slideOutAndHide(mReadSetupBottomVi, ReadAnimUtil.AnimLocation.RIGHT);
            } else {
                ReadAnimUtil.slideOutAndHide(mReadSetupBottomVi, ReadAnimUtil.AnimLocation.BOTTOM);
            }
        }
        if (mReadLightBottomView.getVisibility() == View.VISIBLE) {
            if (mReadLightBottomView.isHorizontalScreen()) {
                ReadAnimUtil.slideOutAndHide(mReadLightBottomView, ReadAnimUtil.AnimLocation.RIGHT);
            } else {
                ReadAnimUtil.slideOutAndHide(mReadLightBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
            }
        }
        if (mReadBottomView.getVisibility() == View.VISIBLE) {
            ReadAnimUtil.slideOutWithListener(mReadBottomView, ReadAnimUtil.AnimLocation.BOTTOM, new ReadAnimUtil.ReadAnimListener() {
                @Override
                public void onAnimationEnd() {
                    ReadActivity.accessReadBottomView(ReadActivity.this).setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        }
        if (mReadAutomaticBottomView.getVisibility() == View.VISIBLE) {
            ReadAnimUtil.slideOutWithListener(mReadAutomaticBottomView, ReadAnimUtil.AnimLocation.BOTTOM, new ReadAnimUtil.ReadAnimListener() {
                @Override
                public void onAnimationEnd() {
                    ReadActivity.accessReadAutomaticBottomView(ReadActivity.this).setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        }
        ReadAnimUtil.slideOutAndHide(mReadTopView, ReadAnimUtil.AnimLocation.TOP);
        // INVISIBLE rather than GONE, so the buy button keeps its layout space.
        if (mBuyBook.getVisibility() == View.VISIBLE) {
            mBuyBook.setVisibility(View.INVISIBLE);
        }
    }

    /**付费章节处理*/
    private void payMangaSection(final int sectionId, int authority, String sectionName, String sectionTitle,
                                 final boolean goNext, final MangaSectionBean sectionBean, final boolean loadByUrl) {
        MangaSectionEntity entity = new MangaSectionEntity();
        entity.setSectionId(sectionId);
        entity.setAuthority(authority);
        entity.setSectionName(sectionName);
        entity.setSectionTitle(sectionTitle);
        boolean isReadModeScreen = ReadConfig.isReadModeScreen();
        // The manga name is filled in only when an entity is currently loaded.
        if (currentReadMangaEntity != null) {
            entity.setMangaName(currentReadMangaEntity.getMangaName());
        }
        MangaSectionClickController.handleSectionClick(this, isReadModeScreen, mangaId, entity,
                new MangaSectionClickController.RewardAdSectionListener() {
            // Set once the pay flow starts. While it is true, cancel or dismiss will not close the
            // page.
            public boolean payStarted = false;

            @Override
            public void onStartPay() {
                payStarted = true;
            }

            @Override
            public void onSuccess(MangaSectionEntity sectionEntity) {
                // Without a section bean the section is requested again, unless one is already
                // loading. With a bean the current section is replaced and the web view loads the
                // bean's URL or reloads.
                if (sectionBean == null) {
                    if (!ReadActivity.isSectionLoading(ReadActivity.this)) {
                        ReadActivity activity = ReadActivity.this;
                        ReadActivity.callGetHttpRead(activity, ReadActivity.accessMangaId(activity), sectionId, goNext);
                    }
                } else {
                    ReadActivity.updateCurrentMangaSection(ReadActivity.this, sectionBean);
                    if (ReadActivity.accessAcgReadWebView(ReadActivity.this) != null) {
                        if (loadByUrl) {
                            ReadActivity.loadSectionUrl(ReadActivity.this, StringUtils.nonNull(sectionBean.getSectionUrl()));
                        } else {
                            ReadActivity.accessAcgReadWebView(ReadActivity.this).reload();
                        }
                    }
                }
                // isHandling is cleared on success, cancel and dismiss alike, so the next section
                // click is accepted.
                MangaSectionClickController.isHandling = false;
            }

            @Override
            public void onCancel() {
                // Reset first so finishIfEmpty may close a page with nothing to show.
                payStarted = false;
                finishIfEmpty();
            }

            /**没有可阅读的内容时关闭页面*/
            public final void finishIfEmpty() {
                // Closes only when there is no section bean, no loaded manga entities and no pay
                // in progress.
                if (sectionBean == null && StringUtils.isEmpty(ReadActivity.accessReadMangaEntities(ReadActivity.this)) && !payStarted) {
                    ReadActivity.this.finish();
                }
                MangaSectionClickController.isHandling = false;
            }

            @Override
            public void onDismiss() {
                finishIfEmpty();
            }
        }, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
    }

    /**章节动态处理*/
    private void topDownNotify(ArrayList<ReadMangaEntity> readMangaEntities, boolean hasNextSection, boolean goNext) {
        // The descriptor first takes the whole field list. The parameter shadows that field and is
        // only the new batch. It is prepended when hasNextSection is false and appended otherwise.
        // A null batch rebuilds the view from the descriptor.
        TopDownRecyclerReadViewDescriptor descriptor = mTopDownRv.getDescriptorOrDefault();
        descriptor.replaceEntities(this.readMangaEntities);
        mTopDownRv.setDescriptor(descriptor);
        if (readMangaEntities != null) {
            if (!hasNextSection) {
                mTopDownRv.prependEntities(readMangaEntities);
            } else {
                mTopDownRv.appendEntities(readMangaEntities);
            }
        } else {
            mTopDownRv.resetEntitiesFromDescriptor();
        }
    }

    private void getHttpRead(final int mangaId, final int sectionId, final boolean hasNextSection) {
        // Shorthand overload: initDelay is true and the ad row, page and loading values are 0.
        getHttpRead(true, mangaId, sectionId, hasNextSection, 0, 0, 0, false);
    }

    private void getHttpRead(final int mangaId, final int sectionId, final boolean goNext, final boolean hasNextSection) {
        getHttpRead(true, mangaId, sectionId, goNext, 0, 0, 0, hasNextSection);
    }

    private void getHttpRead(final int mangaId, final int sectionId, final boolean hasNextSection, final int expectChapterAdRow,
                             final int sectionPage, final int descriptorLoadIng){
            getHttpRead(true, mangaId, sectionId, hasNextSection, expectChapterAdRow, sectionPage, descriptorLoadIng, false);
    }

    private void getHttpRead(final boolean initDelay, final int mangaId, final int sectionId, final boolean goNext, final int expectChapterAdRow,
                             final int sectionPage, final int descriptorLoadIng, final boolean hasNextSection) {
        // Every overload ends here. The callback gets exactly the arguments used for the request.
        MHRApiClient.getMangaRead(mangaId, sectionId, getReadCallBackListener(initDelay, mangaId, sectionId, goNext, expectChapterAdRow, sectionPage, descriptorLoadIng, hasNextSection));
    }

}
