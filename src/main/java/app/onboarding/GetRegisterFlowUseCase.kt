/*
 * Streams the user model for a given registration flow from the app-state source and passes
 * through whether the logged user should be fetched.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class GetRegisterFlowUseCase(
  scope: CoroutineScope,
  private val userRepository: AppStateSource,
) : CoroutineUseCase<UserModel, GetRegisterFlowUseCase.Params>(scope) {

  /**
   * Missing params throw NameRequiredError immediately at createFlow.
   */
  override fun createFlow(params: Params?) = if (params != null) {
    userRepository.observeOrders(params.flow, params.shouldGetLoggedUser)
  } else throw NameRequiredError()

  data class Params(val flow: UserFlow, val shouldGetLoggedUser: Boolean)
}
