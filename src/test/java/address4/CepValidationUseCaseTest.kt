/*
 * Checks CepValidationUseCase through UseCaseTestRule, which waits for the use case's callback and
 * turns it into a Result. A malformed CEP comes back as a success holding false, and only blank
 * input comes back as a failure.
 */
package address4

import app.usecase5.UseCaseTestRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.error.RequiredFieldError

/** Job 15: a store search by CEP runs only for a CEP of eight digits that is not all zeros. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CepValidationUseCaseTest {

    @get:Rule
    val useCases = UseCaseTestRule()

    private fun valid(cep: String) = useCases.run(CepValidationUseCase(useCases.scope), CepValidationUseCase.Params(cep))

    @Test
    fun onlyEightDigitsThatAreNotAllZerosMakeACep() {
        assertEquals(true, valid("01310100").getOrThrow())
        assertEquals(false, valid("00000000").getOrThrow())
        assertEquals(false, valid("0131010").getOrThrow())
        assertEquals(false, valid("0131010a").getOrThrow())
        // A single space counts as blank, so it fails with RequiredFieldError instead of answering
        // false.
        assertTrue(valid(" ").exceptionOrNull() is RequiredFieldError)
    }
}
