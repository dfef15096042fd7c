/*
 * Rejects null params, blank input, an address ending in "@" and any address that fails the email
 * pattern, each with its own exception, and emits Unit otherwise.
 */
package app.phone

import app.format.ValidationPattern
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.IncompleteEmailError
import payment.error.InvalidEmailError
import payment.error.NameRequiredError

class EmailValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Unit, EmailValidationUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Unit> {
        if (params == null) {
            throw NameRequiredError()
        }
        val email = params.email
        // Blank input raises a plain Exception, not one of the typed payment errors.
        if (email.isBlank()) {
            throw Exception()
        }
        // An address with a dangling "@" is incomplete
        if (email.endsWith("@", false)) {
            throw IncompleteEmailError()
        }
        // This runs after the trailing "@" check, so such input reports IncompleteEmailError
        // instead of InvalidEmailError.
        if (ValidationPattern.EMAIL.matches(email).not()) {
            throw InvalidEmailError()
        }

        return flowOf(Unit)
    }

    data class Params(val email: String)

}
