/*
 * Runs a payment in three steps. First, start reads the JavaScript details and records the
 * promise. Next, an asynchronous post to the merchant's RSA key URL returns a public key. Finally,
 * the callback encrypts amount and currency with that key, builds the URL-encoded form and
 * launches CcavenuePaymentActivity. The pending promise and order id are static, so every module
 * instance and the activity share them, and settle, reject and the block in start all lock the
 * class object. Whichever of settle or reject runs first ends the promise and clears it, so any
 * later call does nothing.
 */
package com.nortazo;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Pays through CCAvenue: fetches the merchant's RSA public key, encrypts the amount and currency
 * with it and opens CcavenuePaymentActivity on the CCAvenue form. The screen settles the pending
 * promise through settle.
 */
public final class CcavenuePaymentModule extends ReactContextBaseJavaModule {
    /**
     * One OkHttpClient is shared by all module instances, so calls reuse its connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    // Only the latest start's promise is kept; as in PelnenixPayment, a second start rejects the
    // earlier one first.
    private static Promise pendingPromise;

    /**
     * Kept beside the promise so that settle can report which order finished; it is replaced on
     * each start and is not cleared on settle.
     */
    private static String pendingOrderId;

    public CcavenuePaymentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CcavenuePayment";
    }

    @ReactMethod
    public void start(ReadableMap paymentDetails, Promise promise) {
        // PaymentDetails keeps language but has no getter for it, so the form takes it from here.
        final String language = getString(paymentDetails, "language");
        final PaymentDetails payment;
        try {
            payment = new PaymentDetails(getString(paymentDetails, "accessCode"), getString(paymentDetails, "merchantId"), getString(paymentDetails, "orderId"), getString(paymentDetails, "currency"), getString(paymentDetails, "amount"), language, getString(paymentDetails, "rsaKeyUrl"), getString(paymentDetails, "redirectUrl"), getString(paymentDetails, "cancelUrl"), getString(paymentDetails, "transUrl"));
        } catch (NullPointerException e) {
            promise.reject("ERROR_GENERAL", e.getMessage());
            return;
        }
        // A missing key gives null here, and addField later leaves every null field out of the
        // form.
        final BillingDetails billing = new BillingDetails(getString(paymentDetails, "billingName"), getString(paymentDetails, "billingAddress"), getString(paymentDetails, "billingCity"), getString(paymentDetails, "billingState"), getString(paymentDetails, "billingZip"), getString(paymentDetails, "billingCountry"), getString(paymentDetails, "billingTel"), getString(paymentDetails, "billingEmail"));
        final DeliveryDetails delivery = new DeliveryDetails(getString(paymentDetails, "deliveryName"), getString(paymentDetails, "deliveryAddress"), getString(paymentDetails, "deliveryCity"), getString(paymentDetails, "deliveryState"), getString(paymentDetails, "deliveryZip"), getString(paymentDetails, "deliveryCountry"), getString(paymentDetails, "deliveryTel"));
        final MerchantParamDetails merchantParams = new MerchantParamDetails(getString(paymentDetails, "merchantParam1"), getString(paymentDetails, "merchantParam2"), getString(paymentDetails, "merchantParam3"), getString(paymentDetails, "merchantParam4"), getString(paymentDetails, "merchantParam5"));
        final OtherDetails other = new OtherDetails(getString(paymentDetails, "promoCode"), getString(paymentDetails, "customerIdentifier"));

        // Static synchronized methods lock the class object too, so this block, reject and settle
        // exclude one another; calling reject inside is allowed because Java monitors are
        // reentrant.
        synchronized (CcavenuePaymentModule.class) {
            reject("ERROR_GENERAL", "Payment started again");
            pendingPromise = promise;
            pendingOrderId = payment.getOrderId();
        }

        // The key service receives the access code and order id as a form post, and its answer
        // body is the key text itself.
        FormBody keyRequest = new FormBody.Builder()
                .add("access_code", payment.getAccessCode())
                .add("order_id", payment.getOrderId())
                .build();
        // enqueue returns at once and runs the callback on an OkHttp background thread, so start
        // returns before the key arrives.
        client.newCall(new Request.Builder().url(payment.getRsaKeyUrl()).post(keyRequest).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure rejects the promise pending at that moment with
                // ERROR_NETWORK.
                reject("ERROR_NETWORK", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so that an error answer's text ends
                    // up in the exception message, as in "RSA key service answered 500: ...".
                    String publicKey = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("RSA key service answered " + response.code() + ": " + publicKey);
                    }
                    // Only amount and currency are encrypted, so with the example details the
                    // plain text is amount=499.00&currency=INR; trim drops whitespace around the
                    // key text before Base64 decoding.
                    String encVal = encrypt(publicKey.trim(), "amount=" + payment.getAmount() + "&currency=" + payment.getCurrency());

                    // Fields are appended in this order and null or empty ones are skipped, so
                    // with promoCode set to "" the form has no promo_code field.
                    StringBuilder form = new StringBuilder();
                    addField(form, "access_code", payment.getAccessCode());
                    addField(form, "merchant_id", payment.getMerchantId());
                    addField(form, "order_id", payment.getOrderId());
                    addField(form, "redirect_url", payment.getRedirectUrl());
                    addField(form, "cancel_url", payment.getCancelUrl());
                    addField(form, "enc_val", encVal);
                    addField(form, "language", language);
                    addField(form, "billing_name", billing.getBillingName());
                    addField(form, "billing_address", billing.getBillingAddress());
                    addField(form, "billing_city", billing.getBillingCity());
                    addField(form, "billing_state", billing.getBillingState());
                    addField(form, "billing_zip", billing.getBillingZip());
                    addField(form, "billing_country", billing.getBillingCountry());
                    addField(form, "billing_tel", billing.getBillingTel());
                    addField(form, "billing_email", billing.getBillingEmail());
                    addField(form, "delivery_name", delivery.getDeliveryName());
                    addField(form, "delivery_address", delivery.getDeliveryAddress());
                    addField(form, "delivery_city", delivery.getDeliveryCity());
                    addField(form, "delivery_state", delivery.getDeliveryState());
                    addField(form, "delivery_zip", delivery.getDeliveryZip());
                    addField(form, "delivery_country", delivery.getDeliveryCountry());
                    addField(form, "delivery_tel", delivery.getDeliveryTel());
                    addField(form, "merchant_param1", merchantParams.getMerchantParam1());
                    addField(form, "merchant_param2", merchantParams.getMerchantParam2());
                    addField(form, "merchant_param3", merchantParams.getMerchantParam3());
                    addField(form, "merchant_param4", merchantParams.getMerchantParam4());
                    addField(form, "merchant_param5", merchantParams.getMerchantParam5());
                    addField(form, "promo_code", other.getPromoCode());
                    addField(form, "customer_identifier", other.getCustomerIdentifier());

                    // The screen is launched from whichever activity React Native reports as
                    // current, and its intent carries the post target, the form and the two URLs
                    // the screen watches for.
                    Activity activity = getCurrentActivity();
                    Intent intent = new Intent(activity, CcavenuePaymentActivity.class);
                    intent.putExtra("TRANS_URL", payment.getTransUrl());
                    intent.putExtra("POST_DATA", form.toString());
                    intent.putExtra("REDIRECT_URL", payment.getRedirectUrl());
                    intent.putExtra("CANCEL_URL", payment.getCancelUrl());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // A failure in the status check, key decoding, encryption, encoding or launch
                    // rejects with ERROR_GENERAL and the exception's message.
                    reject("ERROR_GENERAL", e.getMessage());
                } finally {
                    // The response is closed on every path, success or failure, which releases its
                    // connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Resolves the pending promise with the order id and status, once; later calls do nothing.
     */
    static synchronized void settle(String status) {
        // Null means nothing is pending: no start yet, or the promise was already settled or
        // rejected.
        if (pendingPromise == null) {
            return;
        }
        WritableMap result = Arguments.createMap();
        result.putString("orderId", pendingOrderId);
        result.putString("status", status);
        pendingPromise.resolve(result);
        pendingPromise = null;
    }

    /**
     * With no pending promise this does nothing, which is what lets start call it unconditionally.
     */
    private static synchronized void reject(String code, String message) {
        if (pendingPromise != null) {
            pendingPromise.reject(code, message);
            pendingPromise = null;
        }
    }

    private static String getString(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getString(key) : null;
    }

    // Empty values are left out of the form.
    private static void addField(StringBuilder form, String name, String value) throws IOException {
        if (value == null || value.isEmpty()) {
            return;
        }
        // An ampersand goes only between kept fields, never before the first one.
        if (form.length() > 0) {
            form.append('&');
        }
        // URLEncoder applies form encoding: a space becomes +, and the Base64 characters +, / and
        // = in enc_val become %2B, %2F and %3D.
        form.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    // RSA/ECB/PKCS1Padding with the Base64 X.509 public key; the result is Base64 too.
    private static String encrypt(String publicKey, String plainText) throws Exception {
        // The key text is Base64 of an X.509 public key; a malformed key throws here, and the
        // callback turns that into ERROR_GENERAL.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // NO_WRAP keeps the Base64 output on one line, so no line breaks reach the form value.
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
