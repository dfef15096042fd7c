/*
 * Sends an UpdatePhoneNumberModel and a register-update flag to the repository's observeSlotsByDay
 * and exposes the resulting flow of UpdatePersonDataResponse.
 */
package terms.usecase

import app.model.update.UpdatePersonDataResponse
import app.model.update.UpdatePhoneNumberModel
import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class UpdateTermsUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource
) : CoroutineUseCase<UpdatePersonDataResponse, UpdateTermsUseCase.Params>(scope) {

    /**
     * Null params throw NameRequiredError while the flow is being built, before the repository is
     * called.
     */
    override fun createFlow(params: Params?) =
        (params ?: throw NameRequiredError()).let { required ->
            repository.observeSlotsByDay(required.model, required.isRegisterUpdate)
        }

    /**
     * Both fields are required and are passed to the repository unchanged, the model first and the
     * flag second.
     */
    data class Params(
        val model: UpdatePhoneNumberModel,
        val isRegisterUpdate: Boolean
    )
}
