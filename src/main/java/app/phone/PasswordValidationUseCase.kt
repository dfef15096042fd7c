/*
 * Reports which password rules a non-blank password meets instead of rejecting weak ones. It emits
 * the list of met PasswordRule values, which may be empty, and throws only for null params or a
 * blank password.
 */
package app.phone

import app.format.PasswordRule
import app.format.ValidationPattern
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

class PasswordValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<List<PasswordRule>, PasswordValidationUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<List<PasswordRule>> {
        if (params == null) {
            throw NameRequiredError()
        }
        val password = params.password
        if (password.isBlank()) {
            throw RequiredFieldError()
        }

        // Rules are added in a fixed order, letter, then number, then length, so the list holds at
        // most three entries.
        val passwordRules = mutableListOf<PasswordRule>()
        if (ValidationPattern.DIGITAL_PASSWORD_LETTER.matches(password)) {
            passwordRules.add(PasswordRule.DIGITAL_PASSWORD_LETTER)
        }
        if (ValidationPattern.DIGITAL_PASSWORD_NUMBER.matches(password)) {
            passwordRules.add(PasswordRule.DIGITAL_PASSWORD_NUMBER)
        }
        // Length counts characters: "abc12" has five, so DIGITAL_PASSWORD_DIGITS is left out.
        if (password.length >= 6) {
            passwordRules.add(PasswordRule.DIGITAL_PASSWORD_DIGITS)
        }

        return flowOf(passwordRules)
    }

    data class Params(val password: String)
}
