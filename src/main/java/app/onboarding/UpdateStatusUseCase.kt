/*
 * Sends a StatusRequestModel to ItemSyncStore.addItem and returns that repository's Unit flow;
 * Params only wraps the model so that it fits the use case's single parameter type.
 */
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
) : CoroutineUseCase<Unit, UpdateStatusUseCase.Params>(scope) {

    data class Params(val statusRequestModel: StatusRequestModel)

    override fun createFlow(params: Params?): Flow<Unit> {
        /**
         * Null throws NameRequiredError.
         */
        params ?: throw NameRequiredError()
        /**
         * The model is unwrapped here, so the repository never receives Params itself.
         */
        return repository.addItem(params.statusRequestModel)
    }

}
