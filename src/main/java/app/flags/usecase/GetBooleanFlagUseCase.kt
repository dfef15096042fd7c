/*
 * Passes flag keys and an optional error reporter to the config source's syncTags and wraps its
 * Boolean result in a one-element flow.
 */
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
) : CoroutineUseCase<Boolean, GetBooleanFlagUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<Boolean> {
        // Missing params throw NameRequiredError before syncTags runs.
        val inputData = params ?: throw NameRequiredError()

        // Runs as soon as createFlow is called, not when the flow is collected.
        val result =
            repository.syncTags(
                inputData.flagKeys,
                inputData.listener,
            )

        // Every collection of this flow re-emits the same value and does not call syncTags again.
        return flowOf(result)
    }

    data class Params(
        val flagKeys: List<String>,
        val listener: ErrorReporter?,
    )
}
