/*
 * Gson fills both nullable fields from the JSON keys statusCodigo and descricao, and a field stays
 * null when its key is absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

class StatusDescriptionDto {
	@SerializedName(value = "statusCodigo")
	val statusCode: String? = null
	
	@SerializedName(value = "descricao")
	val description: String? = null
}
