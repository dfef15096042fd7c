/*
 * Use case that turns an UpdateProfessionDataModel into the notification source's observeSlotsFor
 * response flow.
 */
package paymentflow

import app.model.update.UpdatePersonDataResponse
import app.model.update.UpdateProfessionDataModel
import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class PaymentFlowUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource
) : CoroutineUseCase<UpdatePersonDataResponse, UpdateProfessionDataModel>(scope) {

    /**
     * Null params throw NameRequiredError as soon as the flow is created, before any collection.
     * Non-null params go to the repository unchanged.
     */
    override fun createFlow(params: UpdateProfessionDataModel?): Flow<UpdatePersonDataResponse> =
        params?.let {
            repository.observeSlotsFor(it)
        } ?: throw NameRequiredError()

}
