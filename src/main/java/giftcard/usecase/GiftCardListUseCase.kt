package giftcard.usecase

import app.repository.CatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import renegotiation.model.RenegotiationDetailModel

class GiftCardListUseCase internal constructor(
    scope: CoroutineScope, private val repository: CatalogSource
) : CoroutineUseCase<RenegotiationDetailModel, Unit>(scope) {

    /**
     * Takes no input; the model comes straight from the repository's default flow.
     */
    override fun createFlow(params: Unit?): Flow<RenegotiationDetailModel> {
        return repository.observeDefault()
    }
}
