/*
 * Forwards complete, fail and cancel to the listener held by PaymentSession, then closes the
 * payment activity; progress events are dropped.
 */
package com.pelnenix.sdk;

public class DelegatingPaymentListener implements PaymentListener {
    /**
     * Looked up on every call, so the listener from the latest PaymentSession.init receives the
     * event.
     */
    private PaymentListener currentListener(){
        return PaymentSession.getInstance().getListener();
    }
    @Override
    public void complete() {
        currentListener().complete();
        PinePGPaymentActivity.getInstance().finish();
    }

    @Override
    public void progress(int state, String message) {
    }

    @Override
    public void fail(int state,String message) {
        currentListener().fail(state,message);
        PinePGPaymentActivity.getInstance().finish();
    }

    @Override
    public void cancel(int state,String message) {
        currentListener().cancel(state,message);
        PinePGPaymentActivity.getInstance().finish();
    }
}
