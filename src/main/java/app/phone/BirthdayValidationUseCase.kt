/*
 * Validates a dd/MM/yyyy birthday string and emits Unit only when it parses strictly, matches the
 * date pattern and gives an age from 18 to 120 years. Each failure throws a typed error directly
 * from createFlow, before any flow exists.
 */
package app.phone

import app.format.ValidationPattern
import app.format.yearsSince
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.InvalidDateError
import payment.error.NameRequiredError
import payment.error.RequiredFieldError
import payment.error.UnderageError
import java.text.SimpleDateFormat
import java.util.Locale

class BirthdayValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Unit, BirthdayValidationUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Unit> {
        if (params == null) {
            throw NameRequiredError()
        }
        val birthday = params.birthday

        if (birthday.isBlank()) {
            throw RequiredFieldError()
        }

        // Non-lenient parsing throws on impossible dates such as 31/02/2000, and the catch turns
        // that into false. When parsing succeeds, the regex match alone decides the result.
        val validDate = try {
            val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            format.isLenient = false
            format.parse(birthday)

            ValidationPattern.DATE.regex.matches(birthday)
        } catch (e: Exception) {
            false
        }

        if (validDate.not()) {
            throw InvalidDateError()
        }

        val isUnderAge = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .parse(birthday)
            .yearsSince() < 18

        if (isUnderAge) {
            throw UnderageError()
        }

        val years = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .parse(birthday)
            .yearsSince()

        // Ages under 18 have already thrown UnderageError, so this check only rejects ages above
        // 120, such as an age of 130.
        if ((18..120).contains(years).not()) {
            throw InvalidDateError()
        }

        return flowOf(Unit)
    }

    data class Params(val birthday: String)

}
