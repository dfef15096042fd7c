/*
 * Closes the sheet one second after running, but only if the visibility flag is already true.
 */
package app.variation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AutoDismissEffect(
    private val dialog: VariationSheet,
    private val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!visible.value) return
        // If the coroutine is cancelled during this wait, dismiss never runs.
        delay(1000)
        dialog.dismiss()
    }
}
