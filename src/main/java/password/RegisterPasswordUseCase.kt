/*
 * Returns the flow that RecordSource.observeRecordsFor builds from the given Params, typed as
 * CardRegisterPasswordModel.
 */
package password

import app.repository.RecordSource
import card.registration.CardRegisterPasswordModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class RegisterPasswordUseCase(
    scope: CoroutineScope,
    private val aggregationRepository: RecordSource,
) : CoroutineUseCase<CardRegisterPasswordModel, RegisterPasswordUseCase.Params>(scope) {

    data class Params(
        val password: String,
        val isFirstRegister: Boolean = true
    )

    override fun createFlow(param: Params?): Flow<CardRegisterPasswordModel> {
        /**
         * The whole Params, isFirstRegister included, goes to the repository; a null param throws
         * NameRequiredError first.
         */
        return aggregationRepository.observeRecordsFor(
            param ?: throw NameRequiredError()
        )
    }
}
