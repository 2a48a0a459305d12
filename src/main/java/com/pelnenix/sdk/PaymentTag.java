/*
 * Marker interface with no methods; NoOpPaymentTag implements it.
 */
package com.pelnenix.sdk;

public interface PaymentTag {
}
