/*
 * Unchecked exception with an optional message; equality and hash depend only on the runtime
 * class, never on the message.
 */
package io.unico.sdk.capture

class SelfieCameraListener(message: String?): RuntimeException(message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
