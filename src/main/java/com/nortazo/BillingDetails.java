/*
 * Holds eight optional billing strings as an immutable value object with content equality. Any
 * field may be null: the plain constructor stores its arguments as given, the mask constructor
 * nulls the arguments whose bits are set, and the no-argument constructor leaves every field null.
 * equals, hashCode and toString all walk the fields in the same order, name through email, so
 * equal objects share a hash.
 */
package com.nortazo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BillingDetails {
    private final String billingName;
    private final String billingAddress;
    private final String billingCity;
    private final String billingState;
    private final String billingZip;
    private final String billingCountry;
    private final String billingTel;
    private final String billingEmail;

    public final String getBillingAddress() {
        return this.billingAddress;
    }

    public final String getBillingCity() {
        return this.billingCity;
    }

    public final String getBillingCountry() {
        return this.billingCountry;
    }

    public final String getBillingEmail() {
        return this.billingEmail;
    }

    public final String getBillingName() {
        return this.billingName;
    }

    public final String getBillingState() {
        return this.billingState;
    }

    public final String getBillingTel() {
        return this.billingTel;
    }

    public final String getBillingZip() {
        return this.billingZip;
    }

    public BillingDetails(String billingName, String billingAddress, String billingCity, String billingState, String billingZip, String billingCountry, String billingTel, String billingEmail) {
        this.billingName = billingName;
        this.billingAddress = billingAddress;
        this.billingCity = billingCity;
        this.billingState = billingState;
        this.billingZip = billingZip;
        this.billingCountry = billingCountry;
        this.billingTel = billingTel;
        this.billingEmail = billingEmail;
    }

    // Each set bit in mask makes the matching argument fall back to null.
    public BillingDetails(String name, String address, String city, String state, String zip, String country, String tel, String email, int mask, DefaultConstructorMarker marker) {
        // Bit weights follow argument order, name 1 up to email 128. For example, mask 5 (1 + 4)
        // drops name and city but keeps address, and mask 255 drops all eight, the same result as
        // the no-argument constructor. The marker argument is not read.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : address, (mask & 4) != 0 ? null : city, (mask & 8) != 0 ? null : state, (mask & 16) != 0 ? null : zip, (mask & 32) != 0 ? null : country, (mask & 64) != 0 ? null : tel, (mask & 128) == 0 ? email : null);
    }

    /**
     * Same result as the mask constructor with mask 255: every field is null.
     */
    public BillingDetails() {
        this.billingName = null;
        this.billingAddress = null;
        this.billingCity = null;
        this.billingState = null;
        this.billingZip = null;
        this.billingCountry = null;
        this.billingTel = null;
        this.billingEmail = null;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise all eight fields must match pairwise
        // through Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof BillingDetails) {
                BillingDetails billingDetails = (BillingDetails) obj;
                if (!Intrinsics.areEqual(this.billingName, billingDetails.billingName) || !Intrinsics.areEqual(this.billingAddress, billingDetails.billingAddress) || !Intrinsics.areEqual(this.billingCity, billingDetails.billingCity) || !Intrinsics.areEqual(this.billingState, billingDetails.billingState) || !Intrinsics.areEqual(this.billingZip, billingDetails.billingZip) || !Intrinsics.areEqual(this.billingCountry, billingDetails.billingCountry) || !Intrinsics.areEqual(this.billingTel, billingDetails.billingTel) || !Intrinsics.areEqual(this.billingEmail, billingDetails.billingEmail)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in equals order as h = h * 31 + fieldHash, using 0 for a null field and
     * letting int overflow wrap. The no-argument instance hashes to 0. With only billingEmail set
     * to "a", every earlier term is 0, so the result is "a".hashCode(), which is 97.
     */
    @Override
    public int hashCode() {
        int nameHash;
        int addressHash;
        String name = this.billingName;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }
        // The running total is multiplied by 31 before the next field is added, so earlier fields
        // carry higher powers of 31; billingName ends up weighted by 31 to the seventh.
        nameHash *= 31;
        String address = this.billingAddress;
        if (address != null) {
            addressHash = address.hashCode();
        } else {
            addressHash = 0;
        }
        // From here on, fieldHash is reused to hold each later field's hash in turn.
        int fieldHash = (nameHash + addressHash) * 31;
        String city = this.billingCity;
        int hashCode = (fieldHash + ((city != null) ? city.hashCode() : 0)) * 31;
        String state = this.billingState;
        // Stays 0 when billingEmail is null; email is the last field and is added with no further
        // multiply.
        int emailHash = 0;
        if (state != null) {
            fieldHash = state.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        String zip = this.billingZip;
        if (zip != null) {
            fieldHash = zip.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        String country = this.billingCountry;
        if (country != null) {
            fieldHash = country.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        String tel = this.billingTel;
        if (tel != null) {
            fieldHash = tel.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        String email = this.billingEmail;
        if (email != null) {
            emailHash = email.hashCode();
        }
        return hashCode + emailHash;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so an empty instance shows every field as null.
        return "BillingDetails(billingName=" + this.billingName + ", billingAddress=" + this.billingAddress + ", billingCity=" + this.billingCity + ", billingState=" + this.billingState + ", billingZip=" + this.billingZip + ", billingCountry=" + this.billingCountry + ", billingTel=" + this.billingTel + ", billingEmail=" + this.billingEmail + ")";
    }
}
