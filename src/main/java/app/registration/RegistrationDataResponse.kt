/*
 * Top-level registration payload grouping phone, email, address and personal-data sections; each
 * defaults to null, so callers must check for absent sections.
 */
package app.registration

import com.google.gson.annotations.SerializedName

data class RegistrationDataResponse(

	@SerializedName("telefone")
	val phoneData: RegistrationPhoneItemResponse? = null,

	@SerializedName("email")
	val emailData: RegistrationEmailItemResponse? = null,

	@SerializedName("endereco")
	val addressData: RegistrationAddressItemResponse? = null,

	@SerializedName("dadosPessoais")
	val personalData: RegistrationPersonalDataItemResponse? = null

)
