/*
 * Sets up an AdWebView for search ads: each constructor sets the inherited openExternally flag and
 * makes the web view's background transparent so the page shows what lies beneath it.
 * setAdContentRl repeats that setup and exposes an IMHRJavascriptInterface, built with this view
 * and the given layout, to page scripts under the name app_client.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.common.impl.IMHRJavascriptInterface;

public class SearchAdWebView extends AdWebView {

    public SearchAdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupView();
    }

    public SearchAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupView();
    }

    public SearchAdWebView(Context context) {
        super(context);

        setupView();
    }

    private void setupView() {
        openExternally = true;

        makeBackgroundTransparent();
    }

    public WebView getWebView(){
        return webView;
    }

    public void setAdContentRl(RelativeLayout adContentRl) {
        setupView();
        webView.addJavascriptInterface(new IMHRJavascriptInterface(this, adContentRl), "app_client");

    }

    /**
     * Returns early while the inherited webView is null; besides the transparent color, any
     * background drawable gets alpha 0 and the view is redrawn.
     */
    public void makeBackgroundTransparent() {
        if (webView == null) {
            return;
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
            webView.invalidate();
        }
    }
}
