/*
 * Gson model for one address entry inside a customer response, mapping Portuguese JSON keys to
 * English property names. Every field is nullable with a null default except the default-delivery
 * flag, which falls back to false.
 */
package address

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the keys, for example isPattern comes from enderecoEntregaPadrao and
 * region from estado, so renaming a property does not change the JSON.
 */
data class MyAddressInfoResponse (

    @SerializedName("apelido"               ) val name                 : String?  = null,
    @SerializedName("bairro"                ) val neighbord            : String?  = null,
    @SerializedName("cep"                   ) val cep                  : String?  = null,
    @SerializedName("cidade"                ) val city                 : String?  = null,
    @SerializedName("complemento"           ) val adjunct              : String?  = null,
    @SerializedName("enderecoEntregaPadrao" ) val isPattern            : Boolean  = false,
    @SerializedName("estado"                ) val region               : String?  = null,
    @SerializedName("idCliente"             ) val idClient             : Int?     = null,
    @SerializedName("idEndereco"            ) val idAddress            : Int?     = null,
    @SerializedName("numeroCasa"            ) val houseNumber          : String?  = null,
    @SerializedName("rua"                   ) val street               : String?  = null,
    @SerializedName("siglaUf"               ) val initials             : String?  = null,
    @SerializedName("telefone"              ) val phoneNumber          : String?  = null
)
