package mapper

import app.faq.model.FaqQuestionResponse
import faq3.FaqQuestionModel

/**
 * Maps the FAQ questions of an answer field by field; missing texts become "" and missing numbers
 * 0. A missing list gives an empty one.
 */
object QuestionListMapper {
    fun map(list: List<FaqQuestionResponse>?): List<FaqQuestionModel> =
        list.orEmpty().map {
            FaqQuestionModel(
                code = it.code ?: 0,
                question = it.question.orEmpty(),
                answer = it.answer.orEmpty(),
                serviceType = it.serviceType ?: 0,
                subject = it.subject.orEmpty(),
                id = it.id ?: 0,
                situation = it.situation ?: 0
            )
        }
}
