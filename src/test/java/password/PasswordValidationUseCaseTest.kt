/*
 * Runs PasswordValidationUseCase through UseCaseTestRule with a required length of 4. As a new
 * password it is refused when empty, when of another length, when it is a run of consecutive
 * digits up or down, or when two adjacent digits are equal. An existing password only has its
 * length checked.
 */
package password

import app.usecase5.UseCaseTestRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.error.InvalidCharacterCountError
import payment.error.RepeatedDigitsPasswordError
import payment.error.RequiredFieldError
import payment.error.SequentialPasswordError

/** Jobs 19, 20: a new card password has its length and no run of four nor two equal digits in a row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasswordValidationUseCaseTest {

    @get:Rule
    val useCases = UseCaseTestRule()

    /**
     * Params takes the password, whether it is being created, and the length, 4 here. Each result
     * is a Result whose exception names the refusal.
     */
    private fun check(password: String, isCreation: Boolean = true) =
        useCases.run(PasswordValidationUseCase(useCases.scope), PasswordValidationUseCase.Params(password, isCreation, 4))

    @Test
    fun aNewPasswordIsRefusedForItsLengthASequenceOrARepeatedDigit() {
        assertTrue(check("1357").isSuccess)
        assertTrue(check("").exceptionOrNull() is RequiredFieldError)
        assertTrue(check("135").exceptionOrNull() is InvalidCharacterCountError)
        assertTrue(check("1234").exceptionOrNull() is SequentialPasswordError)
        assertTrue(check("9876").exceptionOrNull() is SequentialPasswordError)
        // 1335 has no run of four, yet its two 3s in a row are refused.
        assertTrue(check("1335").exceptionOrNull() is RepeatedDigitsPasswordError)
    }

    @Test
    fun anExistingPasswordIsCheckedForItsLengthOnly() {
        // 1234 and 1133 fail the creation checks but pass here, where only the length of 4 is
        // checked.
        assertTrue(check("1234", isCreation = false).isSuccess)
        assertTrue(check("1133", isCreation = false).isSuccess)
        assertTrue(check("12345", isCreation = false).exceptionOrNull() is InvalidCharacterCountError)
    }
}
