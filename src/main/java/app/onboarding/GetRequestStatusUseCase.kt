/*
 * Streams status request models from the item store. The Params carry no data but must still be
 * supplied.
 */
package app.onboarding

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class GetRequestStatusUseCase(
  scope: CoroutineScope,
  private val repository: app.repository.ItemSyncStore
) : CoroutineUseCase<app.userdata.StatusRequestModel, GetRequestStatusUseCase.Params>(scope) {
  /**
   * Params only gates the call: null throws NameRequiredError, and any instance leads to the same
   * observeItems stream.
   */
  override fun createFlow(params: Params?): Flow<app.userdata.StatusRequestModel> = if (params != null) repository.observeItems() else throw NameRequiredError()
  data class Params(val none: Unit)
}
