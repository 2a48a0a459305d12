/*
 * Shows the gateway's payment page by posting the prepared form into a WebView and reports the
 * outcome to CcavenuePaymentModule through its static settle. Every URL the WebView finishes
 * loading is checked against the redirect and cancel URLs taken from the launching intent.
 */
package com.nortazo;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;

/**
 * Posts the CCAvenue form in a WebView. Reaching the redirect URL completes the payment; reaching
 * the cancel URL, or closing the screen before either, cancels it.
 */
public final class CcavenuePaymentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccavenue);
        Intent intent = getIntent();
        final String redirectUrl = intent.getStringExtra("REDIRECT_URL");
        final String cancelUrl = intent.getStringExtra("CANCEL_URL");
        WebView webView = findViewById(R.id.ccavenueWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Prefix matching lets a redirect URL carry query parameters; the redirect URL is
                // tested first, so a URL matching both counts as completed.
                if (url.startsWith(redirectUrl)) {
                    finishWith("COMPLETED");
                } else if (url.startsWith(cancelUrl)) {
                    finishWith("CANCELLED");
                }
            }
        });
        // POST_DATA is the URL-encoded form string, and postUrl sends its UTF-8 bytes as the
        // request body.
        webView.postUrl(intent.getStringExtra("TRANS_URL"), intent.getStringExtra("POST_DATA").getBytes(StandardCharsets.UTF_8));
    }

    private void finishWith(String status) {
        CcavenuePaymentModule.settle(status);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After finishWith, settle has already cleared the promise, so this call does nothing;
        // isFinishing is false when the screen is torn down for a rotation, so rotating does not
        // cancel.
        if (isFinishing()) {
            CcavenuePaymentModule.settle("CANCELLED");
        }
    }
}
