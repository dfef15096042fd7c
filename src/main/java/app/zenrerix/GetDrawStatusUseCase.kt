package app.zenrerix

import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

 class GetDrawStatusUseCase(
     scope: CoroutineScope,
     private val repository: CurrencySource
) : CoroutineUseCase<String, Any>(scope) {
    override fun createFlow(params: Any?): Flow<String> {
        // Null params means grade 1; a non-Int value throws ClassCastException.
        val grade = params as Int? ?: 1
        return repository.observeRates(
            grade = grade
        )
    }
}
