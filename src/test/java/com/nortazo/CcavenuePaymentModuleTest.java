/*
 * Drives the card payment module the way JavaScript would, against a local MerchantServer that
 * serves the RSA key and can decrypt what the module encrypted. Each test starts the payment,
 * takes the payment screen the module opened, steers its web view or closes it, and reads how the
 * promise settled.
 */
package com.nortazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.garrivik.ecommerce.JsSide;
import com.garrivik.ecommerce.RecordingPromise;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

import merchant.MerchantServer;

@RunWith(RobolectricTestRunner.class)
public class CcavenuePaymentModuleTest {
    private MerchantServer server;
    private JsSide js;
    private CcavenuePaymentModule module;

    @Before
    public void startApp() throws Exception {
        // Port 0 takes a free port, and the secret is the merchant key the server holds.
        server = new MerchantServer(0, "merchant-secret");
        js = new JsSide();
        module = js.module(CcavenuePaymentModule.class);
    }

    @After
    public void stopServer() {
        // Runs after each test, so every test gets its own server and key pair.
        server.close();
    }

    @Test
    public void redirectCompletesThePaymentPostedWithTheEncryptedAmount() throws Exception {
        JavaOnlyMap details = JsSide.ccavenueDetails(server, "ORD-501");
        RecordingPromise promise = new RecordingPromise();

        module.start(details, promise);
        ActivityController<CcavenuePaymentActivity> screen = js.nextScreen(CcavenuePaymentActivity.class);

        // POST_DATA is form-encoded; putting "?" in front lets Uri parse it as a query string.
        Uri form = Uri.parse("?" + screen.getIntent().getStringExtra("POST_DATA"));
        assertEquals("AVXX05KH", form.getQueryParameter("access_code"));
        assertEquals("ORD-501", form.getQueryParameter("order_id"));
        assertEquals("https://shop.example.com/ccavenue/done", form.getQueryParameter("redirect_url"));
        assertEquals("Asha Rao", form.getQueryParameter("billing_name"));
        assertEquals("cart-17", form.getQueryParameter("merchant_param1"));
        // promo_code must not be among the posted fields.
        assertFalse(form.getQueryParameterNames().contains("promo_code"));
        // Only the server's private key decrypts enc_val, so the amount and currency were
        // encrypted with the public key fetched from /rsakey.
        assertEquals("amount=499.00&currency=INR", server.decrypt(form.getQueryParameter("enc_val")));

        // Loading the redirect URL in the web view is what completes the payment and finishes the
        // screen.
        JsSide.reach(screen.get(), R.id.ccavenueWebView, "https://shop.example.com/ccavenue/done?encResp=1");

        ReadableMap result = (ReadableMap) promise.await().value;
        assertEquals("ORD-501", result.getString("orderId"));
        assertEquals("COMPLETED", result.getString("status"));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void missingRequiredDetailRejectsWithTheChecksMessage() throws Exception {
        JavaOnlyMap details = JsSide.ccavenueDetails(server, "ORD-502");
        // With amount set to null, the module rejects before any screen opens, and the message
        // names the missing field.
        details.putNull("amount");
        RecordingPromise promise = new RecordingPromise();

        module.start(details, promise);

        assertEquals("ERROR_GENERAL", promise.await().code);
        assertTrue(promise.message, promise.message.endsWith("parameter amount"));
    }

    @Test
    public void failingKeyServiceRejects() throws Exception {
        JavaOnlyMap details = JsSide.ccavenueDetails(server, "ORD-503");
        // The server answers 404 for an unknown path, and the module reports that as a general
        // error.
        details.putString("rsaKeyUrl", server.url("/no-such-service"));
        RecordingPromise answered = new RecordingPromise();
        module.start(details, answered);
        assertEquals("ERROR_GENERAL", answered.await().code);

        int closedPort;
        // Binding port 0 and closing the socket leaves a port with no listener, so the connection
        // is refused and the module reports a network error instead.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        details.putString("rsaKeyUrl", "http://127.0.0.1:" + closedPort + "/rsakey");
        RecordingPromise unreachable = new RecordingPromise();
        module.start(details, unreachable);
        assertEquals("ERROR_NETWORK", unreachable.await().code);
    }

    @Test
    public void cancelUrlOrClosingTheScreenCancels() throws Exception {
        RecordingPromise cancelled = new RecordingPromise();
        module.start(JsSide.ccavenueDetails(server, "ORD-504"), cancelled);
        // Loading the cancel URL settles the promise as cancelled.
        JsSide.reach(js.nextScreen(CcavenuePaymentActivity.class).get(), R.id.ccavenueWebView, "https://shop.example.com/ccavenue/cancel");
        assertEquals("CANCELLED", ((ReadableMap) cancelled.await().value).getString("status"));

        RecordingPromise closed = new RecordingPromise();
        module.start(JsSide.ccavenueDetails(server, "ORD-505"), closed);
        ActivityController<CcavenuePaymentActivity> screen = js.nextScreen(CcavenuePaymentActivity.class);
        // Back press followed by tearing the activity down must still resolve the promise, with
        // the order id and a CANCELLED status.
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        screen.pause().stop().destroy();
        ReadableMap result = (ReadableMap) closed.await().value;
        assertEquals("ORD-505", result.getString("orderId"));
        assertEquals("CANCELLED", result.getString("status"));
    }
}
