/*
 * WebView that loads an ad page and reports the outcome through IAdLoadListener. loadUrl rejects
 * invalid URLs with onFailure, otherwise it resets loadFailed and loads. An error from
 * onReceivedError, or a page title containing "error", sets loadFailed, and onPageFinished then
 * reports onFailure or onSuccess from that flag. Each link navigation is intercepted and passed to
 * onUrlClicked instead of being loaded in the view. Static helpers parse a "s=WxH" size from a URL
 * and test whether a dp size fits the screen.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SitemajiAdView extends WebView {
    /**
     * May be null; every callback site checks before calling it.
     */
    public IAdLoadListener adLoadListener;

    /**
     * 加载error标识
     */
    public boolean loadFailed;

    /**
     * The field initializer runs before the constructor body, so this client exists when
     * initWebView installs it.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Any exception, including one thrown by the listener, is swallowed so page completion
            // never crashes the app.
            try {
                if (view == null) {
                    return;
                }

                super.onPageFinished(view, url);

                if (adLoadListener != null) {
                    if (loadFailed) {
                        adLoadListener.onFailure();
                    } else {
                        adLoadListener.onSuccess();
                    }
                }

            } catch (Exception e) {
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (adLoadListener != null) {
                adLoadListener.onUrlClicked(url);
            }
            // Returning true cancels the WebView's own navigation even when no listener is set, so
            // clicks never change the displayed page.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only records the failure; the listener hears of it once onPageFinished runs.
            loadFailed = true;
        }

    };

    public SitemajiAdView(final Context context) {
        super(context);
        initWebView();
    }

    public SitemajiAdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public SitemajiAdView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * 配置 WebView
     */
    public final void initWebView() {
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Disables caching, so every load fetches the ad from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setWebViewClient(webViewClient);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                // Catches error pages that load without a network error; toLowerCase makes the
                // match case-insensitive.
                if (title.toLowerCase().contains("error")) {
                    loadFailed = true;
                }
            }
        });
    }

    public IAdLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    @Override
    public void loadUrl(final String url) {
        if (!URLUtil.isValidUrl(url)) {
            if (adLoadListener != null) {
                adLoadListener.onFailure();
            }
            return;
        }
        // Reset per load so a failure from a previous page does not mark this one failed.
        loadFailed = false;
        super.loadUrl(url);
    }


    public void setAdLoadListener(final IAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public interface IAdLoadListener {

        /**
         * 加载成功
         */
        void onSuccess();

        /**
         * 加载错误
         */
        void onFailure();

        /**
         * 跳转
         */
        void onUrlClicked(String url);

    }

    /**
     * 判断给定尺寸是否适合屏幕
     */
    public static boolean isSizeWithinScreen(final Context context, int width, int height) {
        // Only both values being zero is rejected; a zero in just one dimension can still pass.
        if (width == 0 && height == 0) {
            return false;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float mScreenWidth = displayMetrics.widthPixels;
        float mScreenHeight = displayMetrics.heightPixels;

        // Converts dp to pixels; e.g. 320x50 dp at density 3 becomes 960x150 px, which fits a
        // 1080x1920 screen because both comparisons are strict.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources()
                .getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources()
                .getDisplayMetrics());
        return width < mScreenWidth && height < mScreenHeight;
    }

    /**
     * 从URL中解析出长宽
     */
    public static int[] parseSizeFromUrl(final String gimpUrl) {
        int width = 0;
        int height = 0;

        // The greedy .* makes the last "s=" occurrence win; e.g. a URL ending "s=300x250" yields
        // {300, 250}.
        String regex = ".*s=(\\d+)x(\\d+)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(gimpUrl);

        // groupCount is always 2 for this pattern, so the match result alone decides.
        if (matcher.find() && matcher.groupCount() == 2) {
            try {
                // If height overflows int, width keeps its parsed value and height stays 0.
                width = Integer.parseInt(matcher.group(1));
                height = Integer.parseInt(matcher.group(2));
            } catch (NumberFormatException e) {
            }
        }

        // Without a match this is {0, 0}, which isSizeWithinScreen rejects.
        return new int[]{width, height};
    }

}
