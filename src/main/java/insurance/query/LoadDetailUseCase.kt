/*
 * Looks up one service detail by its String key: a null key throws NameRequiredError, and any
 * other key goes unchanged to the deal source's observeDealItem.
 */
package insurance.query

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import service.model.ServiceDetailsModel

class LoadDetailUseCase(
    scope: CoroutineScope,
    private val repository: DealSource
) : CoroutineUseCase<ServiceDetailsModel, String>(scope) {

    override fun createFlow(params: String?): Flow<ServiceDetailsModel> {
        if (params == null) throw NameRequiredError()
        return repository.observeDealItem(params)
    }
}
