/*
 * PasswordValidationUseCase does not pass or fail a password: it answers the list of PasswordRule
 * values the text meets, here in the order letter, number, digits. Only blank input is a failure.
 */
package app.phone

import app.format.PasswordRule
import app.usecase5.UseCaseTestRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.error.RequiredFieldError

/** Jobs 2 and 19: the rules a new password meets, shown to the user as it is typed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasswordValidationUseCaseTest {

    @get:Rule
    val useCases = UseCaseTestRule()

    private fun rules(password: String) =
        useCases.run(PasswordValidationUseCase(useCases.scope), PasswordValidationUseCase.Params(password))

    @Test
    fun eachRuleIsReportedOnlyWhenThePasswordMeetsIt() {
        assertEquals(
            listOf(PasswordRule.DIGITAL_PASSWORD_LETTER, PasswordRule.DIGITAL_PASSWORD_NUMBER, PasswordRule.DIGITAL_PASSWORD_DIGITS),
            rules("senha1").getOrThrow()
        )
        // "12345" holds a number but no letter, and, one character shorter than "senha1", it
        // misses DIGITAL_PASSWORD_DIGITS as well.
        assertEquals(listOf(PasswordRule.DIGITAL_PASSWORD_NUMBER), rules("12345").getOrThrow())
    }

    @Test
    fun blankPasswordIsRefused() {
        assertTrue(rules("  ").exceptionOrNull() is RequiredFieldError)
    }
}
