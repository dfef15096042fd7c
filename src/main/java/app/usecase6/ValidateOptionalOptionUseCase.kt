/*
 * Checks that a nullable option string is present and not blank, and throws instead of returning
 * when it is not. Success is a flow emitting a single Unit.
 */
package app.usecase6

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

/**
 * Validates that an option has been selected.
 */
class ValidateOptionalOptionUseCase(scope: CoroutineScope) : CoroutineUseCase<Any?, ValidateOptionalOptionUseCase.Params>(scope) {

    /**
     * Validation rules
     *
     * @property selectedOption
     */
    class Params(val selectedOption: String?)

    override fun createFlow(params: Params?): Flow<Any?> {
        /**
         * A missing params object is reported as NameRequiredError, separately from a missing
         * option.
         */
        if (params == null) {
            throw NameRequiredError()
        }
        /**
         * Null, empty and whitespace-only values such as "  " all throw RequiredFieldError,
         * because isNullOrBlank also covers the null case.
         */
        if (params.selectedOption == null || params.selectedOption.isNullOrBlank()) {
            throw RequiredFieldError()
        }
        /**
         * Nothing is stored; only the checks above decide success.
         */
        return flowOf(Unit)
    }
}
