/*
 * Holds ten nullable result fields and exposes them as a map and as a string, with equality and
 * hashing over all ten. Every map key and every toString label is produced at call time by one of
 * two private decoders in the companion object. Each decoder writes its result into slot 0 of a
 * one-element array, which the caller reads, casts to String and interns. decodeBlocks runs pairs
 * of ints through a round-key cipher keyed from subkeys, while decodeChars reverses a per-position
 * mix applied to a string. Nothing is cached, so each toMap or toString call decodes all of its
 * keys again.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.CipherBlock

import io.unico.sdk.capture.DecodeState

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

/**
 * All ten properties are private and nullable; appSignature is the only one that is not a String,
 * and toMap exposes it only through value().
 */
class RankingResult(private val label: String?, private val code: String?, private val status: String?, private val appSignature: AppSignatureState?, private val level: String?, private val detail: String?, private val category: String?, private val accessViewModel: String?, private val note: String?, private val authenticationFailed: String?) {
    /**
     * Builds a fresh map on every call with one entry per property, in declaration order, which
     * mapOf keeps for iteration. For decodeBlocks the second argument sets how many decoded chars
     * are kept; for decodeChars it is the key. appSignature goes in as its value() result, or null
     * when the property is null.
     */
    fun toMap(): Map<String, Any?> = mapOf<String, Any?>(
        (arrayOfNulls<Any>(1).also { decodeBlocks(intArrayOf(414049413, 1345834982), TextUtils.indexOf("", "", 0) + 2, it) }[0] as String).intern() to this.label,
        (arrayOfNulls<Any>(1).also { decodeBlocks(intArrayOf(), 5 - TypedValue.complexToFloat(0).compareTo(0.0F), it) }[0] as String).intern() to this.code,
        (arrayOfNulls<Any>(1).also { decodeBlocks(intArrayOf(), View.getDefaultSize(0, 0) + 6, it) }[0] as String).intern() to this.status,
        (arrayOfNulls<Any>(1).also { decodeBlocks(intArrayOf(1431724296, -99256979), Gravity.getAbsoluteGravity(0, 0) + 2, it) }[0] as String).intern() to appSignature?.value(),
        (arrayOfNulls<Any>(1).also { decodeBlocks(intArrayOf(-111313012, -1433371879), TextUtils.getTrimmedLength("") + 3, it) }[0] as String).intern() to this.level,
        (arrayOfNulls<Any>(1).also { decodeBlocks(intArrayOf(-646800580, 262375241), (android.os.Process.myPid() shr 22) + 2, it) }[0] as String).intern() to this.detail,
        (arrayOfNulls<Any>(1).also { decodeChars("", 58379 - (ViewConfiguration.getTouchSlop() shr 8), it) }[0] as String).intern() to this.category,
        (arrayOfNulls<Any>(1).also { decodeBlocks(intArrayOf(), AudioTrack.getMinVolume().compareTo(0.0F) + 13, it) }[0] as String).intern() to this.accessViewModel,
        (arrayOfNulls<Any>(1).also { decodeBlocks(intArrayOf(), 20 - ExpandableListView.getPackedPositionChild(0L), it) }[0] as String).intern() to this.note,
        (arrayOfNulls<Any>(1).also { decodeChars("", SystemClock.uptimeMillis().compareTo(0L) + 37536, it) }[0] as String).intern() to this.authenticationFailed
    )

    /**
     * Equality needs every property to match: the nine strings by ==, where two nulls count as
     * equal, and appSignature by reference, so two distinct AppSignatureState instances never
     * match even if they are equal.
     */
    override fun equals(other: Any?): Boolean {

        // The same instance skips all field checks and falls through to true at the end.
        if (this !== other) {

            if (other is RankingResult) {

                // Checks stop at the first differing property, and authenticationFailed decides
                // the result once all the others match.
                if (label != other.label)
                    return false

                if (code != other.code)
                    return false

                if (status != other.status)
                    return false

                if (appSignature !== other.appSignature)
                    return false

                if (level != other.level)
                    return false

                if (detail != other.detail)
                    return false

                if (category != other.category)
                    return false

                if (accessViewModel != other.accessViewModel)
                    return false

                if (note != other.note)
                    return false

                return authenticationFailed == other.authenticationFailed
            }

            return false
        }

        return true
    }

    /**
     * Combines the properties in the same order as equals, multiplying by 31 at each step and
     * counting null as 0. With every property null the result is 0; with only label set to a
     * string whose hash is h, the result is h times 31 to the ninth power, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {

        var result = label?.hashCode() ?: 0

        result = result * 31 + (code?.hashCode() ?: 0)
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (appSignature?.hashCode() ?: 0)
        result = result * 31 + (level?.hashCode() ?: 0)
        result = result * 31 + (detail?.hashCode() ?: 0)
        result = result * 31 + (category?.hashCode() ?: 0)
        result = result * 31 + (accessViewModel?.hashCode() ?: 0)
        result = result * 31 + (note?.hashCode() ?: 0)
        return result * 31 + (authenticationFailed?.hashCode() ?: 0)
    }

    /**
     * The lambda receives the StringBuilder that buildString supplies, so every label and value
     * goes into one buffer in declaration order. appSignature is appended through its own
     * toString, and null properties append the text null.
     */
    override fun toString(): String {
        val sb: (StringBuilder) -> StringBuilder =
            { it.append((arrayOfNulls<Any>(1).also { out -> decodeChars("", android.os.Process.getElapsedCpuTime().compareTo(0L) + 59350, out) }[0] as String).intern()).append(this.label)
                .append((arrayOfNulls<Any>(1).also { out -> decodeChars("", 54907 - TypedValue.complexToFraction(0, 0.0F, 0.0F).compareTo(0.0F), out) }[0] as String).intern()).append(this.code)
                .append((arrayOfNulls<Any>(1).also { out -> decodeBlocks(intArrayOf(), SystemClock.elapsedRealtime().compareTo(0L) + 8, out) }[0] as String).intern()).append(this.status)
                .append((arrayOfNulls<Any>(1).also { out -> decodeBlocks(intArrayOf(), 4 - TextUtils.indexOf("", '0', 0), out) }[0] as String).intern()).append(this.appSignature)
                .append((arrayOfNulls<Any>(1).also { out -> decodeBlocks(intArrayOf(), 6 - (ViewConfiguration.getDoubleTapTimeout() shr 16), out) }[0] as String).intern()).append(this.level)
                .append((arrayOfNulls<Any>(1).also { out -> decodeChars("", TextUtils.lastIndexOf("", '0') + 51582, out) }[0] as String).intern()).append(this.detail)
                .append((arrayOfNulls<Any>(1).also { out -> decodeChars("", 11579 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), out) }[0] as String).intern()).append(this.category)
                .append((arrayOfNulls<Any>(1).also { out -> decodeBlocks(intArrayOf(), TextUtils.getOffsetBefore("", 0) + 16, out) }[0] as String).intern()).append(this.accessViewModel)
                .append((arrayOfNulls<Any>(1).also { out -> decodeBlocks(intArrayOf(), (android.os.Process.myPid() shr 22) + 24, out) }[0] as String).intern()).append(this.note)
                .append((arrayOfNulls<Any>(1).also { out -> decodeChars("", 53069 - (ViewConfiguration.getKeyRepeatDelay() shr 16), out) }[0] as String).intern()).append(this.authenticationFailed)
        }

        return buildString {

            // The closing parenthesis is appended after the lambda returns, so it always ends the
            // text.
            sb(this).append(')')
        }
    }

    companion object {
        /**
         * Source of the round keys for decodeBlocks; each entry is XORed with a fixed 64-bit mask
         * and truncated to Int before use.
         */
        private val subkeys = intArrayOf()
        /**
         * The first of the two masks XORed into every char in decodeChars.
         */
        private const val decodeMask = -6031975806917565657L

        // Decodes text packed as two chars per int, running each pair of ints through a 16-round Feistel network.
        private fun decodeBlocks(data: IntArray, length: Int, out: Array<Any?>) {
            // CipherBlock carries the loop position and the two 32-bit halves through the rounds.
            val state = CipherBlock()
            val block = CharArray(4)
            // Each int yields two chars, so two ints yield four. The length argument later trims
            // this buffer: data of two ints with length 2 keeps only the first two of the four
            // chars.
            val chars = CharArray(data.size * 2)
            val unmasked = IntArray(subkeys.size)
            for (i in subkeys.indices) {
                unmasked[i] = (subkeys[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
            }
            // keys is filled from a second copy that is unmasked the same way, so it holds the
            // same values as unmasked.
            val keys = IntArray(unmasked.size)
            val unmaskedCopy = IntArray(subkeys.size)
            for (i in subkeys.indices) {
                unmaskedCopy[i] = (subkeys[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
            }
            System.arraycopy(unmaskedCopy, 0, keys, 0, unmasked.size)
            state.index = 0
            // Two ints are consumed per pass, so data needs an even size; with an odd size,
            // position + 1 would read past the end.
            while (state.index < data.size) {
                var position = state.index
                val first = data[position]
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                position++
                block[3] = data[position].toChar()
                // Each half is rebuilt from two chars as a 32-bit value, with the high char
                // shifted up 16 bits.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // keys is passed to reverseKey before the rounds and again once the block is
                // written back, and this same array is shared by every block.
                io.unico.sdk.security.CipherState.reverseKey(keys)
                // Each round XORs the left half with one key, runs it through roundFunction, XORs
                // the result with the right half and swaps the halves, using keys[0] to keys[15]
                // in order.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                    val previous = state.left
                    state.left = mixed
                    state.right = previous
                }
                // This undoes the last swap while XORing in keys[16] and keys[17], so keys must
                // hold at least 18 entries.
                val left = state.left
                val right = state.right
                state.right = left xor keys[16]
                state.left = right xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                io.unico.sdk.security.CipherState.reverseKey(keys)
                // Output goes to char offset index*2, matching the two-chars-per-int layout; for
                // the block starting at int 2, chars 4 to 7 are written.
                val index = state.index
                chars[index * 2] = block[0]
                chars[index * 2 + 1] = block[1]
                chars[index * 2 + 2] = block[2]
                chars[index * 2 + 3] = block[3]
                state.index = index + 2
            }
            // length must not exceed data.size * 2, or the String constructor throws.
            out[0] = String(chars, 0, length)
        }

        // Decodes text whose chars were mixed with their position times the key and two fixed masks.
        private fun decodeChars(text: String, key: Int, out: Array<Any?>) {
            val chars = text.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val i = state.index
                // Position i contributes i times key, so the char at index 0 is unaffected by the
                // key and the char at index 3 with key k is XORed with 3k.
                val value = chars[i].code.toLong() xor (i.toLong() * state.key)
                // Both 64-bit masks are XORed in, but only their low 16 bits survive the
                // conversion in the second loop.
                mixed[i] = decodeMask xor -0x4bf7576a939f2ac8L xor value
                state.index = i + 1
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val i = state.index
                // toInt followed by toChar keeps only the low 16 bits of each mixed value.
                result[i] = mixed[i].toInt().toChar()
                state.index = i + 1
            }
            out[0] = String(result)
        }
    }
}
