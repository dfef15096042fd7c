/*
 * One FAQ entry as Gson reads it, pairing question text with its answer and code.
 */
package app.faq

import com.google.gson.annotations.SerializedName

data class Questions(

	@SerializedName("id")
	var id: Int,

	@SerializedName("codigo")
	var code: Int,

	@SerializedName("pergunta")
	var questions: String,

	@SerializedName("resposta")
	var answer: String

)
