/*
 * Reports whether the device has a usable data connection.
 */
package com.pelnenix.sdk;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself both available and connected;
        // with no active network the null check stops the chain.
        return (connectivityMgr.getActiveNetworkInfo() != null
                && connectivityMgr.getActiveNetworkInfo().isAvailable() && connectivityMgr
                .getActiveNetworkInfo().isConnected());
    }
}
