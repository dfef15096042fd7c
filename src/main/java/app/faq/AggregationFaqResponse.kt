/*
 * Gson-mapped FAQ payload holding category and question lists plus a search link, each possibly
 * null.
 */
package app.faq

import com.google.gson.annotations.SerializedName

data class AggregationFaqResponse(

	@SerializedName("categorias")
	var categories: List<Categories>?,

	@SerializedName("perguntas")
	var questions: List<Questions>?,

	@SerializedName("linkPesquisa")
	var searchLink: String?

)
