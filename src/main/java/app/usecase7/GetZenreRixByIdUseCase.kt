/*
 * Maps an optional Long id to the deal source's observeDealTitle stream of strings.
 */
package app.usecase7

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

 class GetZenreRixByIdUseCase(
    scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<String, Any>(scope) {
    override fun createFlow(params: Any?): Flow<String>{
        // Null defaults to 1L; any non-Long value throws.
        val id = params as Long? ?: 1L
        return repository.observeDealTitle(type = id)
    }
}
