package com.soltetia.cartoon.activities;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.common.dialog.ChargeUpdateDialog;
import com.soltetia.cartoon.common.dialog.RewardVideoDialog;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadSaveDataUtil;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.LeftRightReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.SliceReadView;
import com.soltetia.cartoon.common.view.read.SliceReadViewDescriptor;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadViewDescriptor;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 阅读
 */
public class ReadActivity extends BaseActivity {
    /**
     * 上一话、下一话的章节id
     */
    private int previousId, nextId;
    private SimpleDraweeView mBuyBook;
    private int mangaId;
    private int mReadNextId;
    /**
     * 当前阅读位置的章节对象
     */
    private MangaSectionBean currentMangaSection;
    private int firstSectionId;
    private long firstSectionTime;
    private HashMap<Integer, InterstitialMangaBean> interstitialMangaBean;
    private ArrayList<ReadMangaEntity> readMangaEntities;

    /**
     * UI
     */
    private View mReadTopView;
    private TextView mTitleTv;
    private ReadBottomView mReadBottomView;
    private ReadBottomInfoModule mReadBottomInfoModule;
    private TopDownRecyclerReadView mTopDownRv;
    private LeftRightReadView mLeftRightRv;
    private SliceReadView mSliceReadView;
    private ChargeUpdateDialog mChargeUpdateDialog;
    private ACGReadWebView mAcgReadWebView;
    private View mBeginLoadVi;
    private ProgressBar mBeginLoadPb;
    //阅读时底部的自动阅读的布局
    private ReadAutomaticBottomView mReadAutomaticBottomView;

    /**
     * 预加载
     */
    private boolean isLoadMangaSection;
    //预加载时动画背景 组
    private final Integer[] beginLoadImage = new Integer[]{
            R.mipmap.l1001,
            R.mipmap.l1002,
            R.mipmap.l1003,
            R.mipmap.l1004};
    //预加载时动画背景 当前组id
    private int beginLoadIndex = 0;
    private boolean isStartBeginLoad;
    private Runnable beginRunnable;

    /**
     * 广告
     */
    private GetAdStrategyBean mAdStrategyBean;
    private RewardVideoManager mRewardVideoManager;
    private RewardVideoDialog mRewardVideoDialog;

    private int mangaType;
    /**
     * 底部显示状态，2 为自动阅读
     */
    private int showBottomState;
    //是否保存阅读记录
    private boolean isRecordRead;
    private boolean readNextIsWai;
    private boolean readPreIsWai;
    //上一话和下一话的实际id
    private int realPreChapter;
    private int realNextChapter;
    private boolean isGone;

    /**
     * hasPages must be read before setPages replaces the list, because it records whether the view
     * already held pages before this refresh.
     */
    private void leftRightNotify(int selected, boolean isLoadPre, boolean isRefresh) {
        // 刷新
        LeftRightReadViewDescriptor descriptor = mLeftRightRv.getDescriptor();
        boolean hasPages = descriptor.getPages() != null && descriptor.getPages().size() != 0;
        descriptor.setPages(readMangaEntities);
        mLeftRightRv.setDescriptor(descriptor);
        mLeftRightRv.refreshWithEntities(isRefresh);
        // When isAddAd2 returns true, the selected index moves up by one so it still points at the
        // same entity.
        if (mLeftRightRv.isAddAd2()) selected++;
        // Previous section is set when loading forward with left-right mode on, or when loading
        // backward with the mode off, pages already present and a selected index above 0.
        if (!isLoadPre && mLeftRightRv.isLeftRightModeOn())
            mLeftRightRv.setPreviousSection(selected);
        else if (isLoadPre && !mLeftRightRv.isLeftRightModeOn() && hasPages && selected > 0)
            mLeftRightRv.setPreviousSection(selected);
        mLeftRightRv.setIsLoadMangaSection(isLoadMangaSection);
    }

    private boolean loadAcgRead(int mangaId, int sectionId) {
        if (mangaType == 1) {
            //再变为自动阅读的状态时在加载漫画会关闭自动阅读，所以要处理ui和状态一致
            if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) {
                if (mTopDownRv.isAutoRead()) {
                    mTopDownRv.setAutoRead(false);
                    mReadBottomView.onModeChanged(false);
                }
            }
            acgRead(mangaId, sectionId, "");
            return true;
        }
        return false;
    }

    /**
     * With episode filtering on, a positive realNextChapter or realPreChapter replaces sectionId.
     * realNextChapter -2 means no next chapter and realPreChapter -1 means no previous one; both
     * stop with a toast.
     */
    private void loadSection(int mangaId, int sectionId, int oldSectionId, boolean isLoadNext) {
        if (ReadConfig.isFilterEpisode()) {
            if (OfflineMangaController.isSectionOffline(mangaId, sectionId) && (readNextIsWai || readPreIsWai))
                oldSectionId = sectionId;
            if (isLoadNext) {
                if (realNextChapter > 0) sectionId = realNextChapter;
                if (realNextChapter == -2) {
                    showToast(getString(R.string.str_no_section));
                    return;
                }
            } else {
                if (realPreChapter > 0) sectionId = realPreChapter;
                if (realPreChapter == -1) {
                    showToast(getString(R.string.str_no_section));
                    return;
                }
            }
        }
        int state;
        LoadSection section = new LoadSection(mangaId, sectionId, oldSectionId, isLoadNext);
        // Everything below runs only when isNetwork returns false for this section.
        if (!isNetwork(section)) {
            if (OfflineMangaController.isSectionOffline(mangaId, section.loadSectionId)) {
                section.run();
            } else if (section.loadSectionId == -2 || section.loadSectionId == -1) showToast(getString(R.string.str_no_section));
            else {
                // The filter check is turned off before falling back to the nearest offline
                // chapter.
                section.isFilterCheckEnabled = false;
                // Forward loads use getSectionState and backward loads use getSectionCount; -1
                // from either means no usable downloaded chapter.
                if (isLoadNext)
                    state = OfflineMangaController.getSectionState(section.loadIndex, section.loadPageIndex);
                else state = OfflineMangaController.getSectionCount(section.loadIndex, section.loadPageIndex);
                if (state != -1) {
                    section.loadSectionId = state;
                    section.run();
                } else {
                    showToast(getString(R.string.str_download_last_section));
                    if (mTopDownRv != null && mTopDownRv.getRecyclerVisibility() == View.VISIBLE) mTopDownRv.setLoadTxt(2, isLoadNext);
                }
            }
        }
    }

    //按广告策略计数章节，达到间隔时弹出激励视频
    private void nextSectionShow(GetIncentiveVideoAdBean bean, GetAdStrategyBean.AdShowStrategy adShowStrategy) {
        // Counting only happens while today's shown count is below the strategy's daily limit.
        int dayCount = adShowStrategy.getDayShowCount();
        int day = mRewardVideoManager.getShowAdCount();
        long currentTime = System.currentTimeMillis();
        long pastTime = mRewardVideoManager.getPlayAdTime();
        Logger.logWarning("RewardVideoManager nextSectionShow dayCount " + dayCount + " day " + day + " currentTime " + currentTime + " pastTime " + pastTime);
        if (day < dayCount) {
            // While the stored play time is later than now, the chapter is counted with 0, so the
            // count stays unchanged.
            if (pastTime > currentTime) mRewardVideoManager.addReadSectionCount(0);
            else {
                mRewardVideoManager.addReadSectionCount(1);
                mTopDownRv.setAdEnabled(true);
                mLeftRightRv.setShowAd(true);
                int sectionCount = adShowStrategy.getSectionCount();
                int count = mRewardVideoManager.getSectionCount();
                // The dialog fires on every multiple of sectionCount, for example with
                // sectionCount 3 at counts 3, 6 and 9.
                boolean is = (count % sectionCount == 0);
                Logger.logError("RewardVideoManager nextSectionShow sectionCount " + sectionCount + " count " + count + " is = " + is);
                if (is) {
                    if (bean != null) {
                        // Page type 5 is set on the bean before it is passed to the manager with
                        // the manga and next chapter ids.
                        bean.setAdPageType(5);
                        mRewardVideoManager.setRewardAdData(bean, mangaId, mReadNextId);
                    }
                    showRewardDialog(adShowStrategy);
                    mRewardVideoManager.onAdShown();
                }
            }
        }
    }

    private boolean onChangeSection(String mangaUrl, String mangaName, String nextSectionName) {
        MangaSectionBean sectionsBean = acgAppPay(mangaName, nextSectionName, false, false);
        if (sectionsBean != null) {
            currentMangaSection = sectionsBean;
            String sectionName = StringUtils.nullToEmpty(currentMangaSection.getSectionName());
            String sectionTitle = StringUtils.nullToEmpty(currentMangaSection.getSectionTitle());
            mTitleTv.setText(sectionName + "  " + sectionTitle);
            currentMangaSection.getSectionUrl();
            int newSectionId = currentMangaSection.getSectionId();
            // A -1 manga or chapter id skips the offline switch and returns false.
            if (mangaId != -1 && newSectionId != -1) {
                boolean isOffline = OfflineMangaController.isSectionOffline(mangaId, newSectionId);
                if (isOffline) {
                    // The web view is hidden and the reader reset only if it is showing. In every
                    // offline case the chapter is then reloaded through getHttpRead and true is
                    // returned.
                    if (mAcgReadWebView.getReadVisibility() == View.VISIBLE) {
                        mAcgReadWebView.setReadVisibility(View.INVISIBLE);
                        showSimpleInfo();
                        resetSection();
                        clearReadManga();
                    }
                    getHttpRead(mangaId, newSectionId, true);
                    return true;
                }
            }
        }
        return false;
    }

    private void onFirstItem(ReadMangaEntity entity) {
        // previousId -1 means there is no previous chapter. After resetSection it is -6, so the
        // early return is skipped but nothing loads until a positive id is set.
        if (previousId == -1) return;
        if (isLoadMangaSection) {
            if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) showToast(getString(R.string.str_section_load));
        } else {
            //非预加载章节模式
            if (previousId > 0 && !loadAcgRead(entity.getMangaId(), previousId)) loadSection(entity.getMangaId(), previousId, entity.getSectionId(), false);
        }
    }

    private void onLastItem(ReadMangaEntity entity) {
        // nextId -2 means there is no next chapter; -6 from resetSection passes this check but
        // fails the positive check below.
        if (nextId == -2) return;
        if (isLoadMangaSection) {
            if (mTopDownRv.getRecyclerVisibility() == View.VISIBLE) showToast(getString(R.string.str_section_load));
        } else {
            if (nextId > 0 && !loadAcgRead(entity.getMangaId(), nextId)) loadSection(entity.getMangaId(), nextId, entity.getSectionId(), true);
        }
    }

    private void payMangaSection(int page, int maxPage, String mangaUrl, String nextSectionName, boolean isRetry) {
        payMangaSection(page, maxPage, mangaUrl, nextSectionName, isRetry, null, false);
    }


    private void onComment() {
        if (mReadBottomView == null) return;
        skipCommentAty();
    }

    /**
     * Sends a one-entry list stamped with the sync time. Failures and custom exceptions are
     * ignored.
     */
    private void saveImReadhistory(ReadMangaEntity currentReadMangaEntity) {
        if (null != currentReadMangaEntity) {
            HashMap<String, Object> mMap = new HashMap<>();
            mMap.put("mangaId", currentReadMangaEntity.getMangaId());
            mMap.put("sectionId", currentReadMangaEntity.getSectionId());
            mMap.put("sectionPage", currentReadMangaEntity.getServerCurRead());
            mMap.put("sectionApppage", currentReadMangaEntity.getAppCurRead());
            mMap.put("lastUpdateTimestamp", SyncTimeUtil.currentSyncTime());
            ArrayList<HashMap<String, Object>> locationList = new ArrayList<>();
            locationList.add(mMap);
            MHRApiClient.saveImReadHistory(locationList, new MHRCallbackListener() {
                @Override
                public void onFailure(HttpException e) {

                }

                @Override
                public void onCustomException(String msg, String code) {

                }
            });
        }
    }

    private void saveReadHistory() {
        int progress = mReadBottomView.getProgress();
        ReadMangaEntity readMangaEntity = null;
        // The entry at the bottom bar's progress is read only when indexOutOf returns true;
        // otherwise nothing is saved.
        if (indexOutOf(progress, readMangaEntities.size())) readMangaEntity = readMangaEntities.get(progress);
        if (readMangaEntity != null)
            ReadSaveDataUtil.saveReadRecord(readMangaEntity.getMangaId(), 0, readMangaEntity.getMangaName(), readMangaEntity.getSectionName(), readMangaEntity.getSectionTitle(),
                    readMangaEntity.getSectionId(), readMangaEntity.getServerCurRead(), readMangaEntity.getAppCurRead(), readMangaEntity.getLocationInt(),
                    isRecordRead);
    }

    /**
     * Returns the first chapter with a matching id, or null when the list is empty or has no
     * match.
     */
    private MangaSectionBean sectionIdToSectionsBean(int sectionId, ArrayList<MangaSectionBean> chapterArr) {
        if (StringUtils.isEmpty(chapterArr)) {
            return null;
        }
        for (MangaSectionBean sections : chapterArr) {
            if (sections.getSectionId() == sectionId) {
                return sections;
            }
        }
        return null;
    }

    /**
     * 切片阅读模式 定位当前页
     */
    private void setSliceCurrent(int currentPosition, int sliceClipPage) {
        ReadMangaEntity readMangaEntity = null;
        // 与当前页属于同一章节同一页的切片数
        int chapterId = 0;
        // A negative position falls back to the first entry.
        if (currentPosition < 0 && readMangaEntities.size() > 0) readMangaEntity = readMangaEntities.get(0);
        else if (currentPosition >= readMangaEntities.size() && readMangaEntities.size() - 1 > 0) {
            readMangaEntity = readMangaEntities.get(readMangaEntities.size() - 1);
            int i = readMangaEntities.size() - 1;
            // Only TOP slices count backward over neighbours from the same chapter and same server
            // page, the slice itself included.
            if (readMangaEntity.getPicLocation() == ReadLocationType.TOP) {
                while (i >= 0) {
                    ReadMangaEntity readMangaEntity1 = readMangaEntities.get(i);
                    if (readMangaEntity1.getSectionId() == readMangaEntity.getSectionId() && readMangaEntity1.getServerCurRead() == readMangaEntity.getServerCurRead()) {
                        chapterId++;
                        i--;
                        continue;
                    }
                    break;
                }
            }
        } else if (currentPosition >= 0 && readMangaEntities.size() > 0 && currentPosition < readMangaEntities.size()) {
            readMangaEntity = readMangaEntities.get(currentPosition);
            int i = currentPosition;
            if (readMangaEntity.getPicLocation() == ReadLocationType.TOP) {
                while (i >= 0) {
                    ReadMangaEntity readMangaEntity1 = readMangaEntities.get(i);
                    if (readMangaEntity1.getSectionId() == readMangaEntity.getSectionId() && readMangaEntity1.getServerCurRead() == readMangaEntity.getServerCurRead()) {
                        chapterId++;
                        i--;
                        continue;
                    }
                    break;
                }
            }
        }
        // chapterId 3 gives (3 - 1) * 800 = 1600. A null or non-TOP entity leaves chapterId at 0,
        // giving -800.
        mSliceReadView.getDescriptor().setCurrentEntity(readMangaEntity).setChapterId((chapterId - 1) * 800);
        // A clip page of 0 or less keeps the view's current clip page.
        if (sliceClipPage > 0) mSliceReadView.setSliceClipPage(sliceClipPage);
        mSliceReadView.showCurrentPage();
    }

    private void setSliceCurrentProgress(int progress) {
        SliceReadViewDescriptor descriptor = mSliceReadView.getDescriptor();
        if (null == descriptor.getEntities() || descriptor.getEntities().size() <= 0) return;
        // Direction comes from comparing the bottom bar's slice page with the new progress. Equal
        // values do nothing, and the walk stops at the first entity getCurrentPage accepts.
        if (mReadBottomView.getSlicePage() > progress) { // 前一页
            int i = descriptor.getCurrentIndex();
            while (i >= 0) {
                ReadMangaEntity readMangaEntity = descriptor.getEntities().get(i);
                if (getCurrentPage(readMangaEntity, progress, descriptor, i)) break;
                else i--;
            }
        } else if (mReadBottomView.getSlicePage() < progress) { // 后一页
            int i = descriptor.getCurrentIndex();
            while (i < descriptor.getEntities().size()) {
                ReadMangaEntity readMangaEntity = descriptor.getEntities().get(i);
                if (getCurrentPage(readMangaEntity, progress, descriptor, i)) break;
                else i++;
            }
        }
    }

    private void showAllBottom() {
        ReadUtil.handleWindowFocus(this, true);
        ReadAnimUtil.slideIn(mReadTopView, ReadAnimUtil.AnimLocation.TOP);
        //显示自动阅读时的特定底部
        if (showBottomState == 2) {
            ReadAnimUtil.slideIn(mReadAutomaticBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
        } else {
            ReadAnimUtil.slideIn(mReadBottomView, ReadAnimUtil.AnimLocation.BOTTOM);
        }
        // Only INVISIBLE is undone; a GONE buy button stays hidden.
        if (mBuyBook.getVisibility() == View.INVISIBLE) mBuyBook.setVisibility(View.VISIBLE);
    }

    private void showBottom() {
        isGone = false;
        showAllBottom();
        mReadBottomInfoModule.show();
    }

    /**
     * Both paged views are marked unloaded, and the animation restarts from frame 0 with progress
     * 1 before the runnable is posted.
     */
    private void showBeginLoad() {
        mBeginLoadVi.setTag(1);
        mBeginLoadVi.setVisibility(View.VISIBLE);
        if (mLeftRightRv != null) mLeftRightRv.setIsLoadSuccess(false);
        if (mSliceReadView != null) mSliceReadView.setIsLoadSuccess(false);
        isStartBeginLoad = true;
        beginLoadIndex = 0;
        startBeginLoad();
        mBeginLoadPb.setProgress(1);
        mBeginLoadPb.post(beginRunnable);
    }


    private void showReadAd() {
        if (mRewardVideoManager == null) mRewardVideoManager = new RewardVideoManager(this);
        // onHidden in the reward dialog stores -1, and this return comes before the daily reset
        // below, so that state is not cleared here.
        if (mRewardVideoManager.getShowAdCount() == -1) return;
        //判断当前天数是否是今天 ，不是清空广告状态
        long pastTime = mRewardVideoManager.getShowAdTime();
        // A stored time of 0 means no ad time was recorded, so nothing is reset.
        if (!DateUtils.isToday(pastTime) && pastTime != 0L) {
            mTopDownRv.setAdEnabled(true);
            mLeftRightRv.setShowAd(true);
            mRewardVideoManager.clearAdState();
            Logger.logError("RewardVideoManager showReadAd pastTime " + pastTime);
        }
        // A missing or disabled strategy stops here, after the daily reset has already run.
        if (mAdStrategyBean == null || mAdStrategyBean.getIsEnableAd() == 0) {
            Logger.logError("RewardVideoManager showReadAd null");
            return;
        }
        mRewardVideoManager.setRewardVideoCallback(new RewardVideoManager.RewardVideoCallback() {
            @Override
            public void onVideoComplete() {
                mTopDownRv.setAdEnabled(false);
                mLeftRightRv.setShowAd(false);
                mRewardVideoManager.saveRemoveAdTime();
            }
        });
        GetAdStrategyBean.AdShowStrategy adShowStrategy = mAdStrategyBean.getAdShowStrategy();
        GetIncentiveVideoAdBean bean = mAdStrategyBean.getIncentiveVideoAd();
        // Without a strategy from the server, the last saved one is used; a new one overwrites the
        // saved copy.
        if (adShowStrategy == null) {
            adShowStrategy = mRewardVideoManager.getAdStrategy();
        } else {
            mRewardVideoManager.saveAdStrategy(adShowStrategy);
        }
        if (adShowStrategy != null) nextSectionShow(bean, adShowStrategy);
    }


    //显示漫币弹框
    private void showChargeDialog(String message) {
        // One dialog instance is reused, and its title changes on every call.
        if (mChargeUpdateDialog == null) {
            mChargeUpdateDialog = new ChargeUpdateDialog(this);
        }
        mChargeUpdateDialog.setTitleText(message);
        mChargeUpdateDialog.show();

        mChargeUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog ends the activity when no pages are loaded, since the reader
                // would otherwise stay empty.
                if (StringUtils.isEmpty(readMangaEntities)) {
                    finish();
                }
            }
        });
    }

    /**
     * 清空各阅读视图的数据和子View
     */
    private void removeAllViews() {
        // Descriptor lists are emptied before each view clears its children, so a later refresh
        // does not bring back old entities.
        if (mTopDownRv != null) {
            TopDownRecyclerReadViewDescriptor descriptor = mTopDownRv.getDescriptor();
            if (descriptor != null && descriptor.getEntities() != null) {
                descriptor.getEntities().clear();
            }
            mTopDownRv.clearAll();
        }
        if (mLeftRightRv != null) {
            LeftRightReadViewDescriptor viewDescriptor = mLeftRightRv.getViewDescriptor();
            if (viewDescriptor != null && viewDescriptor.getPages() != null) {
                viewDescriptor.getPages().clear();
            }
            mLeftRightRv.removeAllViews();
        }
        if (mSliceReadView != null) {
            SliceReadViewDescriptor viewDescriptor = mSliceReadView.getViewDescriptor();
            if (viewDescriptor != null && viewDescriptor.getEntities() != null) {
                viewDescriptor.getEntities().clear();
            }
            mSliceReadView.removeAllViews();
        }
    }

    /**
     * The loading screen is shown before the views are emptied. -6 matches neither end marker.
     */
    private void resetSection() {
        showBeginLoad();
        removeAllViews();
        previousId = -6;
        nextId = -6;
    }

    private void showRewardDialog(GetAdStrategyBean.AdShowStrategy adShowStrategy) {
        // The dialog is built once. Play, cancel and hide report action 1 with 0, 1 and 2.
        if (mRewardVideoDialog == null) {
            mRewardVideoDialog = new RewardVideoDialog(this, new RewardVideoDialog.IRewardVideo() {
                @Override
                public void onPlay() {
                    mRewardVideoManager.showRewardAd();
                    mRewardVideoManager.handleAdAction(1, 0);
                }

                @Override
                public void onCancel() {
                    mRewardVideoManager.handleAdAction(1, 1);
                }

                @Override
                public void onHidden() {
                    mRewardVideoManager.setShowAdCount(-1);
                    mRewardVideoManager.handleAdAction(1, 2);
                }
            });
        }
        // The strategy is applied on every show, because the dialog instance is reused.
        mRewardVideoDialog.applyStrategy(adShowStrategy);
        mRewardVideoDialog.show();
    }

    private void showSectionDialog() {
        goneAllBottom(new ReadAnimUtil.ReadAnimListener() {
            @Override
            public void onAnimationEnd() {
                // The chapter id is read only after the hide animation ends; -1 is passed when
                // there is no current entity.
                getComicSectionDialog().setSectionId((getCurrentReadMangaEntity() == null ? -1 : getCurrentReadMangaEntity().getSectionId()));
            }
        });
    }

}
