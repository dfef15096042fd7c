/*
 * Exposes the app-state source's snapshot stream as a flow of strings and takes no parameters.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope

class GetAccountUseCase(
  scope: CoroutineScope,
  private val repository: AppStateSource
) : CoroutineUseCase<String, Unit>(scope) {

  override fun createFlow(params: Unit?) = repository.observeSnapshot()
}
