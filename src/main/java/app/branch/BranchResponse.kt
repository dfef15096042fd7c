/*
 * Holds one branch decoded by Gson from JSON with Portuguese keys. Every field is nullable with a
 * null default, so any key missing from the payload leaves its field null instead of failing.
 */
package app.branch

import com.google.gson.annotations.SerializedName

data class BranchResponse(
    @SerializedName("codigo") val code: String? = null,
    @SerializedName("nomeFilial") val branchName: String? = null,
    @SerializedName("cep") val cep: String? = null,
    @SerializedName("logradouro") val street: String? = null,
    @SerializedName("bairro") val neighborhood: String? = null,
    @SerializedName("cidade") val city: String? = null,
    @SerializedName("estado") val state: String? = null,
    @SerializedName("horarioTrabalho") val workingHours: String? = null,
    @SerializedName("contato") val phoneNumber: String? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("latitude") val latitude: Double? = null
)
