package app.phone

import app.format.ValidationPattern
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

class NameValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Unit, NameValidationUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Unit> {
        if (params == null) {
            throw NameRequiredError()
        }
        val name = params.name

        // Se está em branco não pode
        if (name.isBlank()) {
            throw RequiredFieldError()
        }

        // Testando regex
        if (ValidationPattern.NAME.matches(name).not()) {
            // Variant 1 marks a pattern failure, while 0 below marks a single-word name.
            throw NameRequiredError(1)
        }

        // Testando o conteúdo do nome
        val nameParts = name.split(" ")
            .filter { it != "" && it.isNotEmpty() }

        // joinToString uses ", ", so two or more words survive the re-split: "Ana  Silva" becomes
        // "Ana, Silva", size 2, while a lone "Ana" gives 1.
        if (nameParts.joinToString().split(" ").size < 2) {
            throw NameRequiredError(0)
        }

        return flowOf(Unit)
    }

    data class Params(val name: String)

}
