package app.onboarding

import app.repository.ItemSyncStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import app.userdata.StatusRequestModel

class UpdateStatusUseCase constructor(
    scope: CoroutineScope,
    private val repository: ItemSyncStore,
) : CoroutineUseCase<Flow<Any?>>(scope) {

    data class Param(val statusRequestModel: StatusRequestModel)

    override fun buildFlow(params: Any?): Flow<Any?> {
        /**
         * Null throws NameRequiredError; the Param wrapper is required, so a bare
         * StatusRequestModel fails the cast.
         */
        params as Param? ?: throw NameRequiredError()
        return repository.addItem(params.statusRequestModel)
    }

}
