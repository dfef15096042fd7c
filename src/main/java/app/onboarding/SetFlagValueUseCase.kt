/*
 * Passes a required Boolean to the repository's setDarkMode and returns its Unit flow; null throws
 * NameRequiredError, so callers must pass true or false.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class SetFlagValueUseCase(
    scope: CoroutineScope,
    private val repository: AppStateSource
) : CoroutineUseCase<Unit, Boolean>(scope) {

    override fun createFlow(param: Boolean?): Flow<Unit> {
        param ?: throw NameRequiredError()
        return repository.setDarkMode(param)
    }
}
