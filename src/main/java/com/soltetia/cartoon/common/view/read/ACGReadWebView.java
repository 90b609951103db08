/*
 * Wraps the reader's WebView: it configures the view, turns page navigations into section changes,
 * and reports touches and page loads to listeners. initWebView, run from the constructor, sets a
 * root touch listener whose gesture detector reports taps in the middle third of the width,
 * applies the settings and installs the clients. The WebViewClient catches ecysdk URLs (recharge
 * and chapter switch) and chapter-style http URLs, and a load error on a chapter URL closes the
 * activity. Recharge stores a callback and ids that callJavascript later sends back to the page.
 */
package com.soltetia.cartoon.common.view.read;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IReadACGChangeSectionListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;

import java.util.Map;

public class ACGReadWebView {

    public ReadActivity activity;
    public WebView webView;
    public GestureDetector gestureDetector;
    public IBeginLoadListener beginLoadListener;
    public IReadMangaTouchListener mangaTouchListener;
    public IReadACGChangeSectionListener changeSectionListener;
    /**
     * Set by an apppay URL and read by callJavascript; each of these three fields keeps its last
     * value when a later URL omits that parameter.
     */
    public String callbackName;
    public String comicId;
    public String chapterId;

    public ACGReadWebView(ReadActivity activity, View root) {
        initWebView(activity, root);
    }


    public class TranslationListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            float rateX = e.getRawX();
            // Example: a width of 1080 gives singleRate 360, so only taps with raw X from 360 to
            // 720 reach the listener; other taps return false and are not consumed.
            int rate = webView.getWidth();
            int singleRate = rate / 3;
            // 只处理屏幕中间三分之一的单击
            if (rateX < singleRate || rateX > singleRate * 2) {
                return false;
            }
            if (mangaTouchListener != null) {
                mangaTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
            }
            return true;
        }

    }

    /**
     * 初始化库表视图
     *
     * @param activity 容器上下文
     * @param root     根视图
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(final ReadActivity activity, final View root) {
        this.activity = activity;
        this.webView = (WebView) root.findViewById(R.id.wv_acg_read);
        TranslationListener translationListener = new TranslationListener();
        this.gestureDetector = new GestureDetector(activity, translationListener);
        // Every touch event, moves included, reports TOUCH before the detector sees it; the
        // detector's result decides whether the root consumes the event.
        final View.OnTouchListener touchListener = (v, event) -> {
            if (mangaTouchListener != null) {
                mangaTouchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
            }

            return gestureDetector.onTouchEvent(event);
        };
        root.setOnTouchListener(touchListener);
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            // Pages are always fetched from the network rather than the HTTP cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowFileAccess(true);
            allowUniversalFileAccess(settings, false);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            // Depends on webView having been assigned above, because the third-party cookie
            // setting is made per WebView.
            setThirdPartyCookies(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSaveFormData(false);
            settings.setDatabasePath(ManhuarenApplication.getInstance().getCacheDir().getAbsolutePath());
        }
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
                // Replaces the browser alert with the app's dialog. jsResult is confirmed at once,
                // so the script resumes without waiting for the user to dismiss the dialog;
                // returning true keeps the default alert from also showing.
                final SimpleDialog dialog = new SimpleDialog(activity);
                dialog.setInfoTextFormatted(message);
                dialog.setRightButtonDefaultColor("\u77e5\u9053\u4e86", v -> dialog.dismiss());
                dialog.show();
                jsResult.confirm();
                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished navigation, so the begin-load listener can be called
                // more than once.
                notifyBeginLoad();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                //网络中断或者url资源加载失败
                if (request == null) {
                    return;
                }
                // This overload also fires for failed subresources; handleLoadFailure acts only
                // when the failing URL looks like a chapter URL.
                Uri uri = request.getUrl();
                String errorUrl = StringUtils.toSafeString(uri);
                handleLoadFailure(errorUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截采用ecysdk 调用的
                if (url.startsWith("ecysdk")) {
                    // ecysdk URLs carry a host value in the parsed parameter map; a missing map or
                    // an empty host leaves the URL to the WebView.
                    Map<String, String> mapParams = AppUtil.parseUrlParams(url);
                    if (mapParams == null) {
                        return false;
                    }
                    String host = mapParams.get("host");

                    if (TextUtils.isEmpty(host)) {
                        return false;
                    }

                    // Matched by suffix, so any host ending in apppay qualifies.
                    if (host.endsWith("apppay")) {
                        //充值
                        String callbackName = "";
                        String comicId = "";
                        String chapterId = "";

                        if (mapParams.containsKey("callback")) {
                            callbackName = mapParams.get("callback");
                            // Stored on the instance so callJavascript can answer the page after
                            // recharge; the locals only decide whether each field is assigned.
                            ACGReadWebView.this.callbackName = callbackName;
                        }

                        if (mapParams.containsKey("comic_id")) {
                            comicId = mapParams.get("comic_id");
                            ACGReadWebView.this.comicId = comicId;
                        }

                        if (mapParams.containsKey("chapter_id")) {
                            chapterId = mapParams.get("chapter_id");
                            ACGReadWebView.this.chapterId = chapterId;
                        }
                        // The listener receives the instance fields, so an id missing from this
                        // URL falls back to the one from an earlier recharge URL. The URL is
                        // consumed even when no listener is set.
                        if (changeSectionListener != null) {
                            changeSectionListener.onSectionChanged(ACGReadWebView.this.comicId,
                                    ACGReadWebView.this.chapterId);
                        }
                        return true;
                    }
                    if (host.endsWith("readchapter")) {
                        //阅读
                        String comicId = "";
                        String chapterId = "";
                        if (mapParams.containsKey("comic_id")) {
                            comicId = mapParams.get("comic_id");
                        }
                        if (mapParams.containsKey("chapter_id")) {
                            chapterId = mapParams.get("chapter_id");
                        }
                        // The listener decides only when both ids are present and a listener
                        // exists; otherwise the URL falls through to false.
                        if (!TextUtils.isEmpty(comicId) && !TextUtils.isEmpty(chapterId)) {
                            if (changeSectionListener != null) {
                                return changeSectionListener.onSectionSwitchRequested(url, comicId, chapterId);
                            }
                        }
                    }
                    return false;

                } else if (url.startsWith("http")) {
                    //拦截带 comic_id、chapter_id 和 key 参数的 url
                    if (url.contains("comic_id") && url.contains("chapter_id") && url.contains("key")) {
                        try {
                            Uri uri = Uri.parse(url);
                            String comicId = uri.getQueryParameter("comic_id");
                            String chapterId = uri.getQueryParameter("chapter_id");
                            if (changeSectionListener != null) {
                                // The listener's return value decides whether the WebView still
                                // loads the URL; a parse failure or a missing listener lets the
                                // load go ahead.
                                return changeSectionListener.onSectionPreloadRequested(url, comicId, chapterId);
                            }
                        } catch (Exception ignored) {
                        }
                        return false;
                    }
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older error callback; an empty failing URL is ignored.
                if (!StringUtils.isEmpty(failingUrl)) {
                    handleLoadFailure(failingUrl);
                }
            }
        });

    }


    /**
     * 处理加载远程url失败
     */
    public final void handleLoadFailure(String url) {
        //带 comic_id、chapter_id 和 key 参数的 url 加载失败时结束页面
        if (url.startsWith("http") && url.contains("comic_id") && url.contains("chapter_id") && url.contains("key")) {
            webView.setVisibility(View.INVISIBLE);
            webView.stopLoading();

            // about:blank is loaded when AppUtil.isAllowedEighth is true; otherwise the older
            // clearView is used.
            if (AppUtil.isAllowedEighth()) {
                webView.loadUrl("about:blank");
            } else {
                webView.clearView();
            }
            if (!AppUtil.isNetworkConnected(activity)) {
                ToastUtils.showToastById(R.string.str_nonetworker);
            }
            // Checked so that a second failure while the activity is finishing does not call
            // finish again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public final void notifyBeginLoad() {
        if (beginLoadListener != null) {
            beginLoadListener.onBeginLoad();
        }
    }


    public void loadUrl(String url) {

        if (webView == null) {
            return;
        }
        // Does nothing once destroy has set webView to null.
        webView.loadUrl(url);
    }

    public void destroy(RelativeLayout layoutView) {
        if (layoutView != null) {
            // Empties the given container before the WebView is destroyed; setting webView to null
            // afterwards turns the null-checked methods into no-ops.
            layoutView.removeAllViews();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resume() {
        if (webView != null) {
            // resumeTimers restarts JavaScript timers for every WebView in the process, not only
            // this one.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    public void callJavascript() {
        if (webView != null) {
            // Builds, for example, javascript:onPay(12,34,1) from callback onPay, comic 12 and
            // chapter 34. The ids are inserted unquoted and the last argument is always 1; before
            // any recharge URL the fields are null and appear as the text null.
            String javascriptMethod = "javascript:" + callbackName + "(" + comicId + "," + chapterId + "" + "," + "1" + ")";
            webView.loadUrl(javascriptMethod);
        }
    }

    public void setBeginLoadListener(IBeginLoadListener beginLoadListener) {
        this.beginLoadListener = beginLoadListener;
    }

    public void setMangaTouchListener(IReadMangaTouchListener mangaTouchListener) {
        this.mangaTouchListener = mangaTouchListener;
    }

    public void setChangeSectionListener(IReadACGChangeSectionListener changeSectionListener) {
        this.changeSectionListener = changeSectionListener;
    }

    @SuppressLint("NewApi")
    public static void allowUniversalFileAccess(WebSettings webSettings, boolean allow) {
        webSettings.setAllowFileAccessFromFileURLs(allow);
        webSettings.setAllowUniversalAccessFromFileURLs(allow);
    }

    @SuppressLint("NewApi")
    public void setThirdPartyCookies(boolean allow) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, allow);
    }

    public void setVisibility(int visable) {
        if (webView == null) {
            return;
        }
        webView.setVisibility(visable);
    }

    public int getVisibility() {
        if (webView == null) {
            // After destroy this reports INVISIBLE instead of throwing.
            return View.INVISIBLE;
        }
        return webView.getVisibility();
    }
}
