package app.forms

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

class DelayedSubmitAction(
    private val pageLoader: BringIntoViewRequester
) {
    /**
     * Waits 400 ms first; cancelling the coroutine during the delay skips the call to bringIntoView.
     */
    suspend fun run() {
        delay(400)
        pageLoader.bringIntoView(null)
    }
}
