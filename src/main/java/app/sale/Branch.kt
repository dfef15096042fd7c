/*
 * Branch nested inside a sale's content; its mutable, nullable properties map to the JSON keys
 * named in each annotation.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class Branch(
    @SerializedName("guid") var guid: String? = null,
    @SerializedName("nome") var name: String? = null,
    @SerializedName("codigo") var code: String? = null,
    @SerializedName("codigoEmpresa") var enterpriseCode: String? = null,
    @SerializedName("endereco") var address: String? = null
)
