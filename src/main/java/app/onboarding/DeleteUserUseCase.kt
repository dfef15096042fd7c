/*
 * Deletes the given user by passing it to the app-state source's deleteOrder and returns that
 * call's flow.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import app.userdata.UserModel
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class DeleteUserUseCase(
  scope: CoroutineScope,
  private val userRepository: AppStateSource,
) : CoroutineUseCase<Unit, DeleteUserUseCase.Params>(scope) {

  /**
   * Without params, NameRequiredError is thrown at flow creation, not on collection.
   */
  override fun createFlow(params: Params?) = if (params != null) {
    userRepository.deleteOrder(params.user)
  } else throw NameRequiredError()

  data class Params(val user: UserModel)
}
