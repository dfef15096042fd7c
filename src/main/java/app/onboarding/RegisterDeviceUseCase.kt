/*
 * Forwards device parameters unchanged to the repository's countItems and returns its Int flow; a
 * null argument throws NameRequiredError.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class RegisterDeviceUseCase(
    scope: CoroutineScope,
    private val userRepository: AppStateSource
): CoroutineUseCase<Int, RegisterDeviceUseCase.DeviceParams>(scope){
    override fun createFlow(param: DeviceParams?): Flow<Int> {
        param ?: throw NameRequiredError()
        return userRepository.countItems(param)
    }
    /**
     * Both fields default to empty strings, so DeviceParams() is a non-null argument and passes
     * the null check.
     */
    data class DeviceParams(
        val deviceId: String = "",
        val deviceName: String = "",
    )
}
