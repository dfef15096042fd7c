/*
 * Streams the list of invoice months that the catalog repository's observeGroups call provides.
 */
package usecases

import invoice.InvoiceMonth
import app.repository.CatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SummaryUseCase(scope: CoroutineScope, private val repository: CatalogSource) :
        CoroutineUseCase<List<InvoiceMonth>, Any>(scope) {

    /**
     * The input is never read, so null or any other value yields the same flow, with no Params
     * check.
     */
    override fun createFlow(input: Any?): Flow<List<InvoiceMonth>> =
            repository.observeGroups()
}
