/*
 * Removes a given status request through the item store and returns the store's flow.
 */
package app.onboarding

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class DeleteStatusRequestUseCase(
  scope: CoroutineScope,
  private val repository: app.repository.ItemSyncStore
) : CoroutineUseCase<Unit, DeleteStatusRequestUseCase.Params>(scope) {
  /**
   * A null params object throws NameRequiredError as soon as createFlow is called, before any flow
   * exists.
   */
  override fun createFlow(params: Params?) = if (params != null) repository.removeItem(params.statusRequestModel) else throw NameRequiredError()
  data class Params(val statusRequestModel: app.userdata.StatusRequestModel)
}
