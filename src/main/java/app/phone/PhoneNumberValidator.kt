/*
 * Validates a phone number while the flow is being built, not while it is collected.
 */
package app.phone

import app.format.PhoneNumberFormat
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.InvalidPhoneError
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

/**
 * Validates Phone
 *
 * The number must not be blank and must match one of the supported phone number formats.
 */
class PhoneNumberValidator(
    scope: CoroutineScope,
) : CoroutineUseCase<Unit, PhoneNumberValidator.Params>(scope) {
    override fun createFlow(params: Params?): Flow<Unit> {
        // With no params at all, the check fails with NameRequiredError before the number is read.
        if (params == null) throw NameRequiredError()
        val phoneNumber = params.phoneNumber

        // A whitespace-only input such as "   " counts as blank and throws RequiredFieldError.
        if (phoneNumber.isBlank()) {
            throw RequiredFieldError()
        }

        // Either format is enough. Because || short-circuits, PHONE_NUMBER_2 is checked only when
        // PHONE_NUMBER rejects the number.
        val isValid = PhoneNumberFormat.PHONE_NUMBER.matches(phoneNumber) ||
            PhoneNumberFormat.PHONE_NUMBER_2.matches(phoneNumber)
        if (isValid.not()) {
            throw InvalidPhoneError()
        }

        // A number that passes yields a flow with exactly one Unit emission.
        return flowOf(Unit)
    }

    data class Params(
        val phoneNumber: String,
    )
}
