/*
 * A sale service line, with a description and value that may be null.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class Service(
    @SerializedName("descricao")
    val description:            String?,
    @SerializedName("valor")
    val value:             Double?
)
