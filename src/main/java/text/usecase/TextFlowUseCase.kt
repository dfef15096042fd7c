package text.usecase

import giftcard.details.GiftCardDetailsModel
import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

/**
 * Essa class representa um caso de uso (domain), ele permite obter o valor de uma
 * String.
 */
internal class TextFlowUseCase(
    scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<GiftCardDetailsModel, String>(scope) {

    /**
     * A null parameter throws NameRequiredError; any other goes unchanged to observeDeal, and that
     * flow is returned as is.
     */
    override fun createFlow(params: String?): Flow<GiftCardDetailsModel> = repository.observeDeal(params ?: throw NameRequiredError())
}
