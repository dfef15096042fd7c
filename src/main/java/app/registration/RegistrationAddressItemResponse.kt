/*
 * Registration address as Gson reads it; all five fields, even number and zip code, are nullable
 * strings.
 */
package app.registration

import com.google.gson.annotations.SerializedName

data class RegistrationAddressItemResponse(

	@SerializedName("bairro")
	val neighborhood: String? = null,

	@SerializedName("endereco")
	val address: String? = null,

	@SerializedName("numero")
	val number: String? = null,

	@SerializedName("complemento")
	val complement: String? = null,

	@SerializedName("cep")
	val zipCode: String? = null

)
