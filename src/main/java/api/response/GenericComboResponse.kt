/*
 * Gson-mapped name and identifier pair, where the identifier is read from either a guid or a
 * codigo JSON key.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class GenericComboResponse(

    @SerializedName("nome")
    var value: String? = null,
    @SerializedName(
        value = "guid",
        alternate = ["codigo"]
    )
    var guid: String? = null

)
