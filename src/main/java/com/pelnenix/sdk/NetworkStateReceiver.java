/*
 * Fans each connectivity broadcast out to the registered listeners. Availability is checked once
 * per broadcast through NetworkUtils, so every listener gets the same answer.
 */
package com.pelnenix.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Receives connectivity broadcasts and tells each listener whether a network is available.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * A HashSet ignores a listener added twice and notifies listeners in no fixed order; with no
     * listeners a broadcast does nothing.
     */
    private final Set<NetworkStateReceiverListener> listeners = new HashSet<>();

    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = NetworkUtils.isNetworkAvailable(context);
        for (NetworkStateReceiverListener listener : listeners) {
            if (available) {
                listener.onNetworkAvailable();
            } else {
                // Without a network each listener is told to show its no-internet state, which the
                // payment screen test checks as a toast.
                listener.showNoInternet();
            }
        }
    }

    public interface NetworkStateReceiverListener {
        void showNoInternet();

        void onNetworkAvailable();
    }
}
