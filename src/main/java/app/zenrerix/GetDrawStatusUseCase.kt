/*
 * Turns an optional Int into the idProposal for the currency source's observeRates stream of
 * BalanceDocumentsModel lists.
 */
package app.zenrerix

import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import balance.BalanceDocumentsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

 class GetDrawStatusUseCase(
     scope: CoroutineScope,
     internal val repository: CurrencySource
) : CoroutineUseCase<List<BalanceDocumentsModel>, Any>(scope) {
    override fun createFlow(params: Any?): Flow<List<BalanceDocumentsModel>> {
        // Null params default to 1, so idProposal is 1; non-Int values throw.
        val grade = params as Int? ?: 1
        return repository.observeRates(
            idProposal = grade
        )
    }
}
