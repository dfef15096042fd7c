/*
 * Click handler for the primary button; it launches GhostClickTask on the given scope so the
 * dialog's work runs as a coroutine.
 */
package app.biometric.sheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AgreeClickAction(private val scope: CoroutineScope, private val dialog: ValidationDialog, private val callback: (() -> Unit)?): () -> Unit{
    override fun invoke() {
        // The launch returns at once, so the click itself never blocks.
        scope.launch {
            GhostClickTask(dialog, callback).run()
        }
    }
}
