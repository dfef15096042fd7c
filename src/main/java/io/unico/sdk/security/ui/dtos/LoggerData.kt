/*
 * Pairs an optional security result with optional device info, with equality and hash built from
 * both fields. Its text form puts two decoded labels around their toString output. decrypt first
 * XORs every table entry with a constant and takes the grid width from mask XOR the same constant.
 * It then maps input chars two at a time by row and column rules and finally XORs every output
 * char with 0x359a. toString calls decrypt twice with lengths and shifts computed from platform
 * calls. The companion counters are shared by all instances.
 */
package io.unico.sdk.security.ui.dtos

import android.media.AudioTrack
import android.os.Process
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import io.unico.sdk.capture.PairState

data class LoggerData(
    val securityResult: SecurityResult? = null,
    val deviceInfoResult: DeviceInfoResult? = null
) {

    companion object {
        private var cursorA = 0
        private var cursorB = 1
        private var phase = 1
        private var seed = 0
        private var encrypted = charArrayOf()
        private var mask =
            '\u64a6'
    }

    // Decodes `input` pairwise against a square table of encrypted chars into out[0].
    private fun decrypt(length: Int, shift: Byte, input: String?, out: Array<Any?>) {
        val i1 = cursorB + 67
        cursorA = i1 % 128
        val i2 = i1 % 2
        val chars = input?.toCharArray()
        val state = PairState()
        var table = encrypted
        // The decoded table goes into a fresh array, so the companion encrypted array is left
        // unchanged and every call decodes it again.
        if (table != null) {
            val i3 = cursorA + 95
            cursorB = i3 % 128
            val i4 = i3 % 2
            val size = table.size
            val decoded = CharArray(size)
            for (i5 in 0 until size) {
                decoded[i5] = (table[i5].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
            }
            table = decoded
        }
        // gridSize is the row width of the table. A char code c sits at row c / gridSize and
        // column c % gridSize, and its cell is table[row * gridSize + column]. With gridSize 5,
        // code 12 maps to row 2, column 2, cell 12.
        val gridSize = (mask.code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar().code
        val result = CharArray(length)
        val pairLength: Int
        // With an odd length the last char is left out of the pairs and only has shift subtracted.
        // For length 7, pairs cover indices 0 to 5 and index 6 is shifted alone.
        if (length % 2 != 0) {
            pairLength = length - 1
            // input must hold at least length chars, otherwise the !! or the index access throws.
            result[pairLength] = (chars!![pairLength].code - shift).toChar()
        } else {
            pairLength = length
        }
        if (pairLength > 1) {
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= pairLength) {
                    break
                }
                val first = chars!![index]
                state.first = first
                val second = chars[index + 1]
                state.second = second
                // An identical pair skips the table and has shift subtracted from both chars.
                if (first == second) {
                    val i4 = cursorA + 81
                    cursorB = i4 % 128
                    val i5 = i4 % 2
                    result[index] = (first.code - shift).toChar()
                    result[index + 1] = (second.code - shift).toChar()
                } else {
                    val firstRow = first.code / gridSize
                    state.firstRow = firstRow
                    val firstColumn = first.code % gridSize
                    state.firstColumn = firstColumn
                    val secondRow = second.code / gridSize
                    state.secondRow = secondRow
                    val secondColumn = second.code % gridSize
                    state.secondColumn = secondColumn
                    if (firstColumn == secondColumn) {
                        val i8 = cursorA + 65
                        cursorB = i8 % 128
                        val i9 = i8 % 2
                        // Same column: step one row back, wrapping around
                        val shiftedFirstRow = (firstRow + gridSize - 1) % gridSize
                        state.firstRow = shiftedFirstRow
                        val shiftedSecondRow = (secondRow + gridSize - 1) % gridSize
                        state.secondRow = shiftedSecondRow
                        result[index] = table[shiftedFirstRow * gridSize + firstColumn]
                        result[index + 1] = table[shiftedSecondRow * gridSize + secondColumn]
                    } else if (firstRow == secondRow) {
                        val i8 = cursorB + 49
                        cursorA = i8 % 128
                        val i9 = i8 % 2
                        // Same row: step one column back, wrapping around
                        val shiftedFirstColumn = (firstColumn + gridSize - 1) % gridSize
                        state.firstColumn = shiftedFirstColumn
                        val shiftedSecondColumn = (secondColumn + gridSize - 1) % gridSize
                        state.secondColumn = shiftedSecondColumn
                        result[index] = table[firstRow * gridSize + shiftedFirstColumn]
                        result[index + 1] = table[secondRow * gridSize + shiftedSecondColumn]
                    } else {
                        // When the chars share neither row nor column, each keeps its own row and
                        // takes the other's column. With gridSize 5, codes 7 (row 1, column 2) and
                        // 13 (row 2, column 3) become table[8] and table[12].
                        result[index] = table[firstRow * gridSize + secondColumn]
                        result[index + 1] = table[secondRow * gridSize + firstColumn]
                    }
                }
                state.index = index + 2
            }
        }
        // The final XOR applies to every position, including chars that were only shifted.
        for (i4 in 0 until length) {
            result[i4] = (result[i4].code xor 0x359a).toChar()
        }
        out[0] = String(result)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = phase + 79
            seed = i % 128
            val i1 = i % 2
            return true
        }
        if (other !is LoggerData) {
            return false
        }

        // Kotlin's != calls equals on the nested results and treats two nulls as equal.
        if (securityResult != other.securityResult) {
            val i = seed + 65
            phase = i % 128
            val i1 = i % 2
            return false
        }
        if (deviceInfoResult != other.deviceInfoResult) {
            val i = seed + 65
            phase = i % 128
            val i1 = i % 2
            return false
        }
        val i = phase + 31
        seed = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return true
    }

    override fun hashCode(): Int {
        val i = seed + 55
        var i1 = i % 128
        phase = i1
        val i2 = i % 2
        var result: Int
        // A null field contributes 0, so the hash is 31 * hash(securityResult) +
        // hash(deviceInfoResult). When both fields are null the hash is 0.
        if (securityResult != null) {
            result = securityResult.hashCode()
        } else {
            i1 += 91
            seed = i1 % 128
            val i4 = i1 % 2
            result = 0
        }
        result = 31 * result
        if (deviceInfoResult == null) {
            val i5 = seed + 31
            phase = i5 % 128
            val i6 = i5 % 2
        } else {
            result += deviceInfoResult.hashCode()
        }
        return result
    }

    override fun toString(): String {
        val r7 = arrayOfNulls<Any>(1)
        decrypt(
            length = 26 - (Process.getThreadPriority(0) + 20 shr 6),
            shift = (109 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte(),
            input = "",
            out = r7
        )
        // The first decoded string is the prefix, placed before the security result text.
        val prefix = (r7[0] as String).intern()
        // Kotlin's toString on a null reference returns "null", so a missing securityResult still
        // produces text.
        val securityText = securityResult.toString()
        val minVolume = AudioTrack.getMinVolume()
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        val r0 = arrayOfNulls<Any>(1)
        decrypt(
            length = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 19,
            shift = (java.lang.Long.signum(packedPosition) + 112).toByte(),
            input = "",
            out = r0
        )
        // deviceInfoResult is concatenated through its toString, and a null value appears as
        // "null".
        val text = prefix + securityText + (r0[0] as String).intern() + deviceInfoResult + ""
        val i = seed + 125
        phase = i % 128
        val i1 = i % 2
        return text
    }
}
