package invoicelist

import app.repository.LocaleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class InvoiceListFlowUseCase(
    scope: CoroutineScope,
    private val repository: LocaleSource
) : CoroutineUseCase<Unit, List<Menu>>(scope) {

    /**
     * Takes no input; the flow is the locale source's menu stream, unchanged.
     */
    override fun buildFlow(params: Unit): Flow<List<Menu>> = repository.observeMenus()

}
