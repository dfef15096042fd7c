/*
 * Holds three optional lists of RSA_encrypt items and exposes them as a string-keyed map and as a
 * text form. Both asMap and toString get each key or label by calling the private decode with a
 * one-slot array, then read slot 0 back as a String and intern it. Map values come from toMaps,
 * which turns each item into its values() map. decode keeps no state between calls and builds its
 * table and scratch object anew each time.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Being a data class, equals, hashCode and copy use all three lists, although toString is
 * overridden below.
 */
data class getPotentialRootApps(
    private var valueList: List<RSA_encrypt>? = null,
    private var securityResultList: List<RSA_encrypt>? = null,
    private var sdkList: List<RSA_encrypt>? = null,
) {
    /**
     * Returns three entries in a fixed order; if two decoded keys were equal, mapOf would keep the
     * later value for that key.
     */
    fun asMap(): Map<String, Any> {
        val firstKey = arrayOfNulls<Any>(1)
        decode(
            -16777215 - Color.rgb(0, 0, 0),
            ((ViewConfiguration.getPressedStateDuration() shr 16) + 21).toByte(),
            "",
            firstKey
        )
        // The cast assumes decode filled slot 0; intern makes equal keys share one String
        // instance.
        val firstPair = (firstKey[0] as String).intern() to valueList.toMaps()

        val scrollFriction = ViewConfiguration.getScrollFriction()
        val secondLength = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
        val secondKey = arrayOfNulls<Any>(1)
        decode(secondLength, (View.combineMeasuredStates(0, 0) + 59).toByte(), "", secondKey)
        val secondPair = (secondKey[0] as String).intern() to securityResultList.toMaps()

        val thirdKey = arrayOfNulls<Any>(1)
        decode(Color.red(0) + 1, (115 - TextUtils.indexOf("", "")).toByte(), "", thirdKey)
        val thirdPair = (thirdKey[0] as String).intern() to sdkList.toMaps()

        return mapOf(firstPair, secondPair, thirdPair)
    }

    /**
     * Appends each decoded label directly followed by the list's own text, which reads null for a
     * missing list, then closes with ')'.
     */
    override fun toString(): String {
        val builder = StringBuilder()

        val maxVolume = AudioTrack.getMaxVolume()
        val firstLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 29
        val firstLabel = arrayOfNulls<Any>(1)
        decode(firstLength, (89 - TextUtils.indexOf("", "", 0)).toByte(), "", firstLabel)
        builder.append((firstLabel[0] as String).intern()).append(valueList)

        val scrollFriction = ViewConfiguration.getScrollFriction()
        val secondOffset = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 91).toByte()
        val secondLabel = arrayOfNulls<Any>(1)
        decode(-16777212 - Color.rgb(0, 0, 0), secondOffset, "", secondLabel)
        builder.append((secondLabel[0] as String).intern()).append(securityResultList)

        val threadTime = SystemClock.currentThreadTimeMillis()
        val thirdOffset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1).toByte()
        val thirdLabel = arrayOfNulls<Any>(1)
        decode(KeyEvent.keyCodeFromString("") + 4, thirdOffset, "", thirdLabel)
        builder.append((thirdLabel[0] as String).intern()).append(sdkList)

        return builder.append(')').toString()
    }

    /**
     * A null receiver yields an empty list rather than null; items keep their order, and the
     * result is a read-only copy of the accumulated list.
     */
    private fun List<RSA_encrypt>?.toMaps(): List<Map<String, Any>> {
        val maps = mutableListOf<Map<String, Any>>()
        this?.forEach { it -> maps.add(it.values()) }
        return maps.toList()
    }

    private companion object {
        private val keyChars: CharArray = charArrayOf()
        private val keyChar: Char = '\u64a6'

        /**
         * Decodes [source] through a character-pair table and an XOR mask,
         * storing the result in the first slot of [out].
         */
        private fun decode(
            length: Int,
            offset: Byte,
            source: String,
            out: Array<Any?>
        ) {
            val chars = source.toCharArray()
            // The state object serves only as scratch storage for the loop index, the current
            // pair, and their rows and columns.
            val state = AppSecResultException.SecurityResultFailed()
            // Each table entry is the key character's code XORed with the 64-bit constant,
            // truncated to Int and then to a 16-bit Char.
            val table = CharArray(keyChars.size) { (keyChars[it].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar() }
            // key.code is the grid width: a character code c sits at row c / width and column c %
            // width, and table holds the grid row by row.
            val key = (keyChar.code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
            val result = CharArray(length)

            // An odd trailing character is only shifted by the offset
            val pairLength: Int
            if (length % 2 != 0) {
                pairLength = length - 1
                result[pairLength] = (chars[pairLength].code - offset).toChar()
            } else {
                pairLength = length
            }

            if (pairLength > 1) {
                state.index = 0
                // Steps two characters at a time; pairLength is even, so index + 1 stays in range.
                while (state.index < pairLength) {
                    val index = state.index
                    state.firstChar = chars[index]
                    state.secondChar = chars[index + 1]
                    // Identical characters are not looked up in the grid; both are only shifted by
                    // the offset, which as a signed byte may be negative.
                    if (state.firstChar == state.secondChar) {
                        result[index] = (state.firstChar.code - offset).toChar()
                        result[index + 1] = (state.secondChar.code - offset).toChar()
                    } else {
                        state.firstRow = state.firstChar.code / key.code
                        state.firstCol = state.firstChar.code % key.code
                        state.secondRow = state.secondChar.code / key.code
                        state.secondCol = state.secondChar.code % key.code
                        // Same column: each row moves back by one with wrap-around, so with width
                        // 5, row 0 becomes 4 and row 3 becomes 2.
                        if (state.firstCol == state.secondCol) {
                            state.firstRow = (state.firstRow + key.code - 1) % key.code
                            state.secondRow = (state.secondRow + key.code - 1) % key.code
                            result[index] = table[state.firstRow * key.code + state.firstCol]
                            result[index + 1] = table[state.secondRow * key.code + state.secondCol]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstCol = (state.firstCol + key.code - 1) % key.code
                            state.secondCol = (state.secondCol + key.code - 1) % key.code
                            result[index] = table[state.firstRow * key.code + state.firstCol]
                            result[index + 1] = table[state.secondRow * key.code + state.secondCol]
                        } else {
                            result[index] = table[state.firstRow * key.code + state.secondCol]
                            result[index + 1] = table[state.secondRow * key.code + state.firstCol]
                        }
                    }
                    state.index = index + 2
                }
            }

            // Runs after the pair step over all length characters, including an odd trailing one,
            // XORing each with 0x359a as the last stage.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
