/*
 * Streams profile picture models from the app-state source's observeCards and needs no parameters.
 */
package app.onboarding

import app.userdata.ProfilePictureModel
import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope

class GetUserListUseCase(
  scope: CoroutineScope,
  private val userRepository: AppStateSource,
) : CoroutineUseCase<ProfilePictureModel, Unit>(scope) {

  override fun createFlow(params: Unit?) = userRepository.observeCards()
}
