/*
 * Generic Gson envelope holding a typed result, an error list and a success flag, each accepting
 * lowercase or capitalized JSON keys.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class GenericResponse<T>(

    @SerializedName(
        value = "result",
        alternate = ["Result"]
    )
    var data: T? = null,
    @SerializedName(
        value = "errors",
        alternate = ["Errors"]
    )
    var errors: List<String>? = null,
    @SerializedName(
        value = "success",
        alternate = ["Success"]
    )
    var success: Boolean = false,
)
