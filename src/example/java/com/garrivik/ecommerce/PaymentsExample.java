/*
 * Drives both payment modules end to end under Robolectric and prints how each promise settles
 * instead of asserting. Each test opens a MerchantServer in try-with-resources, so it is closed
 * after both payments. It then builds a JsSide to launch the app and takes the module from the
 * host's registered packages. Each payment follows a fixed order of calls: start with fresh
 * details and a new RecordingPromise, wait for the screen the module launches, drive that screen
 * to an outcome, then await the promise. The first round of each test completes the payment and
 * the second cancels it.
 */
package com.garrivik.ecommerce;

import android.net.Uri;

import com.cydelio.PelnenixPaymentModule;
import com.nortazo.CcavenuePaymentActivity;
import com.nortazo.CcavenuePaymentModule;
import com.pelnenix.sdk.PinePGPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import merchant.MerchantServer;

/**
 * The README's example: does the JavaScript side's part of a payment with each module, against
 * the stand-in merchant server, and prints what each promise settled with.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsExample {
    @Test
    public void pineLabs() throws Exception {
        try (MerchantServer server = new MerchantServer(0, "merchant-secret")) {
            JsSide js = new JsSide();
            PelnenixPaymentModule module = js.module(PelnenixPaymentModule.class);

            RecordingPromise paid = new RecordingPromise();
            // The id is built from the clock so that the two starts in this test send different
            // transaction ids.
            module.start(JsSide.pineLabsDetails(server, "TXN-" + System.currentTimeMillis()), paid);
            PinePGPaymentActivity screen = js.nextScreen(PinePGPaymentActivity.class).get();
            JsSide.reach(screen, com.pelnenix.sdk.R.id.PGWebView, "https://pinepg.in/mobileapp/index");
            System.out.println("PelnenixPayment.start, return URL reached: " + paid.await());

            RecordingPromise cancelled = new RecordingPromise();
            module.start(JsSide.pineLabsDetails(server, "TXN-" + System.currentTimeMillis()), cancelled);
            screen = js.nextScreen(PinePGPaymentActivity.class).get();
            JsSide.confirm(screen, com.pelnenix.sdk.R.id.CancelIcon);
            System.out.println("PelnenixPayment.start, cancelled with Yes: " + cancelled.await());
        }
    }

    @Test
    public void ccavenue() throws Exception {
        try (MerchantServer server = new MerchantServer(0, "merchant-secret")) {
            JsSide js = new JsSide();
            CcavenuePaymentModule module = js.module(CcavenuePaymentModule.class);

            RecordingPromise paid = new RecordingPromise();
            module.start(JsSide.ccavenueDetails(server, "ORD-" + System.currentTimeMillis()), paid);
            CcavenuePaymentActivity screen = js.nextScreen(CcavenuePaymentActivity.class).get();
            String form = screen.getIntent().getStringExtra("POST_DATA");
            System.out.println("CCAvenue form posted: " + form);
            // Prefixing "?" makes the form parse as a query string, so getQueryParameter returns
            // enc_val URL-decoded, back in the Base64 form the module produced.
            System.out.println("enc_val decrypts to: " + server.decrypt(Uri.parse("?" + form).getQueryParameter("enc_val")));
            JsSide.reach(screen, com.nortazo.R.id.ccavenueWebView, "https://shop.example.com/ccavenue/done");
            System.out.println("CcavenuePayment.start, redirect URL reached: " + paid.await());

            RecordingPromise cancelled = new RecordingPromise();
            module.start(JsSide.ccavenueDetails(server, "ORD-" + System.currentTimeMillis()), cancelled);
            screen = js.nextScreen(CcavenuePaymentActivity.class).get();
            // Reaching the cancel URL instead of the redirect URL makes the screen settle the
            // promise with status CANCELLED.
            JsSide.reach(screen, com.nortazo.R.id.ccavenueWebView, "https://shop.example.com/ccavenue/cancel");
            System.out.println("CcavenuePayment.start, cancel URL reached: " + cancelled.await());
        }
    }
}
