/*
 * Sends a device validation request through AppStateSource.markSeen after stamping it with the
 * token read from PreferenceStore. createFlow first rejects null Params, then overwrites
 * identifier, replacing any value the caller set, and passes that same object on.
 */
package app.onboarding

import app.repository.AppStateSource
import app.repository.PreferenceStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ValidateDeviceUseCase constructor(
    scope: CoroutineScope,
    private val repository: AppStateSource,
    private val identifiersRepository: PreferenceStore,
) : CoroutineUseCase<Boolean, ValidateDeviceUseCase.Params>(scope) {

    data class Params(
        val guidValidation: String,
        val typeValidation: Int,
        var identifier: String?,
        val deviceModel: String,
    ) {
        // The identifier is filled in by the use case before the request is sent
        constructor(
            guidValidation: String,
            typeValidation: Int,
            deviceModel: String,
        ) : this(guidValidation, typeValidation, null, deviceModel)
    }

    override fun createFlow(params: Params?): Flow<Boolean> {
        // Null throws NameRequiredError.
        params ?: throw NameRequiredError()
        // Params is mutated in place, so the caller's instance holds the token after this call as
        // well.
        params.identifier = identifiersRepository.getToken()
        return repository.markSeen(params)
    }

}
