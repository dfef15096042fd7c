package app.flags.usecase

import app.format.ErrorReporter
import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError

class SetFlagUseCase(
    scope: CoroutineScope,
    val repository: AppConfigSource,
) : CoroutineUseCase(scope) {
    override fun run(input: Any?): Flow<Unit> {
        // Null input throws NameRequiredError; input of another type throws ClassCastException.
        val inputData = input as Params? ?: throw NameRequiredError()

        // setTags runs when run is called; the flow only emits its result once.
        return flowOf(
            repository.setTags(
                inputData.flagKeys,
                inputData.oldListener,
            ),
        )
    }

    data class Params(
        val flagKeys: List<String>,
        val oldListener: ErrorReporter?,
    )
}
