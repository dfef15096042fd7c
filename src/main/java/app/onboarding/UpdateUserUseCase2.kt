/*
 * Passes the given user to the app-state source's cancelOrder and returns its flow. Null params
 * throw NameRequiredError at creation.
 */
package app.onboarding

import payment.error.NameRequiredError

class UpdateUserUseCase2(
  scope: kotlinx.coroutines.CoroutineScope,
  private val userRepository: app.repository.AppStateSource,
) : app.usecase5.CoroutineUseCase<Unit, UpdateUserUseCase2.Params>(scope) {

  override fun createFlow(params: Params?): kotlinx.coroutines.flow.Flow<Unit> {
    if (params != null) {
      return userRepository.cancelOrder(params.user)
    } else {
      throw NameRequiredError()
    }
  }

  data class Params(val user: app.userdata.UserModel)
}
