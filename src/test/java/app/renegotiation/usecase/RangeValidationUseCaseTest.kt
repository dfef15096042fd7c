/*
 * Runs RangeValidationUseCase with Params of the entry value (a Float) and the offer's minimum and
 * maximum (Doubles). Each side of the range has its own error, and null params get a third.
 */
package app.renegotiation.usecase

import app.usecase5.UseCaseTestRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.error.IncompleteEmailError
import payment.error.MinimumEntryValueError
import payment.error.NameRequiredError

/** Job 28: the renegotiation's entry value must lie strictly between the offer's minimum and maximum. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RangeValidationUseCaseTest {

    @get:Rule
    val useCases = UseCaseTestRule()

    private fun validate(params: RangeValidationUseCase.Params?) = useCases.run(RangeValidationUseCase(useCases.scope), params)

    @Test
    fun entryValueInsideTheRangePasses() {
        assertTrue(validate(RangeValidationUseCase.Params(50f, 10.0, 100.0)).isSuccess)
    }

    @Test
    fun entryValueAtEitherBoundIsRefusedWithItsOwnError() {
        // Both bounds are exclusive: 10 against a minimum of 10 and 100 against a maximum of 100
        // each fail.
        val low = validate(RangeValidationUseCase.Params(10f, 10.0, 100.0)).exceptionOrNull()
        val high = validate(RangeValidationUseCase.Params(100f, 10.0, 100.0)).exceptionOrNull()
        assertTrue(low is MinimumEntryValueError)
        assertTrue(high is IncompleteEmailError)
        // The message shows the maximum formatted in reais; the non-breaking space after R$ is
        // swapped for a plain one before comparing.
        assertEquals("O valor máximo de entrada é R\$ 100,00", high!!.message?.replace('\u00a0', ' '))
    }

    @Test
    fun missingParametersAreRefused() {
        assertTrue(validate(null).exceptionOrNull() is NameRequiredError)
    }
}
