/*
 * Wraps AppStateSource.getLabel in a use case. createFlow throws NameRequiredError for null
 * Params; otherwise it hands the whole Params object, both passwords, cpf, identifier and model
 * included, to the repository and returns its String flow.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ChangePasswordUseCase constructor(
    scope: CoroutineScope,
    private val repository: AppStateSource,
) : CoroutineUseCase<String, ChangePasswordUseCase.Params>(scope) {

    data class Params(
        val newPassword: String,
        val cpf: String,
        val identifier: String,
        val model: String,
        val currentPassword: String,
    )

    override fun createFlow(params: Params?): Flow<String> {
        params ?: throw NameRequiredError()
        return repository.getLabel(params)
    }

}
