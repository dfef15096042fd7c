/*
 * Wraps a payment result under the JSON key "result".
 */
package app.seltador.model

import com.google.gson.annotations.SerializedName

data class SeltaDorPaymentResponse (
    @SerializedName("result") var result: ResultSeltaDorPayment
)
