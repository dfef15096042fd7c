/*
 * Checks an 11-character CPF string and emits Unit when it is valid, otherwise throws
 * InvalidCpfError. Null params and blank input get their own errors first.
 */
package app.phone

import app.format.checkDigit
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.InvalidCpfError
import payment.error.NameRequiredError
import payment.error.RequiredFieldError
import java.util.InputMismatchException

class CpfValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Unit, CpfValidationUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Unit> {
        if (params == null) {
            throw NameRequiredError()
        }
        val cpf = params.cpf

        if (cpf.isBlank()) {
            throw RequiredFieldError()
        }

        val valid = if (cpf.length != 11) {
            false
        } else {
            // A string of one repeated character, such as 11111111111, is rejected outright.
            val allEquals = cpf.all { it == cpf.first() }
            if (allEquals) {
                false
            } else {
                try {
                    // The first nine characters are extended by one checkDigit result, and those
                    // ten characters by a second, both using this weight array. The rebuilt eleven
                    // characters must equal the input exactly.
                    val weight1 = intArrayOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2)
                    val cpfSub = cpf.substring(0, 9)
                    val cdcpf = cpfSub.checkDigit(weight1)
                    val cpfFinal = cpfSub.plus(cdcpf)
                    val cpfunion = cpfFinal + cpfFinal.checkDigit(weight1)

                    cpf == cpfunion
                } catch (e: InputMismatchException) {
                    false
                }
            }
        }

        if (valid.not()) {
            throw InvalidCpfError()
        }

        return flowOf(Unit)
    }

    data class Params(val cpf: String)

}
