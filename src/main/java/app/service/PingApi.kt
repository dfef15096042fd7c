/*
 * A single call that takes an Int code and two Strings and returns a star-projected Flow.
 */
package app.service

import kotlinx.coroutines.flow.Flow

interface PingApi {
    fun ping(code: Int, sender: String, recipient: String): Flow<*>
}
