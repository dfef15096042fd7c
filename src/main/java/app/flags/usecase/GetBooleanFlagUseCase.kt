package app.flags.usecase

import app.format.ErrorReporter
import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError

class GetBooleanFlagUseCase(
    scope: CoroutineScope,
    val repository: AppConfigSource,
) : CoroutineUseCase(scope) {
    override fun run(input: Any?): Flow<Boolean> {
        // Null input throws NameRequiredError; input of another type throws ClassCastException.
        val inputData = input as Params? ?: throw NameRequiredError()

        // Runs as soon as run is called, not when the flow is collected.
        val result =
            repository.syncTags(
                inputData.flagKeys,
                inputData.listener,
            )

        return flowOf(result)
    }

    data class Params(
        val flagKeys: List<String>,
        val listener: ErrorReporter?,
    )
}
