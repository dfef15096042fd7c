/*
 * Sends password redefinition parameters to the repository's checkVersion, with the identifier
 * field overwritten by the token from the preference store. A null argument throws
 * NameRequiredError before the token is read.
 */
package app.onboarding

import app.repository.AppStateSource
import app.repository.PreferenceStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class RedefineDigitalPasswordUseCase(
    scope: CoroutineScope,
    private val repository: AppStateSource,
    private val identifiersRepository: PreferenceStore
) : CoroutineUseCase<Boolean, RedefineDigitalPasswordUseCase.ChangePasswordParams>(scope) {
    data class ChangePasswordParams(
        val guidValidation: String,
        val typeValidation: Int,
        val newPassword: String,
        val identifier: String,
        val deviceModel: String
    )
    override fun createFlow(param: ChangePasswordParams?): Flow<Boolean> {
        param ?: throw NameRequiredError()
        /**
         * The token always replaces the caller's identifier; guidValidation, typeValidation,
         * newPassword and deviceModel pass through as given.
         */
        val identifier = identifiersRepository.getToken()
        return repository.checkVersion(
            param.copy(identifier = identifier)
        )
    }
}
