/*
 * Checks that a number lies strictly between two bounds. On success it returns a single-Unit flow;
 * otherwise it throws.
 */
package app.renegotiation.usecase

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.IncompleteEmailError
import payment.error.MinimumEntryValueError
import payment.error.NameRequiredError

class RangeValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Any, RangeValidationUseCase.Params>(scope = scope) {
    override fun createFlow(parameter: Params?): Flow<Any> {
        // A null parameter falls through to the elvis branch and throws NameRequiredError.
        return parameter?.run {
            // Both bounds are exclusive and the minimum is checked first. With bounds 10.0 and
            // 100.0, a value of 10 throws MinimumEntryValueError, 100 throws IncompleteEmailError,
            // and 50 passes.
            if (firstValue <= minimumInputValue)
                throw MinimumEntryValueError(minimumInputValue)
            if (firstValue >= maximumInputValue)
                throw IncompleteEmailError(maximumInputValue)
            return flowOf(Unit)
        } ?: throw NameRequiredError()
    }

    data class Params(
        val firstValue: Float,
        val minimumInputValue: Double,
        val maximumInputValue: Double
    )
}
