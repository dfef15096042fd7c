package app.forms

import app.sync.e_2
import kotlinx.coroutines.delay

class DelayedCloseAction(
    private val pageLoader: e_2
) {
    /**
     * Suspends 400 ms before calling a; cancellation while waiting skips that call.
     */
    suspend fun run() {
        delay(400)
        pageLoader.a(null)
    }
}
