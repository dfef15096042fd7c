/*
 * Starts responder.respond(secondary) in a child coroutine without waiting for it. It then sends
 * primary and request to preferred, or to fallback when preferred is null.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o2.q_2
import z1.f_2

class SyncLauncher(
    private val holder: AccountViewModel2,
    private val primary: f_2,
    private val request: q_2,
    private val secondary: f_2,
) {
    suspend fun CoroutineScope.sync() {
        launch {
            holder.responder.respond(secondary)
        }
        val target = holder.preferred ?: holder.fallback
        target.handle(primary, request)
    }
}
