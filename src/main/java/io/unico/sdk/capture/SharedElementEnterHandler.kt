/*
 * Handles an error by fetching a payload from a suspending source on the given dispatcher and
 * passing it to the result sink.
 */
package io.unico.sdk.capture

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SharedElementEnterHandler(
    private val taskSink: ResultSink,
    private val suspendSource: SuspendSource,
    private val dispatcher: CoroutineDispatcher
) : ErrorHandler, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    override fun handleError(): Boolean {
        launch(dispatcher) {
            val payload = suspendSource.fetch()
            taskSink.accept(payload)
        }
        // Returns true at once; the fetch and accept run later and are not awaited.
        return true
    }
}
