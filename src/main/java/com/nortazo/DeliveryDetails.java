/*
 * Holds seven optional delivery strings as an immutable value object compared by content. The
 * fields are declared alphabetically, but the constructors, equals, hashCode and toString all use
 * the order name, address, city, state, zip, country, tel. The no-argument constructor goes
 * through the mask constructor to leave every field null.
 */
package com.nortazo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryDetails {
    private final String deliveryAddress;
    private final String deliveryCity;
    private final String deliveryCountry;
    private final String deliveryName;
    private final String deliveryState;
    private final String deliveryTel;
    private final String deliveryZip;

    public final String getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public final String getDeliveryCity() {
        return this.deliveryCity;
    }

    public final String getDeliveryCountry() {
        return this.deliveryCountry;
    }

    public final String getDeliveryName() {
        return this.deliveryName;
    }

    public final String getDeliveryState() {
        return this.deliveryState;
    }

    public final String getDeliveryTel() {
        return this.deliveryTel;
    }

    public final String getDeliveryZip() {
        return this.deliveryZip;
    }

    /**
     * Stores each argument as given, nulls included, with no validation.
     */
    public DeliveryDetails(String deliveryName, String deliveryAddress, String deliveryCity, String deliveryState, String deliveryZip, String deliveryCountry, String deliveryTel) {
        this.deliveryName = deliveryName;
        this.deliveryAddress = deliveryAddress;
        this.deliveryCity = deliveryCity;
        this.deliveryState = deliveryState;
        this.deliveryZip = deliveryZip;
        this.deliveryCountry = deliveryCountry;
        this.deliveryTel = deliveryTel;
    }

    // Each set bit in mask makes the matching argument fall back to null.
    public DeliveryDetails(String name, String address, String city, String state, String zip, String country, String tel, int mask, DefaultConstructorMarker marker) {
        // Bit weights follow argument order, name 1 through tel 64. For instance, mask 96 (32 +
        // 64) drops country and tel and keeps the first five. The marker is not read.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : address, (mask & 4) != 0 ? null : city, (mask & 8) != 0 ? null : state, (mask & 16) != 0 ? null : zip, (mask & 32) != 0 ? null : country, (mask & 64) == 0 ? tel : null);
    }

    public DeliveryDetails() {
        // 127 is 1 + 2 + 4 + 8 + 16 + 32 + 64, all seven bits, so every field is nulled whatever
        // is passed.
        this(null, null, null, null, null, null, null, 127, null);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise all seven fields must match pairwise
        // through Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof DeliveryDetails) {
                DeliveryDetails deliveryDetails = (DeliveryDetails) obj;
                if (!Intrinsics.areEqual(this.deliveryName, deliveryDetails.deliveryName) || !Intrinsics.areEqual(this.deliveryAddress, deliveryDetails.deliveryAddress) || !Intrinsics.areEqual(this.deliveryCity, deliveryDetails.deliveryCity) || !Intrinsics.areEqual(this.deliveryState, deliveryDetails.deliveryState) || !Intrinsics.areEqual(this.deliveryZip, deliveryDetails.deliveryZip) || !Intrinsics.areEqual(this.deliveryCountry, deliveryDetails.deliveryCountry) || !Intrinsics.areEqual(this.deliveryTel, deliveryDetails.deliveryTel)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in equals order as h = h * 31 + fieldHash, treating null as 0 and letting
     * int overflow wrap. With only deliveryTel set to "a" the result is 97. With only deliveryZip
     * set to "a" it is 97 * 31 * 31 = 93217, since zip is followed by two more multiplies.
     */
    @Override
    public int hashCode() {
        int fieldHash;
        int addressHash;
        String name = this.deliveryName;
        // Stays 0 for a null deliveryTel; tel is added last, with no multiply after it.
        int telHash = 0;
        if (name != null) {
            fieldHash = name.hashCode();
        } else {
            fieldHash = 0;
        }
        // This multiply has no addend before it because name is the first field.
        int hashCode = fieldHash * 31;
        String address = this.deliveryAddress;
        if (address != null) {
            addressHash = address.hashCode();
        } else {
            addressHash = 0;
        }
        hashCode = (hashCode + addressHash) * 31;
        String city = this.deliveryCity;
        if (city != null) {
            fieldHash = city.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        String state = this.deliveryState;
        if (state != null) {
            fieldHash = state.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        String zip = this.deliveryZip;
        if (zip != null) {
            fieldHash = zip.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        String country = this.deliveryCountry;
        if (country != null) {
            fieldHash = country.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode + fieldHash) * 31;
        String tel = this.deliveryTel;
        if (tel != null) {
            telHash = tel.hashCode();
        }
        return hashCode + telHash;
    }

    @Override
    public String toString() {
        // Lists the fields in constructor order, not declaration order; nulls print as null.
        return "DeliveryDetails(deliveryName=" + this.deliveryName + ", deliveryAddress=" + this.deliveryAddress + ", deliveryCity=" + this.deliveryCity + ", deliveryState=" + this.deliveryState + ", deliveryZip=" + this.deliveryZip + ", deliveryCountry=" + this.deliveryCountry + ", deliveryTel=" + this.deliveryTel + ")";
    }
}
