/*
 * Tests PelnenixPaymentModule along the path JavaScript takes: each test starts a payment with
 * JsSide's details, drives the PinePGPaymentActivity screen and checks how the RecordingPromise
 * settles. Variants point the hashing or status URL at a path the server does not serve, remove
 * the active network, end the WebView's render process or rotate the screen. A new MerchantServer
 * and a newly launched app are made before every test, and the server is closed after it.
 */
package com.cydelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.garrivik.ecommerce.JsSide;
import com.garrivik.ecommerce.RecordingPromise;
import com.pelnenix.sdk.PinePGPaymentActivity;
import com.pelnenix.sdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import merchant.MerchantServer;

@RunWith(RobolectricTestRunner.class)
public class PelnenixPaymentModuleTest {
    private MerchantServer server;
    private JsSide js;
    private PelnenixPaymentModule module;

    @Before
    public void startApp() throws Exception {
        // Built anew before each test, so each test starts its payment against its own server and
        // launched app.
        server = new MerchantServer(0, "merchant-secret");
        js = new JsSide();
        module = js.module(PelnenixPaymentModule.class);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Starts with the default details for TXN-1001 and returns the launched screen; the overload
     * below returns the controller, so a test can also change the screen's configuration.
     */
    private PinePGPaymentActivity startPayment(RecordingPromise promise) throws Exception {
        return startPayment(JsSide.pineLabsDetails(server, "TXN-1001"), promise).get();
    }

    private ActivityController<PinePGPaymentActivity> startPayment(JavaOnlyMap details, RecordingPromise promise) throws Exception {
        module.start(details, promise);
        return js.nextScreen(PinePGPaymentActivity.class);
    }

    @Test
    public void returnUrlResolvesWithTheTransactionStatus() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        PinePGPaymentActivity screen = startPayment(promise);

        JsSide.reach(screen, R.id.PGWebView, "https://pinepg.in/mobileapp/index");

        // The resolved value is the status answer as a map, so the checks read its ppc_ keys
        // directly.
        ReadableMap status = (ReadableMap) promise.await().value;
        assertEquals("TXN-1001", status.getString("ppc_UniqueMerchantTxnID"));
        assertEquals("25000", status.getString("ppc_Amount"));
        assertEquals("SUCCESS", status.getString("ppc_TxnResponseMessage"));
        // Reaching the return URL also finishes the screen.
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void cancelAsksForConfirmationThenChecksTheStatus() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        PinePGPaymentActivity screen = startPayment(promise);

        JsSide.confirm(screen, R.id.CancelIcon);

        ReadableMap status = (ReadableMap) promise.await().value;
        assertEquals("TXN-1001", status.getString("ppc_UniqueMerchantTxnID"));
        // Confirming cancel still resolves rather than rejects: the promise carries the status
        // answer, here with response code "1".
        assertEquals("1", status.getString("ppc_TxnResponseCode"));
    }

    @Test
    public void statusErrorAnswerRejects() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        JavaOnlyMap details = JsSide.pineLabsDetails(server, "TXN-1004");
        // Only the status URL is broken, so the screen still opens and the failure appears when
        // cancel asks for the status.
        details.putString("ppc_TransactionURL", server.url("/no-such-service"));
        PinePGPaymentActivity screen = startPayment(details, promise).get();

        JsSide.confirm(screen, R.id.CancelIcon);

        assertEquals("ERROR_GENERAL", promise.await().code);
    }

    @Test
    public void paymentGoesOnInANewWebViewAfterTheRenderProcessDies() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        PinePGPaymentActivity screen = startPayment(promise);
        WebView lost = screen.findViewById(R.id.PGWebView);
        // The form the first WebView loaded is kept so that the replacement can be compared with
        // it.
        String form = shadowOf(lost).getLastLoadData().data;

        // The client's onRenderProcessGone is called directly, as the system would call it when
        // the render process dies.
        shadowOf(lost).getWebViewClient().onRenderProcessGone(lost, null);

        WebView webView = screen.findViewById(R.id.PGWebView);
        assertNotSame(lost, webView);
        // The screen must put a new WebView under the same id and load the same form data into it.
        assertEquals(form, shadowOf(webView).getLastLoadData().data);
        JsSide.reach(screen, R.id.PGWebView, "https://pinepg.in/mobileapp/index");
        assertEquals("SUCCESS", ((ReadableMap) promise.await().value).getString("ppc_TxnResponseMessage"));
    }

    @Test
    public void cancelWorksAfterTheScreenIsTurned() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        ActivityController<PinePGPaymentActivity> screen = startPayment(JsSide.pineLabsDetails(server, "TXN-1005"), promise);
        Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        // Rotating recreates the screen through the controller, and cancel must still reach the
        // status service afterwards.
        screen.configurationChange(landscape);
        JsSide.confirm(screen.get(), R.id.CancelIcon);

        assertEquals("1", ((ReadableMap) promise.await().value).getString("ppc_TxnResponseCode"));
    }

    @Test
    public void webViewLoadErrorFailsWithTheErrorsMessage() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        PinePGPaymentActivity screen = startPayment(promise);
        WebView webView = screen.findViewById(R.id.PGWebView);

        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", "https://pinepg.in/PinePGRedirect");

        promise.await();
        assertEquals("ERROR_GENERAL", promise.code);
        // The promise carries the readable description passed to onReceivedError, not the failing
        // URL or the error code.
        assertEquals("Server or proxy hostname lookup failed", promise.message);
    }

    @Test
    public void checksumErrorAnswerRejects() throws Exception {
        RecordingPromise promise = new RecordingPromise();
        JavaOnlyMap details = JsSide.pineLabsDetails(server, "TXN-1002");
        details.putString("ppc_HashingURL", server.url("/no-such-service"));

        // No screen is awaited here, because a failing checksum answer alone must reject with
        // ERROR_GENERAL.
        module.start(details, promise);

        assertEquals("ERROR_GENERAL", promise.await().code);
    }

    @Test
    public void noNetworkRejectsWithoutOpeningTheScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) js.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the module must reject at once and never start an activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecordingPromise promise = new RecordingPromise();

        module.start(JsSide.pineLabsDetails(server, "TXN-1003"), promise);

        promise.await();
        assertEquals("ERROR_NETWORK", promise.code);
        assertEquals("INTERNET NOT CONNECTED", promise.message);
        assertNull(shadowOf(js.activity).getNextStartedActivity());
    }

    @Test
    public void losingTheNetworkOnThePaymentScreenShowsAToast() throws Exception {
        PinePGPaymentActivity screen = startPayment(new RecordingPromise());
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to the screen's receiver before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.PinePG_No_Internet), ShadowToast.getTextOfLatestToast());
    }
}
