/*
 * Personal data as Gson reads it: profession, schooling and income source each arrive as id plus
 * label, profession also as a guid; income range is a nullable Double.
 */
package app.registration

import com.google.gson.annotations.SerializedName

data class RegistrationPersonalDataItemResponse(

	@SerializedName("idProfissao")
	var idProfession: Int? = null,

	@SerializedName("profissao")
	var profession: String? = null,

	@SerializedName("guidProfissao")
	var professionGuid: String? = null,

	@SerializedName("idGrauEscolaridade")
	var idSchooling: Int? = null,

	@SerializedName("grauEscolaridade")
	var schooling: String? = null,

	@SerializedName("idFonteRenda")
	var idSourceOfIncome: Int? = null,

	@SerializedName("fonteRenda")
	var sourceOfIncome: String? = null,

	@SerializedName("faixaRenda")
	var incomeRange: Double? = null

)
