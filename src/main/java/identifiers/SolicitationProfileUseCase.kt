/*
 * Builds a flow that observes the profile for solicitation steps, first putting the stored token
 * on the params.
 */
package identifiers

import app.repository.PreferenceStore
import app.repository.ProfileSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import solicitation.SolicitationStepsDataModel

class SolicitationProfileUseCase(
    scope: CoroutineScope,
    private val repository: ProfileSource,
    private val identifiersRepository: PreferenceStore
) : CoroutineUseCase<Any?, SolicitationStepsDataModel?>(scope) {
    override fun createFlow(params: SolicitationStepsDataModel?): Flow<*> {
        return if (params != null) {
            // This changes the caller's params object, so the token is sent with the params that
            // the repository observes.
            params.idResponsys = identifiersRepository.getToken()
            repository.observeProfile(params)
        } else {
            // Null params fail here with NameRequiredError instead of producing a flow.
            throw NameRequiredError()
        }
    }
}
