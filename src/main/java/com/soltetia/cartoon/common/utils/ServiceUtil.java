/*
 * Uploads locally stored collection and reading-history records to the server, and reports whether
 * the screen is on. Each sync method passes MHRApiClient an anonymous MHRCallbackListener. Its
 * onAsyncPreRequest gathers up to MAX_SYNC_ITEMS records per list and decides whether a request is
 * needed. The gathered lists are kept in listener fields so that onAsyncPrePostParams can place
 * the same batch in the request body and onAsyncPreSuccess can write the server result back to the
 * local stores. onOver then tells the job callback that the work has finished, so the lists must
 * be filled in onAsyncPreRequest before the other hooks read them.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.os.PowerManager;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.bean.SaveCollectParentBean;
import com.soltetia.cartoon.bean.SaveReadhistoryBean;
import com.soltetia.cartoon.bean.SaveReadhistoryParentBean;
import com.soltetia.cartoon.bean.TxtSaveCollectBean;
import com.soltetia.cartoon.bean.TxtSaveReadhistoryBean;
import com.soltetia.cartoon.bean.UpSomanCollectInfo;
import com.soltetia.cartoon.bean.UpSomanHistoryInfo;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.CacheController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.SomanCollectController;
import com.soltetia.cartoon.module.save.SomanReadHisotryController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.services.JobSchedulerService;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Map;

public class ServiceUtil {

    /**
     * Values are in milliseconds: 5 * 60 * 1000 is 300000 ms, which is five minutes.
     */
    public static final long SYNC_INTERVAL_MS = 5 * 60 * 1000;
    public static final long RETRY_INTERVAL_MS = 5 * 60 * 1000;
    /**
     * 10 * 60 * 1000 is 600000 ms, which is ten minutes.
     */
    public static final long JOB_TIMEOUT_MS = 10 * 60 * 1000;
    /**
     * Caps how many records of each kind one sync request carries.
     */
    public static final int MAX_SYNC_ITEMS = 20;

    /**
     * Returns false for a null context or a missing PowerManager instead of throwing.
     */
    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isScreenOn();
    }

    /**
     * Sends pending comic, text and "soman" collection records in one request. The callback may be
     * null and is signalled from onOver.
     */
    public static void syncCollects(final JobSchedulerService.Callback callback) {

        MHRApiClient.saveCollect(new MHRCallbackListener<SaveCollectParentBean>() {

            ArrayList<SaveCollectBean> mangaList;
            ArrayList<TxtSaveCollectBean> txtList;
            ArrayList<UpSomanCollectInfo> somanList;
            // Read by onAsyncIsNetWork and set together with the return value of
            // onAsyncPreRequest, so the two always agree on whether a request is made.
            boolean isNewWork = true;

            @Override
            public boolean onAsyncIsNetWork() {
                return isNewWork;
            }

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> map = super.onAsyncPrePostParams();
                map.put("mangaCollectInfo", mangaList);
                map.put("bookCollectInfo", txtList);
                map.put("somanCollectInfo", somanList);
                return map;
            }

            @Override
            public void onOver() {
                super.onOver();
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public SaveCollectParentBean onAsyncPreRequest() {
                // All three lists are gathered for the current user id or the anonymous id, each
                // limited to MAX_SYNC_ITEMS.
                somanList = SomanCollectController.getUpCollects(UserInfoController.getUserIdOrAnonymous(), MAX_SYNC_ITEMS);
                mangaList = CacheController.getCollects(UserInfoController.getUserIdOrAnonymous(), MAX_SYNC_ITEMS);
                // Cached pending collects come first and are topped up from the collect store to
                // the cap. With 15 cached, addSize is 5 and 5 more are added. With 20 or more
                // cached, addSize is zero or negative and nothing is added.
                if (StringUtils.isListEmpty(mangaList)) {
                    mangaList = CollectController.getCollectBeans(UserInfoController.getUserIdOrAnonymous(), MAX_SYNC_ITEMS);
                } else {
                    int addSize = MAX_SYNC_ITEMS - mangaList.size();
                    if (addSize > 0) {
                        mangaList.addAll(CollectController.getCollectBeans(UserInfoController.getUserIdOrAnonymous(), addSize));
                    }
                }
                txtList = TxtCollectController.getTxtCollects(UserInfoController.getUserIdOrAnonymous(), MAX_SYNC_ITEMS);
                Logger.logError("somanRead size " + somanList.size());
                // Nothing to upload: skip the network request
                if (StringUtils.isListEmpty(mangaList) && StringUtils.isListEmpty(txtList) && StringUtils.isListEmpty(somanList)) {
                    // An empty bean together with isNewWork false marks a run with nothing to
                    // send. Returning null with isNewWork true lets the request go ahead.
                    isNewWork = false;
                    return new SaveCollectParentBean();
                } else {
                    isNewWork = true;
                    return null;
                }
            }

            @Override
            public void onAsyncPreSuccess(SaveCollectParentBean result) {
                // With no result nothing is removed from the pending cache, so the same records
                // are gathered again on the next run.
                if (result == null) {
                    return;
                }
                // The entity id is read back from the "gui" request parameter of the inherited
                // params object, and is -1 when it is absent or not a number. Every write-back
                // below is keyed by that id.
                int entId = StringUtils.parseInt(params.getParam("gui"), -1);
                // The uploaded comic records leave the pending cache and are stored as saved
                // collects. The server's changed-collect list is then applied to the soman, comic
                // and text stores, alongside saving the uploaded soman and text lists.
                CacheController.removeCollects(entId, mangaList);
                CollectController.saveCollects(entId, mangaList);
                SomanCollectController.saveChangedCollects(entId, result.getChangedCollectInfo());
                SomanCollectController.saveUpCollects(entId, somanList);
                CollectController.saveChangedCollects(entId, result.getChangedCollectInfo());
                TxtCollectController.saveChangedTxtCollects(entId, result.getChangedCollectInfo());
                TxtCollectController.saveTxtCollects(entId, txtList);
            }

            @Override
            public void onCustomException(String type, String error) {

            }

            @Override
            public void onSuccess(SaveCollectParentBean data, boolean isAnonymousPhoneInfo) {
                // Only a non-null result flagged as anonymous phone info schedules job seven.
                if (data != null && isAnonymousPhoneInfo) {
                    JobSchedulerUtil.scheduleJobSeven(ManhuarenApplication.getInstance());
                }
            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }

    /**
     * Mirrors syncCollects for reading history, using the history stores and the *ReadhistoryInfo
     * body keys.
     */
    public static void syncReadHistory(final JobSchedulerService.Callback callback) {
        MHRApiClient.saveReadHistory(new MHRCallbackListener<SaveReadhistoryParentBean>() {

            ArrayList<SaveReadhistoryBean> mangaList;
            ArrayList<TxtSaveReadhistoryBean> bookList;
            ArrayList<UpSomanHistoryInfo> somanList;

            boolean isNewWork = true;

            @Override
            public boolean onAsyncIsNetWork() {
                return isNewWork;
            }

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> map = super.onAsyncPrePostParams();
                map.put("mangaReadhistoryInfo", mangaList);
                map.put("bookReadhistoryInfo", bookList);
                map.put("somanReadhistoryInfo", somanList);
                return map;
            }

            @Override
            public void onOver() {
                super.onOver();
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public SaveReadhistoryParentBean onAsyncPreRequest() {
                // As with collects, cached pending comic histories come first and are topped up
                // from ReadHisotryController until they reach MAX_SYNC_ITEMS.
                mangaList = CacheController.getReadHistories(UserInfoController.getUserIdOrAnonymous(), MAX_SYNC_ITEMS);
                somanList = SomanReadHisotryController.getUpHistories(UserInfoController.getUserIdOrAnonymous(), MAX_SYNC_ITEMS);
                if (StringUtils.isListEmpty(mangaList)) {
                    mangaList = ReadHisotryController.getSaveHistories(UserInfoController.getUserIdOrAnonymous(), MAX_SYNC_ITEMS);
                } else {
                    int addSize = MAX_SYNC_ITEMS - mangaList.size();
                    if (addSize > 0) {
                        mangaList.addAll(ReadHisotryController.getSaveHistories(UserInfoController.getUserIdOrAnonymous(), addSize));
                    }
                }
                Logger.logError("somanRead size " + somanList.size());
                bookList = TxtReadHisotryController.getTxtHistories(UserInfoController.getUserIdOrAnonymous(), MAX_SYNC_ITEMS);
                // Nothing to upload: skip the network request
                if (StringUtils.isListEmpty(mangaList) && StringUtils.isListEmpty(bookList) && StringUtils.isListEmpty(somanList)) {
                    // No request is made when all three lists are empty.
                    isNewWork = false;
                    return new SaveReadhistoryParentBean();
                } else {
                    isNewWork = true;
                    return null;
                }
            }

            @Override
            public void onAsyncPreSuccess(SaveReadhistoryParentBean result) {
                if (result == null) {
                    return;
                }
                // The same "gui" entity id, or -1, keys every write-back. Cached comic histories
                // are removed, and then the uploaded and server-changed histories are saved for
                // the soman, comic and text stores.
                int entId = StringUtils.parseInt(params.getParam("gui"), -1);
                CacheController.removeReadHistories(entId, mangaList);
                SomanReadHisotryController.saveChangedReadhistories(entId, result.getChangedReadhistoryInfo());
                SomanReadHisotryController.saveUpHistories(entId, somanList);
                ReadHisotryController.saveHistories(entId, mangaList);
                ReadHisotryController.saveChangedHistory(entId, result.getChangedReadhistoryInfo());
                TxtReadHisotryController.saveTxtHistories(entId, bookList);
                TxtReadHisotryController.saveChangedTxtHistories(entId, result.getChangedReadhistoryInfo());
            }

            @Override
            public void onCustomException(String type, String error) {

            }

            @Override
            public void onSuccess(SaveReadhistoryParentBean data, boolean isAnonymousPhoneInfo) {
                // A non-null result flagged as anonymous phone info schedules job six.
                if (data != null && isAnonymousPhoneInfo) {
                    JobSchedulerUtil.scheduleJobSix(ManhuarenApplication.getInstance());
                }
            }

            @Override
            public void onFailure(HttpException e) {

            }
        });
    }
}
