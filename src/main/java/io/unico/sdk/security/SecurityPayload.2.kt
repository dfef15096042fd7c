/*
 * Holds a message string and an attribute map as one value, comparing and hashing by both fields
 * together. Its text form is built from two labels produced at runtime by the companion's
 * decodeInt. decodeInt shifts, rotates and optionally reverses characters, then writes its result
 * into a one-element array that toString reads back.
 */
package io.unico.sdk.security

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration

class SecurityPayload {
    /**
     * Both fields start empty and nothing in this class sets them, so two fresh instances compare
     * equal.
     */
    private var message: String = ""
    private var attributes: Map<String, Any?> = emptyMap()

    fun message(): String = message

    fun attributes(): Map<String, Any?> = attributes

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityPayload) return false

        return message == other.message &&
                attributes == other.attributes
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Combines the two hashes with a multiplier of 31: with a message hash of 2 and an
        // attributes hash of 5 the result is 31*2+5 = 67.
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String {
        val prefix = arrayOfNulls<Any>(1)
        decodeInt(
            Drawable.resolveOpacity(0, 0) + 7,
            "",
            12 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
            false,
            260 - View.combineMeasuredStates(0, 0),
            prefix
        )
        val separator = arrayOfNulls<Any>(1)
        decodeInt(
            6 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
            "",
            SystemClock.currentThreadTimeMillis().compareTo(-1L) + 7,
            false,
            View.combineMeasuredStates(0, 0) + 250,
            separator
        )
        // The two labels are interned and placed before the message and between the message and
        // the attributes.
        return "${(prefix[0] as String).intern()}$message${(separator[0] as String).intern()}$attributes"
    }

    companion object {

        /**
         * Read by decodeInt for every character; nothing shown writes it.
         */
        @JvmStatic
        private var xorInt: Int = -101671006

        // Decodes an obfuscated string of the given length and stores the result in out[0].
        @JvmStatic
        private fun decodeInt(
            rotation: Int,
            encoded: String,
            length: Int,
            reverse: Boolean,
            offset: Int,
            out: Array<Any?>
        ) {
            val source = encoded.toCharArray()
            val charArr = CharArray(length) { index ->
                val shifted = (source[index].code + offset).toChar()
                // The subtracted key comes from xorInt XOR a 64-bit constant, truncated to Int,
                // and is the same for every character.
                val cr = shifted.code - (xorInt.toLong() xor 0x3d0aa26af9f09f04).toInt()
                cr.toChar()
            }
            // Rotates left by rotation. For "abcde" with rotation 2, the first copy moves "ab" to
            // the end and the second moves "cde" to the front, giving "cdeab".
            if (rotation > 0) {
                val cArr2 = charArr.copyOf()
                System.arraycopy(cArr2, 0, charArr, length - rotation, rotation)
                System.arraycopy(cArr2, rotation, charArr, 0, length - rotation)
            }
            val sb = StringBuilder()
            // When reverse is set, the rotated buffer is read back to front; otherwise it is
            // copied in order.
            if (reverse) {
                for (i in length - 1 downTo 0) {
                    sb.append(charArr[i])
                }
            } else {
                for (i in 0 until length) {
                    sb.append(charArr[i])
                }
            }
            out[0] = sb.toString()
        }
    }
}
