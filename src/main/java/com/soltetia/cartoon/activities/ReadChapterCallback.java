/*
 * Loads one chapter for the reader screen and applies it to the ReadActivity. onAsyncPreRequest
 * first looks for a local copy, recording the result in isLocal, and onAsyncPreSuccess writes
 * chapters back to the chapter cache. onAsyncCustomData turns a chapter into a map of page
 * entities and payment flags under "key_" names. onCustomData reads those same keys, and
 * continueRead either starts payment or pushes the pages into whichever reader view (top-down,
 * left-right or slice) is visible. onPreExecute and onOver set and clear the activity's loading
 * flag and loading text, while isAppend, isRefresh and isLoadFailure carry state between the steps
 * of one instance.
 */
package com.soltetia.cartoon.activities;

import android.view.View;
import android.widget.Toast;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CartoonDownloadBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadPatternUtil;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SectionController;
import com.soltetia.cartoon.module.save.SectionReadCountController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.services.ACGDownloadService;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ReadChapterCallback extends MHRCallbackListener<ReadChapterBean> {

    /**
     * Set once page entities have been built, so a second onAsyncCustomData call on the same
     * instance does not build and append the chapter again.
     */
    boolean isAppend = false;
    /**
     * Set once continueRead has pushed pages into a reader view; it blocks a second push from this
     * instance.
     */
    boolean isRefresh = false;
    /**
     * Starts true and is cleared only when pages were built, payment was started or a type 2 or 3
     * section was set up; while it stays true, onOver shows loading text state 2.
     */
    boolean isLoadFailure = true;
    final ReadActivity activity;
    final boolean isNext;
    final int mangaId;
    final int sectionId;
    final boolean isHttpInterstitial;
    final boolean isNetWork;
    final int appReadPage;
    final int remoteReadPage;
    final int clipPage;
    /**
     * Sent as the "version" request parameter; it is empty until onAsyncCustomData stores the
     * version of a processed chapter.
     */
    String version = "";

    /**
     * appReadPage, remoteReadPage and clipPage pick the page to resume at, and
     * ReadChapterDialogClickListener passes them unchanged when it reloads the section.
     */
    public ReadChapterCallback(final ReadActivity activity, final boolean isNext, final int mangaId, final int sectionId, final boolean isHttpInterstitial, final boolean isNetWork, final int appReadPage, final int remoteReadPage, final int clipPage) {
        this.activity = activity;
        this.isNext = isNext;
        this.mangaId = mangaId;
        this.sectionId = sectionId;
        this.isHttpInterstitial = isHttpInterstitial;
        this.isNetWork = isNetWork;
        this.appReadPage = appReadPage;
        this.remoteReadPage = remoteReadPage;
        this.clipPage = clipPage;
    }

    @Override
    public boolean onAsyncIsNetWork() {
        return isNetWork;
    }

    @Override
    public Map<String, Object> onAsyncPreParams() {
        Map<String, Object> map = super.onAsyncPreParams();
        map.put("version", version);
        return map;
    }

    /**
     * Left empty; results are handled in onSuccess(ReadChapterBean) and onCustomData.
     */
    @Override
    public void onSuccess(ReadChapterBean readChapterBean, boolean isNetWork) {
    }

    /**
     * Builds the result map read by onCustomData: the chapter, a charge flag, isNowPay,
     * isVipFrozen and, when pages were built, the page entities with their count and the
     * chapter-alert flag.
     */
    @Override
    public Object onAsyncCustomData(final ReadChapterBean readChapterBean, final boolean isNetWork) {
        int isNowPay = 0;
        int isVipFrozen = 0;
        String version = "";
        ArrayList readMangaEntities = null;
        // isChapterAlert is true only when the activity already holds pages, meaning this chapter
        // joins an open one rather than being the first shown.
        ArrayList readMangaEntities2 = ReadActivity.getReadMangaEntities2(activity);
        boolean isChapterAlert = readMangaEntities2 != null && ReadActivity.getReadMangaEntities2(activity).size() > 0;
        if (readChapterBean != null) {
            // A firstSectionId of -1 means no chapter has been recorded yet, so only the first
            // loaded chapter sets the id and its time.
            if (ReadActivity.getFirstSectionId(activity) == -1) {
                activity.firstSectionId = readChapterBean.getMangaSectionId();
                activity.firstSectionTime = System.currentTimeMillis();
            }
            // For data that is neither from the network nor local, the image and host lists are
            // kept as strings keyed by section id; continueRead later compares them with a fresh
            // copy to detect a changed chapter.
            if (!isNetWork && !isLocal && !StringUtils.isEmptyList(readChapterBean.getMangaSectionImages()) && readChapterBean.getMangaSectionImages().size() > 0) {
                ReadActivity.getCacheSections(activity).put(readChapterBean.getMangaSectionId(), StringUtils.toSafeString(readChapterBean.getMangaSectionImages()));
                ReadActivity.getCacheHosts(activity).put(readChapterBean.getMangaSectionId(), StringUtils.toSafeString(readChapterBean.getHostList()));
            }
            // The chapter is readable when hasPayed is nonzero or the low bit of authority is
            // clear. Example: authority 3 with hasPayed 0 has bit 1 set and takes the payment
            // branch; authority 2 is readable. Sections of type 2 build no entities here.
            if (readChapterBean.getHasPayed() != 0 || (readChapterBean.getAuthority() & 1) != 1) {
                if (!isAppend && readChapterBean.getSectionType() != 2) {
                    isAppend = true;
                    // A chapter carrying no manga id (0 or less) is built under the activity's
                    // current manga id instead.
                    if (readChapterBean.getMangaId() > 0) {
                        readMangaEntities = ReadActivity.loadReadMangaEntities(activity, readChapterBean.getMangaId(), readChapterBean, isNext, isHttpInterstitial);
                    } else {
                        readMangaEntities = ReadActivity.loadReadMangaEntities(activity, ReadActivity.getMangaId(activity), readChapterBean, isNext, isHttpInterstitial);
                    }
                    isLoadFailure = false;
                    SectionReadCountController.addReadCount(UserInfoController.getUserIdOrAnonymous(), readChapterBean.getMangaId(), readChapterBean.getMangaSectionId());
                }
            } else {
                // isNowPay stays 1 unless the purchase cache for the constructor's mangaId maps
                // this sectionId, as a string key, to 1. Example: a cache entry {"57": 1} with
                // sectionId 57 gives isNowPay 0.
                boolean isAutoPay = true;
                if (MangaSectionClickController.getUserPurchaseCache() != null) {
                    HashMap<String, Integer> tempMap = (HashMap<String, Integer>) MangaSectionClickController.getUserPurchaseCache().get(mangaId);
                    if (tempMap != null && tempMap.get(sectionId + "") != null && 1 == tempMap.get(sectionId + "")) {
                        isAutoPay = false;
                    }
                }
                isNowPay = isAutoPay ? 1 : 0;
                // isVipFrozen is 1 only when the user is VIP (isVip 1) and vipStatus is 2.
                if (readChapterBean.getVip() != null && readChapterBean.getVip().getIsVip() == 1 && readChapterBean.getVip().getVipStatus() == 2) {
                    isVipFrozen = 1;
                }
            }
        }
        if (readChapterBean != null) {
            version = StringUtils.toSafeString(readChapterBean.getVersion());
        }
        // Kept in the field so the next request built by onAsyncPreParams carries this chapter's
        // version.
        this.version = version;
        HashMap result = new HashMap();
        result.put("key_chapterBean", readChapterBean);
        // Always 0 here, so a map from this method never takes the charge-dialog branch in
        // onCustomData.
        result.put("key_isChargeVersion", 0);
        result.put("key_isNowPay", isNowPay);
        result.put("key_isVipFrozen", isVipFrozen);
        // Page keys, the manga id update and marking the section clicked happen only when entities
        // were built; without them continueRead has no page list to show.
        if (readMangaEntities != null) {
            result.put("key_readMangaCache", readMangaEntities);
            result.put("key_readMangaCacheSize", readMangaEntities.size());
            result.put("key_isChapterAlert", isChapterAlert);
            if (readChapterBean.getMangaId() > 0 && !isHttpInterstitial) {
                ReadActivity.setMangaId(activity, readChapterBean.getMangaId());
            }
            SectionController.markSectionClicked(ReadActivity.getMangaId(activity), sectionId);
        }
        return result;
    }

    /**
     * True when the chapter came from offline storage or a local file; it suppresses error toasts
     * in onFailure and the network toast in onCustomData.
     */
    boolean isLocal = false;

    /**
     * Tries local sources in order and stops at the first that yields a chapter: the cached
     * chapter when MangaLookup.isCacheExpired returns true, the download config file, the config
     * file, then a download bean converted to a chapter.
     */
    @Override
    public ReadChapterBean onAsyncPreRequest() {
        ReadChapterBean readChapterBean = null;
        // The activity gets the offline-controller result only; later changes to isLocal in this
        // method are not passed on to it.
        isLocal = OfflineMangaController.isSectionOffline(mangaId, sectionId);
        ReadActivity.setLoaclManga(activity, isLocal);
        if (MangaLookup.isCacheExpired(mangaId, sectionId)) {
            readChapterBean = MangaLookup.loadCachedChapter(mangaId, sectionId);
        }
        String baseDirectory = "";
        if (readChapterBean == null) {
            baseDirectory = MangaLookup.getBaseDirectory(mangaId, sectionId);
            String path = MangaLookup.getMangaDownConfigPath(baseDirectory, mangaId, sectionId);
            if (MangaLookup.fileExists(path)) {
                readChapterBean = MangaLookup.loadChapterBean(path);
                isLocal = true;
            }
        }
        if (readChapterBean == null) {
            String path = MangaLookup.getMangaConfigPath(baseDirectory, mangaId, sectionId);
            if (MangaLookup.fileExists(path)) {
                readChapterBean = MangaLookup.loadChapterFile(path);
                isLocal = true;
            }
        }
        if (readChapterBean == null) {
            String path = MangaLookup.getCacheFilePath(baseDirectory, mangaId, sectionId);
            if (MangaLookup.fileExists(path)) {
                CartoonDownloadBean downloadBean = MangaLookup.loadDownloadBean(path);
                if (downloadBean != null) {
                    readChapterBean = downloadBean.toReadChapterBean();
                    isLocal = true;
                }
            }
        }

        if (readChapterBean != null) {
            if (readChapterBean.getMangaId() > 0 && !isHttpInterstitial) {
                ReadActivity.setMangaId(activity, readChapterBean.getMangaId());
            }
        } else {
            // No local copy was found, so isLocal is cleared even if the offline check had set it.
            isLocal = false;
        }
        return readChapterBean;
    }

    /**
     * Writes the chapter to the cache under its own manga and section ids, and also under the
     * requested mangaId with section -1 when the request used section -1.
     */
    @Override
    public void onAsyncPreSuccess(ReadChapterBean ReadChapterBean) {
        if (ReadChapterBean != null) {
            if (ReadChapterBean.getMangaId() > 0 && !isHttpInterstitial) {
                ReadActivity.setMangaId(activity, ReadChapterBean.getMangaId());
            }
            if (sectionId == -1) {
                MangaLookup.saveChapterCache(ReadChapterBean, mangaId, -1);
            }
            if (ReadChapterBean.getMangaId() > 0) {
                MangaLookup.saveChapterCache(ReadChapterBean, ReadChapterBean.getMangaId(), ReadChapterBean.getMangaSectionId());
            }
        }
    }

    /**
     * When the requested section differs from the activity's current one, the current id is
     * updated and a read ad is requested, so this happens once per section change. The analytics
     * event is logged only when the manga's section list is already held by
     * MangaSectionController.
     */
    @Override
    public void onSuccess(ReadChapterBean readChapterBean) {
        if (readChapterBean != null) {
            int currentSectionId = activity.currentSectionId;
            if (currentSectionId != sectionId) {
                activity.currentSectionId = sectionId;
                ReadActivity.callShowReadAd(activity);
            }
            GetSectionsBean sectionsBean = MangaSectionController.sectionsByManga.get(mangaId);
            if (sectionsBean != null) {
                int mangaProperty = sectionsBean.getMangaProperty();
                int mangaSectionId = readChapterBean.getMangaSectionId();
                String mangaSectionName = readChapterBean.getMangaSectionName();
                FireBaseEventUtil.logReadComicsType(StringUtils.toSafeString(mangaProperty), readChapterBean.getMangaName(), StringUtils.toSafeString(mangaId),
                        StringUtils.toSafeString(mangaSectionId), mangaSectionName);
            }
        }
    }

    /**
     * Any code other than "00002" shows the message, and closes the activity when it holds no
     * pages, since there is nothing left to display; "00002" is ignored.
     */
    @Override
    public void onCustomException(String errorCode, String errorMsg) {
        Logger.logDebug("onCustomException==============" + StringUtils.toSafeString(errorMsg));
        if (!"00002".equals(errorCode)) {
            if (ReadActivity.getReadMangaEntities2(activity) == null || ReadActivity.getReadMangaEntities2(activity).size() == 0) {
                activity.finish();
            }
            activity.showToast(StringUtils.toSafeString(errorMsg));
        }
    }

    /**
     * No toast is shown for local chapters, and a null exception shows the generic error only
     * while the network is connected. The activity closes whenever it holds no pages, local or
     * not.
     */
    @Override
    public void onFailure(HttpException e) {
        if (e == null) {
            if (AppUtil.isNetworkConnected(ManhuarenApplication.getInstance()) && !isLocal) {
                activity.showToast(R.string.str_apperr);
            }
        } else {
            if (!isLocal) {
                activity.showToast(StringUtils.toSafeString(e.getErrorMessage()));
            }
        }

        if (ReadActivity.getReadMangaEntities2(activity) == null || ReadActivity.getReadMangaEntities2(activity).size() == 0) {
            activity.finish();
        }
    }

    /**
     * Clears the loading flag and copies it to the left-right view. A getRecyclerVisibility of 0
     * (View.VISIBLE's value) means the top-down list is shown; it gets text state 2 on failure, or
     * 0 when a next id exists (0 or more) or the previous chapter was loaded. A successful load of
     * a next chapter with a next id below 0 leaves the text unchanged.
     */
    @Override
    public void onOver() {
        ReadActivity.setLoadMangaSection(activity, false);
        ReadActivity.getLeftRightRv(activity).setIsLoadMangaSection(ReadActivity.getIsLoadMangaSection(activity));
        if (ReadActivity.getTopDownRv(activity) != null && ReadActivity.getTopDownRv(activity).getRecyclerVisibility() == 0) {
            if (isLoadFailure) {
                ReadActivity.getTopDownRv(activity).setLoadTxt(2, isNext);
            } else {
                if ((ReadActivity.getNextId(activity) >= 0) || !isNext) {
                    ReadActivity.getTopDownRv(activity).setLoadTxt(0, isNext);
                }
            }
        }
    }

    /**
     * Marks loading and shows text state 1 on the top-down list before the base class runs, so the
     * views know a load is in progress.
     */
    @Override
    public void onPreExecute() {
        ReadActivity.setLoadMangaSection(activity, true);
        if (ReadActivity.getTopDownRv(activity) != null && ReadActivity.getTopDownRv(activity).getRecyclerVisibility() == 0) {
            ReadActivity.getTopDownRv(activity).setLoadTxt(1, isNext);
        }
        ReadActivity.getLeftRightRv(activity).setIsLoadMangaSection(ReadActivity.getIsLoadMangaSection(activity));
        super.onPreExecute();
    }

    /**
     * isNowPay 1 starts the payment flow and clears isLoadFailure, so onOver shows no failure
     * text; otherwise the chapter's pages are shown.
     */
    private void continueRead(HashMap<String, Object> entity, final boolean isChapterAlert, final ReadChapterBean readChapterBean, final int isNowPay, final boolean isNetWork) {
        boolean isPatternUtil = false;
        if (isNowPay == 1 && readChapterBean != null) {
            ReadActivity.callPayMangaSection(activity, sectionId, readChapterBean.getAuthority(), readChapterBean.getMangaSectionName(), readChapterBean.getMangaSectionTitle(), isNext);
            isLoadFailure = false;
        } else {
            // For data not from the network, the begin-load view is hidden straight away.
            if (!isNetWork)
                ReadActivity.runGoneBeginLoad(activity);
            // Both values come from onAsyncCustomData and are absent (0 and null) when no pages
            // were built.
            int readMangaCacheSize = StringUtils.toInt(entity.get("key_readMangaCacheSize"), 0);
            ArrayList readMangaCache = (ArrayList) entity.get("key_readMangaCache");
            if (readChapterBean != null) {
                if (activity.beginLoadListener != null) {
                    activity.beginLoadListener.onBeginLoad();
                }
                // Pay status 4 shows a success toast only when the global config enables the
                // auto-pay prompt.
                if (readChapterBean.getPayStatus() == 4) {
                    GlobalConfigBean globalEntity = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
                    if (globalEntity != null && globalEntity.getMangaPayConfig() != null && globalEntity.getMangaPayConfig().getEnableAutoPayPrompt() == 1) {
                        activity.showToast(R.string.str_dialog_pay_success);
                    }
                }
                // A chapter with the low authority bit set turns off AdConfig.adEnabled once, then
                // redraws the visible view: top-down first, else left-right.
                if ((readChapterBean.getAuthority() & 1) == 1) {
                    if (AdConfig.adEnabled) {
                        AdConfig.adEnabled = false;
                        if (ReadActivity.getTopDownRv(activity) != null && ReadActivity.getTopDownRv(activity).getRecyclerVisibility() == 0) {
                            ReadActivity.getTopDownRv(activity).refreshCurrent();
                        } else if (ReadActivity.getLeftRightRv(activity) != null && ReadActivity.getLeftRightRv(activity).getVisibility() == View.VISIBLE) {
                            ReadActivity.getLeftRightRv(activity).resetToCurrent();
                        }
                    }
                }

                // isRecently is true when the activity holds no pages, or when its first and last
                // pages both belong to this section. Example: pages only from section 57 give
                // true; pages from 56 and 57 give false.
                boolean isRecently = (ReadActivity.getReadMangaEntities2(activity) == null || ReadActivity.getReadMangaEntities2(activity).size() == 0) ? true : false;
                isRecently = (!isRecently && ReadActivity.getReadMangaEntities2(activity).get(ReadActivity.getReadMangaEntities2(activity).size() - 1).getSectionId() == readChapterBean.getMangaSectionId() && ReadActivity.getReadMangaEntities2(activity).get(0).getSectionId() == readChapterBean.getMangaSectionId()) ? true : isRecently;

                int mangaIdTmp = readChapterBean.getMangaId() > 0 ? readChapterBean.getMangaId() : ReadActivity.getMangaId(activity);

                // The section-type actions run only when showX18ReaderDialog returns false. Types
                // 2 and 3 set up the previous and next ids and clear isLoadFailure, since type 2
                // built no page entities.
                if (!ReadPatternUtil.showX18ReaderDialog(activity, mangaIdTmp, StringUtils.toInt(readChapterBean.getMangaIsVulgar()), readChapterBean.getSectionType(),
                        readChapterBean.getMangaHideReason(), readChapterBean.getMangaName(),
                        readChapterBean.getSectionUrl(), true, readChapterBean.getIsFrameApp() == 1,
                        readChapterBean.getFrameAppUrl(), readChapterBean.getMangaVulgarDescription(),
                        readChapterBean.getMangaVulgarImage(), readChapterBean.getMangaVulgarTitle(),
                        readChapterBean.getAppDiversion())) {
                    if (readChapterBean.getSectionType() == 2 || readChapterBean.getSectionType() == 3) {
                        ReadActivity.callInitUpDownId(activity, readChapterBean, isNext, true);
                        isLoadFailure = false;
                    }
                    isPatternUtil = ReadPatternUtil.handleAction(activity, readChapterBean.getSectionType(), readChapterBean.getMangaHideReason(), readChapterBean.getMangaName(), readChapterBean.getSectionUrl(), isRecently, readChapterBean.getIsFrameApp() == 1, readChapterBean.getFrameAppUrl());
                }
            }

            // page is the resume position from history; the views below treat page > 0 as a page
            // to seek to.
            int page = ReadActivity.callGetHistoryPage(activity, readMangaCache, appReadPage, remoteReadPage);

            // This switch is taken only before the first push. When page is 0 or more, views are
            // only removed and isRefresh stays false, so the block below still fills the list.
            // Otherwise the list is rebuilt from the bottom bar progress and isRefresh is set,
            // which skips that block.
            if (!isRefresh && ReadActivity.getLeftRightRv(activity).getVisibility() == View.VISIBLE && readChapterBean != null && readChapterBean.getIsVerticalMangaSection() == 1) {//重新加载当前界面UI，当为加载漫画横向切换阅读到第一种样式时
                ReadActivity.getLeftRightRv(activity).setVisibility(View.GONE);
                ReadActivity.getSliceReadView(activity).setVisibility(View.GONE);
                ReadActivity.getTopDownRv(activity).setRecyclerVisibility(0);
                ReadActivity.getReadSetupBottomView(activity).resolveReadMode(true);
                ReadActivity.getReadBottomView(activity).onSliceChanged(false, 1);
                if (page >= 0) {
                    ReadActivity.callRemoveAllViews(activity);
                } else {
                    int position = 0;
                    if (ReadActivity.getReadMangaEntities2(activity) != null && ReadActivity.getReadMangaEntities2(activity).size() > 0) {
                        ReadActivity.callShowBeginLoad(activity);
                        ReadActivity.callRemoveAllViews(activity);
                        position = ReadActivity.getReadBottomView(activity).getProgress();
                        if (!isNext && readMangaCache != null) {//提取的history，这里需要调整
                            // Example: progress 3 while loading the previous chapter with 10
                            // cached pages gives position 12, and the runnable then seeks item 13.
                            position += (readMangaCache.size() - 1);
                        }
                        ReadActivity.callTopDownNotify(activity, null, true, position <= 0);
                    }
                    if (-1 != position) {
                        // Posted so the seek runs on the list after the notify;
                        // ReadChapterProgressRunnable seeks one past position.
                        ReadActivity.getTopDownRv(activity).postToRecycler(new ReadChapterProgressRunnable(this, position));
                    }
                    isRefresh = true;
                }
            }
            // The pages are pushed into the visible view at most once per instance, and only when
            // this load produced both a chapter and its page list.
            if (!isRefresh && readChapterBean != null && readMangaCache != null) {
                isRefresh = true;
                ReadActivity.setLoadMangaSection(activity, false);
                ReadActivity.getLeftRightRv(activity).setIsLoadMangaSection(ReadActivity.getIsLoadMangaSection(activity));
                if (ReadActivity.getTopDownRv(activity).getRecyclerVisibility() == 0) {
                    // Read before notifying, since notifying may move the list. An empty list (-1,
                    // the first chapter of a first open) is at the top too.
                    boolean tmp = ReadActivity.getTopDownRv(activity).recyclerView.getCustomLinearLayoutManager().findFirstVisibleItemPosition() <= 0;
                    // The last argument is true when there is no saved page (page 0 or less).
                    ReadActivity.callTopDownNotify(activity, readMangaCache, isNext, page <= 0);
                    // A saved page wins; without one, a list that was at its top is moved to item
                    // 1.
                    if (page > 0) {
                        ReadActivity.getTopDownRv(activity).seekToPosition(page);
                    } else if (tmp) {
                        ReadActivity.getTopDownRv(activity).seekToPosition(1);
                    }
                } else if (ReadActivity.getLeftRightRv(activity).getVisibility() == View.VISIBLE) {
                    // For the left-right view, the pages are appended to its descriptor before
                    // notifying with the count.
                    ReadActivity.getLeftRightRv(activity).getDescriptor().getPages().addAll(readMangaCache);
                    ReadActivity.callLeftRightNotify(activity, readMangaCacheSize, isNext, isHttpInterstitial);
                    if (page > 0)
                        ReadActivity.getLeftRightRv(activity).setFirstCurrent(page);
                } else if (ReadActivity.getSliceReadView(activity).getVisibility() == View.VISIBLE) {
                    ReadActivity.callSliceNotify(activity, readMangaCache, isNext);
                    // The slice view uses an index one lower. Example: page 5 becomes 4 and is
                    // passed with clipPage; page 1 becomes 0 and no seek happens.
                    page--;
                    if (page > 0) {
                        ReadActivity.callSetSliceCurrent(activity, page, clipPage);
                    }
                }
                // Only for chapters joining already loaded ones: reading is recorded, and the next
                // or previous toast shows when chapter alerts are enabled and handleAction did not
                // act.
                if (isChapterAlert) {
                    ReadActivity.setIsRecordRead(activity, true);
                    if (!isPatternUtil && ReadConfig.isChapterAlert()) {
                        if (isNext) {
                            activity.showToast(R.string.str_next_section_success);
                        } else {
                            activity.showToast(R.string.str_previous_section_success);
                        }
                    }
                }
            }

            // A stored image or host list for this section that differs from the chapter's current
            // one means the chapter changed; the stored strings are replaced and a dialog is
            // offered whose confirm reloads the section.
            if (readChapterBean != null && ((ReadActivity.getCacheSections(activity).get(readChapterBean.getMangaSectionId()) != null && !ReadActivity.getCacheSections(activity).get(readChapterBean.getMangaSectionId()).equals(readChapterBean.getMangaSectionImages().toString())) || (ReadActivity.getCacheHosts(activity).get(readChapterBean.getMangaSectionId()) != null && !ReadActivity.getCacheHosts(activity).get(readChapterBean.getMangaSectionId()).equals(readChapterBean.getHostList().toString())))) {
                ReadActivity.getCacheSections(activity).put(readChapterBean.getMangaSectionId(), readChapterBean.getMangaSectionImages().toString());
                ReadActivity.getCacheHosts(activity).put(readChapterBean.getMangaSectionId(), readChapterBean.getHostList().toString());
                SimpleDialog dialog = new SimpleDialog(activity);
                dialog.setTitle(StringUtils.toSafeString(readChapterBean.getMangaName()));
                dialog.setInfoTextFormatted(activity.getString(R.string.str_r_redraw, StringUtils.orDefault(readChapterBean.getMangaSectionName(), "")));
                dialog.setRightButtonDefaultColor(activity.getString(R.string.str_confirm), new ReadChapterDialogClickListener(this, dialog));
                // The dialog is not shown while the activity is finishing.
                if (!activity.isFinishing())
                    dialog.show();
            }
        }
    }

    /**
     * Shows the network toast once, then clears the activity's flag. This happens only for
     * non-local data while DEFAULT_VERSION is not 1 and the network is connected.
     */
    @Override
    public void onCustomData(Object entity, boolean isNetWork) {
        if (entity == null) return;
        if (ReadActivity.getIsNetShow(activity) && !isLocal) {
            if (AppConfig.DEFAULT_VERSION != 1 && AppUtil.isNetworkConnected(ManhuarenApplication.getInstance())) {
                ToastUtils.showToastByIdDuration(R.string.str_r_no_wifi, Toast.LENGTH_LONG);
                ReadActivity.setNetShow(activity, false);
            }
        }
        HashMap<String, Object> data = (HashMap<String, Object>) entity;
        // Reads the keys written by onAsyncCustomData; any missing value falls back to false or 0.
        final boolean isChapterAlert = StringUtils.toBoolean(data.get("key_isChapterAlert"), false);
        ReadChapterBean readChapterBean = (ReadChapterBean) data.get("key_chapterBean");
        int isChargeVersion = StringUtils.toInt(data.get("key_isChargeVersion"), 0);
        int isNowPay = StringUtils.toInt(data.get("key_isNowPay"), 0);
        StringUtils.toInt(data.get("key_isVipFrozen"), 0);
        if (ReadActivity.getLeftRightRv(activity) != null && readChapterBean != null) {
            ReadActivity.getLeftRightRv(activity).setCG(readChapterBean.getIsCG() == 1);
        }
        // The charge dialog ends handling here, and continueRead is not reached.
        if (isChargeVersion == 1) {
            ReadActivity.callShowChargeDialog(activity, StringUtils.toSafeString(readChapterBean.getMangaSectionName()) + " " + StringUtils.toSafeString(readChapterBean.getMangaSectionTitle()));
            return;
        }

        // A chapter from the network with a non-empty other-section URL starts ACGDownloadService
        // for that URL.
        if (isNetWork && readChapterBean != null && !StringUtils.isEmpty(readChapterBean.getOtherSectionUrl())) {
            ACGDownloadService.start(activity, readChapterBean.getOtherSectionUrl());
        }

        continueRead(data, isChapterAlert, readChapterBean, isNowPay, isNetWork);
    }
}
