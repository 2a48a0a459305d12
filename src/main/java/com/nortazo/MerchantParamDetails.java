/*
 * Carries five optional merchant parameter strings as an immutable value compared by content, in
 * the order param1 to param5. A missing parameter is null: it can be passed as null directly,
 * nulled by the mask constructor, or left null along with the rest by the no-argument constructor.
 */
package com.nortazo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MerchantParamDetails {
    private final String merchantParam1;
    private final String merchantParam2;
    private final String merchantParam3;
    private final String merchantParam4;
    private final String merchantParam5;

    public final String getMerchantParam1() {
        return this.merchantParam1;
    }

    public final String getMerchantParam2() {
        return this.merchantParam2;
    }

    public final String getMerchantParam3() {
        return this.merchantParam3;
    }

    public final String getMerchantParam4() {
        return this.merchantParam4;
    }

    public final String getMerchantParam5() {
        return this.merchantParam5;
    }

    public MerchantParamDetails(String merchantParam1, String merchantParam2, String merchantParam3, String merchantParam4, String merchantParam5) {
        this.merchantParam1 = merchantParam1;
        this.merchantParam2 = merchantParam2;
        this.merchantParam3 = merchantParam3;
        this.merchantParam4 = merchantParam4;
        this.merchantParam5 = merchantParam5;
    }

    // Each set bit in mask makes the matching argument fall back to null.
    public MerchantParamDetails(String param1, String param2, String param3, String param4, String param5, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to param1 and bit 16 to param5. For example, mask 6 (2 + 4) nulls only param2
        // and param3. The marker is not read.
        this((mask & 1) != 0 ? null : param1, (mask & 2) != 0 ? null : param2, (mask & 4) != 0 ? null : param3, (mask & 8) != 0 ? null : param4, (mask & 16) == 0 ? param5 : null);
    }

    public MerchantParamDetails() {
        // 31 sets all five bits (1 + 2 + 4 + 8 + 16), so every parameter is null.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise all five parameters must match pairwise
        // through Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof MerchantParamDetails) {
                MerchantParamDetails merchantParamDetails = (MerchantParamDetails) obj;
                if (!Intrinsics.areEqual(this.merchantParam1, merchantParamDetails.merchantParam1) || !Intrinsics.areEqual(this.merchantParam2, merchantParamDetails.merchantParam2) || !Intrinsics.areEqual(this.merchantParam3, merchantParamDetails.merchantParam3) || !Intrinsics.areEqual(this.merchantParam4, merchantParamDetails.merchantParam4) || !Intrinsics.areEqual(this.merchantParam5, merchantParamDetails.merchantParam5)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Builds h = h * 31 + paramHash over param1 to param5, with null counted as 0; partial and
     * combined take turns as the running total and the field hash. With only param5 set to "a" the
     * result is 97, with only param4 set to "a" it is 97 * 31 = 3007, and with all null it is 0.
     */
    @Override
    public int hashCode() {
        int partial;
        int combined;
        String param1 = this.merchantParam1;
        // Left at 0 when merchantParam5 is null; it is added last, without a multiply.
        int lastHash = 0;
        if (param1 != null) {
            partial = param1.hashCode();
        } else {
            partial = 0;
        }
        partial *= 31;
        String param2 = this.merchantParam2;
        if (param2 != null) {
            combined = param2.hashCode();
        } else {
            combined = 0;
        }
        // Here combined switches from holding param2's hash to holding the running total, and
        // partial next takes param3's hash.
        combined = (partial + combined) * 31;
        String param3 = this.merchantParam3;
        if (param3 != null) {
            partial = param3.hashCode();
        } else {
            partial = 0;
        }
        partial = (combined + partial) * 31;
        String param4 = this.merchantParam4;
        if (param4 != null) {
            combined = param4.hashCode();
        } else {
            combined = 0;
        }
        combined = (partial + combined) * 31;
        String param5 = this.merchantParam5;
        if (param5 != null) {
            lastHash = param5.hashCode();
        }
        return combined + lastHash;
    }

    @Override
    public String toString() {
        // Prints all five parameters in order, with null shown as null.
        return "MerchantParamDetails(merchantParam1=" + this.merchantParam1 + ", merchantParam2=" + this.merchantParam2 + ", merchantParam3=" + this.merchantParam3 + ", merchantParam4=" + this.merchantParam4 + ", merchantParam5=" + this.merchantParam5 + ")";
    }
}
