/*
 * Registration phone section; phone confirmation arrives as a nullable Int, not a Boolean.
 */
package app.registration

import com.google.gson.annotations.SerializedName

data class RegistrationPhoneItemResponse(

	@SerializedName("telefone")
	val phone: String? = null,

	@SerializedName("celularConfirmado")
	val isPhoneConfirmed: Int? = null

)
