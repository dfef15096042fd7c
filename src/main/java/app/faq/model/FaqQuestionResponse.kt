/*
 * Gson model for one FAQ entry with subject name, code, question and answer text, service type, id
 * and situation, all nullable.
 */
package app.faq.model

import com.google.gson.annotations.SerializedName

data class FaqQuestionResponse (
	@SerializedName("nomeAssunto") var subject : String?,
	@SerializedName("codigo") var code : Int?,
	@SerializedName("pergunta") var question : String?,
	@SerializedName("resposta") var answer : String?,
	@SerializedName("tipoAtendimento") var serviceType : Int?,
	@SerializedName("id") var id : Int?,
	@SerializedName("situacao") var situation : Int?
)
