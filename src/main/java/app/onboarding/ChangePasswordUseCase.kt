package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ChangePasswordUseCase constructor(
    scope: CoroutineScope,
    private val repository: AppStateSource,
) : CoroutineUseCase<Flow<Any?>>(scope) {

    data class Params(
        val newPassword: String,
        val cpf: String,
        val identifier: String,
        val model: String,
        val currentPassword: String,
    )

    override fun buildFlow(params: Any?): Flow<Any?> {
        /**
         * Null throws NameRequiredError; the whole Params object, both passwords included, is
         * handed to getLabel.
         */
        params as Params? ?: throw NameRequiredError()
        return repository.getLabel(params)
    }

}
