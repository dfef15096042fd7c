package app.liveness.util

import java.util.UUID

/**
 * Makes the random identifier that each liveness session request carries.
 */
object UuidGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
