/*
 * Runs BirthdayValidationUseCase on dd/MM/yyyy strings; yearsAgo builds the cases near the age
 * limits from today's date.
 */
package app.phone

import app.usecase5.UseCaseTestRule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.error.InvalidDateError
import payment.error.UnderageError

/** Job 2: the birthday given at the sign-up is a real date of someone between 18 and 120 years old. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BirthdayValidationUseCaseTest {

    @get:Rule
    val useCases = UseCaseTestRule()

    private fun validate(birthday: String) =
        useCases.run(BirthdayValidationUseCase(useCases.scope), BirthdayValidationUseCase.Params(birthday))

    /**
     * Today minus years plus days; for example, yearsAgo(18, days = 2) is the date two days after
     * the one 18 years back, a birthday whose 18th comes in two days.
     */
    private fun yearsAgo(years: Int, days: Int = 0) = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT)
        .format(Calendar.getInstance().apply { add(Calendar.YEAR, -years); add(Calendar.DAY_OF_MONTH, days) }.time)

    @Test
    fun anAdultsBirthdayPassesAndAMinorsIsRefusedEvenDaysBeforeTurning18() {
        assertTrue(validate("15/03/1990").isSuccess)
        // Turning 18 today already passes, so the lower age bound includes the birthday itself.
        assertTrue(validate(yearsAgo(18)).isSuccess)
        assertTrue(validate(yearsAgo(17)).exceptionOrNull() is UnderageError)
        assertTrue(validate(yearsAgo(18, days = 2)).exceptionOrNull() is UnderageError)
    }

    @Test
    fun impossibleOrMistypedOrAncientDatesAreRefused() {
        // An impossible day, a dashed order, short fields and an age past 120 all fail as
        // InvalidDateError, not UnderageError.
        listOf("31/02/1990", "1990-03-15", "15/3/90", yearsAgo(130)).forEach {
            assertTrue(it, validate(it).exceptionOrNull() is InvalidDateError)
        }
    }
}
