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
) : CoroutineUseCase<Unit, UpdateStatusUseCase.Param>(scope) {

    data class Param(val statusRequestModel: StatusRequestModel)

    override fun createFlow(params: Param?): Flow<Unit> {
        /**
         * Null throws NameRequiredError; the Param wrapper is required, so a bare
         * StatusRequestModel fails the cast.
         */
        params as Param? ?: throw NameRequiredError()
        return repository.addItem(params.statusRequestModel)
    }

}
