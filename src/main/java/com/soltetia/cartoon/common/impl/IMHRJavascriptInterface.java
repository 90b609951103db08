/*
 * Exposes Java methods to page JavaScript through a WebView bridge, and calls back into the page
 * by loading javascript: URLs. One constructor serves the in-page ad view and sets only adWebView
 * and adView. The other binds an MHRWebActivity and its reading web view, and registers
 * downloadWatcher with MHRDownloadFileManager; removeDownloadWatcher undoes that registration. The
 * game download methods (apkIsInstalled, downloadApk, pauseDownload, detectionInstall) store
 * per-game status strings through GameDownloadController. They share the latest progress, a stop
 * flag and the current game id with the watcher through GameDownloadFactory's cache. The reward
 * video methods pass parsed request beans to a RewardVideoManager that is kept in the web view's
 * tag.
 */
package com.soltetia.cartoon.common.impl;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.third.FireBaseEventUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RootSystemUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.SearchAdWebView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.brinotor.http.util.FastJsonTools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Calls from page scripts arrive on a WebView background thread, not the main thread. That is why
 * adClosed, adShown, apkIsInstalled and the reward methods post their view work to the UI thread.
 */
public class IMHRJavascriptInterface {
    private MHRWebActivity activity;
    private WebView webView;
    private final String clipLabel = "text"; // clipboard label
    public static final String PROGRESS_TAG = "progress_tag";
    public static final String STOP_TAG = "stop_tag";
    public static final String GAME_ID = "game_id";
    /**
     * Also filters downloadWatcher: when set, only progress events whose fileId equals it reach
     * the page. When empty, every event does.
     */
    private String gameId; //在下载页暂停，当程序没退出，在外界点击下载，不会有进度返回
    /**
     * The four codes below are the status strings that apkIsInstalled returns to the page: 0
     * installed, 1 not installed, 2 downloading, 3 paused.
     */
    private final String codeZero = "0";
    private final String codeOne = "1";
    private final String codeTwo = "2";
    private final String codeThree = "3";
    private SearchAdWebView adWebView;
    private View adView;
    /**
     * Keyed by adPageType. Each showAdEvent call overwrites the entry for its type, and the map is
     * never emptied, so entries survive between ad runs.
     */
    private HashMap<Integer, Object> adBeanMap;
    /**
     * True while no delayed ad load is pending. showAdEvent clears it to collapse calls made
     * within the 1500 ms window into one load.
     */
    private boolean isReward = true;
    /**
     * Only the value 1 changes jsPopToRootController; the default of -1 makes it just finish the
     * activity.
     */
    private int activityType = -1;

    /* 内部广告使用 */
    public IMHRJavascriptInterface(SearchAdWebView searchAdWebView, View adContentWidget) {
        // Leaves activity and webView null, so methods that guard against a null activity return
        // false or an empty string on an instance built this way.
        this.adWebView = searchAdWebView;
        this.adView = adContentWidget;
    }

    public IMHRJavascriptInterface(MHRWebActivity activity) {
        this.activity = activity;
        this.webView = activity.getReadWebWv();
        // Field initializers run before the constructor body, so downloadWatcher is already built
        // here and is registered for every activity-bound instance.
        if (downloadWatcher != null) {
            MHRDownloadFileManager.getInstance(activity).addWatcher(downloadWatcher);
        }
    }

    public void setActivityType(int type) {
        this.activityType = type;
    }

    public void removeDownloadWatcher() {
        MHRDownloadFileManager.getInstance(activity).removeWatcher(downloadWatcher);
    }

    /* 内部广告 */
    @JavascriptInterface
    public void adClosed() {
        // Resizes the ad web view on the UI thread to a full-width banner. On a 1080 px wide
        // screen the height is 1080 / 6.666, truncated to 162 px.
        bolts.Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
                if (params != null) {
                    params.width = ManhuarenApplication.getScreenWidth();
                    params.height = (int) (ManhuarenApplication.getScreenWidth() / 6.666);
                    adWebView.setLayoutParams(params);
                }
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    @JavascriptInterface
    public String adShown() {
        bolts.Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adWebView.getLayoutParams();
                if (params != null) {
                    params.width = ManhuarenApplication.getScreenWidth();
                    // -1 is the layout constant for matching the parent, so the shown ad fills the
                    // container's height.
                    params.height = -1;
                    adWebView.setLayoutParams(params);
                }
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
        // Runs on the bridge thread without waiting for the posted resize, and reports adView's
        // current size as "width,height".
        return adView.getWidth() + "," + adView.getHeight();
    }

    /* 内部广告 */

    public SaveSomanReadQue getSomanRead() {
        // Holds the last object parsed by somanRead; it stays null until the page has called
        // somanRead at least once.
        return somanReadQue;
    }

    /**
     * 复制字符串
     *
     * @param text text
     * @return boolean
     */
    @JavascriptInterface
    public boolean clipboardCopySrt(String text) {
        // False only when the instance was built for ads and has no activity.
        if (null == activity) {
            return false;
        } else {
            copyToClipboard(text);
            return true;
        }
    }

    /**
     * 获取剪贴板内容
     *
     * @return String
     */
    @JavascriptInterface
    public String getClipboard() {
        // Returns an empty string for ad instances, and also when the clipboard is empty, through
        // getClipboardText.
        if (null == activity) {
            return "";
        } else {
            return getClipboardText();
        }
    }

    /**
     * 打开QQ与作者私聊页面
     *
     * @param qq qq
     * @return boolean
     */
    @JavascriptInterface
    public boolean gotoQQ(String qq) {
        if (null == activity)
            return false;
        // The id is inserted into the chat deep link as is. If no installed app handles the
        // scheme, startActivity throws and the method returns false.
        String uriStr = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%s", qq);// uin是发送过去的qq号码
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开QQ聊天页面
     *
     * @param qq qq
     * @return boolean
     */
    @JavascriptInterface
    public boolean openQQChat(String qq) {
        // Same deep link as gotoQQ, but with no null-activity guard.
        String uriStr = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 点击QQ按钮发起添加
     *
     * @param key key
     * @return boolean 如果true,打开成功；如果false，打开失败
     */
    @JavascriptInterface
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to an already URL-encoded query, so it must arrive in a form that
        // needs no further encoding.
        String   data   = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
        intent.setData(Uri.parse(data));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置下载返回按钮操作，1finish,0webView_back
     *
     * @param goBackTag 1finish,0webViewback
     */
    @JavascriptInterface
    public void backCtrl(String goBackTag) {
        // The activity keeps the tag and uses it to choose between finishing and going back in the
        // web view.
        activity.setGoBackTag(goBackTag);
    }

    /**
     * 跳转充值页面，充值成功后通知页面
     */
    @JavascriptInterface
    public void gotoRechargePage(String str) {
        // The listener clears itself from RechargeController on both outcomes. Only success
        // notifies the page by calling its mhr_jsRechargeSuccess function.
        RechargeController.openRechargePage(activity, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onFailure() {
                RechargeController.clearBuyListener();
            }

            @Override
            public void onSuccess() {
                RechargeController.clearBuyListener();
                webView.loadUrl("javascript:mhr_jsRechargeSuccess()");
            }
        });
    }

    /**
     * 修改标题
     *
     * @param title title
     */
    @JavascriptInterface
    public void somanSetTitle(String title) {
        // Empty titles are ignored, so the current title stays.
        if (!StringUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }

    @JavascriptInterface
    public void somanRead(String json) {
        // Replaces any earlier value; getSomanRead exposes it to the activity.
        somanReadQue = FastJsonTools.parseObject(json, SaveSomanReadQue.class);
    }

    private SaveSomanReadQue somanReadQue;

    @JavascriptInterface
    public void somanAuthorize() {
        // Persists across launches in shared preferences, and somanGetAuthorization reads it back
        // with a default of false.
        SaveSharedPerencesController.putBooleanSetting("web_soman_authorize", true);
    }

    @JavascriptInterface
    public boolean somanGetAuthorization() {
        return SaveSharedPerencesController.readBooleanOrDefault("web_soman_authorize", false);
    }


    /**
     * 退出当前页面
     */
    @JavascriptInterface
    public void goBack() {
        activity.finish();
    }

    /**
     * 返回根页面：activityType 为 1 时跳转主页，否则关闭当前页面
     */
    @JavascriptInterface
    public void jsPopToRootController() {
        if (activity != null) {
            // With type 1, the home activity is started with FLAG_ACTIVITY_CLEAR_TOP, which drops
            // any activities above an existing home instance. In every other case only this page
            // closes.
            if (activityType == 1) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("str_fromType", 1);
                activity.startActivity(intent);
            } else {
                activity.finish();
            }
        }
    }

    /**
     * 简单跳转js命令
     *
     * @param routeType      routeType 跳转类型
     * @param simplePagePath simplePagePath 将要跳转的页面Path
     */
    @JavascriptInterface
    public void skipRoute(String routeType, String simplePagePath) {
        // An empty route type is ignored. The page path is passed through unchecked.
        if (activity != null && !StringUtils.isEmpty(routeType)) {
            RouterUtil.openRoute(activity, routeType, simplePagePath);
        }
    }

    /**
     * 是否安装某个APP
     *
     * @param packageName 是否安装的包名
     * @param gameId      对外存储gameId
     * @param downloadUrl 下载文件地址
     * @return 0已安装 1未安装 2正在下载 3已暂停，或已下载apk的路径
     */
    @JavascriptInterface
    public String apkIsInstalled(String packageName, String gameId, String downloadUrl) {
        // Stores the id for later download events and the package and URL in web view tags. The
        // status is then read from the saved bean. For example, a bean with status "3" posts the
        // bean's saved progress and returns "3". A bean with status "6" returns the APK path if
        // that file exists, otherwise "1".
        this.gameId = gameId;
        webView.setTag(R.id.web_game_package_name, packageName); // 存储包名
        webView.setTag(R.id.web_game_url, downloadUrl); // 存储下载链接
        // Cache progress is global, not per game, so under status "4" the page receives whatever
        // progress was recorded last.
        final String progress = GameDownloadFactory.getCache().get(PROGRESS_TAG);
        GameDownloadBean bean = GameDownloadController.getDownloadById(gameId);
        if (bean != null) {
            String isInstalled = StringUtils.nonNull(bean.getApkIsInstalled());
            if (isInstalled.equals("4")) { // 正在下载，有进度时返回进度
                if (!StringUtils.isEmpty(progress)) {
                    // The page callback is posted to the web view's thread, so it runs after this
                    // method has already returned its code.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:downLoadProcess('" + gameId + "','" + progress + "')");
                        }
                    });
                }
                return codeTwo; // 返回正在下载信息
            } else if (isInstalled.equals("3")) { // 已暂停
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:downLoadProcess('" + gameId + "','" + bean.getProgress() + "')");
                    }
                });
                return codeThree; // 返回暂停信息
            } else if (isInstalled.equals("6")) {
                String filePath = MHRDownloadFileManager.getInstance(activity).getApkPath(downloadUrl);
                File f = new File(filePath);
                if (f.exists()) {
                    return f.getPath();
                }
                return codeOne; // 返回未安装信息
            } else if (isInstalled.equals("0") || AppUtil.isPackageInstalled(activity, packageName)) {
                return codeZero; // 返回安装信息
            }
        } else if (AppUtil.isPackageInstalled(activity, packageName)) {
            return codeZero; // 返回安装信息
        }
        return codeOne; // 返回未安装信息
    }

    /**
     * 启动某个APP
     *
     * @param packageName 包名
     */
    @JavascriptInterface
    public boolean openApp(String packageName) {
        webView.setTag(R.id.web_game_package_name, packageName); // 存储包名
        // Any exception thrown while starting the launch intent makes the method return false
        // instead of reaching the page.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            activity.startActivity(launchIntent);
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * 下载游戏中心指定APK
     *
     * @param downloadUrl 下载文件地址
     * @param gameId      对外存储gameId
     */
    @JavascriptInterface
    public void downloadApk(String downloadUrl, String gameId) {
        // An empty URL is ignored before any tag or saved state changes.
        if (StringUtils.isEmpty(downloadUrl)) {
            return;
        }
        webView.setTag(R.id.web_game_id, gameId); // 存储gameId
        // "1" here and "0" set by the watcher tell other readers of this tag whether a download is
        // running.
        webView.setTag(R.id.web_game_package_download, "1"); // 标志正在下载
        // Saves the game under status "4", which apkIsInstalled reports as downloading with code
        // 2.
        GameDownloadBean bean = buildDownloadBean(downloadUrl, gameId, "4");
        GameDownloadController.updateDownload(bean);
        GameDownloadNotificationBean notificationBean = new GameDownloadNotificationBean();
        notificationBean.setNotificationContent(StringUtils.nonNull(bean.getGameName()));
        GameDownloadFactory.startApkDownloadWithBean(activity, gameId, downloadUrl, notificationBean);
    }

    /**
     * 暂停下载
     *
     * @param downloadUrl 下载地址
     */
    @JavascriptInterface
    public void pauseDownload(String downloadUrl, String gameId) {
        // Status "3" sets isDownloadStop to true; apkIsInstalled then reports code 3.
        GameDownloadBean bean = buildDownloadBean(downloadUrl, gameId, "3");
        GameDownloadController.updateDownload(bean);
        GameDownloadNotificationBean notificationBean = new GameDownloadNotificationBean();
        notificationBean.setNotificationTitle(StringUtils.nonNull(bean.getGameName()));
        // The notification is keyed by URL when the download manager knows that URL, and by game
        // id otherwise.
        if (MHRDownloadFileManager.getInstance(activity).hasDownloadInfo(downloadUrl)) {
            GameDownloadFactory.refreshDownloadNotificationState(activity, downloadUrl, notificationBean, true);
        } else {
            GameDownloadFactory.refreshDownloadNotificationState(activity, gameId, notificationBean, true);
        }
    }

    @NonNull
    private GameDownloadBean buildDownloadBean(String downloadUrl, String gameId, String status) {
        GameDownloadBean bean = GameDownloadController.getDownloadById(gameId);
        if (bean == null) {
            bean = new GameDownloadBean();
            bean.setGameId(gameId);
            bean.setDownloadUrl(downloadUrl);
        }
        if (status.equals("6")) {
            bean.setIsDownload(false);
            bean.setIsDownloadStop(false);
        } else {
            bean.setIsDownloadStop(!status.equals("4"));
        }
        try {
            // Copies cached progress only when it parses to a value above zero. For example "0"
            // leaves the bean's old progress unchanged. A non-numeric value is logged and also
            // leaves it unchanged.
            if (GameDownloadFactory.getCache().get(PROGRESS_TAG) != null && Integer.parseInt(GameDownloadFactory.getCache().get(PROGRESS_TAG)) > 0) {
                bean.setProgress(Integer.parseInt(GameDownloadFactory.getCache().get(PROGRESS_TAG)));
            }
        } catch (Exception ex) {
            Logger.logErrorException(ex);
        }
        bean.setApkIsInstalled(status);
        return bean;
    }

    /**
     * 调用APP安装apk
     *
     * @param apkPath 下载完成之后apk存放路径
     */
    @JavascriptInterface
    public void detectionInstall(String apkPath, String gameId) {
        webView.setTag(R.id.web_game_id, gameId); // 存储gameId
        // Blocks this bridge thread while installApk runs, including its fixed 400 ms delay on
        // unrooted devices.
        installApk(activity, apkPath, gameId);
    }

    @JavascriptInterface
    public String getConfig() {
        // Returns an empty string unless the web view's default tag converts to true.
        if (webView == null || !StringUtils.toBoolean(webView.getTag(), false)) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("os", "android");
        jsonObject.put("appkey", "YOUR_APP_KEY");
        jsonObject.put("secret", "YOUR_SECRET");
        int userId = UserInfoController.getLoggedInUserId();
        // A negative logged-in id is treated as no login, and the anonymous user id is sent
        // instead.
        if (userId < 0) {
            userId = UserInfoController.getAnonymousUserId();
        } else {
            userId = UserInfoController.getLoggedInUserId();
        }
        jsonObject.put("userID", userId);
        jsonObject.put("clubApiServer", URLs.clubBaseUrl);
        jsonObject.put("mangaApiServer", URLs.mangaBaseUrl);
        // 头信息
        Map<String, String> head = new HashMap<>();
        // Starts from the shared HTTP headers and adds two more entries, so these two keys
        // override any values of the same name from buildHeaders.
        head.putAll(HttpHeadUtils.buildHeaders());
        head.put("X-Yq-Yqci", ManhuarenApplication.getInstance().getYqUserAgent());
        head.put("X-Yq-Yqpp", FusedLocationUtil.getLocationJson());
        jsonObject.put("head", head);
        return jsonObject.toString();
    }

    // 监听下载进度与安装结果
    private final MHRDownloadFileWatcher downloadWatcher = new MHRDownloadFileWatcher() {
        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo info) {
            if (info != null) {
                // An empty gameId field lets every event through. Otherwise events for other games
                // change neither the page nor the cache.
                if (StringUtils.isEmpty(gameId) || gameId.equals(info.fileId)) {
                    int progress = info.percent;
                    // The page only receives progress above zero, but the cache always stores it,
                    // zero included.
                    if (progress > 0) {
                        webView.loadUrl("javascript:downLoadProcess('" + info.fileId + "','" + progress + "')");
                    }
                    GameDownloadFactory.getCache().put(PROGRESS_TAG, progress + "");
                    // The stop flag is cleared on every accepted event and set to "0" again only
                    // for state 3.
                    GameDownloadFactory.getCache().put(STOP_TAG, null);
                    GameDownloadFactory.getCache().put(GAME_ID, info.fileId);

                    // State 6 marks the download tag "0", records id and URL in tags, and saves
                    // the bean with status "6". That is the status apkIsInstalled turns into a
                    // file path.
                    if (info.downloadState == 6) {
                        webView.setTag(R.id.web_game_package_download, "0");
                        webView.setTag(R.id.web_game_id, info.fileId);
                        webView.setTag(R.id.web_game_url, info.url);
                        GameDownloadController.updateDownload(buildDownloadBean(info.url, info.fileId, "6"));
                    } else if (info.downloadState == 3) {
                        GameDownloadFactory.getCache().put(STOP_TAG, "0");
                    } else if (info.downloadState == 8) {
                        // States 8 and 9 only notify the page; saved state is left as it is.
                        webView.loadUrl("javascript:downloadFail()");
                    } else if (info.downloadState == 9) {
                        webView.loadUrl("javascript:downLoadComplete('" + info.fileId + "')");
                    }
                }
            }
        }

        // 监控已经安装的包名
        @Override
        public void onApkInstalled(String packageName) {
            // Uses the game id last cached by onDownloadChanged, not the installed package name,
            // so the page is told about the most recently downloading game.
            final String gameId = StringUtils.nonNull(GameDownloadFactory.getCache().get(GAME_ID));
            if (!StringUtils.isEmpty(gameId)) {
                webView.loadUrl("javascript:installComplete('" + gameId + "')");
                GameDownloadFactory.notifyDownloadComplete(activity, null);
                GameDownloadBean bean = GameDownloadController.getDownloadById(gameId);
                if (bean != null) {
                    // Status "0" makes later apkIsInstalled calls return code 0 without checking
                    // the package.
                    bean.setApkIsInstalled("0");
                    GameDownloadController.updateDownload(bean);
                }
            }
        }
    };

    private void installApk(Context context, String apkPath, final String gameId) {
        // On a rooted device a silent install is tried first. The page learns of success at once;
        // if it fails, the normal install flow is used instead.
        if (RootSystemUtil.checkRoot()) { // root了无提示安装
            if (activity.quietInstallAPK(apkPath)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:installComplete('" + gameId + "')");
                    }
                });
            } else {
                activity.installApk(activity, apkPath);
            }
        } else {
            try {
                // Sleeps on the calling bridge thread, not on the UI thread.
                Thread.sleep(400);  // 延时400毫秒之后再进行安装
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.installApk(activity, apkPath);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipboard(String text) {
        if (null != activity) {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Plain-text clip using the fixed label; a missing clipboard service leaves the
            // clipboard unchanged.
            ClipData clip = ClipData.newPlainText(clipLabel, text);
            if (null != clipboard) {
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != clipboard) {
            ClipData clip = clipboard.getPrimaryClip();
            if (null != clip && clip.getItemCount() > 0) {
                // Only the first item is read, and a null text becomes an empty string.
                return StringUtils.nonNull(clip.getItemAt(0).getText());
            }
        }
        return "";
    }

    /**
     * 分享
     *
     * @param jsonStr 分享内容
     */
    @JavascriptInterface
    public void share(String jsonStr) {
        if (activity != null) {
            activity.share(jsonStr);
        }
    }

    @JavascriptInterface
    public void clientLocaPushSign(String time, String isOn) {
        // 推送开关配置
        if (StringUtils.equals("1", isOn)) {
            // 打开签到推送开关
            SaveSharedPerencesController.putStringSetting("client_sign_remind_config", isOn);
            // 设置推送时间
            SaveSharedPerencesController.putStringSetting("client_sign_time_config", time);
            // 防止越界
            if (!StringUtils.isBlank(time)) {
                // For example "08:15" splits into 8 and 15. "abc:x" falls back to 9 and 30. A time
                // with no colon is saved but schedules no alarm.
                String[] clientPushTime = time.split(":");
                if (clientPushTime.length >= 2) {
                    // 设置每天定时时间，解析失败时默认9:30
                    TimerUtil.setDailyAlarm(activity, StringUtils.toInt(clientPushTime[0], 9), StringUtils.toInt(clientPushTime[1], 30), true);
                }
            }
        } else {
            // 关闭本地推送
            SaveSharedPerencesController.putStringSetting("client_sign_remind_config", isOn);
            // The stored value is the received value, not a fixed off marker.
            TimerUtil.cancelSignAlarm(activity);
        }
    }

    /**
     * 用户签到成功
     */
    @JavascriptInterface
    public void clientSigned(String time) {
        // The time argument is not read; the alarm is scheduled from TimerUtil's own settings.
        TimerUtil.scheduleSignAlarm(activity); // 用户签到
    }

    /* 激励视频广告--start */
    @JavascriptInterface
    public void showAdEvent(String request) {
        if (activity != null) {
            final Object adManagerObj = webView.getTag(R.id.web_reward_ad_id);
            // Does nothing unless the web view's reward tag holds a RewardVideoManager.
            if (adManagerObj instanceof RewardVideoManager) {
                final GetIncentiveVideoAdBean adBean = FastJsonTools.parseObject(request, GetIncentiveVideoAdBean.class);
                Logger.logInfo("RewardVideoManager isReward " + isReward + " showAdEvent " + adBean.toString());
                int adPageType = adBean.getAdPageType();
                if (adBeanMap == null) {
                    adBeanMap = new HashMap<>();
                }
                adBeanMap.put(adPageType, adBean);
                // The first call within a 1500 ms window schedules the load. Later calls in that
                // window only update adBeanMap, so the last bean per page type wins.
                if (isReward) {
                    isReward = false;
                    Logger.logInfo("RewardVideoManager isReward " + isReward);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final RewardVideoManager videoManager = (RewardVideoManager) adManagerObj;
                            GetIncentiveVideoAdBean bean;
                            // Page type 1 takes priority over type 2 and also logs a check-in
                            // event. Because the map is not cleared, a stored type 1 is chosen on
                            // every later run.
                            if (adBeanMap.containsKey(1)) {
                                bean = (GetIncentiveVideoAdBean) adBeanMap.get(1);
                                activity.setCurrentScreenName("签到");
                                Logger.logInfo("RewardVideoManager addCheckInEvent");
                                FireBaseEventUtil.logCheckIn();
                            } else {
                                bean = (GetIncentiveVideoAdBean) adBeanMap.get(2);
                                activity.setCurrentScreenName("任务中心");
                            }
                            if (bean != null) {
                                Logger.logInfo("RewardVideoManager isReward " + isReward + " showAdEvent "
                                        + bean.toString());
                                videoManager.loadRewardVideo(bean);
                            }
                            // Reset after the load is started, so the next showAdEvent call opens
                            // a new window.
                            isReward = true;
                        }
                    }, 1500);
                }
            }
        }
    }

    @JavascriptInterface
    public void clickAdEvent(String request) {
        if (activity != null) {
            // An empty request is ignored. Otherwise it is parsed only for logging, and the ad is
            // shown on the main thread.
            if (StringUtils.isEmpty(request)) {
                return;
            }
            final Object adManagerObj = webView.getTag(R.id.web_reward_ad_id);
            if (adManagerObj instanceof RewardVideoManager) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RewardVideoManager videoManager = (RewardVideoManager) adManagerObj;
                        Logger.logInfo("RewardVideoManager clickAdEvent "
                                + FastJsonTools.parseObject(request, GetIncentiveVideoAdBean.class).toString());
                        videoManager.showRewardAd();
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void clickAdSignEvent(int adId) {
        if (activity != null) {
            Object adManagerObj = webView.getTag(R.id.web_reward_ad_id);
            if (adManagerObj instanceof RewardVideoManager) {
                Logger.logInfo("RewardVideoManager clickAdSignEvent type " + adId);
                RewardVideoManager videoManager = (RewardVideoManager) adManagerObj;
                // Passes 0 and the page's ad id unchanged to the manager; this call runs on the
                // bridge thread.
                videoManager.handleAdAction(0, adId);
            }
        }
    }
}
