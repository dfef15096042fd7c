/*
 * Registration email section; confirmation is a nullable Boolean, so unknown differs from false.
 */
package app.registration

import com.google.gson.annotations.SerializedName

data class RegistrationEmailItemResponse(

	@SerializedName("email")
	val email: String? = null,

	@SerializedName("emailConfirmado")
	val isEmailConfirmed: Boolean? = null

)
