/*
 * One FAQ category as Gson reads it; only the description is declared nullable.
 */
package app.faq

import com.google.gson.annotations.SerializedName

data class Categories(

	@SerializedName("id")
	var id: Int,

	@SerializedName("nome")
	var name: String,

	@SerializedName("descricao")
	var description: String?,

	@SerializedName("codigo")
	var code: Int

)
