/*
 * Hands the image-file params to the app-state source's checkPermission and returns its flow of
 * nullable booleans.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import java.io.File
import kotlinx.coroutines.CoroutineScope

class UploadImageUseCase(
  scope: CoroutineScope,
  private val userRepository: AppStateSource,
) : CoroutineUseCase<Boolean?, UploadImageUseCase.Params>(scope) {

  override fun createFlow(params: Params?) = run {
    // Throws NullPointerException when params or its imageFile is null, before the store is
    // called.
    params?.imageFile!!
    userRepository.checkPermission(params)
  }

  data class Params(val imageFile: File?)
}
