package com.soltetia.cartoon.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a URL in a WebView that is never attached to a layout. The service only starts the load
 * and does not wait for it to finish.
 */
public class ACGDownloadService extends IntentService {

    public ACGDownloadService() {
        this("ACGDownloadService");
    }

    public ACGDownloadService(String name) {
        super(name);
    }

    public final void configureWebView(WebView view) {
        WebSettings settings = view.getSettings();
        if (null != settings) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            // 支持缩放
            settings.setSupportZoom(true);
            settings.setDisplayZoomControls(false);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            settings.setSaveFormData(false);
            settings.setDatabasePath(ManhuarenApplication.getInstance().getCacheDir().getAbsolutePath());
        }
        // resumeTimers acts on all WebViews in the process, so JavaScript timers run even if
        // another screen paused them.
        view.resumeTimers();
        view.onResume();
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps redirects and link loads inside this WebView instead of
                // handing them to another app.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        System.out.println("onHandleIntent");
        // A null intent or an empty acgUrl ends the call without loading anything.
        if (null == intent) return;
        final String url = intent.getStringExtra("acgUrl");
        if (StringUtils.isEmpty(url)) return;
        // WebView must be created and driven on the main thread, and onHandleIntent runs on a
        // worker thread. The observable never emits or completes; subscribing only starts the
        // load.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                WebView webView = new WebView(ACGDownloadService.this);
                configureWebView(webView);
                webView.loadUrl(url);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public static void start(Context context, String acgUrl) {
        Intent intent = new Intent(context, ACGDownloadService.class);
        intent.putExtra("acgUrl", acgUrl);
        context.startService(intent);
    }
}
