package app.forms

import app.sync.e_2
import kotlinx.coroutines.delay

class DelayedSubmitAction(
    private val pageLoader: e_2
) {
    /**
     * Waits 400 ms first; cancelling the coroutine during the delay skips the call to a.
     */
    suspend fun run() {
        delay(400)
        pageLoader.a(null)
    }
}
