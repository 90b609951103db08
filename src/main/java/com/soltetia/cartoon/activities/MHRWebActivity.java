package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetShareDetailBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.SaveSomanReadBean;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.impl.IMHRJavascriptInterface;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.ConfigUrlUtilKt;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.NetworkDetectionUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.HttpParamsUtils;
import com.soltetia.cartoon.module.http.util.ParamsUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class MHRWebActivity extends BaseActivity {
    /**
     * Values of the "webType" extra read by notifyDataSetChanged. USER_MANUAL, NOTITLE and any
     * other value without its own case fall to the default branch, which loads webAdUrl with the
     * common params appended.
     */
    public final static int USER_MANUAL = 1;// 漫画用户指南
    public final static int THIRD_READ = 2;
    public final static int AD = 3; //广告
    public final static int USER_CLAUSE = 4; //用户协议
    public final static int POST_REPORT = 5; //举报
    public final static int SYSTEM_MESSAGE = 6; //我的消息
    public final static int FEED_BACK = 7; //意见反馈
    public final static int ABOUT_US = 0; //关于我们
    public final static int NOTITLE = 8; //无标题
    public final static int SIGN_RULE = 9; //签到规则
    public final static int URL_NOT_HEAD = -1; //不执行拼接函数
    private TextView mTitleTv;
    private ImageView mLeftIv;     // 返回
    private ImageView mRightIv;    // 分享
    private WebView mReadWebWv;
    private ImageView mleftIv2; //关闭
    /**
     * While this equals BACK_TAG, back steps through WebView history. Any other value, set through
     * setGoBackTag, is passed to the page's goBackCtrl script, and the page then handles the back
     * action.
     */
    private String goBackTag = "goBack";
    /**
     * Created on first use in showSaveSomanDialog and reused after that.
     */
    private SimpleDialog mDialog;
    private String mUrl;
    /**
     * Reading record used as a template for history entries. It is set from the web_soman extra in
     * adCallUrl, or taken from the JavaScript bridge in saveSoman.
     */
    private SaveSomanReadQue mSomanReadQue;
    /**
     * Pending history entries. They are cleared after an automatic upload in addSoman and are
     * otherwise handed to queSaveSoman when the user leaves.
     */
    private ArrayList<SaveSomanReadQue> mSomanList;
    public static final String BACK_TAG = "goBack";
    private String downloadUrl;
    private IMHRJavascriptInterface imhrJavascriptInterface;
    private ScrollView mHttpDetectionSv;
    private TextView mHttpDetectionTv;
    /**
     * Full text of the current diagnostic run, including ping labels, cookies and the user agent.
     * It is uploaded by getUserNetworkStatus and reset when the right button starts a new run.
     */
    private String httpDetection = "";
    /**
     * Step of the diagnostic chain in ldNetDiagnoListener: 0 while the IP lookup runs, 1 for the
     * first ping, 2 while pinging the host list, 3 for the final diagnosis. It goes back to 0 once
     * the upload starts.
     */
    private int httpDetectionState = 0;
    /**
     * Taken from webType in notifyDataSetChanged. onReceivedTitle and onDestroy read it later.
     */
    private int type = -1;
    private boolean isResumeRun = false;
    /**
     * Cleared right after a back step in WebView history, so the next shouldOverrideUrlLoading
     * does not record that step as reading history. That callback sets it back to true.
     */
    private boolean isGoBack = true;

    /**
     * web 页面内部跳转内部界面
     */
    public static final String CLASS = "class://";
    /**
     * Prefix of page links handled by skipMethod. The path holds a class name, then a method name
     * passed as the methodName extra, then route params.
     */
    public static final String METHOD = "method://";

    /**
     * web 页面内部跳转内部界面
     *
     * @param param 类名/参数
     */
    private void skipClass(String param) {
        try {
            // Decoding runs before the split, so percent-encoded slashes inside the link also act
            // as separators. UTF-8 is always supported, so the catch should not run.
            param = URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        if (param.length() > CLASS.length()) {
            param = param.substring(CLASS.length());
            int position = param.indexOf("/");
            String className = null;
            String iva = null;
            if (position > -1) {
                className = param.substring(0, position);
                iva = param.substring(position + "/".length());
            }else
                className=param;
            if (!StringUtils.isEmpty(className)) {
                Intent intent = new Intent();
                // The component uses this app's package, so only classes inside this app can be
                // targeted.
                intent.setClassName(this, className);
                if (!StringUtils.isEmpty(iva)) {
                    RouterUtil.putRouteParams(intent, iva);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * web 页面内部跳转内部界面
     *
     * @param param 类名/方法名/参数
     */
    private void skipMethod(String param) {
        try {
            param = URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        if (param.length() > METHOD.length()) {
            param = param.substring(METHOD.length());
            int position = param.indexOf("/");
            String className = null;
            String iva = null;
            if (position > -1) {
                className = param.substring(0, position);
                iva = param.substring(position + "/".length());
            }else
                className=param;
            if (!StringUtils.isEmpty(className)) {
                Intent intent = new Intent();
                intent.setClassName(this, className);
                int pos = iva.indexOf("/");
                String method = null;
                String arg = null;
                if (pos > -1) {
                    method = iva.substring(0, pos);
                    arg = iva.substring(pos + "/".length());
                }else
                    method = iva;
                if (!StringUtils.isEmpty(method)) {
                    intent.putExtra("methodName", method);
                    if (!StringUtils.isEmpty(arg)) {
                        RouterUtil.putRouteParams(intent, arg);
                    }
                }
                startActivity(intent);
            }
        }
    }

    /**
     * 页面是否在本应用自己的服务器上：只有这些页面可以跳转内部界面
     */
    private static boolean isAppHost(String pageUrl) {
        // Compares only hosts, ignoring case, against each base URL and the fixed site. A null
        // page URL, a URL without a host, or a null base never matches, and scheme and path are
        // not checked.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        for (String base : new String[]{URLs.baseUrl, URLs.mangaBaseUrl, URLs.clubBaseUrl, URLs.subAccountBaseUrl,
                URLs.payBaseUrl, URLs.signBaseUrl, URLs.vipSignBaseUrl, "https://www.comicapp.example/"}) {
            if (host != null && base != null && host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拼接url 和 params，中间用?或&连接
     */
    public static String splitWebStr(AjaxParams params, String url) {
        // For "a/?x=1" and params "p=2" the result is "a/?x=1&p=2"; for "a/" it is "a/?p=2". A URL
        // that already ends in "?" still gets "&". A null URL is joined as the text "null".
        String tempParams = params.getParamString();
        if (!StringUtils.isEmpty(url) && url.contains("?")) {
            url = url + "&" + tempParams;
        } else {
            url = url + "?" + tempParams;
        }
        return url;
    }

    private void notifyDataSetChanged() {
        Intent intent = getIntent();
        // Returns without loading anything when the extra is missing, since getIntExtra then gives
        // -1.
        type = intent.getIntExtra("webType", -1);
        if (type == -1) {
            return;
        }
        AjaxParams params=new AjaxParams();
        // gsn is signed over the common params as they are at this point. Params that the branches
        // put in afterwards, such as deviceModel, k, v and the report fields, are added after the
        // signature was computed.
        HttpParamsUtils.addCommonParams(params);
        params.put("gsn", ParamsUtils.signGetParams(params.getParamsMap()));
        switch (type) {
            case THIRD_READ:
                promoteCallUrl(intent, params);
                break;
            case AD: //广告
                adCallUrl(intent, params);
                break;
            case USER_CLAUSE: //用户协议
                userClause(intent, params);
                break;
            case POST_REPORT: //举报
                report(intent, params);
                break;
            case SYSTEM_MESSAGE://我的消息
                systemMessage(intent, params);
                break;
            case SIGN_RULE://签到规则
                // Fixed page with no params and null headers, so loadUrl does a plain load.
                loadUrl(mReadWebWv, "https://www.comicapp.example/mhrqdsm/",null);
                break;
            case FEED_BACK://意见反馈
                feedback(intent, params);
                break;
            case ABOUT_US://关于我们
                aboutUs(intent, params);
                break;
            case URL_NOT_HEAD://url不需要执行拼接参数函数
                loadUrlNotHead(intent);
                break;
            default:
                mTitleTv.setText(StringUtils.nullToEmpty(this.getString(R.string.app_name)));
                String url = intent.getStringExtra("webAdUrl");
                url = splitWebStr(params, url);
                loadUrl(mReadWebWv, url, HttpHeadUtils.buildHeaders());
                break;
        }
    }

    private void systemMessage(Intent intent, AjaxParams params) {
        // The title comes from a fixed string, and webAdUrl gets the signed common params.
        mTitleTv.setText(StringUtils.nullToEmpty(this.getString(R.string.str_feedback_reply)));
        String url = intent.getStringExtra("webAdUrl");
        url = splitWebStr(params, url);
        Logger.logInfo("系统消息--->>" + url);
        loadUrl(mReadWebWv, url,HttpHeadUtils.buildHeaders());
    }

    /**
     * 意见反馈
     */
    private void feedback(Intent intent, AjaxParams params) {
        mTitleTv.setText(StringUtils.nullToEmpty(this.getString(R.string.str_feedback_title)));

        // deviceModel is added only for feedback. The right button gets the network-check icon and
        // no share-bean tag, so a tap on it starts the diagnostics in btnOnClickListener.
        params.put("deviceModel", StringUtils.nullToEmpty(Build.MODEL));
        String url_f = intent.getStringExtra("webAdUrl");
        Logger.logInfo("意见反馈--->>" + url_f);
        url_f = splitWebStr(params, url_f);
        mRightIv.setImageResource(R.mipmap.btn_http_detection);
        mRightIv.setVisibility(View.VISIBLE);
        loadUrl(mReadWebWv, url_f,HttpHeadUtils.buildHeaders());
    }

    private void report(Intent intent, AjaxParams params) {
        mTitleTv.setText(StringUtils.nullToEmpty(this.getString(R.string.str_report)));
        // Report fields come from the current intent, with missing strings sent as empty and a
        // missing user id as "-1". The content is cut to 20 characters plus "..." only when it is
        // longer than 22, so a 21- or 22-character text is sent whole.
        final int userId = getIntent().getIntExtra("topicDetailPostNameId", -1);
        final String nickName = getIntent().getStringExtra("topicDetailPostName") != null ? getIntent().getStringExtra("topicDetailPostName") : "";
        String finalUrl = getIntent().getStringExtra("topicDetailPostContent") != null ? getIntent().getStringExtra("topicDetailPostContent") : "";
        if (!StringUtils.isEmpty(finalUrl)) {
            if (finalUrl.length() > 22) {
                finalUrl = finalUrl.substring(0, 20) + "...";
            }
        }
        final String postId = getIntent().getStringExtra("topicDetailPostId") != null ? getIntent().getStringExtra("topicDetailPostId") : "";
        params.put("uid", userId + "");
        params.put("nickname", nickName);
        params.put("content", finalUrl);
        params.put("posttype", 1 + "");
        params.put("os", 1 + "");
        params.put("pid", postId + "");
        // The base already ends in "?", so splitWebStr adds "&" and the query starts with
        // "?&uid=".
        String url_edit = splitWebStr(params, "http://www.comicapp.example/report/?");
        Logger.logInfo("举报url--->>" + url_edit);
        loadUrl(mReadWebWv, url_edit,HttpHeadUtils.buildHeaders());
    }

    /**
     * 用户协议
     */
    private void userClause(Intent intent, AjaxParams params) {
        // The title falls back to the user-clause string when webTitle is empty. The base URL
        // comes from ConfigUrlUtilKt.getServiceUrl, and device info, app version and package name
        // are added to it.
        mTitleTv.setText(StringUtils.defaultIfEmpty(intent.getStringExtra("webTitle"), this.getString(R.string.str_web_user_clause)));
        String url_edit = ConfigUrlUtilKt.getServiceUrl();
        params.put("k", DeviceInfoUtil.getDeviceInfo());
        params.put("v", ManhuarenApplication.APP_VERSION);
        params.put("gpakt", ManhuarenApplication.getInstance().getAppPackageName());
        url_edit = splitWebStr(params, url_edit);
        loadUrl(mReadWebWv, url_edit,HttpHeadUtils.buildHeaders());
        Logger.logInfo("会员制度--->>" + url_edit);
    }

    /**
     * 广告url
     */
    private void adCallUrl(Intent intent, AjaxParams params) {
        // When webAdUrl is empty, the URL comes from the serialized web_soman record and
        // mSomanReadQue is set, which makes saveSoman record every later navigation. In both cases
        // mUrl ends up holding the URL in use, because the line after the if-else assigns it
        // again.
        String url = intent.getStringExtra("webAdUrl");
        int activityType = intent.getIntExtra("web_activity_type", 0);
        // Passes the web_activity_type extra, default 0, to the JavaScript bridge before the page
        // loads.
        imhrJavascriptInterface.setActivityType(activityType);
        if (StringUtils.isEmpty(url)) {
            mSomanReadQue = (SaveSomanReadQue) getIntent().getExtras().getSerializable("web_soman");
            if (mSomanReadQue != null) {
                mUrl = mSomanReadQue.getSomanUrl();
                url = mSomanReadQue.getSomanSectionUrl();
            }
        } else {
            mUrl = url;
        }
        mUrl = url;
        String mUrlHead = "";
        // For URLs containing that marker, the "#" fragment is split off so the params go before
        // it: "p/#x" becomes "p/?params#x".
        if (!StringUtils.isEmpty(url) && url.contains("comicapp")) {
            int startPosition = url.indexOf("#");
            if (StringUtils.isIndexInRange(startPosition, url.length())) {
                mUrlHead = url.substring(startPosition);
                url = url.substring(0, startPosition);
            }
        }
        mTitleTv.setText(StringUtils.nullToEmpty(intent.getStringExtra("webTitle")));
        String url_edit = splitWebStr(params, url);
        url_edit += mUrlHead;
        //激励视频播放完成回调
        RewardVideoManager rewardVideoManager=new RewardVideoManager(this);
        rewardVideoManager.setRewardVideoCallback(new RewardVideoManager.RewardVideoCallback() {
            @Override
            public void onVideoComplete() {
                if (mReadWebWv!=null)
                mReadWebWv.loadUrl("javascript:completeAdEvent()");
            }
        });
        mReadWebWv.setTag(R.id.web_reward_ad_id,rewardVideoManager);
        loadUrl(mReadWebWv, StringUtils.nullToEmpty(url_edit),HttpHeadUtils.buildHeaders());
    }

    private void promoteCallUrl(Intent intent, AjaxParams params) {
        String title = intent.getStringExtra("webTitle");
        // Reads webUrl, not the webAdUrl extra that the other branches use.
        String url = intent.getStringExtra("webUrl");
        mTitleTv.setText(StringUtils.defaultIfEmpty(title, this.getString(R.string.app_name)));
        url = splitWebStr(params, url);
        loadUrl(mReadWebWv, url,HttpHeadUtils.buildHeaders());
    }

    private void aboutUs(Intent intent, AjaxParams params) {
        mTitleTv.setText(StringUtils.nullToEmpty(this.getString(R.string.str_setting_about)));
        // Fixed base ending in "?", so the params follow "?&". It gets the same device, version
        // and package params as userClause.
        String url_about = "https://www.comicapp.example/gy-jsb/?";
        params.put("k", DeviceInfoUtil.getDeviceInfo());
        params.put("v", ManhuarenApplication.APP_VERSION);
        params.put("gpakt", ManhuarenApplication.getInstance().getAppPackageName());
        url_about = splitWebStr(params, url_about);
        loadUrl(mReadWebWv, url_about, HttpHeadUtils.buildHeaders());
        Logger.logInfo("关于本应用--->>" + url_about);
    }


    private void loadUrlNotHead(Intent intent) {
        String url_guid = intent.getStringExtra("webAdUrl");
        mTitleTv.setText(StringUtils.nullToEmpty(this.getString(R.string.app_name)));
        // Passes null headers and no params, so the URL is loaded exactly as given.
        loadUrl(mReadWebWv, url_guid, null);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    public void installApk(Context context, String filePath) {

    }

    public boolean quietInstallAPK(String path) {
        return false;
    }

    private void goBackListener() {
        // Acts only on key-down. Returning true consumes the back key. false lets the activity's
        // normal back handling close the screen.
        mReadWebWv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (isGoBack()) {
                                return true;
                            }
                            return false;
                    }
                }
                return false;
            }
        });
    }

    private boolean isGoBack() {
        // With the default tag, this returns true only when WebView history had an entry: it goes
        // back one step and clears the isGoBack field. With a page-set tag it always returns true
        // and leaves the decision to goBackCtrl, so the back key never closes the activity while
        // such a tag is set.
        boolean isGoBack = false;
        if (BACK_TAG.equals(goBackTag)) {
            if (mReadWebWv.canGoBack()) {
                isGoBack = true;
                mReadWebWv.goBack();
                MHRWebActivity.this.isGoBack = false;
            }
        } else {
            isGoBack = true;
            mReadWebWv.loadUrl("javascript:goBackCtrl('" + goBackTag + "')");
        }
        return isGoBack;
    }


    /**
     * Pending WebView file-chooser callbacks, one for each chooser API style. onActivityResult
     * answers whichever is set and clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request codes for selectImage. onActivityResult uses them to tell which callback style to
     * answer.
     */
    private final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 1;
    private final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 2;

    private View.OnClickListener btnOnClickListener() {
        // Each button gets its own instance and dispatch is by view id. Back leaves through
        // showSaveSomanDialog when there was nothing to go back to, and otherwise shows the close
        // button. Close always leaves through showSaveSomanDialog.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_left) {//back
                    if (!isGoBack()) {
                        showSaveSomanDialog();
                    } else {
                        mleftIv2.setVisibility(View.VISIBLE);
                    }
                } else if (viewId == R.id.iv_left2) {//close
                    showSaveSomanDialog();
                } else if (viewId == R.id.iv_right) {//加载上传信息

                    Object obj=v.getTag();
                    // A share bean set by share makes this tap do nothing here. Otherwise the
                    // panel is shown, the log is reset, and the IP lookup starts the chain in
                    // ldNetDiagnoListener.
                    if(obj==null||!(obj instanceof GetShareDetailBean)) {
                        visibleHttpDetection();
                        mHttpDetectionTv.setText("");
                        httpDetection = "";
                        httpDetection += "用户ip信息:\n";
                        mHttpDetectionTv.setText(httpDetection);
                        NetworkDetectionUtil.fetchIpInfo(ldNetDiagnoListener);
                    }
                }
            }
        };
    }

    private void addSoman(String url) {
        // Appends a copy of the template with the new section URL and a GMT timestamp from synced
        // time. It does nothing without a template.
        if (StringUtils.isListEmpty(mSomanList)) {
            mSomanList = new ArrayList<>();
        }
        if (mSomanReadQue != null) {
            SaveSomanReadQue somanNew = getSoman(mSomanReadQue);
            somanNew.setSomanSectionUrl(url);
            somanNew.setLastUpdateTimestamp(TimerUtil.formatGmtDateTime(SyncTimeUtil.syncTimeNowMillis()));
            mSomanList.add(somanNew);
            // Once the user has chosen to save, each new entry is uploaded at once and the list is
            // emptied. Before that, entries pile up until showSaveSomanDialog asks on exit.
            if (SharedPreferencesController.getBoolean("web_save_soman", false)) {
                queSaveSoman(mSomanList);
                mSomanList.clear();
            }
        }
    }

    private SaveSomanReadQue getSoman(SaveSomanReadQue somanRead) {
        // Copies field by field with updateType forced to 0, so changing the copy leaves
        // mSomanReadQue unchanged.
        SaveSomanReadQue soman = new SaveSomanReadQue();
        soman.setSomanSectionUrl(somanRead.getSomanSectionUrl());
        soman.setLastUpdateTimestamp(somanRead.getLastUpdateTimestamp());
        soman.setUpdateType(0);
        soman.setSomanUrl(somanRead.getSomanUrl());
        soman.setSomanId(somanRead.getSomanId());
        return soman;
    }



    @Override
    public void initView() {
        mHttpDetectionSv = findViewById(R.id.sv_http_detection);
        mHttpDetectionTv = findViewById(R.id.tv_http_detection);
        mleftIv2 = (ImageView) findViewById(R.id.iv_left2);
        // The close button stays invisible until history exists or back navigation succeeds.
        mleftIv2.setVisibility(View.INVISIBLE);
        mleftIv2.setImageResource(R.mipmap.icon_web_close);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);

        mTitleTv.setTextColor(getResources().getColor(R.color.color_white_bcbbbd));
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(this.getString(R.string.app_name));
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mReadWebWv = (WebView) findViewById(R.id.wv_readweb);
        mRightIv = (ImageView) findViewById(R.id.iv_right);
        mRightIv.setImageResource(R.mipmap.read_share);
        mRightIv.setVisibility(View.GONE);
        mReadWebWv.setTag(true);
        mReadWebWv.requestFocus();
        // Exposes the bridge to page scripts as window.mhr. The bridge gets this activity so its
        // calls can reach share, setGoBackTag and the WebView.
        imhrJavascriptInterface = new IMHRJavascriptInterface(this);
        mReadWebWv.addJavascriptInterface(imhrJavascriptInterface, "mhr");
        mReadWebWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mReadWebWv.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // The cache mode is chosen once, at creation. When offline, cached copies are used even
        // when stale, and the network is used only when no cached copy exists.
        if (AppUtil.isNetworkConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        goneHttpDetection();
        // Views and the bridge must exist before this call, because the type branches write the
        // title, the right button and the reward tag.
        notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        mRightIv.setOnClickListener(btnOnClickListener());
        mleftIv2.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());

        mReadWebWv.setWebChromeClient(new WebChromeClient() {
            // above android 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true keeps this callback, and onActivityResult answers it later.
                mUploadCallbackAboveL = filePathCallback;
                selectImage(RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP);
                return true;
            }

            // compatible with android 3.0 +
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserAccept(uploadMsg, "");
            }

            // compatible with android 3.0 +
            public void openFileChooserAccept(ValueCallback<Uri> uploadMsg, String acceptType) {
                // A new request is ignored while an earlier callback is still waiting for a
                // result.
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = uploadMsg;
                selectImage(RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP);
            }

            // compatible with android 4.1 +
            public void openFileChooserCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserAccept(uploadMsg, acceptType);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the spinner that loadUrl showed once the page reports full progress.
                if (newProgress == 100) {
                    dismissCircularProgress();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title fills the header only when it is empty. For NOTITLE (8) and
                // ABOUT_US (0) it always replaces the preset title.
                if (StringUtils.isTextEmpty(mTitleTv.getText())) {
                    mTitleTv.setText(StringUtils.nullToEmpty(title));
                }
                if (type == 8 || type == 0) {
                    if (mTitleTv != null)
                        mTitleTv.setText(StringUtils.nullToEmpty(title));
                }
            }
        });
        // isSkipDown returns false when mUrl is empty, so the download listener is installed. It
        // is left out only when mUrl is set and matches a no-download domain.
        if (!isSkipDown(mUrl)) {
            mReadWebWv.setDownloadListener(new MyWebViewDownLoadListener());
        }
        // Routing, history recording and the spinner handling in WebConnectListener apply only
        // when is_external is 0. Otherwise the WebView uses its default client.
        if (MangaPlatformAdBean.is_external==0)
                mReadWebWv.setWebViewClient(new WebConnectListener());
        goBackListener();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @JavascriptInterface
    public void loadUrl(WebView mReadWebWv, String url, Map<String, String> header) {
        // Each load shows the spinner and makes the WebView visible again, because onReceivedError
        // hides it.
        showCircularProgress();
        mReadWebWv.setVisibility(View.VISIBLE);
        // Headers are sent only to URLs isManhuaren accepts. Other URLs, or null headers, get a
        // plain load without them.
        if (header != null && isManhuaren(url)) {
            mReadWebWv.loadUrl(url, header);
        } else {
            mReadWebWv.loadUrl(url);
        }
    }

    /**
     * 判断当前的url是不是本应用的网站
     */
    private boolean isManhuaren(String url) {
        // Matches anywhere in the full URL, not only in its host, so a listed domain in the path
        // or query also counts.
        if (url.contains("comicapp.example")
                || url.contains("comicapp-web.example")
                || url.contains("cdn-a.example")
                || url.contains("cdn-b.example")
                || url.contains("cdn-c.example")
                || url.contains("comicpartner-a.example")
                || url.contains("comicpartner-b.example")
                || url.contains("comicpartner-c.example")
                || url.contains("cdn-d.example")
                || url.contains("comicpartner-d.example")
        ) {
            return true;
        }
        return false;
    }

    /**
     * 设置当前页面是否要跳转新页面
     */
    private boolean isSkip(String url) {
        Logger.logInfo("isSkip url " + url);
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (globalConfigBean == null || globalConfigBean.getGlobalConfig() == null || StringUtils.isListEmpty(globalConfigBean.getGlobalConfig().getNoDownloadDomains())) {
            return false;
        }
        for (String str : globalConfigBean.getGlobalConfig().getNoDownloadDomains()) {
            if (url.contains(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置当前页面是否要跳下载新页面
     */
    private boolean isSkipDown(String url) {
        // True only when mUrl is non-empty, the global config has a noDownloadDomains list, and
        // the argument contains one of its entries.
        Logger.logDebug("isSkipDown url " + url);
        boolean isSwitch = true;
        if (StringUtils.isEmpty(mUrl)) {
            isSwitch = false;
        }
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (!isSwitch || globalConfigBean == null || globalConfigBean.getGlobalConfig() == null || StringUtils.isListEmpty(globalConfigBean.getGlobalConfig().getNoDownloadDomains())) {
            return false;
        }
        for (String str : globalConfigBean.getGlobalConfig().getNoDownloadDomains()) {
            Logger.logDebug("isSkipDown str " + str);
            if (url.contains(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据配置 设置特定的url 不要跳转到第三方app
     */
    private boolean isSkipUrl(String url) {
        // True when the URL contains any noSkipKeys entry from the global config, and false when
        // no config or list exists. Callers use it to drop .apk links and downloads instead of
        // handing them on.
        Logger.logInfo("isSkipUrl url " + url);
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (globalConfigBean == null || globalConfigBean.getGlobalConfig() == null || StringUtils.isListEmpty(globalConfigBean.getGlobalConfig().getNoSkipKeys())) {
            return false;
        }
        for (String str : globalConfigBean.getGlobalConfig().getNoSkipKeys()) {
            if (url.contains(str)) {
                return true;
            }
        }
        return false;
    }

    private Uri afterChosePic(Intent data) {
        // A cancelled pick usually returns no Intent, which gives null here.
        if (data == null)
            return null;
        return data.getData();
    }

    public String getIntentKeyType(String type) {
        try {
            // Reflection reads a public static field of AppConfig.IntentKey by name. An unknown
            // name gives null, and a field that is not a String throws ClassCastException.
            return (String) AppConfig.IntentKey.class.getField(type).get(AppConfig.IntentKey.class);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return null;
        }
    }

    private void selectImage(int requestCode) {
        Intent i = new Intent();
        // Asks for any openable image through the system chooser. requestCode records which
        // callback style is waiting.
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(i, "File Chooser"), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no chooser callback is pending, results for every request code are ignored.
        if (mUploadMessage == null && mUploadCallbackAboveL == null)
            return;
        switch (requestCode) {
            case RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP:
                Uri result = afterChosePic(data);
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
            case RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP:
                Uri uri = afterChosePic(data);
                if (mUploadCallbackAboveL != null) {
                    // A null uri is passed on as null, which tells the WebView no file was chosen,
                    // and the callback is then cleared.
                    if (uri != null) {
                        Logger.logDebug("uri: " + uri);
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                    } else {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                    mUploadCallbackAboveL = null;
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced before reloading, because notifyDataSetChanged and its branches
        // read getIntent.
        setIntent(intent);
        notifyDataSetChanged();
    }

    private void visibleHttpDetection() {
        mHttpDetectionSv.setVisibility(View.VISIBLE);
        mHttpDetectionTv.setVisibility(View.VISIBLE);
    }

    private void goneHttpDetection() {
        mHttpDetectionSv.setVisibility(View.GONE);
        mHttpDetectionTv.setVisibility(View.GONE);
    }

    public void share(final String jsonStr) {
        // Empty JSON is ignored. The parsed bean goes on the right button as its tag, and with it
        // in place the click handler skips the diagnostics.
        if (StringUtils.isEmpty(jsonStr))
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRightIv.setVisibility(View.VISIBLE);
                mRightIv.setImageResource(R.mipmap.read_share);
                GetShareDetailBean getShareDetailBean = FastJsonTools.parseObject(jsonStr, GetShareDetailBean.class);
                mRightIv.setTag(getShareDetailBean);
            }
        });
    }

    public void showSaveSomanDialog() {
        // With no entries this only finishes. Once the save preference is true, it uploads and
        // finishes without asking.
        boolean isSave = SharedPreferencesController.getBoolean("web_save_soman", false);
        if (StringUtils.isListEmpty(mSomanList)) {
            finish();
            return;
        }

        if (isSave) {
            queSaveSoman(mSomanList);
            finish();
            return;
        }


        if (mDialog == null) {
            mDialog = new SimpleDialog(this);
            mDialog.setShowTitleLine(false);
        }
        // Ignores repeat taps while the dialog is showing.
        if (mDialog.isShowing()) return;
        mDialog.setTitle(this.getString(R.string.str_save_soman_title));
        mDialog.setInfoTextFormatted(this.getString(R.string.str_save_soman_content));
        mDialog.setLeftButtonDefaultColor(this.getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });

        mDialog.setRightButtonDefaultColor(this.getString(R.string.str_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Choosing Save stores the preference, so later exits and addSoman upload without
                // asking.
                SharedPreferencesController.putBoolean("web_save_soman", true);
                queSaveSoman(mSomanList);
                finish();
            }
        });
        mDialog.show();
    }

    public WebView getReadWebWv() {
        return mReadWebWv;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Any value other than BACK_TAG sends back presses to the page's goBackCtrl. Setting BACK_TAG
     * again restores history navigation.
     */
    public void setGoBackTag(String goBackTag) {
        this.goBackTag = goBackTag;
    }

    private void queSaveSoman(ArrayList<SaveSomanReadQue> somans) {
        if (StringUtils.isListEmpty(somans))
            return;
        // Only the newest entry is sent. The request is asynchronous, failures are only logged,
        // and the passed list is left as it is for callers to clear.
        int len = somans.size();
        ArrayList<SaveSomanReadQue> _somans = new ArrayList<>();
        _somans.add(somans.get(len - 1));
        MHRApiClient.saveSomanReadHistory(_somans, new MHRCallbackListener<SaveSomanReadBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(HttpException errorMsg) {
                Logger.logErrorException(errorMsg);
            }

            @Override
            public void onSuccess(SaveSomanReadBean info) {
                super.onSuccess(info);

            }
        });
    }

    public void enterMarket(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // If starting the view intent throws, for example because no app handles the URL, it
            // is retried through a chooser.
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent = Intent.createChooser(intent, "请选择要查看的市场软件");
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReadWebWv != null) {
            // Pauses the WebView. onResume undoes this and also resumes timers.
            mReadWebWv.onPause();
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        if (mReadWebWv != null) {
            // Tells the page through its mhr_resume script that the activity has come back from
            // the stopped state.
            mReadWebWv.loadUrl("javascript:mhr_resume()");
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // When is_external is 1, the screen closes as soon as it is no longer visible.
        if (MangaPlatformAdBean.is_external==1){
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReadWebWv != null) {
            // The timers are resumed so scripts run again after pausing.
            mReadWebWv.resumeTimers();
            mReadWebWv.onResume();
        }
        //判断游戏apk是否已安装
        if (mReadWebWv.getTag(R.id.web_game_package_name) != null) {
            String gamePackageName = mReadWebWv.getTag(R.id.web_game_package_name).toString();
            if (AppUtil.isPackageExists(this, gamePackageName)) {
                if (mReadWebWv.getTag(R.id.web_game_id) != null) {
                    String gameId = mReadWebWv.getTag(R.id.web_game_id).toString();
                    mReadWebWv.loadUrl("javascript:installComplete('" + gameId + "')");
                    GameDownloadEntity entity = new GameDownloadEntity();
                    entity.setGameId(gameId);
                    entity.setIsDownload(false);
                    entity.setIsInstalledRefresh(true);
                    entity.setApkIsInstalled("0");
                    if (GameDownloadFactory.getCache().get("progress_tag")!=null)
                    entity.setDownloadProgress(Integer.parseInt(GameDownloadFactory.getCache().get("progress_tag").toString()));
                    GameDownloadController.updateDownload(GameDownloadController.convertToBean(entity));
                }
            } else if (!isResumeRun) {
                // When the game is not installed and the download tag is not "1", the page's
                // installFail script is called.
                if (mReadWebWv.getTag(R.id.web_game_package_download) == null || !mReadWebWv.getTag(R.id.web_game_package_download).toString().equals("1")) {
                    mReadWebWv.loadUrl("javascript:installFail()");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The reward manager exists only for AD pages, where adCallUrl stored it. Both interface
        // names are removed, the WebView is destroyed and nulled, and any exception is swallowed
        // so super.onDestroy still runs.
        if (imhrJavascriptInterface != null) {
            imhrJavascriptInterface.removeDownloadWatcher();
        }
        try {
            //退出激励视频
            if (type == AD){
                Object tag=mReadWebWv.getTag(R.id.web_reward_ad_id);
                if (tag instanceof RewardVideoManager){
                    ((RewardVideoManager)tag).releaseRewardVideo();
                }
            }
            mReadWebWv.removeJavascriptInterface("mhr");
            mReadWebWv.removeJavascriptInterface("mhrapp");
            mReadWebWv.removeAllViews();
            mReadWebWv.destroy();
            mReadWebWv = null;
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    private void setHttpDetection(final String text) {
        // The text is appended on the UI thread through the view's queue, whatever thread the
        // listener calls from.
        mHttpDetectionTv.post(new Runnable() {
            @Override
            public void run() {
                mHttpDetectionTv.append(text);
            }
        });
    }

    /**
     * Index of the next host in host to ping. It goes back to 0 after the final diagnosis.
     */
    private int indexHost = 0;

    /**
     * Each entry is a label and an address separated by one space. The part after the space is
     * pinged; the full entry goes into the uploaded log, while the screen shows only a numbered
     * room.
     */
    private String[] host = {"扬州 203.0.113.10",
            "香港 203.0.113.20",
            "美国 203.0.113.30",
            "湖州 203.0.113.40",
            "新加坡 203.0.113.50"
    };

    /**
     * httpDetection keeps everything for the upload. The screen shows each log line only in states
     * 0 and 1; later updates show a "****" marker, so per-host ping output is uploaded but not
     * displayed.
     */
    LDNetDiagnoListener ldNetDiagnoListener = new LDNetDiagnoListener() {
        @Override
        public void onDiagnoUpdated(String log) {
            httpDetection += log;
            if (httpDetectionState == 0 || httpDetectionState == 1) {
                setHttpDetection(log);
            } else {
                setHttpDetection("****\n");
            }
        }

        @Override
        public void onDiagnoFinished(String log) {
            // Each finished step starts the next. State 0 pings the reference site, state 1 pings
            // the first host, and state 2 pings one more host per callback. With five hosts, state
            // 2 runs with indexHost 1 to 4 and then 5, and the last value leads to the summary
            // branch.
            if (httpDetectionState == 0) {
                httpDetection += "\n用户网速测试:\nping: 苹果服务器 www.apple.com\n";
                setHttpDetection("\n用户网速测试:\nping: 苹果服务器 www.apple.com\n");
                httpDetectionState = 1;
                NetworkDetectionUtil.ping("www.apple.com", ldNetDiagnoListener);
            } else if (httpDetectionState == 1) {
                httpDetectionState = 2;
                if (indexHost == 0) {
                    httpDetection += "\n所有服务器ping:\n\n";
                    setHttpDetection("\n所有服务器ping:\n\n");
                }
                if (StringUtils.isIndexInRange(indexHost, host.length)) {
                    httpDetection += "ping: " + host[indexHost] + " ...\n";
                    setHttpDetection("ping 机房" + (indexHost + 1) + " ...\n\n");
                    NetworkDetectionUtil.ping(host[indexHost].split(" ")[1], ldNetDiagnoListener);
                    indexHost++;
                }
            } else if (httpDetectionState == 2) {
                if (indexHost == 0) {
                    httpDetection += "所有服务器ping:\n";
                }

                if (StringUtils.isIndexInRange(indexHost, host.length)) {
                    httpDetection += "ping: " + host[indexHost] + " ...\n";
                    setHttpDetection("ping 机房" + (indexHost + 1) + " ...\n\n");
                    NetworkDetectionUtil.ping(host[indexHost].split(" ")[1], ldNetDiagnoListener);
                    indexHost++;
                } else {
                    httpDetectionState = 3;
                    httpDetection += "用户cookie:\n";

                    // When the application's cookie store is unavailable, this returns in state 3
                    // without recursing, so no final diagnosis or upload follows.
                    if (!(ManhuarenApplication.getInstance().getmCookieManager() != null && ManhuarenApplication.getInstance().getmCookieManager().getCookieStore() != null && ManhuarenApplication.getInstance().getmCookieManager().getCookieStore().getCookies() != null)) {
                        return;
                    }

                    // Each cookie is written as a braced block of discard flag, domain, name, path
                    // and value.
                    String detectionBlock = "";
                    for (HttpCookie httpCookie : ManhuarenApplication.getInstance().getmCookieManager().getCookieStore().getCookies()) {
                        detectionBlock += "{\n";
                        detectionBlock += "\t\tDiscard = " + httpCookie.getDiscard() + ";";
                        detectionBlock += "\n\t\tDomain = " + httpCookie.getDomain() + ";";
                        detectionBlock += "\n\t\tName = " + httpCookie.getName() + ";";
                        detectionBlock += "\n\t\tPath = " + httpCookie.getPath() + ";";
                        detectionBlock += "\n\t\tValue = " + httpCookie.getValue() + ";";
                        detectionBlock += "\n}\n";
                    }
                    httpDetection += detectionBlock;
                    httpDetection += "用户请求头信息:\n";
                    //用户请求头信息
                    detectionBlock = "";
                    detectionBlock += (ManhuarenApplication.getInstance().getYqUserAgent()) + "\n";
                    httpDetection += detectionBlock;

                    // Calling itself runs the state 3 branch right away, without waiting for
                    // another listener callback.
                    onDiagnoFinished("");
                }
            } else if (httpDetectionState == 3) {
                // The final diagnosis of the API host is started on the UI thread. Its updates are
                // both logged and shown.
                MHRWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetworkDetectionUtil.toggleNetworkDiagnosis("mangaapi.comicapp.example", new LDNetDiagnoListener() {
                            @Override
                            public void onDiagnoFinished(String log) {
                                // Resets the chain before uploading, so the next tap starts from
                                // the IP lookup again.
                                NetworkDetectionUtil.isDiagnosing = false;
                                indexHost = 0;
                                httpDetectionState = 0;
                                showCircularProgress();
                                MHRApiClient.getUserNetworkStatus(httpDetection, new MHRCallbackListener<HashMap<String,String>>() {
                                    @Override
                                    public void onSuccess(HashMap<String,String> data) {
                                        dismissCircularProgress();
                                        goneHttpDetection();
                                        // Every outcome hides the panel and the spinner. Success
                                        // needs isSuccess to parse as 1.
                                        if (data!=null && StringUtils.toInt(data.get("isSuccess"))==1){
                                            MHRWebActivity.this.showToast("提交成功");
                                        }else {
                                            MHRWebActivity.this.showToast("提交失败");
                                        }

                                    }

                                    @Override
                                    public void onCustomException(String errorCode, String errorMsg) {
                                        MHRWebActivity.this.showToast(StringUtils.nullToEmpty(errorMsg));
                                        goneHttpDetection();
                                        dismissCircularProgress();

                                    }

                                    @Override
                                    public void onFailure(HttpException errorMsg) {
                                        MHRWebActivity.this.showToast("提交出错啦");
                                        goneHttpDetection();
                                        dismissCircularProgress();
                                    }
                                });
                            }

                            @Override
                            public void onDiagnoUpdated(String log) {
                                httpDetection += log;
                                setHttpDetection(log);
                            }
                        });
                    }
                });
            }

        }
    };


    // 拦截URL加载
    public class WebConnectListener extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Does not call super. It only hides the spinner shown by loadUrl.
            dismissCircularProgress();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL; false lets it load. Before
            // routing, the URL is recorded as history unless the previous step was a back
            // navigation or no start URL was set.
            dismissCircularProgress();

            Logger.logInfo("shouldOverrideUrlLoading " + url);
            boolean skip = isSkipUrl(url);
            if (isGoBack && !StringUtils.isEmpty(mUrl)) {
                saveSoman(url);
            }
            isGoBack = true;
            // The close button is shown once there is history, so the user can leave in one tap.
            if (mReadWebWv.canGoBack()) {
                mleftIv2.setVisibility(View.VISIBLE);
            }
            if (url.startsWith(CLASS)) {
                try {
                    if (isAppHost(view.getUrl()))
                        skipClass(url);
                } catch (Exception e) {

                }
                return true;
            } else if (url.startsWith(METHOD)) {
                try {
                    if (isAppHost(view.getUrl()))
                        skipMethod(url);
                } catch (Exception e) {

                }
                return true;
            } else if (url.endsWith(".apk")) {
                // A match in noSkipKeys drops the link. Otherwise the WebView loads it, which
                // triggers the download listener.
                return skip;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // Plain web links stay inside this WebView.
                return false;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("mailto:")) {
                // Mail links become a send intent with recipient, subject and body taken from the
                // mailto URL.
                MailTo mailTo = MailTo.parse(url);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/octet-stream");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                return true;
            } else if (url.startsWith("market://")) {
                enterMarket(url);
                return true;
            } else {
                // Any other scheme goes to an app that can resolve it and is started in a new,
                // cleared task. Unresolvable or failing links are dropped, and the WebView never
                // loads them.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (AppUtil.isIntentResolvable(MHRWebActivity.this, intent)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Leaves the decision to the default WebViewClient behaviour, which cancels the load.
            super.onReceivedSslError(view, handler, error);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            dismissCircularProgress();
            // Hides and clears the WebView; the next loadUrl shows it again. The no-network toast
            // appears only when there is no connection.
            view.setVisibility(View.GONE);
            view.stopLoading();
            view.clearView();
            if (!AppUtil.isNetworkConnected(MHRWebActivity.this)) {
                showToast(StringUtils.nullToEmpty(getString(R.string.str_nonetworker)));
            }
        }
    }

    private void saveSoman(String url) {
        // With a template, every URL is added. Otherwise a template is taken from the bridge the
        // first time a link leads away from a page whose start URL contains the listed string.
        if (mSomanReadQue != null) {
            addSoman(url);
            return;
        }
        if (!url.contains("comicsearch.example") && mUrl.contains("comicsearch.example") || mSomanReadQue != null) {
            mSomanReadQue = imhrJavascriptInterface.getSomanRead();
            addSoman(url);
        }
    }

    // 下载监听
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads matching noSkipKeys are ignored. Others go to an app that handles
            // ACTION_VIEW, and if none does, a toast is shown.
            if (isSkipUrl(url)) {
                return;
            }

            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                showToast("找不到下载工具");
            }
        }
    }

}
