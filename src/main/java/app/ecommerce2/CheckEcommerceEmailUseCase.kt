package app.ecommerce2

import app.repository.ToggleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.exception.NoParamsException
import payment.error.RequiredFieldError

/**
 * Check ecommerceEmail use case. Returns the repository's flow for the given e-mail
 * and consultEcommerce flag.
 *
 * Throws when no params are given or when the e-mail is empty.
 */
class CheckEcommerceEmailUseCase(
    scope : CoroutineScope,
    private val repository : ToggleSource
) : CoroutineUseCase<Boolean, CheckEcommerceEmailUseCase.Params>(scope) {
    data class Params(val email: String, val consultEcommerce: Boolean)

    /**
     * Both checks throw from createFlow itself, before any flow is built.
     */
    override fun createFlow(params: Params?): Flow<Boolean> {
        if (params == null) {
            throw NoParamsException()
        }

        /**
         * Only the empty string is rejected; a blank e-mail such as spaces reaches the repository.
         */
        if (params.email.isEmpty()) {
            throw RequiredFieldError()
        }

        return repository.observeToggle(params.email, params.consultEcommerce)
    }
}
