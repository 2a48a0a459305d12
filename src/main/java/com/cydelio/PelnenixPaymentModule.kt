/*
 * Runs a payment through the Pelnenix SDK for React Native and settles a JavaScript promise with
 * the final transaction status. start copies the options map into the module's fields and builds
 * an ordered request map. It posts that map as JSON to the hashing URL, adds the returned secret,
 * and launches the SDK's payment screen. When the SDK reports completion or cancellation, a
 * smaller status map is signed the same way and posted as a form to the transaction URL, and the
 * JSON reply resolves the promise. Every later step reads the fields start sets, so start must run
 * before any network or SDK callback.
 */
package com.cydelio

import android.content.Intent
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.cydelio.network.NetworkClient
import com.cydelio.ui.LoadingDialogFragment
import java.net.URL
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PelnenixPaymentModule internal constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * Created once with the module and reused by setLoading, which shows it only while it is not
     * already added.
     */
    private val loadingDialog: LoadingDialogFragment = LoadingDialogFragment.newInstance()
    /**
     * Promise of the most recent start call. While it is null, before any start, sendSuccess and
     * sendFailure do nothing.
     */
    private var promise: Promise? = null
    private var paymentData: PaymentData? = null
    private var customerData: CustomerData? = null
    private var udfData: UdfData? = null
    private var otherData: OtherData? = null
    private var emitEvent = false
    /**
     * Both URLs are filled by start and read later, when the hashing and status requests are
     * built.
     */
    private var transactionURL = ""
    private var hashingURL = ""
    private var showHeader = true;
    /**
     * Parsed from strings in start, falling back to 0, and passed straight to the SDK launcher
     * together with showHeader.
     */
    private var productionRequest = 0
    private var themeID = 0

    override fun getName(): String {
        return REACT_CLASS
    }

    /**
     * Returns the value only when the key exists and the type argument is exactly "STRING". A
     * missing key gives null, and so does any other type text, such as "INT", even when the key
     * exists.
     */
    fun getParamValue(
        paymentDetails: ReadableMap,
        param: String,
        type: String
    ): String? {
        return if (paymentDetails.hasKey(param) && type == "STRING") paymentDetails.getString(
            param
        ) else null
    }

    /**
     * The code goes to JavaScript as the rejection code. The safe call makes this a no-op when no
     * promise is held.
     */
    fun sendFailure(code: String, message: String) {
        promise?.reject(code, message)
    }

    /**
     * JsonConverter turns the JSONObject into a React map before the promise is resolved with it.
     */
    fun sendSuccess(message: JSONObject) {
        promise?.resolve(JsonConverter.convertJsonToMap(message))
    }

    /**
     * Keys read with getString and !! are required: a null value throws before any request is
     * sent. Keys read through getParamValue are optional and become null when absent.
     */
    @ReactMethod
    fun start(paymentDetails: ReadableMap, promise: Promise) {
        // Only the latest call's promise is kept, so a second start before the first settles
        // rejects the earlier promise before replacing it.
        this.promise?.reject("ERROR_GENERAL", "Payment started again")
        this.promise = promise

        // 1. Read Payment Details
        val uniqueMerchantTxnID = paymentDetails.getString("ppc_UniqueMerchantTxnID")!!
        val merchantID = paymentDetails.getString("ppc_MerchantID")!!
        val amount = paymentDetails.getString("ppc_Amount")!!
        val merchantAccessCode = paymentDetails.getString("ppc_MerchantAccessCode")!!
        val navigationMode = paymentDetails.getString("ppc_NavigationMode")!!
        val transactionType = paymentDetails.getString("ppc_TransactionType")!!
        val lpcSeq = paymentDetails.getString("ppc_LPC_SEQ")!!
        val productCode = paymentDetails.getString("ppc_Product_Code")!!
        // The return URL is optional and kept in PaymentData, but createOrderParams does not copy
        // it into the request map.
        val merchantReturnURL = getParamValue(paymentDetails, "ppc_MerchantReturnURL", "STRING")
        val payModeOnLandingPage = paymentDetails.getString("ppc_PayModeOnLandingPage")!!

        paymentData = PaymentData(
            uniqueMerchantTxnID,
            merchantID,
            amount,
            merchantAccessCode,
            navigationMode,
            transactionType,
            lpcSeq,
            productCode,
            merchantReturnURL,
            payModeOnLandingPage
        )

        //2. Read Customer Details
        val customerEmail = getParamValue(paymentDetails, "ppc_CustomerEmail", "STRING")
        // Every customer field is optional. A null or empty value here makes createOrderParams
        // leave its key out.
        val customerMobile = getParamValue(paymentDetails, "ppc_CustomerMobile", "STRING")
        val customerID = getParamValue(paymentDetails, "ppc_CustomerId", "STRING")
        val customerAddress1 = getParamValue(paymentDetails, "ppc_CustomerAddress1", "STRING")
        val customerAddressPIN = getParamValue(paymentDetails, "ppc_CustomerAddressPIN", "STRING")

        customerData = CustomerData(
            customerEmail,
            customerMobile,
            customerID,
            customerAddress1,
            customerAddressPIN
        )

        //3. Read UDF Details
        val udfField1 = getParamValue(paymentDetails, "ppc_UdfField1", "STRING")
        val udfField2 = getParamValue(paymentDetails, "ppc_UdfField2", "STRING")
        val udfField3 = getParamValue(paymentDetails, "ppc_UdfField3", "STRING")
        val udfField4 = getParamValue(paymentDetails, "ppc_UdfField4", "STRING")

        udfData = UdfData(udfField1, udfField2, udfField3, udfField4)

        //4. Read Other Details
        val requestAgentApp = getParamValue(paymentDetails, "ppc_request_agent_app", "STRING")

        otherData = OtherData(requestAgentApp)

        // Both endpoint URLs are required. They are parsed with java.net.URL later, when each
        // request is made.
        this.transactionURL = paymentDetails.getString("ppc_TransactionURL")!!
        this.hashingURL = paymentDetails.getString("ppc_HashingURL")!!

        // Only the text "false", in any letter case, turns the header off; any other value turns
        // it on.
        val show = paymentDetails.getString("ppc_showHeader")!!.toLowerCase()
        this.showHeader = !show.equals("false")

        // The text "1" gives 1, while "yes" or "" fail toIntOrNull and give 0. themeID is read the
        // same way.
        this.productionRequest = paymentDetails.getString("ppc_productionRequest")!!.toIntOrNull() ?: 0
        this.themeID = paymentDetails.getString("ppc_themeID")!!.toIntOrNull() ?: 0

        // createOrderParams reads the records assigned above, so this call has to come after them.
        val payloadParamMap = createOrderParams()

        //5. Getting Checksum
        createCheckSum(payloadParamMap, StartPaymentCallback(payloadParamMap))
    }

    private fun createCheckSum(payload: Map<String, String>, callback: (ChecksumResponse) -> Unit) {
        val headersMap: MutableMap<String, String> =
            LinkedHashMap()
        headersMap["Content-Type"] = "application/json"

        // JSONObject built from the map keeps the LinkedHashMap order, so the JSON fields follow
        // the order createOrderParams inserted them.
        val json = JSONObject(payload)

        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            json.toString()
        )

        val url = URL(hashingURL);
        val baseURL = "${url.protocol}://${url.host}/"

        NetworkClient.checksumApi(baseURL).post(
            hashingURL, headersMap,
            body
        ).enqueue(ChecksumCallback(callback))
    }

    /**
     * Holds the exact map that was hashed so the secret can be added to it. The SDK therefore
     * receives the hashed fields plus the two secret entries.
     */
    private inner class StartPaymentCallback(private val params: MutableMap<String, String>) :
        (ChecksumResponse) -> Unit {
        override fun invoke(checksumResponse: ChecksumResponse) {
            handleChecksumResponse(checksumResponse)
        }

        private fun handleChecksumResponse(
            checksumResponse: ChecksumResponse
        ) {
            if (checksumResponse.status == "SUCCESS") {
                // The secret is added only after hashing, so it is not part of the hashed payload.
                // The type label is fixed as SHA256.
                params["ppc_DIA_SECRET"] = checksumResponse.message
                params["ppc_DIA_SECRET_TYPE"] = "SHA256"
                startPayment(params)
            } else {
                // Rejects the promise using the hashing reply text, or the network error text, as
                // the message.
                sendFailure(
                    "ERROR_GENERAL",
                    checksumResponse.message
                )
            }
        }
    }

    /**
     * Second use of the hashing step: a signed status map leads to the form-encoded status
     * request, with the returned text used as the secret.
     */
    private inner class CheckTransactionCallback : (ChecksumResponse) -> Unit {
        override fun invoke(checksumResponse: ChecksumResponse) {
            handleChecksumResponse(checksumResponse)
        }

        private fun handleChecksumResponse(
            checksumResponse: ChecksumResponse
        ) {
            if (checksumResponse.status == "SUCCESS") {
                startCheckTransaction(checksumResponse.message)
            } else {
                sendFailure(
                    "ERROR_GENERAL",
                    checksumResponse.message
                )
            }
        }
    }

    /**
     * Adapts a Retrofit callback to the plain function type. A 2xx reply yields SUCCESS with the
     * body text. A non-2xx reply yields FAILED with the error body text, and a transport failure
     * yields FAILED with the exception message.
     */
    private class ChecksumCallback(private val callback: (ChecksumResponse) -> Unit) :
        Callback<ResponseBody?> {
        override fun onResponse(
            call: Call<ResponseBody?>,
            response: Response<ResponseBody?>
        ) {
            if (response.isSuccessful) {
                callback(
                    ChecksumResponse(
                        "SUCCESS",
                        response.body()?.string() as String
                    )
                )
            } else {
                val errorBody = response.errorBody()?.bytes()
                errorBody?.let {
                    callback(ChecksumResponse("FAILED", String(it)))
                }
            }
        }

        override fun onFailure(
            call: Call<ResponseBody?>,
            t: Throwable
        ) {
            // A Throwable with a null message produces the text "null" here.
            callback(ChecksumResponse("FAILED", t.message.toString()))
        }
    }

    /**
     * Builds the payment request in insertion order. The eight mandatory payment fields use !! and
     * throw when missing. Each optional field is added only when it is neither null nor empty; for
     * example, a customer email of "" leaves ppc_CustomerEmail out of the map.
     */
    fun createOrderParams(): MutableMap<String, String> {
        val data: MutableMap<String, String> =
            LinkedHashMap()

        // Mandatory
        data["ppc_UniqueMerchantTxnID"] = paymentData?.uniqueMerchantTxnId!!
        data["ppc_MerchantID"] = paymentData?.merchantId!!
        data["ppc_Amount"] = paymentData?.amount!!
        data["ppc_MerchantAccessCode"] = paymentData?.merchantAccessCode!!
        data["ppc_NavigationMode"] = paymentData?.navigationMode!!
        data["ppc_TransactionType"] = paymentData?.transactionType!!
        data["ppc_LPC_SEQ"] = paymentData?.sequenceId!!
        data["ppc_PayModeOnLandingPage"] = paymentData?.paymentModeLandingPage!!

        // Product code is optional
        if (!paymentData?.productCode.isNullOrEmpty()) {
            data["ppc_Product_Code"] = paymentData?.productCode!!
        }

        // Customer
        if (!customerData!!.email.isNullOrEmpty()) {
            data["ppc_CustomerEmail"] = customerData?.email!!
        }

        if (!customerData!!.mobile.isNullOrEmpty()) {
            data["ppc_CustomerMobile"] = customerData?.mobile!!
        }

        if (!customerData!!.id.isNullOrEmpty()) {
            data["ppc_CustomerId"] = customerData?.id!!
        }

        if (!customerData!!.address1.isNullOrEmpty()) {
            data["ppc_CustomerAddress1"] = customerData?.address1!!
        }

        if (!customerData!!.addressPin.isNullOrEmpty()) {
            data["ppc_CustomerAddressPIN"] = customerData?.addressPin!!
        }

        // UDF
        if (!udfData!!.udfField1.isNullOrEmpty()) {
            data["ppc_UdfField1"] = udfData?.udfField1!!
        }

        if (!udfData!!.udfField2.isNullOrEmpty()) {
            data["ppc_UdfField2"] = udfData?.udfField2!!
        }

        if (!udfData!!.udfField3.isNullOrEmpty()) {
            data["ppc_UdfField3"] = udfData?.udfField3!!
        }

        if (!udfData!!.udfField4.isNullOrEmpty()) {
            data["ppc_UdfField4"] = udfData?.udfField4!!
        }

        // Other Details
        if (!otherData!!.requestAgentApp.isNullOrEmpty()) {
            data["ppc_request_agent_app"] = otherData?.requestAgentApp!!
        }

        return data
    }

    /**
     * Needs a current activity, since the launcher is given currentActivity!!, so calling this
     * with no foreground activity throws.
     */
    private fun startPayment(paramMap: Map<String, String>) {
        val reactContext = reactApplicationContext
        val activityIntent = reactContext.packageManager
            .getLaunchIntentForPackage(reactContext.applicationContext.packageName) as Intent
        activityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        //use launcher class object
        val paymentLauncher = com.pelnenix.sdk.PaymentLauncher()
        // Passes the signed map, theme, header flag and production flag. The listener below
        // decides how the promise is settled.
        paymentLauncher.launch(paramMap, currentActivity!!, themeID, showHeader, productionRequest, object : com.pelnenix.sdk.PaymentListener {

            // complete and cancel both lead to a status
            // check instead of settling the promise directly.
            override fun complete() {
                checkTransaction()
            }

            // Reported to JavaScript as ERROR_NETWORK; fail reports ERROR_GENERAL.
            // The numeric code is dropped in both.
            override fun progress(code: Int, message: String) {
                sendFailure("ERROR_NETWORK", message)
            }

            override fun fail(code: Int, message: String) {
                sendFailure("ERROR_GENERAL", message)
            }

            override fun cancel(code: Int, message: String) {
                checkTransaction()
            }
        })
    }

    /**
     * Status is checked after either complete or cancel, so the server's record, not the SDK
     * callback, decides the result JavaScript sees.
     */
    private fun checkTransaction() {
        // Creating Param for check status payment
        val checkTransactionParams = createStatusPaymentParam()
        // Creating checksum for same
        createCheckSum(checkTransactionParams, CheckTransactionCallback())
    }

    /**
     * Uses the same four identifiers as the payment plus the fixed transaction type "3"; this map
     * is what the hashing service signs.
     */
    private fun createStatusPaymentParam(): MutableMap<String, String> {
        val data: MutableMap<String, String> =
            LinkedHashMap()
        data["ppc_UniqueMerchantTxnID"] = paymentData?.uniqueMerchantTxnId!!
        data["ppc_MerchantID"] = paymentData?.merchantId!!
        data["ppc_Amount"] = paymentData?.amount!!
        data["ppc_MerchantAccessCode"] = paymentData?.merchantAccessCode!!
        data["ppc_TransactionType"] = "3"

        return data
    }

    /**
     * Sends the status query as a form with the same fields as createStatusPaymentParam plus the
     * secret. addEncoded sends each value as given, without encoding it again. The base URL is
     * derived from transactionURL the same way as in createCheckSum.
     */
    private fun startCheckTransaction(secret: String) {
        val headersMap: MutableMap<String, String> =
            LinkedHashMap()
        headersMap["Content-Type"] = "application/x-www-form-urlencoded"

        val body = FormBody.Builder()
            .addEncoded(
                "ppc_UniqueMerchantTxnID",
                paymentData?.uniqueMerchantTxnId!!
            )
            .addEncoded("ppc_MerchantID", paymentData?.merchantId!!)
            .addEncoded("ppc_Amount", paymentData?.amount!!)
            .addEncoded("ppc_DIA_SECRET", secret)
            .addEncoded("ppc_DIA_SECRET_TYPE", "SHA256")
            .addEncoded(
                "ppc_MerchantAccessCode",
                paymentData?.merchantAccessCode!!
            )
            .addEncoded("ppc_TransactionType", "3")
            .build()

        val url = URL(transactionURL);
        val baseURL = "${url.protocol}://${url.host}/"

        NetworkClient.transactionApi(baseURL).post(
            transactionURL, headersMap, body
        ).enqueue(
            object : Callback<ResponseBody> {
                override fun onResponse(
                    call: retrofit2.Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        // A successful body is parsed as a JSON object, and the promise resolves
                        // with that object converted to a map.
                        val transactionResponse = JSONObject(response.body()?.string())
                        sendSuccess(transactionResponse)
                    } else {
                        // A non-2xx status is logged and rejects the promise.
                        val errorBody = response.errorBody()?.bytes()
                        errorBody?.let {
                            Log.e(TAG, "errorBody - " + String(it))
                        }
                        sendFailure("ERROR_GENERAL", errorBody?.let { String(it) } ?: response.message())
                    }
                }

                // Transport errors reject with the exception message and are also logged under the
                // tag "Error".
                override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                    sendFailure("ERROR_GENERAL", t.message.toString())
                    Log.d("Error", t.message.toString())
                }
            })
    }

    /**
     * The same tag is used to show the dialog and, later, to find it again for dismissal.
     */
    private val LOADING_FRAGMENT_TAG = "LOADING_DIALOG_FRAGMENT"

    // Shows or hides the loading dialog
    private fun setLoading(isLoading: Boolean) {
        // Casts the current activity to FragmentActivity, so it works only when the host activity
        // is one. Showing skips a dialog that is already added; hiding looks the dialog up by tag.
        val activity = currentActivity as FragmentActivity
        val fragmentManager = activity.supportFragmentManager
        if (isLoading) {
            if (!loadingDialog.isAdded) {
                loadingDialog.show(fragmentManager, LOADING_FRAGMENT_TAG)
            }
        } else {
            val fragment = fragmentManager.findFragmentByTag(LOADING_FRAGMENT_TAG)
            (fragment as DialogFragment).dismiss()
        }
    }

    /**
     * TAG labels the error log from the status request, and REACT_CLASS is the name JavaScript
     * uses for this module.
     */
    companion object {
        private var TAG = "PelnenixPaymentManager"
        private var REACT_CLASS = "PelnenixPayment"
    }
}
