/*
 * Identifies the sending device by id and model; neither field may be null.
 */
package app.sendrequest

data class Device (
        val deviceId: String,
        val model: String
)
