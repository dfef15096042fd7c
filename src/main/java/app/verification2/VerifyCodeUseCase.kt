/*
 * Validates a code synchronously when the flow is created and returns a flow with a single value
 * if the code passes.
 */
package app.verification2

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.InvalidCodeError
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

class VerifyCodeUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Any, VerifyCodeUseCase.CodeParams>(scope) {

    /**
     * The checks run in order. Null params give NameRequiredError, then blank text gives
     * RequiredFieldError, then five or fewer characters give InvalidCodeError. For example,
     * "12345" fails and "123456" emits Unit once.
     */
    override fun createFlow(params: CodeParams?): Flow<Any> {
        val code = params?.code ?: throw NameRequiredError()

        if (code.isBlank()) {
            throw RequiredFieldError()
        }

        if (code.length <= 5) {
            throw InvalidCodeError()
        }

        return flowOf(Unit)
    }

    data class CodeParams(
        val code: String
    ) {
        override fun toString() = "Params(code=$code)"
    }
}
