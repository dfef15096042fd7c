/*
 * Holds an optional Double and an optional Long, and exposes them through an accessor, a two-entry
 * map, a text form and equality over both fields. Map keys and text pieces are rebuilt on each
 * call by the companion's decode. Decode runs a key-based XOR over the characters returned from
 * CipherState.prepare. The companion counters branchState and branchSeed are shared across
 * instances and advanced modulo 128 on most paths, and their parity selects exit branches. The
 * counters never alter the field values that are returned.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.CharCipher

import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView

class RSA_encrypt {

    private var decimalValue: Double? = null
    private var integerValue: Long? = null

    /**
     * Returns the stored Double as it is; the counter updates around it only advance shared state.
     */
    fun decimalValue(): Double? {
        val step = branchState + 95
        branchSeed = step % 128
        val seed = branchSeed
        val parity = step % 2
        val current = decimalValue
        val next = seed + 7
        branchState = next % 128
        val nextParity = next % 2
        return current
    }

    /**
     * Two instances are equal when both fields match, with null matching only null. The first
     * field that differs returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = branchSeed + 101
            branchState = step % 128
            val parity = step % 2
            return true
        }
        if (other !is RSA_encrypt) {
            val step = branchState + 3
            branchSeed = step % 128
            val parity = step % 2
            return false
        }
        if (decimalValue != other.decimalValue) {
            val step = branchState + 55
            branchSeed = step % 128
            val parity = step % 2
            return false
        }
        if (integerValue != other.integerValue) {
            val step = branchState + 61
            branchSeed = step % 128
            val parity = step % 2
            return false
        }
        return true
    }

    /**
     * Combines the hashes as 31 * hash(decimalValue) + hash(integerValue), with a null
     * integerValue adding 0. For example, a decimal hash of 2 and an integer hash of 5 give 67.
     */
    override fun hashCode(): Int {
        val current = decimalValue
        var result = 0
        val decimalHash: Int
        if (current == null) {
            val step = branchSeed + 121
            branchState = step % 128
            decimalHash = if (step % 2 == 0) 1 else 0
        } else {
            decimalHash = current.hashCode()
        }
        val scaled = decimalHash * 31
        val currentInteger = integerValue
        if (currentInteger == null) {
            val step = branchState + 51
            branchSeed = step % 128
            val parity = step % 2
        } else {
            result = currentInteger.hashCode()
        }
        return scaled + result
    }

    override fun toString(): String {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // Reduces the scroll friction to its sign, which is 1 for a positive friction, and uses
        // that sign as the decode offset for the prefix.
        val frictionSign = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
        val out = arrayOfNulls<Any>(1)
        decode("", frictionSign, out)
        val prefix = (out[0] as String).intern()
        val decimalText = decimalValue.toString()
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        // A child packed position stores its type in the top bit, so for (0, 0) the value is
        // negative. The negated sign is therefore 1, which becomes the separator's offset.
        val packedSign = -(if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
        val separatorOut = arrayOfNulls<Any>(1)
        decode("", packedSign, separatorOut)
        // A null in either field appears as "null" in the text.
        val text = prefix + decimalText + (separatorOut[0] as String).intern() + integerValue + ""
        val step = branchState + 85
        branchSeed = step % 128
        if (step % 2 == 0) {
            return text
        }
        val fault = 53 / 0
        return text
    }

    fun toMap(): Map<String, Any?> {
        val step = branchState + 27
        branchSeed = step % 128
        val parity = step % 2
        // The negated index returned by the TextUtils search becomes the decode offset for the
        // first key.
        val firstOffset = -TextUtils.indexOf("", '0', 0, 0)
        val firstOut = arrayOfNulls<Any>(1)
        decode("", firstOffset, firstOut)
        val firstKey = (firstOut[0] as String).intern()
        val firstEntry: Pair<String, Any?> = firstKey to decimalValue
        val secondOffset = -TextUtils.lastIndexOf("", '0')
        val secondOut = arrayOfNulls<Any>(1)
        decode("", secondOffset, secondOut)
        val secondKey = (secondOut[0] as String).intern()
        val secondEntry: Pair<String, Any?> = secondKey to integerValue
        // Null field values are kept as map entries. If both decoded keys were equal, mapOf would
        // keep only the second pair.
        val map: Map<String, Any?> = mapOf(firstEntry, secondEntry)
        val next = branchState + 9
        branchSeed = next % 128
        if (next % 2 == 0) {
            return map
        }
        val fault = 26 / 0
        return map
    }

    private companion object {
        /**
         * decodeState and decodeSeed are advanced inside decode but never feed into the decoded
         * characters.
         */
        private var decodeState = 0
        private var decodeSeed = 1
        private var branchState = 1
        private var branchSeed = 0
        /**
         * This is XORed with a fixed constant to give the per-position multiplier used in decode.
         */
        private val decodeKey = -4524519772161572081L

        // Decodes an obfuscated string into out[0]; the first four characters act as the key.
        private fun decode(encoded: String?, offset: Int, out: Array<Any?>) {
            var source: Any? = encoded
            // A null input skips the conversion and reaches prepare as a null array.
            if (encoded != null) {
                source = encoded.toCharArray()
                val step = decodeSeed + 99
                decodeState = step % 128
                val parity = step % 2
            }
            val chars = source as CharArray?
            val cipher = CharCipher()
            val decoded = io.unico.sdk.capture.CipherState.prepare(decodeKey xor 0x9c1d8449b7f74e80UL.toLong(), chars, offset)
            // Positions 0 to 3 hold the key and are left unchanged, so decoding starts at position
            // 4.
            cipher.position = 4
            while (true) {
                var position = cipher.position
                if (position >= decoded.size) {
                    break
                }
                val shift = position - 4
                cipher.step = shift
                // Each char is XORed with the key char at position % 4 and with (position - 4)
                // times the multiplier. For example, position 5 uses key char 1 and shift 1, while
                // position 4 uses key char 0 and no multiplier term.
                decoded[position] = (decoded[position].code.toLong() xor
                    decoded[position % 4].code.toLong() xor
                    (shift * (decodeKey xor 0x9c1d8449b7f74e80UL.toLong()))).toInt().toChar()
                position++
                cipher.position = position
                val loopStep = decodeSeed + 41
                decodeState = loopStep % 128
                val loopParity = loopStep % 2
            }
            // Only the characters after the four key slots form the result, so a decoded array of
            // size n yields n - 4 characters.
            out[0] = String(decoded, 4, decoded.size - 4)
        }
    }
}
