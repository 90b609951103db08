/*
 * Runs one payment flow, chosen by the "int_pay_channel" intent extra, and reads its parameters
 * from the serializable "str_pay_param" extra. startPayByType sends the flow to an Alipay call, a
 * WebView or external browser, the GanguPay/OnePaidPayment flow with its option list and receipt
 * screen, or an AdyenPay view. Most outcomes go through responseListener, built in onCreate, which
 * forwards a YQPayStatus to the YQPay singleton's listener and then finishes. For GanguPay the
 * activity is the OnePaidPayment delegate, so the server callbacks drive the screen. The flags
 * launchedBrowser and returnedFromPay record a hand-off to another app, and onPause and onResume
 * act on them.
 */
package com.melsavex.pay.activity;

import Data.ConfirmOrderResult;
import Data.Installments;
import Data.Payment;
import Data.Payments;
import Data.TransactionInfo;
import Data.TransactionResult;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.zxing.WriterException;
import com.melsavex.pay.R;
import com.melsavex.pay.YQPay;
import com.melsavex.pay.adyen.AdyenParameter;
import com.melsavex.pay.adyen.AdyenPay;
import com.melsavex.pay.adyen.AdyenPayListener;
import com.melsavex.pay.alipay.AliPayParameter;
import com.melsavex.pay.alipay.Alipay;
import com.melsavex.pay.config.YQPayStatus;
import com.melsavex.pay.gangupay.GanguPay;
import com.melsavex.pay.gangupay.GanguPayBean;
import com.melsavex.pay.gangupay.GanguPayParameter;
import com.melsavex.pay.listener.IMHRPayJavascriptInterface;
import com.melsavex.pay.listener.YQPayResponseListener;
import com.melsavex.pay.util.EncodingHandler;
import com.melsavex.pay.util.ToolAPI;
import com.melsavex.pay.webpay.Browser;
import com.melsavex.pay.webpay.WebPayParameter;
import com.melsavex.pay.wxpay.WXPayParameter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import privilio.gangutech.com.privilio.OnePaidPayment;

public class YQPayActivity extends Activity implements OnePaidPayment.PaymentDelegate {

    /**
     * Display width in pixels, read in initViews; onPayResult uses it to size the barcode images.
     */
    public int screenWidth;

    /**
     * Created in onCreate before startPayByType runs, so every channel branch and reportResult can
     * rely on it being set.
     */
    public YQPayResponseListener responseListener;

    public LinearLayout adyenLayout;
    /**
     * Set only on the GanguPay channel (5). startPayment, onPaymentList and onPayResult read it
     * directly, so they assume that channel is active.
     */
    public GanguPayParameter gangupayParam;

    /**
     * Replaced wholesale by each onPaymentList result; it starts as an empty Payments so it is
     * never null before the first callback.
     */
    public Payments payments = new Payments();
    public ListView listView;
    public GanguPayAdapter adapter;
    /**
     * Backs GanguPayAdapter. addDefaultPaymentOptions seeds it, and onPaymentList replaces it when
     * the server returns a non-empty list. onPayResult searches it to turn the paid type number
     * back into a display name.
     */
    public ArrayList<GanguPayBean> gangupayBeans = new ArrayList<>();
    public View contentView;

    public ProgressDialog progressDialog;
    /**
     * Reset to an empty object at the end of startPayment and overwritten by onPayLaterResult and
     * onPayResult, whose receipt rows read from it.
     */
    public TransactionResult transactionResult;

    /**
     * Stays null until initWebView runs, which is why tryGoBackInWeb, onResume and onDestroy all
     * null-check it.
     */
    public WebView webView;
    public ProgressBar progressBar;

    public ImageView closeIcon;
    public ImageView backIcon;
    public TextView titleView;

    public TransactionInfo transactionInfo;
    public OnePaidPayment onePaidPayment;

    public WebPayParameter webPayParam;
    public AliPayParameter alipayParam;
    public WXPayParameter wxPayParam;

    public Button retryButton;

    /**
     * Set by openBrowsers once an explicit browser component starts; onPause turns it into
     * returnedFromPay.
     */
    public boolean launchedBrowser = false;
    /**
     * Marks that control has left for another app. onPause then hides the loading screen, and
     * onResume may hand the web parameters to the YQPay listener and finish.
     */
    public boolean returnedFromPay = false;

    /**
     * Simulated progress for the Adyen flow. The bar's tag holds the current value as a string,
     * and each run adds 10 and reschedules itself one second later while the new value is below
     * 90. Starting from tag "10", the bar shows 20, 30, … 90, reaching 90 about eight seconds
     * later, then stops. Hiding the bar or clearing the tag also ends the chain at the next run.
     */
    public Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            if (progressBar.getVisibility() == View.VISIBLE
                    && progressBar.getTag() != null) {
                int p = Integer.parseInt(progressBar.getTag().toString()) + 10;
                progressBar.setProgress(p);

                progressBar.setTag("" + p);
                if (p < 90)
                    progressBar.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yq_pay);
        // Views must be bound first, because the channel branches write to titleView, contentView
        // and progressBar.
        initViews();


        // A missing extra defaults to 1, which selects the Alipay branch.
        int payChannel = getIntent().getIntExtra("int_pay_channel", 1);


        responseListener = new YQPayResponseListener() {

            @Override
            public void onPayStatus(YQPayStatus payStatus) {

                YQPay yqPay = YQPay.getInstance();
                if (yqPay.getListener() != null) {
                    yqPay.getListener().onPayStatus(payStatus);
                }
                // Any status, including a retry-type status, ends the activity once it has been
                // forwarded.
                finish();
            }
        };

        startPayByType(payChannel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Each branch casts "str_pay_param" to that channel's parameter class. A mismatched extra
     * throws ClassCastException, and a missing one is null, so getTitle throws. Values other than
     * 1, 4, 5 and 6 start nothing and leave the activity open.
     */
    public final void startPayByType(int payType) {
        switch (payType) {
            // Alipay
            case 1:
                alipayParam = (AliPayParameter) getIntent().getSerializableExtra("str_pay_param");

                // The title is shown as the parameter's title followed by "付款"; with a null title
                // the layout's title text stays as it is.
                if (alipayParam.getTitle() != null)
                    titleView.setText(alipayParam.getTitle() + "付款");

                new Alipay().pay(this, alipayParam, responseListener);
                break;

            // web payment
            case 4:
                webPayParam = (WebPayParameter) getIntent().getSerializableExtra("str_pay_param");

                if (webPayParam.getTitle() != null)
                    titleView.setText(webPayParam.getTitle() + "付款");

                // With isGonePage, only the loading screen shows, with its text built from the
                // title, and the icon is hidden when there is no title. reportResult also checks
                // contentView for GONE to decide whether to finish directly.
                if (webPayParam.isGonePage()) {
                    contentView.setVisibility(View.GONE);

                    TextView tv_loading_content = (TextView) findViewById(R.id.tv_loading_content);

                    if (webPayParam.getTitle() != null)
                        tv_loading_content.setText("正在发起" + webPayParam.getTitle());
                    else {
                        findViewById(R.id.iv_loading_icon).setVisibility(View.GONE);
                        tv_loading_content.setText("正在发起支付");
                    }
                }

                loadWebPage(webPayParam);
                break;

            // GanguPay
            case 5:
                gangupayParam = (GanguPayParameter) getIntent().getSerializableExtra("str_pay_param");


                if (gangupayParam.getTitle() != null)
                    titleView.setText(gangupayParam.getTitle() + "付款");

                // Defaults are appended before GanguPay.pay so the list has entries even if the
                // server list never arrives; onPaymentList may later replace them.
                addDefaultPaymentOptions();

                new GanguPay().pay(this, gangupayParam);

                // A positive preset payment type skips the chooser. Otherwise iPayType 3 goes
                // straight to type 5, which startPayment handles as an immediate payment, and any
                // other iPayType shows the option list.
                if (gangupayParam.getPaymentType() > 0) {
                    startPayment(gangupayParam.getPaymentType());
                } else {
                    if (gangupayParam.getiPayType() == 3) {
                        startPayment(5);
                    } else {
                        initListView();
                    }
                }


                break;

            // Adyen
            case 6:
                // Hides the GanguPay area so only the Adyen layout is visible.
                findViewById(R.id.rl_gangu_pay).setVisibility(View.GONE);
                final AdyenParameter adyenParam = (AdyenParameter) getIntent().getSerializableExtra("str_pay_param");

                adyenLayout = (LinearLayout) findViewById(R.id.ll_adyen_pay);
                AdyenPay adyenPay = new AdyenPay(this, adyenParam, new AdyenPayListener() {

                    @Override
                    public void onPayStatus(YQPayStatus payStatus) {
                        // The loading flag on the parameter is cleared on every status before the
                        // status is handled.
                        adyenParam.setLoadingPay(false);

                        // PAY_NONE and PAY_AGAIN stop the simulated progress and keep the activity
                        // open so the user can try again, and PAY_AGAIN also shows a toast. Every
                        // other status goes to responseListener, which finishes the activity.
                        if (YQPayStatus.PAY_NONE == payStatus) {
                            progressBar.removeCallbacks(progressRunnable);
                            progressBar.setVisibility(View.GONE);
                        } else if (YQPayStatus.PAY_AGAIN == payStatus) {
                            Toast.makeText(YQPayActivity.this, "支付失败,请重新支付", Toast.LENGTH_SHORT).show();
                            progressBar.removeCallbacks(progressRunnable);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            if (responseListener != null)
                                responseListener.onPayStatus(payStatus);
                        }
                    }

                    @Override
                    public void onPayStart() {
                        progressBar.setVisibility(View.VISIBLE);
                        // Seeds progressRunnable's counter; without a tag the runnable does
                        // nothing.
                        progressBar.setTag("10");

                        progressBar.postDelayed(progressRunnable, 1000);
                    }

                    @Override
                    public void onPayError(String json) {
                        progressBar.removeCallbacks(progressRunnable);
                        // The error string is loaded as a URL in the web view, which is set up on
                        // demand because this channel otherwise never creates it.
                        initWebView();
                        webView.loadUrl(json);
                    }
                });
                adyenPay.bindViews(adyenLayout);
                break;

            default:
                break;
        }
    }

    public final void initViews() {
        // From API 35, where apps are drawn edge to edge, the root is padded by the system-bar and
        // cutout insets, and the insets are consumed so child views do not apply them again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View root = findViewById(R.id.v_root);
            if (root != null) {
                ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                    Insets bars = insets.getInsets(
                            WindowInsetsCompat.Type.systemBars()
                                    | WindowInsetsCompat.Type.displayCutout());

                    v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    return WindowInsetsCompat.CONSUMED;
                });
            }
        }

        // A failure here, for example a missing title view, is ignored and leaves the layout's
        // default colour.
        try {
            findViewById(R.id.rl_title).setBackgroundColor(
                    Color.parseColor("#ffdc52")
            );
        } catch (Exception ignored) {

        }

        contentView = findViewById(R.id.v_content);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        retryButton = (Button) findViewById(R.id.btn_again);


        titleView = (TextView) findViewById(R.id.tv_title);
        closeIcon = (ImageView) findViewById(R.id.iv_left2);
        // The close icon stays hidden until tryGoBackInWeb first goes back in web history, which
        // gives the user a direct exit from a deep page stack.
        closeIcon.setVisibility(View.INVISIBLE);
        closeIcon.setImageResource(R.mipmap.icon_web_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        backIcon = (ImageView) findViewById(R.id.iv_left);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setImageResource(R.mipmap.icon_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon first pops web history and finishes only when there is nothing to
                // go back to.
                if (!tryGoBackInWeb()) {
                    finish();
                }
            }
        });
    }

    /**
     * The checks read the webPayParam field while the load uses the payParam argument; the only
     * shown caller passes the field itself. Order of choice: an external browser when isUseEb is
     * set and a URL exists, then inline HTML only when the URL is empty, and otherwise the URL,
     * with extra headers when given.
     */
    public final void loadWebPage(WebPayParameter payParam) {
        if (webPayParam.isUseEb() && !TextUtils.isEmpty(webPayParam.getWebUrl())) {
            openBrowsers(payParam);
            return;
        }

        initWebView();

        if (TextUtils.isEmpty(webPayParam.getWebUrl())
                && !TextUtils.isEmpty(payParam.getWebHtml())) {
            webView.loadDataWithBaseURL(null, payParam.getWebHtml(), "text/html", "utf-8", null);
        } else {
            if (payParam.getWebHead() != null) {
                webView.loadUrl(payParam.getWebUrl(), payParam.getWebHead());
            } else {
                webView.loadUrl(payParam.getWebUrl());
            }
        }
    }

    /**
     * Called by loadWebPage and by Adyen's onPayError. It rebinds progressBar and makes both views
     * visible, so calling it again resets the page setup.
     */
    public final void initWebView() {
        webView = (WebView) findViewById(R.id.wv_content);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        WebSettings webSetting = webView.getSettings();

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes IMHRPayJavascriptInterface to page scripts as "mhrCoin"; onResume calls the
        // page's mhrCoin_resume function through the same web view.
        webView.addJavascriptInterface(new IMHRPayJavascriptInterface(this), "mhrCoin");

        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // Raises the minimum font size by 8 over the WebView's current setting.
        webSetting.setMinimumFontSize(webSetting.getMinimumFontSize() + 8);
        webSetting.setAllowFileAccess(true);
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);

        webView.setVerticalScrollbarOverlay(true);

        webView.setWebViewClient(new MyWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(View.VISIBLE);
                // A reported progress of 0 is shown as 10 so the bar is visibly non-empty at the
                // start of a load; at 100 the bar is hidden.
                if (newProgress == 0) {
                    newProgress = 10;
                }

                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only a back-key press that actually navigated back in history;
                // otherwise the activity's normal back handling runs and closes it.
                return event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK && tryGoBackInWeb();
            }
        });
    }

    /**
     * Returns true only when it navigated back, and callers use false to mean the activity should
     * close.
     */
    public final boolean tryGoBackInWeb() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            closeIcon.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Pages may navigate to non-http(s) schemes, which the WebView cannot load; these are handed
     * to the system as intents instead.
     */
    public class MyWebViewClient extends WebViewClient {
        public String fallbackPackage;

        private MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL not starting with "http:" or "https:" is launched externally and the
            // WebView's own navigation is cancelled.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                openIntentUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // For a failing non-http(s) URL the error page is replaced by a blank document, and
            // the URL is launched as an external view intent instead.
            if (failingUrl.startsWith("http:") || failingUrl.startsWith("https:")) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                launchUrl(failingUrl);
            }
        }

        public final void openIntentUrl(String url) {
            try {
                Intent intent;
                if (url.startsWith("intent://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    fallbackPackage = intent.getPackage();
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }

                // The flag is set before the launch, so it is true even when startActivity throws
                // and handleLoadError runs.
                returnedFromPay = true;
                YQPayActivity.this.startActivity(intent);
            } catch (Exception e) {
                handleLoadError(e);
            }
        }

        public final void handleLoadError(Exception e) {
            if (fallbackPackage != null) {
                openMarket(fallbackPackage);
            } else {
                Toast.makeText(YQPayActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Tries the market: scheme first and falls back to the web store page when no app handles
         * it.
         */
        public final void openMarket(String packageName) {
            try {
                YQPayActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                YQPayActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    /**
     * Starts the URL only when some activity resolves it, as a new task that clears the target's
     * task. returnedFromPay is set only after a successful start, and any exception is swallowed.
     */
    public final void launchUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (isIntentAvailable(this, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                returnedFromPay = true;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports whether any activity can handle the intent, and treats a NullPointerException from
     * the package manager as unavailable.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        boolean empty;
        try {
            empty = context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
        return !empty;
    }

    /**
     * With no browser list, the URL goes to launchUrl. Otherwise each listed browser is tried in
     * order as an explicit component, and the first that starts stops the loop.
     */
    public final void openBrowsers(WebPayParameter webPayParam) {
        if (webPayParam.getBrowsers() == null
                || webPayParam.getBrowsers().isEmpty()) {
            launchUrl(webPayParam.getWebUrl());
            return;
        }

        String errStr = "当前仅支持";

        for (int i = 0; i < webPayParam.getBrowsers().size(); i++) {
            Browser browser = webPayParam.getBrowsers().get(i);

            Intent intent = null;

            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPayParam.getWebUrl()));
                intent.setClassName(browser.getPackageName(), browser.getClassName());
                startActivity(intent);

                launchedBrowser = true;
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only failed browsers reach here, so their names build the error message, separated
            // by "、" except after the last. For example, browsers A and B both failing give
            // "当前仅支持A、B".
            errStr += browser.getName();

            if (i != webPayParam.getBrowsers().size() - 1) {
                errStr += "、";
            }
        }

        // When no listed browser could start, the user sees the error toast and the flow reports
        // PAY_FAIL.
        if (!launchedBrowser) {
            Toast.makeText(this, errStr, Toast.LENGTH_LONG).show();
            reportResult(YQPayStatus.PAY_FAIL);
        }
    }

    /**
     * Both branches notify responseListener. When the content view is hidden, as in a web page
     * started with isGonePage, the activity also finishes directly.
     */
    public final void reportResult(YQPayStatus fail) {
        if (contentView.getVisibility() == View.GONE) {
            if (responseListener != null)
                responseListener.onPayStatus(fail);
            finish();
        } else {
            if (responseListener != null)
                responseListener.onPayStatus(fail);
        }
    }

    /**
     * Appends fixed options for iPayType 5, 4 and 1 without clearing the list first; other types,
     * including 3, add nothing. Each option pairs a display name with the payment type number sent
     * to startPayment.
     */
    public final void addDefaultPaymentOptions() {
        switch (gangupayParam.getiPayType()) {
            case 5:
                GanguPayBean barcode = new GanguPayBean();
                barcode.setPaymentName("超商條碼");
                barcode.setPaymentType(25);
                gangupayBeans.add(barcode);
                break;
            case 4:
                GanguPayBean atm_taishin = new GanguPayBean();
                atm_taishin.setPaymentName("玉山實體 ATM");
                atm_taishin.setPaymentType(7);
                gangupayBeans.add(atm_taishin);

                GanguPayBean atm_cathay = new GanguPayBean();
                atm_cathay.setPaymentName("國泰實體 ATM");
                atm_cathay.setPaymentType(8);
                gangupayBeans.add(atm_cathay);

                GanguPayBean atm_firstBank = new GanguPayBean();
                atm_firstBank.setPaymentName("第一銀行實體 ATM");
                atm_firstBank.setPaymentType(9);
                gangupayBeans.add(atm_firstBank);

                GanguPayBean atm_land = new GanguPayBean();
                atm_land.setPaymentName("土地銀行實體 ATM");
                atm_land.setPaymentType(13);
                gangupayBeans.add(atm_land);

                GanguPayBean atm_hwanan = new GanguPayBean();
                atm_hwanan.setPaymentName("華南實體 ATM");
                atm_hwanan.setPaymentType(16);
                gangupayBeans.add(atm_hwanan);

                GanguPayBean atm_chbank = new GanguPayBean();
                atm_chbank.setPaymentName("台企實體 ATM");
                atm_chbank.setPaymentType(18);
                gangupayBeans.add(atm_chbank);

                GanguPayBean atm_sunbank = new GanguPayBean();
                atm_sunbank.setPaymentName("台新實體 ATM");
                atm_sunbank.setPaymentType(20);
                gangupayBeans.add(atm_sunbank);

                GanguPayBean atm_nobill = new GanguPayBean();
                atm_nobill.setPaymentName("不扣款實體 ATM 銀行");
                atm_nobill.setPaymentType(22);
                gangupayBeans.add(atm_nobill);

                GanguPayBean atm_megabank = new GanguPayBean();
                atm_megabank.setPaymentName("兆豐實體 ATM");
                atm_megabank.setPaymentType(29);
                gangupayBeans.add(atm_megabank);

                GanguPayBean atm_chunghwapost = new GanguPayBean();
                atm_chunghwapost.setPaymentName("彰銀實體 ATM");
                atm_chunghwapost.setPaymentType(33);
                gangupayBeans.add(atm_chunghwapost);
                break;
            case 1:
                GanguPayBean storeCode = new GanguPayBean();
                storeCode.setPaymentName("超商代碼");
                storeCode.setPaymentType(37);
                gangupayBeans.add(storeCode);
                break;
        }

    }

    /**
     * The adapter reads gangupayBeans directly, and tapping a row starts a payment with that row's
     * payment type.
     */
    public final void initListView() {
        listView = (ListView) findViewById(R.id.lv_content);
        adapter = new GanguPayAdapter();
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startPayment(gangupayBeans.get(position).getPaymentType());
            }
        });
    }

    /**
     * Builds a TransactionInfo from the GanguPay parameters and submits it through a fresh
     * OnePaidPayment whose delegate is this activity, so results arrive through the callbacks
     * below. Any exception while building or submitting dismisses the dialog and reports PAY_FAIL.
     */
    public void startPayment(int type) {
        showProgressDialog();

        try {
            transactionInfo = new TransactionInfo();
            transactionInfo.currencyType = gangupayParam.getUnit();
            transactionInfo.merTradeDate = ToolAPI.parseDate(gangupayParam.getStrDate());
            transactionInfo.merTradeNo = gangupayParam.getTradeCode();
            transactionInfo.paymentType = type;
            transactionInfo.productName = gangupayParam.getSubject();
            transactionInfo.remark = gangupayParam.getRemark();
            // The amount is cast to int before ".00" is appended, so any fraction is dropped; for
            // example 199.5 gives "199.00".
            transactionInfo.totalAmt = (int) gangupayParam.getAmount() + ".00";

            onePaidPayment = new OnePaidPayment(this, gangupayParam.getMerID(),
                    gangupayParam.getMerKey(), gangupayParam.isbSet());
            onePaidPayment.delegate = this;

            // Type 5 uses startPayment and hides the GanguPay area; every other type uses
            // submitPayLaterOrder, whose answer comes to onPayLaterResult.
            if (transactionInfo.paymentType == 5) {
                findViewById(R.id.rl_gangu_pay).setVisibility(View.GONE);
                onePaidPayment.startPayment(transactionInfo);
            } else {
                onePaidPayment.submitPayLaterOrder(transactionInfo);

            }
            transactionResult = new TransactionResult();
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            reportResult(YQPayStatus.PAY_FAIL);
        }

    }

    @Override
    public void onPaymentList(Payments result) {
        // The dialog is dismissed here only while the retry button is visible, which is the case
        // when this list answers a retry tap.
        if (progressDialog != null && retryButton.getVisibility() == View.VISIBLE) {
            progressDialog.dismiss();
        }
        payments = result;
        ArrayList<GanguPayBean> tmpGanguPayBeans = new ArrayList<>();
        // Picks the server list matching iPayType. An unmatched iPayType leaves the temporary list
        // empty, so the current beans, such as the defaults, stay as they are.
        switch (gangupayParam.getiPayType()) {
            case 5:
                addBeansFromPayments(tmpGanguPayBeans, payments.paywayType5Payments);
                break;
            case 4:
                addBeansFromPayments(tmpGanguPayBeans, payments.paywayType4Payments);
                break;
            case 3:
                addBeansFromPayments(tmpGanguPayBeans, payments.paywayType3Payments);
                break;
            case 1:
                addBeansFromPayments(tmpGanguPayBeans, payments.paywayType1Payments);
                break;
        }
        // An empty server list never clears the defaults; only a non-empty one replaces them.
        if (tmpGanguPayBeans.size() != 0) {
            gangupayBeans.clear();
            gangupayBeans.addAll(tmpGanguPayBeans);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }


        // With no options left and iPayType not 3, a retry button appears. It builds a new
        // OnePaidPayment and reloads the available payments, and the result comes back to this
        // method.
        if (gangupayBeans.size() == 0
                && gangupayParam.getiPayType() != 3) {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog();

                    onePaidPayment = new OnePaidPayment(YQPayActivity.this, gangupayParam.getMerID(),
                            gangupayParam.getMerKey(), gangupayParam.isbSet());
                    onePaidPayment.delegate = YQPayActivity.this;
                    onePaidPayment.loadAvailablePayments();
                }
            });
        } else {
            retryButton.setVisibility(View.GONE);
        }


        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Copies each Payment's name and type into a new GanguPayBean appended to the given list.
     */
    public final void addBeansFromPayments(ArrayList<GanguPayBean> tmpGanguPayBeans, ArrayList<Payment> payments) {
        for (Payment payment : payments) {
            GanguPayBean bean = new GanguPayBean();
            bean.setPaymentName(payment.paymentName);
            bean.setPaymentType(payment.paymentType);
            tmpGanguPayBeans.add(bean);
        }
    }

    @Override
    public void onInstallments(Installments result) {

    }

    @Override
    public void onConfirmOrder(ConfirmOrderResult result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Only the status code "10001" counts as success; any other code reports PAY_FAIL.
        if (!result.statusCode.equals("10001")) {
            reportResult(YQPayStatus.PAY_FAIL);
            return;
        }

        reportResult(YQPayStatus.PAY_SUCCESS);
    }

    /**
     * On "10001" the order, the OnePaidPayment instance, the trade number and a fresh progress
     * dialog are handed to the YQPay listener's onGanguPay. With no listener set, nothing more
     * happens and the activity stays open.
     */
    @Override
    public void onPayLaterResult(TransactionResult result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        this.transactionResult = result;

        if (!result.statusCode.equals("10001")) {
            reportResult(YQPayStatus.PAY_FAIL);
            return;
        }

        YQPay yqPay = YQPay.getInstance();
        if (yqPay.getListener() != null) {
            showProgressDialog();
            yqPay.getListener().onGanguPay(gangupayParam, onePaidPayment, transactionInfo.merTradeNo,
                    progressDialog, this);
        }


    }

    @Override
    public void onCreditPayResult(TransactionResult result) {

    }


    /**
     * Builds the receipt screen for a successful payment; any status code other than "10001"
     * reports PAY_FAIL instead. Rows for product, amount and payment method come first, then the
     * rows or barcodes for the iPayType, then the deadline row, which is the last row.
     */
    @Override
    public void onPayResult(final TransactionResult result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        this.transactionResult = result;

        if (!result.statusCode.equals("10001")) {
            reportResult(YQPayStatus.PAY_FAIL);
            return;
        }

        // listView exists only when the user chose from the list, so the title changes only in
        // that case.
        if (listView != null) {
            listView.setVisibility(View.GONE);
            titleView.setText("付款結果");
        }


        TextView tv_head_txt = (TextView) findViewById(R.id.tv_head_txt);
        tv_head_txt.setText("付款信息");

        findViewById(R.id.sv_pay_success).setVisibility(View.VISIBLE);
        LinearLayout ll_pay_success = (LinearLayout) findViewById(R.id.ll_pay_success);
        View productRow = LayoutInflater.from(this).inflate(R.layout.item_pay_success, null);
        bindRow(
                productRow,
                "產品名稱",
                transactionResult.productName,
                false
        );
        ll_pay_success.addView(productRow);

        View amountRow = LayoutInflater.from(this).inflate(R.layout.item_pay_success, null);
        bindRow(amountRow, "金額", "NT$ " + transactionResult.totalAmt, false);
        ll_pay_success.addView(amountRow);

        // 付款方式
        for (GanguPayBean gangupayBean : gangupayBeans) {
            if (gangupayBean.getPaymentType() == transactionResult.paymentType) {
                View paymentRow = LayoutInflater.from(this).inflate(R.layout.item_pay_success, null);
                bindRow(paymentRow, "付款方式", gangupayBean.getPaymentName(), false);
                ll_pay_success.addView(paymentRow);
                break;
            }
        }

        TextView tvIntro = (TextView) findViewById(R.id.tv_intro);
        tvIntro.setText(gangupayParam.getIntroduction());

        LinearLayout ll_image_content = (LinearLayout) findViewById(R.id.ll_image_content);


        if (gangupayParam.getiPayType() == 1) {
            if (transactionResult.customArgs != null) {
                View storeRow = LayoutInflater.from(this).inflate(R.layout.item_pay_success, null);
                bindRow(storeRow, "超商名稱", transactionResult.customArgs.storeName, false);
                ll_pay_success.addView(storeRow);

                View cvsCodeRow = LayoutInflater.from(this).inflate(R.layout.item_pay_success, null);
                bindRow(cvsCodeRow, "繳費代碼", transactionResult.customArgs.cvsCode, false);
                ll_pay_success.addView(cvsCodeRow);
            }
        } else if (gangupayParam.getiPayType() == 4) {
            if (transactionResult.customArgs != null) {
                View accountRow = LayoutInflater.from(this).inflate(R.layout.item_pay_success, null);
                bindRow(accountRow, "虛擬賬戶", transactionResult.customArgs.virtualAccount, false);
                ll_pay_success.addView(accountRow);

                View bankRow = LayoutInflater.from(this).inflate(R.layout.item_pay_success, null);
                bindRow(bankRow, "銀行代號", transactionResult.customArgs.bankNo, false);
                ll_pay_success.addView(bankRow);
            }
        } else if (gangupayParam.getiPayType() == 5) {
            if (transactionResult.customArgs != null) {
                // The barcode fills the screen width minus the space_4 dimension, at a height of
                // two ninths of that width using integer division. For example, 1080 minus 48
                // gives 1032, and 1032 / 9 = 114, so the height is 228.
                int barWidth = (int) (screenWidth - getResources().getDimension(R.dimen.space_4));
                int barHeight = barWidth / 9 * 2;
                // Each non-null barcode adds its own row to the image area, so there can be zero
                // to three barcodes.
                if (transactionResult.customArgs.barcode1 != null) {
                    View codeView = LayoutInflater.from(YQPayActivity.this).inflate(
                            R.layout.item_onedcode_content, null);
                    addBarcodeView(transactionResult.customArgs.barcode1, ll_image_content, codeView,
                            barWidth, barHeight);
                }

                if (transactionResult.customArgs.barcode2 != null) {
                    View codeView = LayoutInflater.from(YQPayActivity.this).inflate(
                            R.layout.item_onedcode_content, null);
                    addBarcodeView(transactionResult.customArgs.barcode2, ll_image_content, codeView,
                            barWidth, barHeight);
                }

                if (transactionResult.customArgs.barcode3 != null) {
                    View codeView = LayoutInflater.from(YQPayActivity.this).inflate(
                            R.layout.item_onedcode_content, null);
                    addBarcodeView(transactionResult.customArgs.barcode3, ll_image_content, codeView,
                            barWidth, barHeight);
                }
            }
        }

        if (transactionResult.customArgs != null) {
            if (transactionResult.customArgs.payDeadline != null) {
                View deadlineRow = LayoutInflater.from(this).inflate(R.layout.item_pay_success, null);
                // Passing true hides this row's divider because it is the final row.
                bindRow(deadlineRow, "付款期限", ToolAPI.formatDate(transactionResult.customArgs.payDeadline), true);
                ll_pay_success.addView(deadlineRow);
            }
        }

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save button captures the receipt area as it is drawn on screen and stores it
                // as an image.
                View view = findViewById(R.id.rl_pay_success_content);
                Bitmap cap = captureView(view);

                saveImageToGallery(YQPayActivity.this, cap);
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Draws the view into a bitmap of its current size, so the view must already be laid out; a
     * zero width or height makes createBitmap throw.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, named by the current time in milliseconds, into
     * a folder at the external storage root. A write failure shows a toast and stops. A failed
     * MediaStore insert is only logged, and the scan broadcast and success toast still follow.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "manhuaren");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
    }

    /**
     * If Code 39 encoding throws WriterException, the row is still added with the code text but no
     * image.
     */
    public final void addBarcodeView(String code, LinearLayout layout, View view,
                                     int barWidth, int barHeight) {
        try {
            TextView tvCode = (TextView) view.findViewById(R.id.tv_onedcode);
            ImageView ivCode = (ImageView) view.findViewById(R.id.iv_onedcode);

            tvCode.setText(code);

            Bitmap codeImage = EncodingHandler.createCode39Bitmap(code, barWidth,
                    barHeight);
            ivCode.setImageBitmap(codeImage);
        } catch (WriterException e) {
        }
        layout.addView(view);
    }

    /**
     * Fills a receipt row's label and value; isLast hides the row's divider.
     */
    public final void bindRow(View row, String tag, String value, boolean isLast) {
        ((TextView) row.findViewById(R.id.tv_tag)).setText(tag);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);

        if (isLast) {
            row.findViewById(R.id.v_line).setVisibility(View.GONE);
        }
    }

    /**
     * Creates and shows a new dialog that cannot be cancelled and stores it in progressDialog,
     * which the callbacks dismiss.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage("交易進行中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Renders gangupayBeans as a grouped list. One item gets fully rounded corners; otherwise the
     * first row has top corners, the last has bottom corners, and the rest are plain. With three
     * items: top, center, bottom, and only the last row hides its divider.
     */
    public class GanguPayAdapter extends BaseAdapter {
        private GanguPayAdapter() {
        }

        @Override
        public int getCount() {
            return gangupayBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return gangupayBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflated rows keep a ViewHolder in their tag, so recycled rows skip the findViewById
            // lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(YQPayActivity.this).inflate(R.layout.item_pay_content, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.titleText.setText(gangupayBeans.get(position).getPaymentName());

            if (gangupayBeans.size() == 1) {
                convertView.setBackgroundResource(R.drawable.bg_corners);
            } else if (position == 0) {
                convertView.setBackgroundResource(R.drawable.bg_top_corners);
            } else if (position == gangupayBeans.size() - 1) {
                convertView.setBackgroundResource(R.drawable.bg_bottom_corners);
            } else {
                convertView.setBackgroundResource(R.drawable.bg_center_corners);
            }

            if (position == gangupayBeans.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView titleText;
            public View divider;

            public ViewHolder(View view) {
                titleText = (TextView) view.findViewById(R.id.tv_content);
                divider = view.findViewById(R.id.v_line);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The web view is blanked and destroyed with errors swallowed, and the field is cleared.
        // PAY_OVER then goes to the YQPay listener on every destroy, after any status sent
        // earlier.
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.loadUrl("about:blank");
                webView.destroy();
            } catch (Throwable ex) {
            }
            webView = null;
        }

        YQPay yqPay = YQPay.getInstance();
        if (yqPay.getListener() != null) {
            yqPay.getListener().onPayStatus(YQPayStatus.PAY_OVER);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // After a hand-off to another app, the root turns transparent and the loading panel is
        // hidden.
        if (returnedFromPay) {
            findViewById(R.id.v_root).setBackgroundResource(android.R.color.transparent);
            findViewById(R.id.ll_loading).setVisibility(View.GONE);
        }

        // After openBrowsers, the pause that follows the launch sets returnedFromPay, so the next
        // onResume treats the return as a finished hand-off.
        if (launchedBrowser) {
            returnedFromPay = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls the page's mhrCoin_resume function so the page can refresh itself.
        if (webView != null) {
            webView.loadUrl("javascript:mhrCoin_resume()");
        }

        // After returning from another app, a non-empty web check result sends the web parameters
        // to the YQPay listener's onWebPay and finishes. Otherwise the activity stays open.
        if (returnedFromPay) {
            if (webPayParam != null && !TextUtils.isEmpty(webPayParam.getWebCheckResult())) {

                YQPay yqPay = YQPay.getInstance();
                if (yqPay.getListener() != null) {
                    yqPay.getListener().onWebPay(webPayParam);
                }
                finish();
            }
        }
    }

    /**
     * Posts the work to the UI thread so it can be called from any thread. Code 1 reports
     * PAY_SUCCESS, 3 and 4 report PAY_AGAIN, 6 reports PAY_CANCEL and 7 reports PAY_FAIL. 2, 5,
     * any other number and text that is not a number (which parses to -1) all report PAY_NONE.
     */
    public void onPayResult(final String payResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int k = parseIntOrDefault(payResult, -1);
                switch (k) {
                    case 1:
                        reportResult(YQPayStatus.PAY_SUCCESS);
                        break;
                    case 2:
                        reportResult(YQPayStatus.PAY_NONE);
                        break;
                    case 3:
                        reportResult(YQPayStatus.PAY_AGAIN);
                        break;
                    case 4:
                        reportResult(YQPayStatus.PAY_AGAIN);
                        break;
                    case 5:
                        reportResult(YQPayStatus.PAY_NONE);
                        break;
                    case 6:
                        reportResult(YQPayStatus.PAY_CANCEL);
                        break;
                    case 7:
                        reportResult(YQPayStatus.PAY_FAIL);
                        break;
                    default:
                        reportResult(YQPayStatus.PAY_NONE);
                        break;
                }
            }
        });
    }

    /**
     * Parses text.toString() as an int and returns def for null or unparsable input. parseInt does
     * not trim, so " 3" returns def.
     */
    public static int parseIntOrDefault(Object text, int def) {
        try {
            if (text != null)
                return Integer.parseInt(text.toString());
        } catch (Exception ignored) {

        }
        return def;
    }
}
