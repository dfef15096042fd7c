/*
 * Writes a list of flag keys through the config source's setTags with an optional error reporter,
 * and reports completion as a one-element Unit flow.
 */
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
) : CoroutineUseCase<Unit, SetFlagUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<Unit> {
        // Null params throw NameRequiredError, so setTags is never reached.
        val inputData = params ?: throw NameRequiredError()

        // setTags runs when createFlow is called; the flow only emits its result once.
        return flowOf(
            repository.setTags(
                inputData.flagKeys,
                inputData.oldListener,
            ),
        )
    }

    /**
     * oldListener may be null and is handed to setTags unchanged.
     */
    data class Params(
        val flagKeys: List<String>,
        val oldListener: ErrorReporter?,
    )
}
