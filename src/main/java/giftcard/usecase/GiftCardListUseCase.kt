package giftcard.usecase

import app.repository.CatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GiftCardListUseCase internal constructor(
    scope: CoroutineScope, private val repository: CatalogSource
) : CoroutineUseCase<List<GiftCardListModel>, Unit>(scope) {

    /**
     * Takes no input; the list comes straight from the repository's default flow.
     */
    override fun createFlow(params: Unit): Flow<List<GiftCardListModel>> {
        return repository.observeDefault()
    }
}
