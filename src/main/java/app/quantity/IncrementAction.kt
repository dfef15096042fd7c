/*
 * Raises a shared counter state by one on each invocation, with no bound of its own.
 */
package app.quantity

import androidx.compose.runtime.MutableState

/**
 * Increases [count] by one.
 */
class IncrementAction(
    private val count: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        count.value = readCount(count) + 1
    }
}
