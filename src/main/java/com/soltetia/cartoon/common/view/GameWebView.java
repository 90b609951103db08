package com.soltetia.cartoon.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * The game center's web page. It holds a WebView (getView, for the screen's back key and the
 * game JavaScript interface), opens the descriptor's page for the given game and gift pack, and
 * tells the screen when a page starts and finishes loading and what its title is.
 */
public class GameWebView extends BaseCustomRlView {

    /** The screen's progress spinner and title. */
    public interface IGameWebCircularProgress {
        void showProgress();

        void dismissProgress();

        void setTitle(String title);
    }

    private WebView webView;
    private GameWebViewDescriptor descriptor = new GameWebViewDescriptor();
    private IGameWebCircularProgress progressListener;

    public GameWebView(Context context) {
        super(context);
    }

    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Context context) {
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Marks this WebView as the game center's: the game JavaScript interface hands its
        // configuration only to a WebView tagged true.
        webView.setTag(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressListener != null) {
                    progressListener.showProgress();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressListener != null) {
                    progressListener.dismissProgress();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (progressListener != null) {
                    progressListener.setTitle(title);
                }
            }
        });
    }

    public WebView getView() {
        return webView;
    }

    @Override
    public GameWebViewDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (GameWebViewDescriptor) descriptor;
    }

    public void setIGameWebCircularProgressListener(IGameWebCircularProgress listener) {
        this.progressListener = listener;
    }

    /** Opens the descriptor's page, with the game and gift pack ids as query parameters when
     * given; an empty url loads nothing. */
    public void loadContent() {
        if (StringUtils.isEmpty(descriptor.getUrl())) {
            return;
        }
        Uri.Builder builder = Uri.parse(descriptor.getUrl()).buildUpon();
        if (!StringUtils.isEmpty(descriptor.getGameId())) {
            builder.appendQueryParameter("gameId", descriptor.getGameId());
        }
        if (!StringUtils.isEmpty(descriptor.getGiftId())) {
            builder.appendQueryParameter("giftId", descriptor.getGiftId());
        }
        webView.loadUrl(builder.build().toString());
    }

    @Override
    public void release() {
        if (webView != null) {
            webView.stopLoading();
            removeView(webView);
            webView.destroy();
        }
    }
}
