package usecase.id

import app.repository.ProfileSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ObserveIdUseCase constructor(
    scope: CoroutineScope,
    private val repository: ProfileSource
) : CoroutineUseCase<List<UserOrderModel>, ObserveIdUseCase.Params>(
    scope = scope,
) {
    /**
     * id is non-null, so only missing params can fail.
     */
    data class Params(
        val id: Int,
    )

    /**
     * Throws NameRequiredError when params is null. Otherwise returns the repository's order
     * history flow for that id.
     */
    override fun createFlow(params: Params?): Flow<List<UserOrderModel>> {
        val id = params
            ?.id
            ?: throw NameRequiredError()
        return repository
            .observeOrderHistory(id = id)
    }
}
