package app.ui.textfield

import app.sync.e_2
import kotlinx.coroutines.delay

suspend fun delayedControllerReset(controller: e_2) {
    // Waits 400 ms, then clears the controller. Cancellation during the wait skips the a(null)
    // call.
    delay(400L)
    controller.a(null)
}
