/*
 * Exposes the repository's observeTasks flow of SendEmailModel values as a use case; the Unit
 * parameter is ignored, so null is accepted.
 */
package app.onboarding

import email.SendEmailModel
import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LoadUsersUseCase(
    scope: CoroutineScope,
    private val repository : AppStateSource
) : CoroutineUseCase<SendEmailModel, Unit>(scope) {
    override fun createFlow(param: Unit?): Flow<SendEmailModel> = repository.observeTasks()
}
