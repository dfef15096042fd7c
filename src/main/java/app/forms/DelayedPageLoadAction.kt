package app.forms

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

class DelayedPageLoadAction(
    private val pageLoader: BringIntoViewRequester
) {
    /**
     * Waits 400 ms first; if the coroutine is cancelled during the delay, bringIntoView is never called.
     */
    suspend fun run() {
        delay(400)
        pageLoader.bringIntoView(null)
    }
}
