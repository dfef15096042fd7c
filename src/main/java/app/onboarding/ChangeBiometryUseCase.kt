/*
 * Builds a flow that submits biometry change parameters to the repository's checkRule, after
 * replacing the caller's identifier with the token read from the preference store. A null argument
 * throws NameRequiredError before the token is read or the repository is called.
 */
package app.onboarding

import app.repository.AppStateSource
import app.repository.PreferenceStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ChangeBiometryUseCase(
    scope: CoroutineScope,
    private val repository: AppStateSource,
    private val identifiersRepository: PreferenceStore
) : CoroutineUseCase<Boolean, ChangeBiometryUseCase.BiometryParams>(scope) {
    data class BiometryParams(
        val guidBiometryFacial: String,
        val newPassword: String,
        val identifier: String,
        val model: String
    )
    override fun createFlow(params: BiometryParams?): Flow<Boolean> {
        params ?: throw NameRequiredError()

        val identifier = identifiersRepository.getToken()

        /**
         * Any identifier the caller supplied is discarded; copy keeps guidBiometryFacial,
         * newPassword and model unchanged.
         */
        return repository.checkRule(
            params.copy(identifier = identifier)
        )
    }
}
