/*
 * Plays the JavaScript side of the bridge for tests and examples. The constructor launches
 * MainActivity from the manifest's launch intent and makes it the React context's current
 * activity. module then finds a native module among the host's packages, nextScreen waits for the
 * activity a module starts, and reach and confirm drive that screen. Build a JsSide before calling
 * module or nextScreen, since both depend on the activity it launched. pineLabsDetails and
 * ccavenueDetails return complete request maps whose service URLs point at the given
 * MerchantServer.
 */
package com.garrivik.ecommerce;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import merchant.MerchantServer;

/**
 * Does the JavaScript side's part: starts the app from its manifest's launcher entry, gives the
 * React context the current activity and takes native modules from the host's packages.
 */
public final class JsSide {
    public final MainActivity activity;
    public final ReactApplicationContext reactContext;

    public JsSide() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs the activity through create, start and resume, so its content is in place
        // when the constructor returns.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        reactContext = new ReactApplicationContext(app);
        // onHostResume makes activity the context's current activity, which modules use as the
        // parent for the screens they launch.
        reactContext.onHostResume(activity);
    }

    public <T extends NativeModule> T module(Class<T> type) {
        ReactApplication app = (ReactApplication) activity.getApplication();
        for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
            // React Native's own packages make their modules lazily and throw here by design.
            if (reactPackage instanceof TurboReactPackage) {
                continue;
            }
            // Modules come from createNativeModules with this JsSide's context, and the first one
            // of the requested type is returned.
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                if (type.isInstance(module)) {
                    return type.cast(module);
                }
            }
        }
        throw new AssertionError(type.getName() + " is not registered");
    }

    /** Waits up to ten seconds for the screen that a module starts from the activity. */
    public <T extends Activity> ActivityController<T> nextScreen(Class<T> type) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second limit; each round first idles the main looper,
        // so work the module posted there, such as starting the screen, gets to run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                // The screen is built from the started intent, so it sees the extras the module
                // put there, and setup brings it to resumed.
                return Robolectric.buildActivity(type, intent).setup();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started");
    }

    /** The WebView reaches the url, as the gateway would lead it there. */
    public static void reach(Activity screen, int webViewId, String url) {
        WebView webView = screen.findViewById(webViewId);
        // onPageFinished is called on the WebView's client directly, so the screen reacts as if
        // the page had loaded while nothing is fetched.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    /** Picks the menu item, then Yes in the dialog that asks. */
    public static void confirm(Activity screen, int menuItemId) {
        shadowOf(screen).clickMenuItem(menuItemId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    public static JavaOnlyMap pineLabsDetails(MerchantServer server, String transactionId) {
        // Every value is a string, amounts and flags included; ppc_Product_Code is empty, and only
        // the two service URLs depend on the server.
        return JavaOnlyMap.of(
                "ppc_UniqueMerchantTxnID", transactionId,
                "ppc_MerchantID", "9445",
                "ppc_Amount", "25000",
                "ppc_MerchantAccessCode", "bcf441be-411b-46a1-aa88-c6e852a7d68c",
                "ppc_NavigationMode", "2",
                "ppc_TransactionType", "1",
                "ppc_LPC_SEQ", "1",
                "ppc_Product_Code", "",
                "ppc_PayModeOnLandingPage", "1,4,3",
                "ppc_CustomerEmail", "asha@example.com",
                "ppc_CustomerMobile", "9876543210",
                "ppc_UdfField1", "cart-17",
                "ppc_TransactionURL", server.url("/status"),
                "ppc_HashingURL", server.url("/hash"),
                "ppc_showHeader", "true",
                "ppc_productionRequest", "0",
                "ppc_themeID", "1");
    }

    public static JavaOnlyMap ccavenueDetails(MerchantServer server, String orderId) {
        // promoCode is empty, so the form checks the module's rule of leaving empty fields out;
        // the address, state, zip and telephone keys are absent and come through as null.
        return JavaOnlyMap.of(
                "accessCode", "AVXX05KH",
                "merchantId", "2048",
                "orderId", orderId,
                "currency", "INR",
                "amount", "499.00",
                "language", "EN",
                "rsaKeyUrl", server.url("/rsakey"),
                "redirectUrl", "https://shop.example.com/ccavenue/done",
                "cancelUrl", "https://shop.example.com/ccavenue/cancel",
                "transUrl", "https://secure.example.com/transaction/initTrans",
                "billingName", "Asha Rao",
                "billingCity", "Pune",
                "billingEmail", "asha@example.com",
                "deliveryName", "Asha Rao",
                "merchantParam1", "cart-17",
                "promoCode", "");
    }
}
