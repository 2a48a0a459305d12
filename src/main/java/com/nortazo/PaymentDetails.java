/*
 * Holds the ten strings a payment request needs: the access and merchant identifiers, order,
 * currency, amount, language and four URLs. The constructor rejects any null argument, and the
 * fields are private and assigned only there, so an instance built this way has every field
 * non-null. equals, hashCode and toString all use constructor order, accessCode through transUrl,
 * which keeps equal objects on equal hashes.
 */
package com.nortazo;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentDetails {
    /**
     * The fields are not final, but within this class only the constructor writes them.
     */
    private String accessCode;

    private String amount;

    private String cancelUrl;

    private String currency;

    private String merchantId;

    private String orderId;

    private String redirectUrl;

    private String rsaKeyUrl;

    private String transUrl;

    private String language;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter with its parameter name before any field is assigned. The
     * argument order differs from the field declaration order: accessCode, merchantId, orderId,
     * currency, amount, language, then rsaKeyUrl, redirectUrl, cancelUrl and transUrl.
     */
    public PaymentDetails(String accessCode, String merchantId, String orderId, String currency, String amount, String language, String rsaKeyUrl, String redirectUrl, String cancelUrl, String transUrl) {
        // The checks run in argument order, so when several arguments are null the failure names
        // the earliest one, for example orderId before amount. No field is assigned until all ten
        // checks pass.
        Intrinsics.checkNotNullParameter(accessCode, "accessCode");
        Intrinsics.checkNotNullParameter(merchantId, "merchantId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(rsaKeyUrl, "rsaKeyUrl");
        Intrinsics.checkNotNullParameter(redirectUrl, "redirectUrl");
        Intrinsics.checkNotNullParameter(cancelUrl, "cancelUrl");
        Intrinsics.checkNotNullParameter(transUrl, "transUrl");
        this.accessCode = accessCode;
        this.merchantId = merchantId;
        this.orderId = orderId;
        this.currency = currency;
        this.amount = amount;
        this.language = language;
        this.rsaKeyUrl = rsaKeyUrl;
        this.redirectUrl = redirectUrl;
        this.cancelUrl = cancelUrl;
        this.transUrl = transUrl;
    }

    public final String getAccessCode() {
        return this.accessCode;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getCancelUrl() {
        return this.cancelUrl;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    public final String getRsaKeyUrl() {
        return this.rsaKeyUrl;
    }

    public final String getTransUrl() {
        return this.transUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise all ten fields must match pairwise
        // through Intrinsics.areEqual, in constructor order.
        if (this != obj) {
            if (obj instanceof PaymentDetails) {
                PaymentDetails paymentDetails = (PaymentDetails) obj;
                if (!Intrinsics.areEqual(this.accessCode, paymentDetails.accessCode) || !Intrinsics.areEqual(this.merchantId, paymentDetails.merchantId) || !Intrinsics.areEqual(this.orderId, paymentDetails.orderId) || !Intrinsics.areEqual(this.currency, paymentDetails.currency) || !Intrinsics.areEqual(this.amount, paymentDetails.amount) || !Intrinsics.areEqual(this.language, paymentDetails.language) || !Intrinsics.areEqual(this.rsaKeyUrl, paymentDetails.rsaKeyUrl) || !Intrinsics.areEqual(this.redirectUrl, paymentDetails.redirectUrl) || !Intrinsics.areEqual(this.cancelUrl, paymentDetails.cancelUrl) || !Intrinsics.areEqual(this.transUrl, paymentDetails.transUrl)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields as h = h * 31 + fieldHash from accessCode to transUrl, so accessCode is
     * weighted by 31 to the ninth and transUrl by 1, with int overflow wrapping. The null branches
     * give 0, but instances from the constructor never reach them because it rejects null.
     */
    @Override
    public int hashCode() {
        int partial;
        int combined;
        String access = this.accessCode;
        // Holds transUrl's hash, the last term, which is added with no multiply after it.
        int transHash = 0;
        if (access != null) {
            partial = access.hashCode();
        } else {
            partial = 0;
        }
        // partial and combined alternate between holding a field hash and holding the running
        // total; merged briefly holds the total after merchantId.
        partial *= 31;
        String merchant = this.merchantId;
        if (merchant != null) {
            combined = merchant.hashCode();
        } else {
            combined = 0;
        }
        int merged = (partial + combined) * 31;
        String order = this.orderId;
        if (order != null) {
            partial = order.hashCode();
        } else {
            partial = 0;
        }
        partial = (merged + partial) * 31;
        String currencyValue = this.currency;
        if (currencyValue != null) {
            combined = currencyValue.hashCode();
        } else {
            combined = 0;
        }
        combined = (partial + combined) * 31;
        String amountValue = this.amount;
        if (amountValue != null) {
            partial = amountValue.hashCode();
        } else {
            partial = 0;
        }
        // At this step the total stays in combined and partial moves on to the language hash,
        // which breaks the alternation of the earlier steps.
        combined = (combined + partial) * 31;
        String languageValue = this.language;
        if (languageValue != null) {
            partial = languageValue.hashCode();
        } else {
            partial = 0;
        }
        partial = (combined + partial) * 31;
        String rsaKey = this.rsaKeyUrl;
        if (rsaKey != null) {
            combined = rsaKey.hashCode();
        } else {
            combined = 0;
        }
        combined = (partial + combined) * 31;
        String redirect = this.redirectUrl;
        if (redirect != null) {
            partial = redirect.hashCode();
        } else {
            partial = 0;
        }
        partial = (combined + partial) * 31;
        String cancel = this.cancelUrl;
        if (cancel != null) {
            combined = cancel.hashCode();
        } else {
            combined = 0;
        }
        combined = (partial + combined) * 31;
        // Two instances that differ only in transUrl, "a" versus "b", get hashes exactly 1 apart,
        // since 98 - 97 = 1 and this term is not multiplied.
        String trans = this.transUrl;
        if (trans != null) {
            transHash = trans.hashCode();
        }
        return combined + transHash;
    }

    @Override
    public String toString() {
        // Prints all ten fields in constructor order, including accessCode and every URL.
        return "PaymentDetails(accessCode=" + this.accessCode + ", merchantId=" + this.merchantId + ", orderId=" + this.orderId + ", currency=" + this.currency + ", amount=" + this.amount + ", language=" + this.language + ", rsaKeyUrl=" + this.rsaKeyUrl + ", redirectUrl=" + this.redirectUrl + ", cancelUrl=" + this.cancelUrl + ", transUrl=" + this.transUrl + ")";
    }
}
