/*
 * A PaymentTag implementation with no members of its own.
 */
package com.pelnenix.sdk;

public class NoOpPaymentTag implements PaymentTag {
}
