/*
 * Turns situation records into TermsModel entries, mapping guid to label and situation to detail;
 * a null input list gives an empty result.
 */
package app.faq.mapper

import situation.SituationInfo
import terms.TermsModel
import base.AbstractSingleton

object FaqMapper : AbstractSingleton() {
    fun mapQuestions(situations: List<SituationInfo>?): List<TermsModel> {

        val questions = arrayListOf<TermsModel>()
        situations?.mapNotNull {
            questions.add(
                TermsModel(
                    description = it.description ?: "",
                    label = it.guid,
                    detail = it.situation
                )
            )
        }
        // distinct() keeps only the first of any entries equal under TermsModel's equals.
        return questions.distinct()
    }
}
