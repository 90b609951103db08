/*
 * Shows an HTML ad snippet in a WebView and turns taps on it into click reports and navigation.
 * initView configures the settings, hides the view and loads the markup held by the descriptor;
 * resumeWebView repeats the hide and load. dispatchTouchEvent records the last down and up
 * coordinates. WebConnectListener later reports those points with the click and substitutes them
 * into placeholder tokens in the clicked URL. A click goes to the logo listener in logo mode,
 * otherwise to a deeplink, an external browser or the in-app web activity, and the WebView then
 * goes back to the ad page.
 */
package com.soltetia.cartoon.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

public class AdWebView extends BaseCustomRlView {

    /**
     * Assigned in initView from the inflated layout; setupWebSettings and loadAdContent
     * dereference it, so they only work after that.
     */
    public WebView webView;

    /**
     * When true, the page draws on a hardware layer while loading and switches to a software layer
     * once it finishes.
     */
    public boolean openHardware = false;
    /**
     * When true, clicks open in a system browser instead of MHRWebActivity, and the WebView
     * background becomes transparent after loading.
     */
    public boolean openExternally = false;

    /**
     * Last down and up coordinates relative to this view. They are never reset, so a click
     * reported without a new touch reuses the previous values.
     */
    public int downX = 0;
    public int downY = 0;
    public int upX = 0;
    public int upY = 0;

    public IAdWebViewClicklistener clickListener;
    public IAdWebViewLogoListener logoListener;

    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ad_webview;
    }

    @Override
    public void initView(Context contxt) {
        webView = (WebView) findViewById(R.id.webview);

        setupWebSettings(contxt);

        // Hidden until content is loaded; loadAdContent makes it visible right away when the
        // descriptor holds markup.
        webView.setVisibility(View.INVISIBLE);

        loadAdContent();
    }

    @Override
    public boolean resumeWebView() {
        // Hidden again before reloading, so navigations during the reload are not treated as
        // clicks until the view is shown again.
        webView.setVisibility(View.INVISIBLE);
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
        loadAdContent();
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only records coordinates; the event is always passed on, so the WebView still receives
        // the touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
        }

        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebSettings(Context context) {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDisplayZoomControls(false);
        // The cache mode is chosen once, at setup: online uses normal loading, and offline prefers
        // cached content.
        if (AppUtil.isNetworkConnected(context)) {
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);

        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }

        // Every navigation out of the ad page goes through WebConnectListener.
        webView.setWebViewClient(new WebConnectListener());
    }

    public final void loadAdContent() {
        // The descriptor's url holds the markup itself, loaded as text/html with no base URL; an
        // empty value leaves the view invisible.
        if (!StringUtils.isNullOrEmpty(getDescriptor().getUrl())) {
            webView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(null, getDescriptor().getUrl(), "text/html", "utf-8", null);
            // Size is applied only when both dimensions are positive, e.g. 640 by 100 pixels;
            // otherwise the layout's own size stays.
            if (getDescriptor().getHeight() > 0 && getDescriptor().getWidth() > 0) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                param.width = getDescriptor().getWidth();
                param.height = getDescriptor().getHeight();
                webView.setLayoutParams(param);
            }
        }
    }

    public void setOpenHardware(boolean openHardware) {
        this.openHardware = openHardware;
    }

    public boolean isOpenHardware() {
        return openHardware;
    }

    public void setAdWebViewClicklistener(IAdWebViewClicklistener adWebViewClicklistener) {
        this.clickListener = adWebViewClicklistener;
    }

    public IAdWebViewClicklistener getAdWebViewClicklistener() {
        return clickListener;
    }

    public void setAdWebViewLogoListener(IAdWebViewLogoListener logoListener) {
        this.logoListener = logoListener;
    }

    public IAdWebViewLogoListener getAdWebViewLogoListener() {
        return logoListener;
    }

    public AdWebViewDescriptor descriptor;

    /**
     * Created lazily so callers never get null; the default has an empty url, so loadAdContent
     * does nothing until a real descriptor is set.
     */
    @Override
    public AdWebViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new AdWebViewDescriptor();
        }
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Any other descriptor type throws ClassCastException here; setting null makes the next
        // getDescriptor create a fresh default.
        this.descriptor = (AdWebViewDescriptor) descriptor;
    }

    public void doNothing() {
    }

    public interface IAdWebViewClicklistener {
        void onClick();
    }

    public interface IAdWebViewLogoListener {
        /**
         * 点击Logo后回调
         *
         * @param deepLink   deeplink，不支持时为空字符串
         * @param clickedUrl 替换点击坐标后的点击链接
         */
        void onLogoClicked(String deepLink, String clickedUrl);
    }

    /**
     * Treats each navigation out of the visible ad page as a click on the ad.
     */
    public class WebConnectListener extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // While the view is hidden, navigations are left to the WebView, so loading steps are
            // not counted as clicks.
            if (webView.getVisibility() == View.INVISIBLE) {
                return false;
            }
            if (clickListener != null) {
                clickListener.onClick();
            }
            String deeplink = "";
            if (getDescriptor().getMaterial() != null) {
                // Reports the click URLs with the recorded touch points and the previous clicked
                // flag, then marks the material clicked, so later taps pass true.
                ManyPlatformConsumeUtil.reportUrlsWithClickPoints(getDescriptor().getMaterial().isClicked(),
                        getDescriptor().getMaterial().getClick_url(), getDescriptor().getMaterial().getClient_report(),
                        downX, downY, upX, upY);
                getDescriptor().getMaterial().setClicked(true);
                // The deeplink is used only when the material's support flag is 1; otherwise it
                // stays empty.
                if (getDescriptor().getMaterial().getIs_support_deeplink() == 1) {
                    deeplink = getDescriptor().getMaterial().getDeeplink_url();
                }
            }

            // Logo mode hands the deeplink and the substituted URL to the listener and opens
            // nothing itself; with no listener, the click is only reported.
            if (getDescriptor().isLogoMode()) {
                if (logoListener != null) {
                    String logoUrl = replaceClickPoints(url);
                    logoListener.onLogoClicked(deeplink, logoUrl);
                }
            } else {
                // A resolvable deeplink is opened and the method returns early; an unresolvable
                // one falls through to URL handling.
                if (!StringUtils.isEmpty(deeplink)) {
                    Uri uri = Uri.parse(deeplink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    if (AppUtil.isIntentResolvable(mContext, intent)) {
                        mContext.startActivity(intent);
                        view.goBack();
                        return true;
                    }
                }

                // e.g. a URL containing x=IT_CLK_PNT_DOWN_X, after a touch at x 120, becomes
                // x=120.
                url = replaceClickPoints(url);

                // If starting the browser fails, the failure is ignored; the click has already
                // been reported.
                if (openExternally) {
                    try {
                        Uri uri = Uri.parse(StringUtils.formatUrl(url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        // 无法打开外部链接时忽略
                    }
                } else {
                    // The in-app web activity receives webType 3 and the formatted URL under
                    // webAdUrl.
                    Intent intent = new Intent(mContext,
                            MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", StringUtils.formatUrl(url));
                    mContext.startActivity(intent);
                }
            }

            // Returning true stops the WebView from loading the clicked URL, and goBack keeps the
            // ad page on screen.
            view.goBack();

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Showing the view here ends the hidden state that lets loading navigations pass
            // unhandled.
            webView.setVisibility(View.VISIBLE);
            // When openHardware is false, the layer type is left unchanged both here and in
            // onPageStarted.
            if (openHardware) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // In external mode, the background is made fully transparent once the page has loaded.
            if (openExternally && webView.getBackground() != null) {
                webView.getBackground().setAlpha(0);
                webView.invalidate();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (openHardware) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Replaces the four placeholder tokens with the recorded touch points. replaceAll reads the
     * tokens as regular expressions, which match literally because they hold only letters and
     * underscores.
     */
    public final String replaceClickPoints(String url) {
        if (url.contains("IT_CLK_PNT_DOWN_X")
                || url.contains("IT_CLK_PNT_DOWN_Y")
                || url.contains("IT_CLK_PNT_UP_X")
                || url.contains("IT_CLK_PNT_UP_Y")) {
            url = url.replaceAll("IT_CLK_PNT_DOWN_X", downX + "")
                    .replaceAll("IT_CLK_PNT_DOWN_Y", downY + "")
                    .replaceAll("IT_CLK_PNT_UP_X", upX + "")
                    .replaceAll("IT_CLK_PNT_UP_Y", upY + "");
        }
        return url;
    }
}
