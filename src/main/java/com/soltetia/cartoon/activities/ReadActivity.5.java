package com.soltetia.cartoon.activities;
import android.net.Uri;
import android.view.View;
import androidx.annotation.NonNull;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GetRecommendBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.MHRImageInciseBean;
import com.soltetia.cartoon.bean.ReadChapterBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.TopDownRecyclerReadView;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaLookup;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.brinotor.http.exception.HttpException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reader screen. The interstitial fields hold prev/next chapter data from the last app-read
 * chapter response.
 */
public class ReadActivity extends BaseActivity {
    private boolean interstitialNextIsWai;
    private boolean interstitialPreIsWai;
    private ReadSetupBottomView mReadSetupBottomView;
    private TopDownRecyclerReadView mTopDownRv;
    private int interstitialRealPre;
    private int interstitialRealNext;
    private int interstitialPreviousId;
    private int interstitialNextId;

    // 请求广告策略
    private void getIncentiveVideoAdStrategy(final int mangaId) {
        // Sends the last stored strategy version, or an empty string before any success.
        MHRApiClient.getIncentiveVideoAdStrategy(mangaId, SharedPreferencesController.getString("key_read_strategy_version", ""), 5, new MHRCallbackListener<GetAdStrategyBean>() {
            @Override
            public void onSuccess(GetAdStrategyBean result) {
                super.onSuccess(result);
                if (result == null) {
                    return;
                }
                setAdStrategyBean(ReadActivity.this, result);
                // The strategy version is stored only after a non-null result has been applied, so
                // a failed request resends the old version.
                SharedPreferencesController.putString("key_read_strategy_version", result.getVersion());
                Logger.logError("getIncentiveVideoAdStrategy onSuccess ");
            }

            @Override
            public void onFailure(HttpException e) {
                Logger.logError("getIncentiveVideoAdStrategy onFailure " + e.getErrorCode() + " " + e.getErrorMessage());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.logError("getIncentiveVideoAdStrategy onCustomException  errorCode " + errorCode + " errorMessage " + errorMessage);
            }
        });
        // Same request and handling as getRecommendHttpData.
        MHRApiClient.getReadRecommend(mangaId, new MHRCallbackListener<GetRecommendBean>() {
            // Stays empty when nothing is cached, so any server version counts as new and the
            // response is saved.
            private String version = "";
            private InterstitialMangaBean currentInterstitial;

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> map = super.onAsyncPreParams();
                map.put("version", version);
                @SuppressWarnings("unchecked")
                HashMap<Integer, InterstitialMangaBean> interstitialMangaBeans = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readCacheObject("interstitialManga_recommend");
                if (interstitialMangaBeans != null) {
                    ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
                    for (int id : interstitialMangaBeans.keySet()) {
                        InterstitialMangaBean bean = interstitialMangaBeans.get(id);
                        // Only mangas shown at least once (lastShowTime > 0) are reported back to
                        // the server.
                        if (bean == null || bean.getLastShowTime() <= 0) {
                            continue;
                        }
                        Map<String, Object> info = new HashMap<>();
                        ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId());
                        int sectionId = bean.getMangaSectionId();
                        // The reading-history section overrides the stored one unless there is no
                        // history entry or its section is -1.
                        if (null != historyInfoEntity && -1 != historyInfoEntity.getSectionId()) {
                            sectionId = historyInfoEntity.getSectionId();
                        }
                        info.put("mangaId", bean.getMangaId());
                        info.put("mangaSectionId", sectionId);
                        info.put("lastShowTime", bean.getLastShowTime());
                        // A section with no recorded count is reported as 0 shows.
                        int showCount = 0;
                        if (bean.getShowRatio() != null && bean.getShowRatio().get(sectionId)!= null) {
                            showCount = bean.getShowRatio().get(sectionId);
                        }
                        info.put("showCount", showCount);
                        info.put("version", bean.getVersion());
                        arrayList.add(info);
                    }
                    // Added only when a local record exists. An empty list is still sent when none
                    // of its entries has been shown.
                    map.put("recommendRecord", arrayList);
                }
                return map;
            }

            @Override
            public GetRecommendBean onAsyncPreRequest() {
                GetRecommendBean o = (GetRecommendBean) SaveCacheController.readCacheObject("readactivity_recommend" + mangaId);
                if (o != null) {
                    version = o.getVersion();
                }
                return o;
            }

            @Override
            public void onAsyncPreSuccess(GetRecommendBean result) {
                // The bean is rewritten only when its version differs from the cached one,
                // including when nothing was cached.
                if (result != null && !version.equals(result.getVersion())) {
                    SaveCacheController.saveCacheObject(result, "readactivity_recommend" + mangaId);
                }
                if (result != null && result.getInterstitialMangas() != null && result.getInterstitialMangas().size() > 0) {
                    // The activity's map is replaced with a fresh one on every non-empty response,
                    // so only ids in this response survive. Cached entries the server no longer
                    // sends are dropped when the map is saved below.
                    setInterstitialMangaBean(ReadActivity.this, new HashMap<Integer, InterstitialMangaBean>());
                    //中间推荐漫画数据
                    @SuppressWarnings("unchecked")
                    HashMap<Integer, InterstitialMangaBean> interstitialMangaBeans = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readCacheObject("interstitialManga_recommend");
                    List<InterstitialMangaBean> interstitialMangas = result.getInterstitialMangas();
                    // With no local record, every bean is kept as sent. The first one that is not
                    // the manga being read and is not collected becomes the interstitial.
                    if (interstitialMangaBeans == null) {
                        for (InterstitialMangaBean bean : interstitialMangas) {
                            if (bean == null) {
                                continue;
                            }
                            getInterstitialMangaBean(ReadActivity.this).put(bean.getMangaId(), bean);
                            if (currentInterstitial == null && mangaId != bean.getMangaId() && !CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId())) {
                                currentInterstitial = bean;
                            }
                        }
                    } else {
                        for (InterstitialMangaBean bean : interstitialMangas) {
                            if (bean == null) {
                                continue;
                            }
                            InterstitialMangaBean local_bean = interstitialMangaBeans.get(bean.getMangaId());
                            // Local show time, section and counts carry over only when
                            // isSameVersion holds. Otherwise the server's values stand, which
                            // restarts the counting for that manga.
                            if (null != local_bean && StringUtils.isSameVersion(local_bean.getVersion(), bean.getVersion())) {
                                bean.setMangaSectionId(local_bean.getMangaSectionId());
                                bean.setLastShowTime(local_bean.getLastShowTime());
                                bean.setShowRatio(local_bean.getShowRatio());
                            }
                            if (currentInterstitial == null && mangaId != bean.getMangaId() && !CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId())) {
                                ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId());
                                int sectionId = bean.getMangaSectionId();
                                if (null != historyInfoEntity && -1 != historyInfoEntity.getSectionId()) {
                                    sectionId = historyInfoEntity.getSectionId();
                                }
                                if (null != local_bean) {
                                    HashMap<Integer, Integer> showRatio = local_bean.getShowRatio();
                                    // The empty branch skips this candidate: a manga is passed
                                    // over once its local show count for the reader's current
                                    // section has reached its dislikeRatio. The local count is
                                    // checked even when the versions differed above.
                                    if (showRatio != null && showRatio.get(sectionId) != null && showRatio.get(sectionId) >= bean.getDislikeRatio()) {

                                    } else {
                                        currentInterstitial = bean;
                                    }
                                } else {
                                    currentInterstitial = bean;
                                }
                            }

                            // The put comes after selection, so candidates are tried in server
                            // order. A repeated manga id keeps only its last bean.
                            getInterstitialMangaBean(ReadActivity.this).put(bean.getMangaId(), bean);
                        }
                    }
                    // The saved map fully replaces the previous interstitial cache.
                    SaveCacheController.saveCacheObject(getInterstitialMangaBean(ReadActivity.this), "interstitialManga_recommend");
                }
            }


            @Override
            public void onSuccess(GetRecommendBean result, boolean isCacheData) {
                if (result != null) {
                    GetRecommendEntity getRecommendEntity = new GetRecommendEntity(result);
                    // Cached data whose version matches the one read in onAsyncPreRequest is not
                    // pushed to the views again. Network data is always pushed, as is cached data
                    // with a different version.
                    if (!(isCacheData && version.equals(getRecommendEntity.getVersion()))) {
                        getTopDownRv(ReadActivity.this).setRecommendEntity(getRecommendEntity);
                        getLeftRightRv(ReadActivity.this).setRecommendEntity(getRecommendEntity);
                    }
                    // The chosen interstitial is handed to the views only on the cache-data
                    // callback. currentInterstitial stays null until onAsyncPreSuccess has picked
                    // one.
                    if (isCacheData && currentInterstitial != null) {
                        getTopDownRv(ReadActivity.this).setInterstitialBean(currentInterstitial);
                        getLeftRightRv(ReadActivity.this).setCurrentInterstitial(currentInterstitial);
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }

    private void getMangaH5Config(int mangaId) {
        MHRApiClient.getMangaPromotionActivity(mangaId, new MHRCallbackListener<GetMangaPromotionActivityBean>() {
            @Override
            public void onSuccess(GetMangaPromotionActivityBean result) {
                if (result == null) {
                    return;
                }
                if (result.getMangaActivity() != null) {
                    // The buy-book view follows the bottom bar's visibility. INVISIBLE keeps its
                    // space, while GONE is used only when no activity is returned.
                    if (getReadBottomView(ReadActivity.this).getVisibility() == View.VISIBLE) {
                        getBuyBook(ReadActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getBuyBook(ReadActivity.this).setVisibility(View.INVISIBLE);
                    }
                    // The activity bean is kept as the view's tag so it can be read back from the
                    // view.
                    getBuyBook(ReadActivity.this).setTag(result.getMangaActivity());
                    // The activity's image URL must not be null, since Uri.parse throws on null.
                    getBuyBook(ReadActivity.this).setImageURI(Uri.parse(result.getMangaActivity().getImageUrl()));
                    return;
                }
                getBuyBook(ReadActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }


    @NonNull
    private MHRCallbackListener<ReadChapterBean> getReadCallBackListener(boolean isNetShow, int mId,
                                                                         final int cId, final boolean changeChapter,
                                                                         int previous_id, int next_id, int noReadStrategyRetryCount, boolean iAppRead) {
        return new MHRCallbackListener<ReadChapterBean>() {
            @Override
            public void onSuccess(ReadChapterBean result, boolean isLocalData) {
                // A missing local copy is ignored and the loading dialog stays up. A null network
                // result still goes on to the navigation view.
                if (isLocalData && result == null) {
                    return;
                }
                dismissLoadingDialog();
                ArrayList<ReadMangaEntity> mReadMangaEntities = getReadMangaEntities(mId, result, isLocalData, iAppRead);
                handReadChapterBean(result, isLocalData);
                enterReadNaviView(result, true, cId, mId, result, changeChapter, iAppRead && !isLocalData, previous_id, next_id);
                if (mReadMangaEntities != null) {
                    // The seek bar is set up only for app reading of network data, using the
                    // entity count after splitting.
                    if (iAppRead && !isLocalData) {
                        mReadSetupBottomView.getProgressSeekBar().initData(result.getMangaSectionId(), result.getImgSliceInfo(), mReadMangaEntities.size(), 0, false);
                    }
                }
                getMangaH5Config(mId);
            }


            @Override
            public void onFailure(HttpException e) {
                showReadNetWorkError();
                // A failed chapter change leaves the current view alone. A failed first load still
                // enters navigation with no data.
                if (!changeChapter) {
                    enterReadNaviView(null, false, cId, mId, null, changeChapter, iAppRead, previous_id, next_id);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Code 2 shows the permission view, 3 the VIP view (plus empty navigation on first
                // load), and 4 the network error. Other codes are ignored.
                if (StringUtils.parseInteger(errorCode) == 2) {
                    showReadMangaPremissionView(false, mId, cId);
                } else if (StringUtils.parseInteger(errorCode) == 3) {
                    showReadVipMangaOpen(false, mId, cId);
                    if (!changeChapter) {
                        enterReadNaviView(null, false, cId, mId, null, changeChapter, iAppRead, previous_id, next_id);
                    }
                } else if (StringUtils.parseInteger(errorCode) == 4) {
                    showReadNetWorkError();
                }
            }
        };
    }

    /**
     * Builds one reader entity per section image, or two when a page is split. Returns null when
     * the result or its image list is null.
     */
    private ArrayList<ReadMangaEntity> getReadMangaEntities(int mId, final ReadChapterBean result, boolean isLocalData, boolean iAppRead) {
        if (result == null || result.getMangaSectionImages() == null) {
            return null;
        }
        // mangaId here holds the section id from the result, while mId is the manga id. Both feed
        // the local file lookups.
        int mangaId = result.getMangaSectionId();
        String referer = result.getHostKey();
        String mangaName = result.getMangaName();
        String readLocalBase = MangaLookup.getBaseDirectory(mId, mangaId);

        int mangaSectionImagesCount = result.getMangaSectionImages().size();
        int mImageSliceInfosCount = 0;
        if (result.getImgSliceInfo() != null) {
            mImageSliceInfosCount = result.getImgSliceInfo().size();
        }
        ArrayList<ReadMangaEntity> mReadMangaEntities = new ArrayList<>();
        ArrayList<MHRImageInciseBean> inciseInfo = result.getInciseInfo();
        int inciseInfoSize = 0;
        if (result.getInciseInfo() != null) {
            inciseInfoSize = result.getInciseInfo().size();
        }
        for (int i = 0; i < mangaSectionImagesCount; i++) {
            ReadMangaEntity readMangaEntity = new ReadMangaEntity();
            readMangaEntity.setReferer(referer);
            readMangaEntity.setIsVerticalMangaSection(result.getIsVerticalMangaSection());
            readMangaEntity.setShareIcon(result.getShareIcon());
            readMangaEntity.setShareUrl(result.getShareUrl());
            readMangaEntity.setShareContent(result.getShareContent());
            readMangaEntity.setMangaId(mId);
            readMangaEntity.setMangaName(mangaName);
            readMangaEntity.setSectionId(mangaId);
            readMangaEntity.setSectionName(result.getMangaSectionName());
            readMangaEntity.setSectionTitle(result.getMangaSectionTitle());
            // Local reading is marked available whenever a base directory string comes back
            // non-empty.
            readMangaEntity.setReadLocalExist(!StringUtils.isEmpty(readLocalBase));
            readMangaEntity.setReadLocalBase(readLocalBase);
            readMangaEntity.setReadLocalPic(MangaLookup.getMhrFileName(mId, mangaId, i));
            readMangaEntity.setReadOldLocalPic(MangaLookup.getCartoonFileName(mId,mangaId,i));
            readMangaEntity.setServerCurRead(i);
            readMangaEntity.setServerReadCount(mangaSectionImagesCount);
            readMangaEntity.setReadPic(result.getMangaSectionImages().get(i));
            readMangaEntity.setHostCurCount(0);
            readMangaEntity.setHostList(result.getHostList());
            readMangaEntity.setQuery(result.getQuery());
            readMangaEntity.setPicLocation(ReadLocationType.NORMAL);
            // Slice and incise lists may be shorter than the image list. Images past their end
            // keep the entity defaults.
            if (i < mImageSliceInfosCount) {
                readMangaEntity.setType(result.getImgSliceInfo().get(i).getType());
                readMangaEntity.setCoordinateInfo(result.getImgSliceInfo().get(i).getCoordinateInfo());
            }
            if (i < inciseInfoSize) {
                readMangaEntity.setWidth(inciseInfo.get(i).getWidth());
                readMangaEntity.setHeight(inciseInfo.get(i).getHeight());
                readMangaEntity.setDivision(inciseInfo.get(i).getPageType());
                // Page type 1 becomes two entities of the same image, ordered by readWay. Way 1
                // adds left then right, ways 0 and 2 add right then left, way 3 cuts through
                // addCutTopDown, and any other value keeps one entity. Example: 10 images with 2
                // of type 1 and readWay 1 give 12 entities.
                if (inciseInfo.get(i).getPageType() == 1) {
                    int readWay = result.getReadWay();
                    switch (readWay) {
                        case 1://左右阅读
                            readMangaEntity.setPicLocation(ReadLocationType.LEFT);
                            mReadMangaEntities.add(readMangaEntity);
                            // The second half is a clone, so every field but the location matches
                            // the first.
                            ReadMangaEntity rightEntity = (ReadMangaEntity) readMangaEntity.clone();
                            rightEntity.setPicLocation(ReadLocationType.RIGHT);
                            mReadMangaEntities.add(rightEntity);
                            break;
                        case 2:
                        case 0://从右往左
                            readMangaEntity.setPicLocation(ReadLocationType.RIGHT);
                            mReadMangaEntities.add(readMangaEntity);
                            ReadMangaEntity leftEntity = (ReadMangaEntity) readMangaEntity.clone();
                            leftEntity.setPicLocation(ReadLocationType.LEFT);
                            mReadMangaEntities.add(leftEntity);
                            break;
                        case 3://顶部下拉阅读
                            addCutTopDown(readMangaEntity, mReadMangaEntities);
                            break;
                        default:
                            mReadMangaEntities.add(readMangaEntity);
                    }
                } else {
                    // A vertical section with cut type 0 switches the top-down view to page state
                    // 1 and is cut per image. Other cut types add the image whole.
                    if (result.getIsVerticalMangaSection() == 1) {//竖向阅读
                        mReadSetupBottomView.setIsVerticalManga(1);
                        if (result.getVerticalMangaCutType() == 0) {
                            mTopDownRv.setPageState(1);
                        }
                        if (result.getVerticalMangaCutType() == 0) {
                            addCutTopDown(readMangaEntity, mReadMangaEntities);
                        } else {
                            mReadMangaEntities.add(readMangaEntity);
                        }
                    } else {
                        mReadMangaEntities.add(readMangaEntity);
                    }
                }
            } else {
                mReadMangaEntities.add(readMangaEntity);
            }

        }
        // Outside app reading, the entities and prev/next ids go to the shared reader. In app
        // reading, each entity is numbered and the chapter's prev/next data is kept in the
        // interstitial fields.
        if (!iAppRead) {
            addReadMangaEntities(mReadMangaEntities, isLocalData);
            initUpDownId(result, isLocalData, false);
        } else {
            int size = mReadMangaEntities.size();
            for (int j = 0; j < size; j++) {
                ReadMangaEntity readMangaEntity = mReadMangaEntities.get(j);
                readMangaEntity.setAppReadCount(size);
                // Example: with 3 entities, appCurRead runs 1, 2, 3 and curReadProgress runs 0, 1,
                // 2. The count is taken after splitting, not from the image count.
                readMangaEntity.setAppCurRead(j + 1);
                readMangaEntity.setSeeReadLen(0);
                readMangaEntity.setCurReadProgress(j);
            }
            interstitialPreIsWai = result.isReadPreIsWai();
            interstitialRealPre = result.getRealPreChapter();
            interstitialNextIsWai = result.isReadNextIsWai();
            interstitialRealNext = result.getRealNextChapter();
            interstitialPreviousId = result.getPreviousId();
            interstitialNextId = result.getNextId();
        }
        return mReadMangaEntities;
    }


    /**
     * Loads read recommendations and picks an interstitial manga. Cached data is shown first, and
     * the local show record is sent with the request.
     */
    private void getRecommendHttpData(final int mangaId) {
        MHRApiClient.getReadRecommend(mangaId, new MHRCallbackListener<GetRecommendBean>() {
            private String version = "";
            private InterstitialMangaBean currentInterstitial;

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> map = super.onAsyncPreParams();
                map.put("version", version);
                @SuppressWarnings("unchecked")
                HashMap<Integer, InterstitialMangaBean> interstitialMangaBeans = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readCacheObject("interstitialManga_recommend");
                if (interstitialMangaBeans != null) {
                    ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
                    for (int id : interstitialMangaBeans.keySet()) {
                        InterstitialMangaBean bean = interstitialMangaBeans.get(id);
                        if (bean == null || bean.getLastShowTime() <= 0) {
                            continue;
                        }
                        Map<String, Object> info = new HashMap<>();
                        ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId());
                        int sectionId = bean.getMangaSectionId();
                        if (null != historyInfoEntity && -1 != historyInfoEntity.getSectionId()) {
                            sectionId = historyInfoEntity.getSectionId();
                        }
                        info.put("mangaId", bean.getMangaId());
                        info.put("mangaSectionId", sectionId);
                        info.put("lastShowTime", bean.getLastShowTime());
                        int showCount = 0;
                        if (bean.getShowRatio() != null && bean.getShowRatio().get(sectionId)!= null) {
                            showCount = bean.getShowRatio().get(sectionId);
                        }
                        info.put("showCount", showCount);
                        info.put("version", bean.getVersion());
                        arrayList.add(info);
                    }
                    map.put("recommendRecord", arrayList);
                }
                return map;
            }

            @Override
            public GetRecommendBean onAsyncPreRequest() {
                GetRecommendBean o = (GetRecommendBean) SaveCacheController.readCacheObject("readactivity_recommend" + mangaId);
                if (o != null) {
                    version = o.getVersion();
                }
                return o;
            }

            @Override
            public void onAsyncPreSuccess(GetRecommendBean result) {
                if (result != null && !version.equals(result.getVersion())) {
                    SaveCacheController.saveCacheObject(result, "readactivity_recommend" + mangaId);
                }
                if (result != null && result.getInterstitialMangas() != null && result.getInterstitialMangas().size() > 0) {
                    setInterstitialMangaBean(ReadActivity.this, new HashMap<Integer, InterstitialMangaBean>());
                    //中间推荐漫画数据
                    @SuppressWarnings("unchecked")
                    HashMap<Integer, InterstitialMangaBean> interstitialMangaBeans = (HashMap<Integer, InterstitialMangaBean>) SaveCacheController.readCacheObject("interstitialManga_recommend");
                    List<InterstitialMangaBean> interstitialMangas = result.getInterstitialMangas();
                    if (interstitialMangaBeans == null) {
                        for (InterstitialMangaBean bean : interstitialMangas) {
                            if (bean == null) {
                                continue;
                            }
                            getInterstitialMangaBean(ReadActivity.this).put(bean.getMangaId(), bean);
                            if (currentInterstitial == null && mangaId != bean.getMangaId() && !CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId())) {
                                currentInterstitial = bean;
                            }
                        }
                    } else {
                        for (InterstitialMangaBean bean : interstitialMangas) {
                            if (bean == null) {
                                continue;
                            }
                            InterstitialMangaBean local_bean = interstitialMangaBeans.get(bean.getMangaId());
                            if (null != local_bean && StringUtils.isSameVersion(local_bean.getVersion(), bean.getVersion())) {
                                bean.setMangaSectionId(local_bean.getMangaSectionId());
                                bean.setLastShowTime(local_bean.getLastShowTime());
                                bean.setShowRatio(local_bean.getShowRatio());
                            }
                            if (currentInterstitial == null && mangaId != bean.getMangaId() && !CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId())) {
                                ReadhistoryInfoEntity historyInfoEntity = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), bean.getMangaId());
                                int sectionId = bean.getMangaSectionId();
                                if (null != historyInfoEntity && -1 != historyInfoEntity.getSectionId()) {
                                    sectionId = historyInfoEntity.getSectionId();
                                }
                                if (null != local_bean) {
                                    HashMap<Integer, Integer> showRatio = local_bean.getShowRatio();
                                    if (showRatio != null && showRatio.get(sectionId) != null && showRatio.get(sectionId) >= bean.getDislikeRatio()) {

                                    } else {
                                        currentInterstitial = bean;
                                    }
                                } else {
                                    currentInterstitial = bean;
                                }
                            }

                            getInterstitialMangaBean(ReadActivity.this).put(bean.getMangaId(), bean);
                        }
                    }
                    SaveCacheController.saveCacheObject(getInterstitialMangaBean(ReadActivity.this), "interstitialManga_recommend");
                }
            }


            @Override
            public void onSuccess(GetRecommendBean result, boolean isCacheData) {
                if (result != null) {
                    GetRecommendEntity getRecommendEntity = new GetRecommendEntity(result);
                    if (!(isCacheData && version.equals(getRecommendEntity.getVersion()))) {
                        getTopDownRv(ReadActivity.this).setRecommendEntity(getRecommendEntity);
                        getLeftRightRv(ReadActivity.this).setRecommendEntity(getRecommendEntity);
                    }
                    if (isCacheData && currentInterstitial != null) {
                        getTopDownRv(ReadActivity.this).setInterstitialBean(currentInterstitial);
                        getLeftRightRv(ReadActivity.this).setCurrentInterstitial(currentInterstitial);
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }



}
