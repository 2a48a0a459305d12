/*
 * Shows the payment page in a WebView. onCreate applies the theme from the launch intent, builds a
 * self-submitting form from PaymentSession's parameters and loads it, so the page posts to the
 * gateway at once. The nested web client watches loads and errors and reports through
 * DelegatingPaymentListener, which forwards to the session's listener and then finishes the
 * activity found through the static instance set in onStart. The back button and the cancel menu
 * item each ask for confirmation before sending cancel. onDestroy tears down the WebView, receiver
 * and dialogs and clears the session.
 */
package com.pelnenix.sdk;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The type Pine pg payment activity.
 */
public class PinePGPaymentActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

/**
 * The Instance.
 */
    private static PinePGPaymentActivity instance;
    /**
     * The Back dialog.
     */
    AlertDialog.Builder backDialog = null;
    /**
     * The Cancel dialog.
     */
    AlertDialog.Builder cancelDialog = null;
    /**
     * The self-submitting HTML form from PaymentFormBuilder.buildHtmlForm, which loadHtml loads as
     * page content.
     */
    private String paymentFormHtml = "";
    /**
     * The No internet.
     */
    boolean noInternet = false;
    /**
     * Replaced by recreateWebView after the renderer dies and set to null by destroyWebView.
     */
    private WebView webView = null;
    /**
     * After applyIntentConfig this is 1 or 2; other intent values are stored as 1.
     */
    private int themeId;
    /**
     * Read from IS_HEADER_TO_BE_SHOW, false when absent, which hides the action bar.
     */
    private boolean headerVisible;
    private ProgressDialog progressDialog;
    private BroadcastReceiver smsReceiver = null;
    /**
     * The Payment listener.
     */
    PaymentListener paymentListener = null;
    /**
     * Created and registered in onCreate; onDestroy unregisters it when it is non-null.
     */
    private NetworkStateReceiver networkReceiver;
    /**
     * The Action bar.
     */
    ActionBar actionBar = null;
    /**
     * The Loading dialog.
     */
    ProgressDialog loadingDialog = null;

    /**
     * loadData takes the page as content with no base URL; the form's absolute action URL is what
     * sends it to the gateway. Exceptions are swallowed, so a failed load gives no callback.
     */
    private void loadHtml(String htmlContent) {
        try {
            webView.loadData(htmlContent, "text/html", "UTF-8");
        } catch (Exception e) {
        }
    }

    /**
     * Defaults are theme 1 with the header hidden. If actionBar is null and the header is hidden,
     * hide() throws, the catch swallows it and the theme switch is skipped.
     */
    private void applyIntentConfig(Intent intent) {
        try {
            themeId = intent.getIntExtra("THEME_ID", 1);
            headerVisible = intent.getBooleanExtra("IS_HEADER_TO_BE_SHOW", false);
            if (!headerVisible) actionBar.hide();

            // Themes 1 and 2 each get their own style and bar colour; any other id, for example 7,
            // is stored as 1 and styled like theme 1.
            switch (themeId) {
                case 1:
                    applyTheme(themeId);
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#28a745")));
                    break;
                case 2:
                    applyTheme(themeId);
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2196F3")));
                    break;
                default:
                    themeId = 1;
                    applyTheme(themeId);
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#28a745")));
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds fresh clients on each call, so recreateWebView gets its own. JavaScript must be on
     * for the form's auto-submit script, and multiple-window support lets window opens reach
     * PaymentChromeClient.onCreateWindow. Clearing cache and history means canGoBack starts false.
     */
    private void configureWebView() {
        PaymentWebViewClient webViewClient = new PaymentWebViewClient();
        PaymentChromeClient chromeClient = new PaymentChromeClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setUseWideViewPort(true);
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocusFromTouch();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Extra guard around registerNetworkReceiver so onCreate continues even if registration fails.
     */
    private void registerNetworkReceiverSafely() {
        try {
            registerNetworkReceiver();
        } catch (Exception ignored) {}
    }

    private void registerNetworkReceiver() {
        try {
            networkReceiver = new NetworkStateReceiver();
            networkReceiver.addListener(this);
            // The activity is the receiver's listener, implementing showNoInternet and
            // onNetworkAvailable.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
        }
    }

    private void bindWebView() {
        // Needs setContentView first; before that findViewById returns null.
        webView = findViewById(R.id.PGWebView);
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static PinePGPaymentActivity getInstance() {
        // Set in onStart to the latest started activity and never cleared here, so it is null only
        // before the first onStart.
        return instance;
    }

    /**
     * Report load error.
     *
     * @param activity  the activity
     * @param errorCode the error code
     */
/*Webview load error Handling*/
    void reportLoadError(final Context activity, int errorCode) {
        // Each WebViewClient ERROR_* code has its own message. Any other code leaves message null.
        String message = null;

        switch (errorCode) {
            case WebViewClient.ERROR_UNKNOWN:
                message = "Generic error";
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                message = "Server or proxy hostname lookup failed";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                message = "Unsupported authentication scheme (not basic or digest)";
                break;
            case WebViewClient.ERROR_AUTHENTICATION:
                message = "User authentication failed on server";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                message = "User authentication failed on proxy";
                break;
            case WebViewClient.ERROR_CONNECT:
                message = "Failed to connect to the server";
                break;
            case WebViewClient.ERROR_IO:
                message = "The server failed to communicate. Try again later.";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                message = "The server is taking too much time to communicate. Try again later.";
                break;
            case WebViewClient.ERROR_REDIRECT_LOOP:
                message = "Too many redirects";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                message = "Unsupported URI scheme";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                message = "Failed to perform SSL handshake";
                break;
            case WebViewClient.ERROR_BAD_URL:
                message = "Check entered URL..";
                break;
            case WebViewClient.ERROR_FILE:
                message = "Generic file error";
                break;
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                message = "File not found";
                break;
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                message = "Too many requests during this load";
                break;
        }
        // A new DelegatingPaymentListener sends fail(-1, message) to the session's listener and
        // finishes this activity, so every load error reported here ends the payment screen.
        PaymentListener listener = new DelegatingPaymentListener();
        listener.fail(-1, message);
    }

/**
 * The type Payment web view client.
 */
class PaymentWebViewClient extends WebViewClient implements PageEventListener {

    /**
     * The Listener.
     */
    PaymentListener listener = null;

    /**
     * Instantiates a new Payment web view client.
     */
    public PaymentWebViewClient() {
        new NoOpPaymentTag();
        // Delegating listener, so complete and fail reach the session's listener and close this
        // activity.
        listener = new DelegatingPaymentListener();
    }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                System.out.print(url);
            } catch (Exception e) {
                listener.fail(-1, "EXECPTION");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            try {
                // Replaces the failed page with a local placeholder and hides the view, so the
                // failed page is not left on screen.
                webView.loadDataWithBaseURL("",
                        "<HTML><BODY><H3>Test</H3></BODY></HTML>",
                        "text/html", "utf-8", "");
                webView.setVisibility(View.INVISIBLE);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (failingUrl != null && failingUrl.contains("mobileapp/index") && !failingUrl.contains("ppc_MerchantReturnURL")) {
                    listener.complete();
                } else {
                    reportLoadError(PinePGPaymentActivity.this, errorCode);
                }

                super.onReceivedError(view, errorCode, description, failingUrl);

            } catch (Exception ignored) {
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // Shows the view again after onReceivedError hid it; on the return page it is
                // hidden once more before complete() closes the activity.
                webView.setVisibility(View.VISIBLE);
                if (url != null && url.contains("mobileapp/index") && !url.contains("ppc_MerchantReturnURL")) {
                    webView.setVisibility(View.GONE);
                    listener.complete();
                }
            } catch (Exception e) {
                listener.fail(-1, "EXECPTION");
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * Loads every navigation in this same WebView and returns true, so no link leaves for
         * another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Never load pages whose certificate could not be verified
            handler.cancel();
        }

        /**
         * Swaps in a new WebView and reloads the form; returning true tells the system the app
         * handled the renderer loss, while false, when rebuilding throws, lets the system end the
         * app process.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            try {
                destroyWebView();
                recreateWebView();
                return true;
            } catch (Exception ignored) {
                return false;
            }
        }
    }

/**
 * The type Payment chrome client.
 */
class PaymentChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
            // Window opens get a new WebView that is never added to the layout; its first
            // navigation is handed to an external browser package through ACTION_VIEW, and if that
            // package is missing the exception is swallowed and the link goes nowhere.
            WebView newWebView = new WebView(PinePGPaymentActivity.this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            // sendToTarget must come after setWebView, so the opener's WebView receives the new
            // one.
            resultMsg.sendToTarget();
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        Intent intent = new Intent();
                        intent.setPackage("com.android.chrome");
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    return true;
                }

            });
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // loadingDialog starts unshown from onCreate, so the first progress event shows a new
            // one and progress 100 dismisses it. A later load, say at 10, finds it not showing and
            // opens another.
            try {
                if (!loadingDialog.isShowing()) {
                    loadingDialog = ProgressDialog.show(PinePGPaymentActivity.this, null, "Processing payment...");
                }
                if (newProgress == 100 && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    }

    /**
     * Apply theme.
     *
     * @param themeId the theme id
     */
    public void applyTheme(int themeId)
    {
        // Only ids 1 and 2 do anything. Below Lollipop the return exits after setTheme, so status
        // bar flags and colour are set only on Lollipop and later.
        try {
            switch (themeId) {
                case 1:  setTheme(R.style.PinePG_AppTheme_PGTheme);
                    // Build.VERSION.SDK_INT : to get device Os version code
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to indicate the system bar backgrounds will be drawn using an appropriate color.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.PinePG_black));
                    break;

                case 2:
                    setTheme(R.style.PinePG_AppTheme_Blue);
                    // Build.VERSION.SDK_INT : to get device Os version code
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to indicate the system bar backgrounds will be drawn using an appropriate color.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.PinePG_black));
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showNoInternet() {
        try {
                // Closes any visible progress dialog and re-enables the WebView.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    if (webView != null) {
                        webView.setEnabled(true);
                    }
                }
                // The WebView is GONE once the return page is reached, so noInternet is set only
                // while the payment page is still in use; the toast appears either way.
                if (webView.getVisibility() == View.GONE)
                    Toast.makeText(PinePGPaymentActivity.this, R.string.PinePG_No_Internet, Toast.LENGTH_SHORT).show();
                else {
                    noInternet = true;
                    Toast.makeText(PinePGPaymentActivity.this, R.string.PinePG_No_Internet, Toast.LENGTH_SHORT).show();
                }

        } catch (Exception e) {
        }
    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onBackPressed() {
        // super is never called, so back neither navigates the WebView nor closes the activity
        // directly. Both branches build the same dialog; Yes sends cancel through paymentListener,
        // set in onStart, which finishes the activity.
        try {
            backDialog = new AlertDialog.Builder(this);
            backDialog.setCancelable(false);

            if (webView.canGoBack()) {
                backDialog.setMessage(R.string.PinePG_ALERT_BOX_BACK_BUTTON);
                backDialog.setPositiveButton(R.string.PinePG_ACTION_OF_BACK_BUTTON_YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Yes reports; No just closes the dialog and the payment page stays.
                        paymentListener.cancel(-1, "Back Press Button");
                    }
                });
                backDialog.setNegativeButton(R.string.PinePG_ACTION_OF_BACK_BUTTON, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                backDialog.show();
            } else {
                backDialog.setMessage(R.string.PinePG_ALERT_BOX_BACK_BUTTON);
                backDialog.setPositiveButton(R.string.PinePG_ACTION_OF_BACK_BUTTON_YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        paymentListener.cancel(-1, "Back Press Button");
                    }
                });
                backDialog.setNegativeButton(R.string.PinePG_ACTION_OF_BACK_BUTTON, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                backDialog.show();
            }

        } catch (Exception e) {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The intent's theme is applied before the layout is inflated, so the layout takes
            // its styling. applyIntentConfig applies it again later, with the action bar colour.
            applyTheme(getIntent().getIntExtra("THEME_ID", 1));
            setContentView(R.layout.activity_payment);

            // Created unshown; onProgressChanged opens a shown one on the first progress event.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
            }


            // May be null when the theme has no action bar, in which case the setup below is
            // skipped.
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                try {
                    actionBar.setDisplayShowHomeEnabled(false);
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    actionBar.setDisplayShowTitleEnabled(false);
                } catch (Exception ignored) {
                }
            }
            // The WebView must be bound before configureWebView and loadHtml use it.
            bindWebView();
            registerNetworkReceiverSafely();

            Intent intent = getIntent();
            // Without an intent nothing is loaded and the WebView stays empty.
            if (intent != null) {
                applyIntentConfig(intent);
                // Reads PaymentSession, so PaymentLauncher must have initialised it; without the
                // extra, environment 1 is used.
                paymentFormHtml = PaymentFormBuilder.buildHtmlForm(intent.getIntExtra("ENVIRONMENT", 1));
                // Settings come before loading, so JavaScript is enabled when the auto-submit
                // script runs.
                configureWebView();
                loadHtml(paymentFormHtml);
                webView.getUrl();
            }

            // Downloads open outside the app: first through the named browser package, and if that
            // throws, through any app that handles ACTION_VIEW.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                    try {
                        Intent intent = new Intent();
                        intent.setPackage("com.android.chrome");
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    }

                }
            });

        } catch (Exception ignored) {
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu carries R.id.CancelIcon, handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.cancelicon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The WebView is removed and destroyed before the receiver is unregistered, and the
        // session is cleared last.
        super.onDestroy();
        if (progressDialog != null){
            progressDialog = null;
        }

        if (backDialog != null)
            backDialog = null;

        if(cancelDialog!=null)
            cancelDialog = null;

        destroyWebView();

        // Non-null only if a receiver was created in registerNetworkReceiver.
        if (networkReceiver != null) {
            networkReceiver.removeListener(this);
            unregisterReceiver(networkReceiver);
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Drops params and listener, so a later launch must call PaymentSession.init again.
        PaymentSession.getInstance().clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item returns true; only CancelIcon acts, opening a confirmation whose Yes sends
        // cancel(-1, "Cancel Transaction") and closes the activity through
        // DelegatingPaymentListener.
        if (item.getItemId() == R.id.CancelIcon) {
            try {
                cancelDialog = new AlertDialog.Builder(this);
                cancelDialog.setMessage(R.string.PinePG_ALERT_BOX_BACK_BUTTON);
                cancelDialog.setPositiveButton(R.string.PinePG_ACTION_OF_BACK_BUTTON_YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        paymentListener.cancel(-1, "Cancel Transaction");
                    }
                });

            }catch (Exception e){}
            // The dialog cannot be dismissed with back or an outside touch; only its buttons close
            // it.
            cancelDialog.setCancelable(false);
            cancelDialog.setNegativeButton(R.string.PinePG_ACTION_OF_BACK_BUTTON, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            cancelDialog.show();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the local broadcast registration made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed in onPause, so the registration follows the
        // visible lifetime.
        LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so getInstance and paymentListener point at this activity again;
        // DelegatingPaymentListener and recreateWebView rely on the instance.
        instance = this;
        paymentListener = new DelegatingPaymentListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any progress dialog on stop and drops the reference.
        if (progressDialog != null)
            progressDialog.dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Recreate web view.
     */
    public void recreateWebView() {
        // Builds the WebView on the instance last set in onStart, reinstalls the same clients
        // and settings, puts it in R.id.relative in place of the lost one and loads the form again.
        webView = new WebView(getInstance());
        // Reusing the id lets findViewById(R.id.PGWebView) find the replacement.
        webView.setId(R.id.PGWebView);
        configureWebView();
        ((ViewGroup) findViewById(R.id.relative)).addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new view fills R.id.relative, the same parent destroyWebView removes from, and the
        // saved form is loaded again, so it is submitted anew to the gateway.
        loadHtml(paymentFormHtml);
    }

    /**
     * Destroy web view.
     */
    public void destroyWebView() { 
        // Removes the view from R.id.relative before destroying it, and nulls the field so a later
        // call does nothing until recreateWebView builds a new one. Called from onDestroy and on
        // renderer loss.
        try{
            if (webView != null) { 
                ViewGroup webViewParent = findViewById(R.id.relative);
                webViewParent.removeView(webView);
                webView.destroy();
                webView = null;
            } 
        }catch (Exception ignored){}
    }
}
