/*
 * Holds one process-wide payment session, the parameter map and listener passed to init, which the
 * form builder and DelegatingPaymentListener read until clear drops them and the instance.
 */
package com.pelnenix.sdk;

import android.content.Context;

import java.util.Map;

class PaymentSession {

    /**
     * Volatile so getInstance, which is not synchronized, sees the instance written by init.
     */
    private static volatile PaymentSession instance;

    private Map<String, String> params=null;
    private PaymentListener listener=null;

    private PaymentSession(){

    }
    private void attachContext(Context ctx){

    }
    private void setListener(PaymentListener paymentListener){
        this.listener = paymentListener;
    }
    private void setParams(Map<String, String> params){
        this.params = params;
    }

    /**
     * Reuses an existing instance and overwrites its params and listener. If ctx is null,
     * getApplicationContext throws before the setters run, the catch swallows it, and the previous
     * params and listener stay.
     */
    public static synchronized void init(Map<String,String> params,Context ctx,PaymentListener paymentListener){
            try{
                if(instance == null){
                    instance = new PaymentSession();
                }
                instance.attachContext(ctx.getApplicationContext());
                instance.setParams(params);
                instance.setListener(paymentListener);
            }catch (Exception e){

            }
    }
    /**
     * Null before the first init and after clear.
     */
    public static PaymentSession getInstance() {
        return instance;
    }
    public void clear() {
        instance.attachContext(null);
        instance.setParams(null);
        instance.setListener(null);
        instance = null;
    }
    public PaymentListener getListener() {
        return listener;
    }
    public Map<String, String> getParams() {
        return params;
    }
}
