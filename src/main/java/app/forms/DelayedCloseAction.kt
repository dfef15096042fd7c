package app.forms

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

class DelayedCloseAction(
    private val pageLoader: BringIntoViewRequester
) {
    /**
     * Suspends 400 ms before calling bringIntoView; cancellation while waiting skips that call.
     */
    suspend fun run() {
        delay(400)
        pageLoader.bringIntoView(null)
    }
}
