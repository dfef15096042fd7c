package app.usecase7

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetRewardDetailUseCase(
     scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<Map<String, String?>, Any>(scope) {
    override fun createFlow(params: Any?): Flow<Map<String, String?>> {
        // Any value other than Unit, including null, makes this cast throw.
        params as Unit
        return repository.observeDealTags()
    }
}
