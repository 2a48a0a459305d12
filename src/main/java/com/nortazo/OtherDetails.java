/*
 * Pairs an optional promo code with an optional customer identifier as an immutable value compared
 * by content.
 */
package com.nortazo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OtherDetails {
    private final String customerIdentifier;
    private final String promoCode;

    public final String getCustomerIdentifier() {
        return this.customerIdentifier;
    }

    public final String getPromoCode() {
        return this.promoCode;
    }

    /**
     * Takes promoCode first even though customerIdentifier is declared first; equals, hashCode and
     * toString follow this argument order.
     */
    public OtherDetails(String promoCode, String customerIdentifier) {
        this.promoCode = promoCode;
        this.customerIdentifier = customerIdentifier;
    }

    // Each set bit in mask makes the matching argument fall back to null.
    public OtherDetails(String promo, String customer, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls promo and bit 2 nulls customer; the marker is not read.
        this((mask & 1) != 0 ? null : promo, (mask & 2) == 0 ? customer : null);
    }

    public OtherDetails() {
        // Mask 3 sets both bits, so both fields are null.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true at once for the same object. Otherwise both fields must match through
        // Intrinsics.areEqual, which counts two nulls as equal.
        if (this != obj) {
            if (obj instanceof OtherDetails) {
                OtherDetails otherDetails = (OtherDetails) obj;
                if (!Intrinsics.areEqual(this.promoCode, otherDetails.promoCode) || !Intrinsics.areEqual(this.customerIdentifier, otherDetails.customerIdentifier)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Computes promoHash * 31 + customerHash with null as 0. Promo "a" with no customer gives
     * 3007, and both null give 0.
     */
    @Override
    public int hashCode() {
        int promoHash;
        String promo = this.promoCode;
        int customerHash = 0;
        if (promo != null) {
            promoHash = promo.hashCode();
        } else {
            promoHash = 0;
        }
        int hashCode = promoHash * 31;
        String customer = this.customerIdentifier;
        if (customer != null) {
            customerHash = customer.hashCode();
        }
        return hashCode + customerHash;
    }

    @Override
    public String toString() {
        return "OtherDetails(promoCode=" + this.promoCode + ", customerIdentifier=" + this.customerIdentifier + ")";
    }
}
