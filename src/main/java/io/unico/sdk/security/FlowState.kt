/*
 * Holds a label and a payload as a value pair with equality, hashing, a text form and a two-entry
 * map. toString and asMap build their fixed text, the pieces around the values and the map keys,
 * by calling the companion's decode with a length and a shift derived from platform calls on zero
 * or empty arguments, then interning the result. The companion keeps a character table, a key char
 * and counters shared by all instances, and most methods advance those counters modulo 128 as a
 * side effect.
 */
package io.unico.sdk.security

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration

class FlowState(private val label: String?, private val payload: Any?) {

    override fun equals(other: Any?): Boolean {
        val counter = valuesCounter + 67
        deviceInfoIndex = counter % 128
        // Identity short-circuits. Labels and payloads are then compared with !=, which calls
        // equals and treats two nulls as equal.
        if (this === other) {
            return true
        }
        if (other !is FlowState) {
            return false
        }
        if (label != other.label) {
            val next = valuesCounter + 59
            deviceInfoIndex = next % 128
            return false
        }
        if (payload != other.payload) {
            val next = deviceInfoIndex + 81
            valuesCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val counter = valuesCounter + 43
        var index = counter % 128
        deviceInfoIndex = index
        var payloadHash = 0
        val labelHash: Int
        if (label == null) {
            index += 61
            valuesCounter = index % 128
            labelHash = 0
        } else {
            labelHash = label.hashCode()
        }
        // The hash is 31 * labelHash + payloadHash, with null counting as 0; e.g. a null label and
        // a payload hashing to 5 give 5, and both null give 0.
        val result = labelHash * 31
        if (payload != null) {
            payloadHash = payload.hashCode()
            val next = deviceInfoIndex + 75
            valuesCounter = next % 128
        }
        return result + payloadHash
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // complexToFraction on zero data yields 0.0, so the sign term is 0 and firstLength is 11.
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val firstLength = 11 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
        val maxVolume = AudioTrack.getMaxVolume()
        // AudioTrack.getMaxVolume() returns 1.0, so the sign adds 1 and firstShift is 11.
        val firstShift = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 10).toByte()
        val firstOut = arrayOfNulls<Any>(1)
        decode(firstLength, firstShift, "", firstOut)
        // The text runs: first decoded piece, label, second decoded piece, payload, then a closing
        // parenthesis.
        val prefix = builder.append((firstOut[0] as String).intern()).append(label)
        // getOffsetAfter on an empty string at offset 0 returns 0, so secondLength is 8.
        val secondLength = 8 - TextUtils.getOffsetAfter("", 0)
        // getGidForName returns -1 when the name is not found, which would make the shift 15.
        val secondShift = (Process.getGidForName("") + 16).toByte()
        val secondOut = arrayOfNulls<Any>(1)
        decode(secondLength, secondShift, "", secondOut)
        val text: String = prefix.append((secondOut[0] as String).intern()).append(payload).append(')').toString()
        val counter = valuesCounter + 101
        deviceInfoIndex = counter % 128
        return text
    }

    fun asMap(): Map<String, Any?> {
        val counter = valuesCounter + 3
        deviceInfoIndex = counter % 128
        // lastIndexOf finds nothing in an empty string and returns -1, so the label key length is
        // 4.
        val labelKeyLength = 3 - TextUtils.lastIndexOf("", '0')
        // Format 0 has no known bit depth, so getBitsPerPixel returns -1 and the shift is 36.
        val labelKeyShift = (35 - ImageFormat.getBitsPerPixel(0)).toByte()
        val labelKeyOut = arrayOfNulls<Any>(1)
        decode(labelKeyLength, labelKeyShift, "", labelKeyOut)
        val labelKey = (labelKeyOut[0] as String).intern()
        val labelPair = Pair(labelKey, label)
        // getOffsetBefore at offset 0 returns 0, so the payload key length is 5.
        val payloadKeyLength = 5 - TextUtils.getOffsetBefore("", 0)
        // The fading edge length shifted right by 16 is 0 for any length below 65536, so the shift
        // is 105.
        val payloadKeyShift = (105 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte()
        val payloadKeyOut = arrayOfNulls<Any>(1)
        decode(payloadKeyLength, payloadKeyShift, "", payloadKeyOut)
        val payloadKey = (payloadKeyOut[0] as String).intern()
        val payloadPair = Pair(payloadKey, payload)
        val pairArr = arrayOf(labelPair, payloadPair)
        // mapOf keeps insertion order with the label entry first. If both decoded keys were equal,
        // the payload entry would replace the label entry.
        val map: Map<String, Any?> = mapOf(*pairArr)
        val next = valuesCounter + 13
        deviceInfoIndex = next % 128
        return map
    }

    companion object {
        private var decodeRound = 0
        private var decodeStep = 1
        private var deviceInfoIndex = 1
        private var valuesCounter = 0
        /**
         * cipherTable, xored with a 64-bit constant, becomes the substitution key grid. cipherKey,
         * xored with the same constant, gives the modulus, which is the row width of that grid.
         */
        private var cipherTable: CharArray? = charArrayOf()
        private var cipherKey = '\u64a7'

        /** Decodes a pair-substituted string of [length] chars into out[0]. */
        private fun decode(length: Int, shift: Byte, encoded: String?, out: Array<Any?>) {
            val source: CharArray?
            if (encoded == null) {
                source = null
            } else {
                source = encoded.toCharArray()
                val round = decodeRound + 33
                decodeStep = round % 128
            }
            val state = PairDecodeState()
            val table = cipherTable
            val key: CharArray?
            if (table != null) {
                val size = table.size
                key = CharArray(size)
                for (index in 0 until size) {
                    key[index] = (table[index].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
                }
            } else {
                key = table
            }
            val modulus = (0x209a0c3a7f3264a3L xor cipherKey.code.toLong()).toInt().toChar().code
            val output = CharArray(length)
            val limit: Int
            // An odd length decodes its last char alone by subtracting shift, which leaves an even
            // count for the pair loop. Starting from decodeStep 1, step is 64 and even, so for
            // length 11 index 10 is decoded here and pairs cover 0..9.
            if (length % 2 != 0) {
                val step = decodeStep + 63
                decodeRound = step % 128
                if (step % 2 != 0) {
                    limit = length + 61
                    output[limit] = (source!![limit].code - shift).toChar()
                } else {
                    limit = length - 1
                    output[limit] = (source!![limit].code - shift).toChar()
                }
            } else {
                limit = length
            }
            // Chars are taken two at a time below limit. Each code splits into row = code /
            // modulus and column = code % modulus, addressing key[row * modulus + column].
            if (limit > 1) {
                state.position = 0
                while (true) {
                    var position = state.position
                    if (position >= limit) {
                        break
                    }
                    val first = source!![position]
                    state.firstChar = first.code
                    val second = source[position + 1]
                    state.secondChar = second.code
                    // Two equal chars are only shifted down by shift; they are not looked up in
                    // the key.
                    if (first == second) {
                        output[position] = (first.code - shift).toChar()
                        output[position + 1] = (second.code - shift).toChar()
                    } else {
                        val firstRow = first.code / modulus
                        state.firstRow = firstRow
                        val firstColumn = first.code % modulus
                        state.firstColumn = firstColumn
                        val secondRow = second.code / modulus
                        state.secondRow = secondRow
                        val secondColumn = second.code % modulus
                        state.secondColumn = secondColumn
                        // In the same column, both rows move back one and wrap, e.g. with modulus
                        // 5 row 0 becomes row 4.
                        if (firstColumn == secondColumn) {
                            val step = decodeRound + 27
                            decodeStep = step % 128
                            val shiftedFirstRow = (firstRow + modulus - 1) % modulus
                            state.firstRow = shiftedFirstRow
                            val shiftedSecondRow = (secondRow + modulus - 1) % modulus
                            state.secondRow = shiftedSecondRow
                            output[position] = key!![shiftedFirstRow * modulus + firstColumn]
                            output[position + 1] = key[shiftedSecondRow * modulus + secondColumn]
                        } else if (firstRow == secondRow) {
                            val step = decodeStep + 73
                            decodeRound = step % 128
                            val shiftedFirstColumn = (firstColumn + modulus - 1) % modulus
                            state.firstColumn = shiftedFirstColumn
                            val shiftedSecondColumn = (secondColumn + modulus - 1) % modulus
                            state.secondColumn = shiftedSecondColumn
                            output[position] = key!![firstRow * modulus + shiftedFirstColumn]
                            output[position + 1] = key[secondRow * modulus + shiftedSecondColumn]
                        } else {
                            output[position] = key!![firstRow * modulus + secondColumn]
                            output[position + 1] = key[secondRow * modulus + firstColumn]
                        }
                    }
                    position += 2
                    state.position = position
                }
            }
            // Every output char, including a lone odd one, is finally xored with 0x359a.
            for (index in 0 until length) {
                output[index] = (output[index].code xor 0x359a).toChar()
            }
            out[0] = String(output)
        }
    }
}
