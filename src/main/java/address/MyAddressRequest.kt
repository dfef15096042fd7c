/*
 * Gson body for creating an address. It has no idEndereco field, unlike MyAddressPutRequest.
 */
package address

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null. Gson's default configuration leaves null fields out when
 * serializing, so unset properties are absent from the JSON rather than sent as null.
 */
data class MyAddressRequest(
    @SerializedName("apelido"               ) val name                 : String?  = null,
    @SerializedName("rua"                   ) val street               : String?  = null,
    @SerializedName("numero"                ) val number               : String?  = null,
    @SerializedName("cidade"                ) val city                 : String?  = null,
    @SerializedName("cep"                   ) val cep                  : String?  = null,
    @SerializedName("bairro"                ) val neighborhood         : String?  = null,
    @SerializedName("estadoNome"            ) val region               : String?  = null,
    @SerializedName("estadoUf"              ) val initials             : String?  = null,
    @SerializedName("complemento"           ) val adjunct              : String?  = null,
    @SerializedName("telefone"              ) val phoneNumber          : String?  = null,
)
