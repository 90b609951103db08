/*
 * Bridges the game web page to native code. The page calls the annotated methods to start, pause
 * and query APK downloads, install or launch games, open native screens, copy text and read a JSON
 * config. Native code pushes progress back by loading javascript:gameStatusUpdate into the same
 * WebView. The GameWebActivity constructor sets all three fields and registers downloadWatcher, so
 * its callbacks flow into pushGameUpdate, which notifies the page and saves the record through
 * GameDownloadController. With the Context/WebView constructor gameActivity stays null, and every
 * method that checks it returns early.
 */
package com.soltetia.cartoon.common.impl;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.activities.game.GameDetailActivity;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameCommonItemBean;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.brinotor.http.util.FastJsonTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 游戏接口
 */

public class IMHRGameJavascriptInterface {
    /**
     * Receives the script calls made by pushGameUpdate. Its default tag, read as a boolean, gates
     * both downloadGame and getConfig.
     */
    public WebView webView;
    /**
     * Used by gotoRechargePage, skipRoute and the completion notification in pushGameUpdate, so
     * those work with either constructor.
     */
    public Context context;
    public GameWebActivity gameActivity;
    /**
     * Label given to the ClipData built by copyText.
     */
    public final String plainLabel = "text";

    /**
     * data is a JSON object parsed into GameCommonItemBean. A null parse result does nothing. An
     * empty status becomes "4", and the record is saved before the download starts, with the game
     * name as notification content.
     */
    @JavascriptInterface
    public void downloadGame(String data) {
        if (gameActivity == null || webView == null || !StringUtils.toBoolean(webView.getTag(), false)) {
            return;
        }
        GameCommonItemBean gameBean = FastJsonTools.parseObject(data, GameCommonItemBean.class);
        if (gameBean != null) {
            if (StringUtils.isEmpty(gameBean.getApkIsInstalled())) {
                gameBean.setApkIsInstalled("4");
            }
            GameDownloadEntity gameEntity = new GameDownloadEntity(gameBean);
            GameDownloadBean downloadBean = GameDownloadController.convertToBean(gameEntity);
            GameDownloadController.updateDownload(downloadBean);
            GameDownloadNotificationBean notificationBean = new GameDownloadNotificationBean();
            notificationBean.setNotificationContent(StringUtils.toSafeString(gameBean.getName()));
            GameDownloadFactory.startApkDownloadWithBean(gameActivity, gameBean.getId(), gameBean.getDownPath(),
                    notificationBean);
        }
    }

    @JavascriptInterface
    public void updateDownloadTasks() {
        if (gameActivity == null) {
            return;
        }
        // Bridge methods are invoked off the UI thread, so the activity refresh is posted to it.
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameActivity.updateDownloadTasks();
            }
        });
    }

    /**
     * Only checks whether the local APK path that the download manager maps downloadUrl to exists
     * on disk.
     */
    @JavascriptInterface
    public boolean isFileExist(String downloadUrl) {
        if (gameActivity == null) {
            return false;
        }
        String apkPath = MHRDownloadFileManager.getInstance(gameActivity).getApkPath(downloadUrl);
        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public boolean apkInstall(String downloadUrl) {
        if (gameActivity == null) {
            return false;
        }
        String apkPath = MHRDownloadFileManager.getInstance(gameActivity).getApkPath(downloadUrl);
        // toSafeString keeps a null path from reaching the File constructor. The return value
        // reports whether the file was found, not whether installation succeeded.
        File apkFile = new File(StringUtils.toSafeString(apkPath));
        if (apkFile.exists()) {
            MHRDownloadFileManager manager = MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance());
            manager.installDownload(apkFile.getPath());
            return true;
        } else {
            Logger.logDebug("file is null!");
            return false;
        }
    }

    @JavascriptInterface
    public boolean gotoQQ(String qq) {
        if (gameActivity == null) {
            return false;
        }
        // The qq value is appended as is. If no app handles the URI, the exception from
        // startActivity is caught and false is returned.
        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
        try {
            gameActivity.startActivity(mIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public boolean gotoGroupQQ(String key) {
        if (gameActivity == null) {
            return false;
        }
        Intent i = new Intent();
        // key is appended to the end of an already percent-encoded query parameter.
        i.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            gameActivity.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public void gotoWebView(String url) {
        if (gameActivity == null) {
            return;
        }
        if (webView != null) {
            gameActivity.loadUrl(webView, url, null);
        }
    }

    /**
     * Like the other goto methods below, an empty id shows an error toast and opens nothing.
     */
    @JavascriptInterface
    public void gotoGameDetail(String gameId) {
        if (gameActivity == null) {
            return;
        }
        if (StringUtils.isEmpty(gameId)) {
            ToastUtils.showMessageToast("数据有误,请稍后重试");
            return;
        }
        Intent intent = new Intent(gameActivity, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        gameActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoManhuaDetail(int id) {
        if (gameActivity == null) {
            return;
        }
        // Only negative ids are rejected, so 0 still opens the detail screen.
        if (id < 0) {
            ToastUtils.showMessageToast("数据有误,请稍后重试");
            return;
        }
        Intent intent = new Intent(gameActivity, DetailActivity.class);
        intent.putExtra("mangaId", id);
        gameActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoGamePostDetail(String plateId) {
        if (gameActivity == null) {
            return;
        }
        if (StringUtils.isEmpty(plateId)) {
            ToastUtils.showMessageToast("数据有误,请稍后重试");
            return;
        }
        Intent intent = new Intent(gameActivity, TopicDetailActivity.class);
        intent.putExtra("topicDetailAtyId", plateId);
        gameActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoGameClub(String clubId) {
        if (gameActivity == null) {
            return;
        }
        if (StringUtils.isEmpty(clubId)) {
            ToastUtils.showMessageToast("数据有误,请稍后重试");
            return;
        }
        Intent intent = new Intent(gameActivity, CircleContentsActivity.class);
        intent.putExtra("clubId", clubId);
        gameActivity.startActivity(intent);
    }

    @JavascriptInterface
    public boolean openApp(String pkgName) {
        if (gameActivity == null) {
            return false;
        }
        // Stored under a keyed tag, so the boolean default tag read by downloadGame and getConfig
        // is left unchanged.
        webView.setTag(R.id.web_game_package_name, pkgName);
        // getLaunchIntentForPackage returns null for a package without a launch entry. Any
        // exception from startActivity turns into false.
        Intent intent = gameActivity.getPackageManager().getLaunchIntentForPackage(pkgName);
        try {
            gameActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Not annotated, so on current WebViews the page cannot call it directly and goes through
     * copySrt.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void copyText(String text) {
        if (gameActivity == null) {
            return;
        }
        final ClipboardManager cm = (ClipboardManager) gameActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData cd = ClipData.newPlainText(plainLabel, text);
        cm.setPrimaryClip(cd);
    }

    @JavascriptInterface
    public boolean copySrt(String Result) {
        if (gameActivity == null) {
            return false;
        }
        copyText(Result);
        return true;
    }

    /**
     * Forces status "3" and saves it, then refreshes the notification's title rather than its
     * content.
     */
    @JavascriptInterface
    public void pauseDownloadGame(String data) {
        if (gameActivity == null) {
            return;
        }
        GameCommonItemBean gameBean = FastJsonTools.parseObject(data, GameCommonItemBean.class);
        if (gameBean != null) {
            gameBean.setApkIsInstalled("3");
            GameDownloadEntity gameEntity = new GameDownloadEntity(gameBean);
            GameDownloadBean downloadBean = GameDownloadController.convertToBean(gameEntity);
            GameDownloadController.updateDownload(downloadBean);
            GameDownloadNotificationBean notificationBean = new GameDownloadNotificationBean();
            notificationBean.setNotificationTitle(StringUtils.toSafeString(gameBean.getName()));
            GameDownloadFactory.refreshDownloadNotificationWithBean(gameActivity, gameBean.getId(), notificationBean);
        }
    }

    @JavascriptInterface
    public void closeGameCenter() {
        if (gameActivity == null) {
            return;
        }
        gameActivity.finish();
    }

    /**
     * Needs only the WebView tag to read as true, not gameActivity. Otherwise it returns an empty
     * string.
     */
    @JavascriptInterface
    public String getConfig() {
        if (webView == null || !StringUtils.toBoolean(webView.getTag(), false)) {
            return "";
        }
        JSONObject config = new JSONObject();
        config.put("os", "android");
        config.put("appkey", "YOUR_GAME_CENTER_APP_KEY");
        config.put("secret", "YOUR_GAME_CENTER_SECRET");
        // A negative logged-in id means no user, so the anonymous id is sent instead.
        if (UserInfoController.getLoggedInUserId() < 0) {
            config.put("userID", UserInfoController.getAnonymousUserId());
        } else {
            config.put("userID", UserInfoController.getLoggedInUserId());
        }
        config.put("clubApiServer", URLs.clubBaseUrl);
        config.put("mangaApiServer", URLs.mangaBaseUrl);

        //头部参数
        Map<String, String> headers = new HashMap<>();
        // The base headers go in first, so the two puts below overwrite any keys of the same name.
        headers.putAll(HttpHeadUtils.buildHeaders());
        headers.put("X-Yq-Yqci", ManhuarenApplication.getInstance().getYqUserAgent());
        headers.put("X-Yq-Yqpp", FusedLocationUtil.getLocationJson());
        config.put("head", headers);
        return config.toString();
    }

    /**
     * gameIds is a JSON array of id strings. For example, ["12","34"] with a stored record only
     * for 12 returns a one-element array. Output order follows the input ids, and a repeated id
     * adds its record twice. Status changes made here stay in memory and are not saved.
     */
    @JavascriptInterface
    public String gameState(String gameIds) {
        if (gameActivity == null) {
            return "";
        }
        List<String> gameIdList = FastJsonTools.parseArray(gameIds, String.class);
        if (StringUtils.isListEmpty(gameIdList)) {
            return "";
        }
        List<GameDownloadBean> downloadBeanList = GameDownloadController.getAllDownloads();
        List<GameDownloadBean> downloadBeans = new ArrayList<>();
        for (String gameId : gameIdList) {
            for (GameDownloadBean downFileInfo : downloadBeanList) {
                if (downFileInfo != null && !StringUtils.isEmpty(downFileInfo.getGameId())) {
                    if (gameId.equals(downFileInfo.getGameId())) {
                        String pathname = MHRDownloadFileManager.getInstance(gameActivity).getApkPath(downFileInfo.getDownloadUrl());
                        File apkFile = new File(pathname);
                        // With the APK on disk, the status becomes "0" when queryApkState returns
                        // "0" and "6" otherwise. Without the file, the stored status is kept.
                        if (apkFile.exists()) {
                            ApkErectionUtil apkErectionUtil = new ApkErectionUtil(gameActivity);
                            String packName = downFileInfo.getPackName();
                            String state = apkErectionUtil.queryApkState(packName, pathname);
                            if (state.equals("0")) {
                                downFileInfo.setApkIsInstalled("0");
                            } else {
                                downFileInfo.setApkIsInstalled("6");
                            }
                        } else {
                            downFileInfo.setApkIsInstalled(downFileInfo.getApkIsInstalled());
                        }
                        downloadBeans.add(downFileInfo);
                    }
                }
            }
        }
        String gameJsonArray = FastJsonTools.toJson(downloadBeans);
        return gameJsonArray;
    }

    @JavascriptInterface
    public void gotoRechargePage(String data) {
        // The listener removes itself on both outcomes. Only success calls the page's
        // mhr_jsRechargeSuccess function.
        RechargeController.IRechargeBuyListener listener = new RechargeController.IRechargeBuyListener() {

            @Override
            public void onSuccess() {
                RechargeController.clearBuyListener();
                webView.loadUrl("javascript:mhr_jsRechargeSuccess()");
            }

            @Override
            public void onFailure() {
                RechargeController.clearBuyListener();
            }
        };
        RechargeController.openRechargePage(context, listener);
    }

    /**
     * Requires a context and a non-empty route name. routeParams is passed through unchanged.
     */
    @JavascriptInterface
    public void skipRoute(String routeName, String routeParams) {
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(routeName)) {
            return;
        }
        RouterUtil.openRoute(context, routeName, routeParams);
    }

    @JavascriptInterface
    public void replaceGameTitle(final String title) {
        if (gameActivity == null) {
            return;
        }
        if (StringUtils.isEmpty(title)) {
            return;
        }
        // All three views are checked before posting, so the runnable can use them directly. The
        // check and the update happen on different threads.
        if (gameActivity.getTitleTv() == null) {
            return;
        }
        if (gameActivity.getRightTv() == null) {
            return;
        }
        if (gameActivity.getRedPointTv() == null) {
            return;
        }
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameActivity.getTitleTv().setText(title);
                // The game-center title shows the right view and refreshes download tasks. Any
                // other title hides both the right view and the red point.
                if (title.equals("游戏中心")) {
                    gameActivity.getRightTv().setVisibility(View.VISIBLE);
                    gameActivity.updateDownloadTasks();
                } else {
                    gameActivity.getRightTv().setVisibility(View.GONE);
                    gameActivity.getRedPointTv().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this is non-null when the activity
     * constructor registers it.
     */
    public MHRDownloadFileWatcher downloadWatcher = new MHRDownloadFileWatcher() {
        @Override
        public void onApkInstalled(String downUrl) {
            // Passes downUrl in the package-name slot with an empty id and status "0".
            // pushGameUpdate therefore looks the record up by that value and raises the completion
            // notification.
            pushGameUpdate("", downUrl, 100, "0", 0, 0);
        }

        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
            if (downFileInfo != null) {
                int progress = downFileInfo.percent;
                String gameId = downFileInfo.fileId;
                // Download state 9 is reported and saved as "2". Other states are sent as their
                // decimal string. current fills the fileLength argument and count fills
                // downFileLength.
                if (downFileInfo.downloadState == 9) {
                    pushGameUpdate(gameId, "", progress, "2", downFileInfo.current, downFileInfo.count);
                } else {
                    pushGameUpdate(gameId, "", progress, downFileInfo.downloadState + "", downFileInfo.current, downFileInfo.count);
                }
                if (gameActivity != null) {
                    // State 8 also shows an error toast on the UI thread, but only when an
                    // activity is attached.
                    if (downFileInfo.downloadState == 8) {
                        gameActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showMessageToast(StringUtils.toSafeString(gameActivity.getResources().getString(R.string.str_g_download_error)));
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Sends a JSON status object to the page first, then updates the stored record unless the
     * status is "4".
     */
    public final void pushGameUpdate(final String gameId, final String gamePackageName, int progressNum, final String status, final long fileLength, long downFileLength) {
        final int progress = progressNum;
        final long downloadFileLength = downFileLength;
        JSONObject object = new JSONObject();
        object.put("gameId", gameId);
        object.put("gamePackage", gamePackageName);
        object.put("progress", "" + progress);
        object.put("gameDownloadStatus", status);

        if (webView != null) {
            webView.loadUrl("javascript:gameStatusUpdate('" + object.toString() + "')");
        }

        // Status "4" only notifies the page, and nothing is saved.
        if (status.equals("4")) {
            return;
        } else {
            GameDownloadBean downloadBean;
            // Status "0" looks the record up by package name and posts a download-complete
            // notification before saving. Every other status looks it up by game id.
            if (status.equals("0")) {
                downloadBean = GameDownloadController.getDownloadByPackage(gamePackageName);
                if (downloadBean != null) {
                    GameDownloadNotificationBean notificationBean = new GameDownloadNotificationBean(StringUtils.toSafeString(downloadBean.getGameName()));
                    GameDownloadFactory.notifyDownloadComplete(context, notificationBean);
                }
            } else {
                downloadBean = GameDownloadController.getDownloadById(gameId);
            }
            if (downloadBean != null) {
                // Empty ids or package names keep the stored values rather than blanking them.
                if (!StringUtils.isEmpty(gameId)) {
                    downloadBean.setGameId(gameId);
                }
                if (!StringUtils.isEmpty(gamePackageName)) {
                    downloadBean.setPackName(gamePackageName);
                }
                downloadBean.setProgress(progress);
                downloadBean.setApkIsInstalled(status);
                // Lengths change only when downFileLength is positive. For example, with current
                // 500, count 1000 and progress 50, the downloaded length is 500 and the file
                // length 1000. At progress 100 both become 1000.
                if (downloadFileLength > 0) {
                    if (progress > 99) {
                        downloadBean.setDownloadFileLength(downFileLength);
                    } else {
                        downloadBean.setDownloadFileLength(fileLength);
                    }
                    downloadBean.setFileLength(downloadFileLength);
                }
                GameDownloadController.updateDownload(downloadBean);
            }
        }
    }

    public MHRDownloadFileWatcher getMhrDownloadFileWatcher() {
        return downloadWatcher;
    }

    /**
     * Leaves gameActivity null and registers no watcher, so only the methods that avoid
     * gameActivity do anything.
     */
    public IMHRGameJavascriptInterface(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * The activity serves as the context, and the WebView comes from its game web view wrapper.
     */
    public IMHRGameJavascriptInterface(GameWebActivity gameActivity) {
        this.gameActivity = gameActivity;
        context = gameActivity;
        webView = gameActivity.getGameWebView().getView();
        if (downloadWatcher != null) {
            MHRDownloadFileManager m = MHRDownloadFileManager.getInstance(gameActivity);
            m.addWatcher(downloadWatcher);
        }
    }
}
