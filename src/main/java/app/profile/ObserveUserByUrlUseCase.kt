/*
 * Use case that builds its flow from AppStateSource.removeToken for the given url. Missing
 * UrlParams throw NameRequiredError as soon as the flow is created, before anything is collected.
 */
package app.profile

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class ObserveUserByUrlUseCase(
    scope: CoroutineScope,
    private val userRepository: AppStateSource
) : CoroutineUseCase<Unit, ObserveUserByUrlUseCase.UrlParams>(scope) {
    override fun createFlow(params: UrlParams?) =
        userRepository.removeToken(params?.url ?: throw NameRequiredError())

    data class UrlParams(
        val url: String
    ) {
        override fun toString() = "Param(url=$url)"
    }
}
