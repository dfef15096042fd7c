/*
 * Holds eleven nullable settings in an immutable value class that outside code can only create
 * empty. It compares and hashes all eleven fields one by one. It renders them as text whose field
 * labels come at runtime from two private decoders in the companion object. decodeKeyed XORs chars
 * against a four-char header and a key scaled by position. decodeShuffled copies a slice of a
 * shared char table and then applies a pairwise step, a rotation, a reversal and a shift, in that
 * order.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.graphics.ImageFormat
import android.view.KeyEvent
import android.view.View

class SecurityConfig private constructor(
    private val name: String?,
    private val ratio: Double?,
    private val tag: String?,
    private val label: String?,
    private val token: String?,
    val limit: Double?,
    val threshold: Double?,
    private val hint: String?,
    private val suffix: String?,
    private val factor: Double?,
    private val prefix: String?
) {
    /**
     * Public no-arg constructor; every field, including the public limit and threshold, starts
     * null.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null)

    /**
     * Equal only when all eleven fields match, the same set that hashCode mixes, so equal configs
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {   if (this === other) return true
        if (other !is SecurityConfig) return false
        if (name != other.name) return false
        if (ratio != other.ratio) return false
        if (tag != other.tag) return false
        if (label != other.label) return false
        if (token != other.token) return false
        if (limit != other.limit) return false
        if (threshold != other.threshold) return false
        if (hint != other.hint) return false
        if (suffix != other.suffix) return false
        if (factor != other.factor) return false
        if (prefix != other.prefix) return false
        return true
    }
    /**
     * Mixes fields in declaration order with the 31 multiplier; Kotlin's nullable hashCode yields
     * 0 for null, so an all-null config hashes to 0.
     */
    override fun hashCode(): Int {   var result = name.hashCode()
        result = 31 * result + ratio.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + limit.hashCode()
        result = 31 * result + threshold.hashCode()
        result = 31 * result + hint.hashCode()
        result = 31 * result + suffix.hashCode()
        result = 31 * result + factor.hashCode()
        result = 31 * result + prefix.hashCode()
        return result
    }
    override fun toString(): String {
        // Each decoded label is interned before it is appended, and a closing parenthesis ends the
        // text; the decoder seeds are computed from platform calls at runtime.
        return StringBuilder()
            .append(decodeShuffled("", false, intArrayOf()).intern()).append(name)
            .append(decodeKeyed("", 1 - Color.blue(0)).intern()).append(ratio)
            .append(decodeShuffled("", true, intArrayOf()).intern()).append(tag)
            .append(decodeShuffled("", true, intArrayOf()).intern()).append(label)
            .append(decodeShuffled("", false, intArrayOf()).intern()).append(token)
            .append(decodeShuffled("", true, intArrayOf()).intern()).append(limit)
            .append(decodeShuffled("", false, intArrayOf()).intern()).append(threshold)
            .append(decodeKeyed("", 1 - View.MeasureSpec.getSize(0)).intern()).append(hint)
            .append(decodeShuffled("", false, intArrayOf()).intern()).append(suffix)
            .append(decodeKeyed("", -ImageFormat.getBitsPerPixel(0)).intern()).append(factor)
            .append(decodeKeyed("", 1 - (KeyEvent.getMaxKeyCode() shr 16)).intern()).append(prefix)
            .append(')')
            .toString()
    }

    companion object {
        private const val KEY_SEED = 8941356285043398383L
        private val encodedChars = charArrayOf()

        // Decodes a string whose first four chars are a key header; each following char is XORed with the header and a running key.
        private fun decodeKeyed(encoded: String?, seed: Int): String {
            // The effective key is the seed constant XORed with a second 64-bit constant; below,
            // it is multiplied by each char's offset.
            val key = KEY_SEED xor 0x9c1d8449b7f74e80uL.toLong()
            val chars = io.unico.sdk.capture.CipherState.prepare(key, encoded?.toCharArray(), seed)
            // Chars 0..3 are the header, so decoding starts at 4 and the result leaves them out;
            // at index 4 the offset is 0, so that char is XORed only with header char 0.
            var index = 4
            while (index < chars.size) {
                val offset = index - 4
                chars[index] = (chars[index].code.toLong() xor chars[index % 4].code.toLong() xor (offset * key))
                    .toInt().toChar()
                index++
            }
            return String(chars, 4, chars.size - 4)
        }

        // Decodes a slice of the shared char table: params hold start, length, shift and rotation.
        private fun decodeShuffled(encoded: String?, reverse: Boolean, params: IntArray): String {
            // When encoded is null there are no flag bytes and the pairwise step is skipped;
            // otherwise one flag byte is read for each output char.
            val bytes = encoded?.toByteArray(charset(""))
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // Unmasks the whole shared table with a fixed constant cut down to a char before the
            // slice is copied, so start plus length must stay within the table.
            val source = CharArray(encodedChars.size) {
                (encodedChars[it].code.toLong() xor 0xc8b7f46697853adduL.toLong()).toInt().toChar()
            }
            var chars = CharArray(length)
            System.arraycopy(source, start, chars, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                var previous = '\u0000'
                for (i in 0 until length) {
                    // Doubles the table char, subtracts the previous output char and adds 1 when
                    // the flag is 1; e.g. table 'a' (97) after 'b' (98) with flag 0 gives 96.
                    decoded[i] = if (bytes[i].toInt() == 1) {
                        (chars[i].code * 2 + 1 - previous.code).toChar()
                    } else {
                        (chars[i].code * 2 - previous.code).toChar()
                    }
                    previous = decoded[i]
                }
                chars = decoded
            }
            // Left rotation: for example, "abcd" with rotation 1 becomes "bcda".
            if (rotation > 0) {
                val buffer = CharArray(length)
                System.arraycopy(chars, 0, buffer, 0, length); System.arraycopy(buffer, 0, chars, length - rotation, rotation); System.arraycopy(buffer, rotation, chars, 0, length - rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                for (i in 0 until length) {
                    reversed[i] = chars[length - i - 1]
                }
                chars = reversed
            }
            // Subtracts params[2] from every char code; a shift of zero or less leaves the chars
            // unchanged.
            if (shift > 0) {
                for (i in 0 until length) {
                    chars[i] = chars[i] - params[2]
                }
            }
            return String(chars)
        }
    }
}
