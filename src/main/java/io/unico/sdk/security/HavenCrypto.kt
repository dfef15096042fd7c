/*
 * Wraps one nullable Long and exposes it as a single-entry map, a text form and value-based
 * equality. The map key and the text prefix are rebuilt on every call by the companion's decode,
 * which turns a slice of a character table into a String. The companion counters branchState and
 * branchSeed are shared by all instances, and most method paths advance one of them modulo 128.
 * Their parity picks which of two argument derivations toMap uses, but it never changes the stored
 * value.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeCursor

import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration

class HavenCrypto(private val value: Long?) {

    fun toMap(): Map<String, Any?> {
        // The parity of this counter step picks the branch. Both branches build the key through
        // decode and differ only in how seed and length are worked out from platform queries.
        val step = branchSeed + 85
        branchState = step % 128
        val entry: Pair<String, Long?>
        if (step % 2 == 0) {
            val seed = (1 ushr MotionEvent.axisFromString("")).toChar()
            val length = 26 shl (ViewConfiguration.getJumpTapTimeout() / 119)
            val offset = TextUtils.getOffsetAfter("", 0)
            val out = arrayOfNulls<Any>(1)
            decode(seed, length, offset, out)
            // intern() returns the pooled canonical instance, so repeated calls hand back the
            // identical key String.
            val key = (out[0] as String).intern()
            entry = key to value
        } else {
            val seed = (MotionEvent.axisFromString("") + 1).toChar()
            val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 6
            val offset = TextUtils.getOffsetAfter("", 0)
            val out = arrayOfNulls<Any>(1)
            decode(seed, length, offset, out)
            val key = (out[0] as String).intern()
            entry = key to value
        }

        // mapOf with one pair gives a read-only single-entry map, and a null value is kept as that
        // entry's value rather than dropped.
        val map = mapOf(entry)
        val next = branchSeed + 63
        branchState = next % 128
        if (next % 2 != 0) {
            return map
        }
        val fault = 34 / 0
        return map
    }

    /**
     * Equality depends only on value: two instances holding null, or holding equal Longs, compare
     * equal. Any object that is not a HavenCrypto gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HavenCrypto) {
            val step = branchState + 7
            branchSeed = step % 128
            val parity = step % 2
            return false
        }
        if (value != other.value) {
            val step = branchState + 9
            branchSeed = step % 128
            val parity = step % 2
            return false
        }
        return true
    }

    /**
     * A null value hashes to 0, and any other value uses the Long's own hashCode.
     */
    override fun hashCode(): Int {
        var seed = branchSeed
        val step = seed + 95
        branchState = step % 128
        val parity = step % 2
        var result = 0
        if (parity == 0) {
            val current = value
            val fault = 19 / 0
            if (current == null) {
                seed += 119
                branchState = seed % 128
                val seedParity = seed % 2
                return result
            }
        } else if (value == null) {
            seed += 119
            branchState = seed % 128
            val seedParity = seed % 2
            return result
        }
        result = value.hashCode()
        return result
    }

    override fun toString(): String {
        // KeyEvent.getMaxKeyCode() is far below 65536, so shifting it right by 16 gives 0. That
        // makes seed the zero char and length 15. An empty string trims to length 0, so offset is
        // 6, meaning decode reads table slots 6 through 20.
        val seed = (KeyEvent.getMaxKeyCode() shr 16).toChar()
        val length = 15 - (KeyEvent.getMaxKeyCode() shr 16)
        val offset = 6 - TextUtils.getTrimmedLength("")
        val out = arrayOfNulls<Any>(1)
        decode(seed, length, offset, out)
        // The decoded prefix is followed by the value's text, which is "null" when the value is
        // absent, and then a closing parenthesis.
        val text = (out[0] as String).intern() + value + ")"
        val step = branchState + 5
        branchSeed = step % 128
        if (step % 2 != 0) {
            val fault = 57 / 0
        }
        return text
    }

    private companion object {
        /**
         * decodeState and decodeSeed are advanced modulo 128 inside decode but never feed into the
         * characters it produces.
         */
        private var decodeState = 0
        private var decodeSeed = 1
        private var branchState = 1
        private var branchSeed = 0
        /**
         * This is the source table that decode reads at offset + index.
         */
        private val encodedChars = charArrayOf()
        /**
         * This is XORed with a fixed constant to form the multiplier applied to each index in
         * decode.
         */
        private val decodeKey = -6836376374254580571L

        // Decodes `length` characters of the table, starting at `offset`, into out[0].
        private fun decode(seed: Char, length: Int, offset: Int, out: Array<Any?>) {
            // The cursor carries the loop index in its position field, and both passes reuse it
            // after it is reset to 0.
            val cursor = DecodeCursor()
            val mixed = LongArray(length)
            cursor.position = 0
            while (true) {
                var index = cursor.position
                if (index >= length) {
                    val chars = CharArray(length)
                    cursor.position = 0
                    val step = decodeSeed + 5
                    decodeState = step % 128
                    val stepParity = step % 2
                    while (true) {
                        var charIndex = cursor.position
                        if (charIndex >= length) {
                            break
                        }
                        val innerStep = decodeState + 5
                        decodeSeed = innerStep % 128
                        val innerParity = innerStep % 2
                        // The second pass narrows each mixed long to a char, keeping its low 16
                        // bits, to assemble the String.
                        chars[charIndex] = mixed[charIndex].toInt().toChar()
                        charIndex++
                        cursor.position = charIndex
                    }
                    val text = String(chars)
                    val finalStep = decodeSeed + 79
                    decodeState = finalStep % 128
                    if (finalStep % 2 != 0) {
                        throw NullPointerException()
                    }
                    out[0] = text
                    return
                }
                // Each slot takes the table char XOR a constant, truncates it to 16 bits, then
                // XORs it with index times the multiplier and with the seed. At index 0 the
                // multiplier term is zero, so only the table char, the constant and the seed
                // contribute.
                mixed[index] = (encodedChars[offset + index].code.toLong() xor 0xdb778fd2453c4aaeUL.toLong())
                    .toInt().toChar().code.toLong() xor
                    (index * (0xdb778fd2453c4aaeUL.toLong() xor decodeKey)) xor
                    seed.code.toLong()
                index++
                cursor.position = index
            }
        }
    }
}
