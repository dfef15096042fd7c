package app.ui.textfield

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

suspend fun delayedControllerReset(controller: BringIntoViewRequester) {
    // Waits 400 ms, then brings the field into view. Cancellation during the wait skips the
    // bringIntoView call.
    delay(400L)
    controller.bringIntoView(null)
}
