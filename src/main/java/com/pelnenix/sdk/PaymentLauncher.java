/*
 * Starts a payment by checking connectivity, storing the parameters and listener in PaymentSession
 * and opening PinePGPaymentActivity with theme, header and environment extras. The session must be
 * filled before the activity starts, because the activity builds its form from it in onCreate.
 * Results come back later through the listener.
 */
package com.pelnenix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.util.Map;

/**
 * Starts the payment screen.
 */
public class PaymentLauncher {


    /**
     * Launches the payment screen.
     *
     * @param params           the params
     * @param currentActivity  the current activity
     * @param themeId          the theme id
     * @param headerVisible    the header visible
     * @param environment      the environment
     * @param paymentListener  the payment listener
     */
    public void launch(Map<String, String> params, Activity currentActivity, int themeId, boolean headerVisible,
                       int environment, PaymentListener paymentListener) {
        // Any exception here is swallowed and the listener gets no callback.
        try {
            int validationResponse = validateParams(params);

            if (validationResponse == 1) {
                // Without a connection the listener gets progress(-1, ...) and nothing is stored
                // in the session.
                if (!NetworkUtils.isNetworkAvailable(currentActivity)) {
                    paymentListener.progress(-1, "INTERNET NOT CONNECTED");
                    return;
                }
                Intent intent = buildIntent(params, currentActivity, themeId, headerVisible, environment, paymentListener);
                currentActivity.startActivity(intent);
            } else {
                // Any result other than 1 shows a toast and reports fail(-1) with the same
                // message.
                String message = errorMessage(validationResponse);
                Toast.makeText(currentActivity, message, Toast.LENGTH_LONG).show();
                paymentListener.fail(-1, message);
            }
        } catch (Exception ignored) {
        }
    }

    private int validateParams(Map<String, String> params) {
        return 1;
    }

    private String errorMessage(int validationResponse) {
        return "NO RESPONSE";
    }

    private Intent buildIntent(Map<String, String> params, Activity currentActivity, int themeId,
                               boolean headerVisible, int environment, PaymentListener paymentListener) {
        PaymentSession.init(params, currentActivity, paymentListener);
        Intent intent = new Intent(currentActivity, PinePGPaymentActivity.class);
        // These keys are the ones PinePGPaymentActivity reads: THEME_ID in onCreate and
        // applyIntentConfig, IS_HEADER_TO_BE_SHOW in applyIntentConfig, ENVIRONMENT in onCreate.
        intent.putExtra("THEME_ID", themeId);
        intent.putExtra("IS_HEADER_TO_BE_SHOW", headerVisible);
        intent.putExtra("ENVIRONMENT", environment);
        return intent;
    }
}
