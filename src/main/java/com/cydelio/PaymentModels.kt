/*
 * Immutable data classes grouping a payment request's fields (payment, customer, user-defined and
 * other data) and the checksum service's status and message. Only the String? fields may be null,
 * so every other field must be given when a value is built.
 */
package com.cydelio

data class PaymentData(
    val uniqueMerchantTxnId: String,
    val merchantId: String,
    val amount: String,
    val merchantAccessCode: String,
    val navigationMode: String,
    val transactionType: String,
    val sequenceId: String,
    val productCode: String,
    val merchantReturnUrl: String?,
    val paymentModeLandingPage: String
)

data class CustomerData(
    val email: String?,
    val mobile: String?,
    val id: String?,
    val address1: String?,
    val addressPin: String?
)

data class UdfData(
    val udfField1: String?,
    val udfField2: String?,
    val udfField3: String?,
    val udfField4: String?
)

data class OtherData(val requestAgentApp: String?)

data class ChecksumResponse(val status: String, val message: String)
