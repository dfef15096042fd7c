package invoicelist

import app.repository.LocaleSource
import stores.StoresMapsDataModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class InvoiceListFlowUseCase(
    scope: CoroutineScope,
    private val repository: LocaleSource
) : CoroutineUseCase<List<StoresMapsDataModel>?, Unit>(scope) {

    /**
     * Takes no input; the flow is the locale source's store list stream, unchanged.
     */
    override fun createFlow(params: Unit?): Flow<List<StoresMapsDataModel>?> = repository.observeMenus()

}
