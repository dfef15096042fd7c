/*
 * Gson reads name from the key name or, alternately, nome.
 */
package app.webview.dto

import com.google.gson.annotations.SerializedName

data class WebViewConfigResponse(
    @SerializedName(value = "name", alternate = ["nome"])
    val name: String = "",
    @SerializedName("value")
    val value: String = "",
)
