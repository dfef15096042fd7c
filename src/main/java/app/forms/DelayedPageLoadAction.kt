package app.forms

import app.sync.e_2
import kotlinx.coroutines.delay

class DelayedPageLoadAction(
    private val pageLoader: e_2
) {
    /**
     * Waits 400 ms first; if the coroutine is cancelled during the delay, a is never called.
     */
    suspend fun run() {
        delay(400)
        pageLoader.a(null)
    }
}
