package app.usecase.notify

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetCampaignUseCase(
    scope: CoroutineScope,
    private val repository: OrderSource
) : CoroutineUseCase<Any?, Any>(scope) {
    override fun createFlow(params: Any?): Flow<Any?> {
        // Any value other than Unit, including null, makes this cast throw.
        params as Unit
        return repository.observeUserOrders()
    }
}
