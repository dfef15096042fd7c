/*
 * Click handler for the ghost button; it launches ValidateTask on the given scope so the dialog's
 * work runs as a coroutine.
 */
package app.biometric.sheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ValidateClickAction(private val scope: CoroutineScope, private val dialog: ValidationDialog, private val callback: (() -> Unit)?): () -> Unit{
    override fun invoke() {
        scope.launch {
            ValidateTask(dialog, callback).run()
        }
    }
}
