package app.ui.textfield

import app.sync.e_2
import kotlinx.coroutines.delay

suspend fun delayedStateUpdate(controller: e_2) {
    // If the coroutine is cancelled during this 400 ms wait, a(null) is never called.
    delay(400L)
    controller.a(null)
}
