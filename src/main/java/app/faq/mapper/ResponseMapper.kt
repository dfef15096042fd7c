package app.faq.mapper

import app.faq.model.TalnoToResponse
import faq3.FaqModel

/**
 * Maps the FAQ service's subject answer to the model the help screens show. A missing answer,
 * name or code becomes an empty name and code 0.
 */
object ResponseMapper {
    fun toFaqModel(response: TalnoToResponse?): FaqModel =
        FaqModel(
            name = response?.name.orEmpty(),
            code = response?.code ?: 0,
            id = response?.id,
            categoryCode = response?.categoryCode,
            situation = response?.situation,
            description = response?.description
        )
}
