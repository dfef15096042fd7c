package app.ui.textfield

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

suspend fun delayedStateUpdate(controller: BringIntoViewRequester) {
    // If the coroutine is cancelled during this 400 ms wait, bringIntoView is never called.
    delay(400L)
    controller.bringIntoView(null)
}
