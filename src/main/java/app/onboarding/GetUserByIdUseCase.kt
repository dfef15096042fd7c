/*
 * Passes a non-null string unchanged to the repository's hasFeature and returns its Boolean flow;
 * a null argument throws NameRequiredError instead.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class GetUserByIdUseCase(
    scope: CoroutineScope,
    private val repository: AppStateSource
) : CoroutineUseCase<Boolean, String>(scope) {
    override fun createFlow(param: String?): Flow<Boolean> {
        param ?: throw NameRequiredError()
        return repository.hasFeature(param)
    }
}
