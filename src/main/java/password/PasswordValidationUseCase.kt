/*
 * Validates a password while building its flow, throwing on a missing parameter, an empty value or
 * a length other than expectedLength. When isCreation is true, it also rejects four sequential
 * characters or two equal adjacent ones. Errors are thrown from createFlow itself, and success
 * returns a flow of one Unit.
 */
package password

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.InvalidCharacterCountError
import payment.error.NameRequiredError
import payment.error.RepeatedDigitsPasswordError
import payment.error.RequiredFieldError
import payment.error.SequentialPasswordError

internal class PasswordValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Unit, PasswordValidationUseCase.Params>(scope) {

    data class Params(
        val password: String,
        val isCreation: Boolean,
        val expectedLength: Int
    )

    override fun createFlow(param: Params?): Flow<Unit> {
        /**
         * A null param throws NameRequiredError before any field is read.
         */
        param ?: throw NameRequiredError()

        val password = param.password

        // Check for non-empty (required field)
        if (password.isEmpty()) {
            throw RequiredFieldError()
        }

        // Check for exact length
        if (password.length != param.expectedLength) {
            // This runs after the empty check, so an empty password always reports
            // RequiredFieldError, even when expectedLength is 0.
            throw InvalidCharacterCountError()
        }

        var hasSequentialIncreasing = false
        var hasSequentialDecreasing = false
        var consecutiveIncreasing = 0
        var consecutiveDecreasing = 0

        // Check for sequential digits
        for (i in 0 until password.length - 1) {
            // This compares character codes, so letters count too. Three consecutive +1 steps mean
            // four ascending characters: for example, "1234" stops at i = 2, while "1243" resets
            // at the 4-to-3 step.
            when {
                password[i] + 1 == password[i + 1] -> {
                    consecutiveIncreasing++
                    consecutiveDecreasing = 0
                    if (consecutiveIncreasing == 3) {
                        hasSequentialIncreasing = true
                        break
                    }
                }

                password[i] - 1 == password[i + 1] -> {
                    consecutiveDecreasing++
                    consecutiveIncreasing = 0
                    if (consecutiveDecreasing == 3) {
                        hasSequentialDecreasing = true
                        break
                    }
                }

                else -> {
                    consecutiveIncreasing = 0
                    consecutiveDecreasing = 0
                }
            }
        }

        // Throw error if sequence is invalid on creation
        val hasSequence = hasSequentialIncreasing || hasSequentialDecreasing
        /**
         * Sequences are searched for on every call but only reject the password on creation.
         */
        if (hasSequence && param.isCreation) {
            throw SequentialPasswordError()
        }

        // Check for repeated digits
        var hasRepeatedDigits = false
        /**
         * Any adjacent equal pair counts, for example "1123"; unlike sequences, no run length is
         * needed.
         */
        for (i in 0 until password.length - 1) {
            if (password[i] == password[i + 1]) {
                hasRepeatedDigits = true
                break
            }
        }

        // Throw error if repeated digits invalid on creation
        if (hasRepeatedDigits && param.isCreation) {
            throw RepeatedDigitsPasswordError()
        }

        return flowOf(Unit)
    }
}
