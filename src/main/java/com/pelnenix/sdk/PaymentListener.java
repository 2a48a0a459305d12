package com.pelnenix.sdk;

/**
 * Callback methods for tracking payment status.
 */
public interface PaymentListener {
    void complete();
    void progress(int state, String message);
    /**
     * state is -1 for every fail and cancel raised in this package.
     */
    void fail(int state,String message);
    void cancel(int state,String message);
}
