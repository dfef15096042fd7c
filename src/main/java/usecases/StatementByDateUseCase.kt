/*
 * Streams a month header detail for one date from the catalog repository, and requires a Params
 * input that carries that date.
 */
package usecases

import invoice.HeaderMonthDetailModel
import app.repository.CatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class StatementByDateUseCase(scope: CoroutineScope, private val repository: CatalogSource) :
        CoroutineUseCase<HeaderMonthDetailModel, Any>(scope) {

    /**
     * A null input reaches NameRequiredError through the elvis, while any non-Params object throws
     * ClassCastException at the cast before that point.
     */
    override fun createFlow(input: Any?): Flow<HeaderMonthDetailModel> =
            repository.getDetail((input as Params?
                    ?: throw NameRequiredError()).date)

    /**
     * Its date string goes straight to getDetail without validation.
     */
    data class Params(val date: String)
}
