/*
 * Runs CpfValidationUseCase on eleven-digit strings. A wrong check digit, one digit repeated
 * throughout or a wrong length all fail as InvalidCpfError, and only blank input fails as
 * RequiredFieldError.
 */
package app.phone

import app.usecase5.UseCaseTestRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.error.InvalidCpfError
import payment.error.RequiredFieldError

/** Jobs 1, 2, 18: a typed CPF passes only with its two check digits right. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CpfValidationUseCaseTest {

    @get:Rule
    val useCases = UseCaseTestRule()

    private fun validate(cpf: String) = useCases.run(CpfValidationUseCase(useCases.scope), CpfValidationUseCase.Params(cpf))

    @Test
    fun cpfsWithTheirCheckDigitsPass() {
        listOf("52998224725", "11144477735", "15350946056").forEach { assertTrue(it, validate(it).isSuccess) }
    }

    @Test
    fun wrongCheckDigitsRepeatedDigitsWrongLengthOrBlankAreRefused() {
        // The first two differ from the valid 52998224725 in its first and its second check digit;
        // the third is refused for being all one digit, and the last has ten digits.
        listOf("52998224715", "52998224724", "11111111111", "5299822472").forEach {
            assertTrue(it, validate(it).exceptionOrNull() is InvalidCpfError)
        }
        assertTrue(validate(" ").exceptionOrNull() is RequiredFieldError)
    }
}
