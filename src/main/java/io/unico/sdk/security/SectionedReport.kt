/*
 * Holds an optional summary and three optional entry lists and turns them into one map of nested
 * maps, with value equality, hashing and a labelled string form. The map keys and the string
 * labels come from the companion's decode, which rebuilds text from a length, a shift and a source
 * string through a key-derived character table. toMap, equals, hashCode and toString each advance
 * the companion counters callPhase and callStep. Because those counters sit in the companion,
 * every instance shares them, so the branch a call takes depends on earlier calls on any instance.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.PairState

import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.math.sign

/**
 * The constructor values are kept as given; a null list is not stored as empty here, but toMaps
 * treats it as an empty list when the map is built.
 */
class SectionedReport(
    private val summary: ReportSummary?,
    private val firstEntries: List<ReportEntry>?,
    private val secondEntries: List<ReportEntry>?,
    private val thirdEntries: List<ReportEntry>?,
) {

    /**
     * The summary becomes its own nested map or null, and each entry list becomes a list of maps
     * through toMaps, each under its own decoded key.
     */
    fun toMap(): Map<String, Any?> {
        val step = callPhase + 33
        callStep = step % 128
        val pairs: Array<Pair<String, Any?>?>
        val summaryKey: String
        val summaryIndex: Int
        // The parity of step chooses which pair of decode arguments builds the summary key and
        // which slot of pairs receives it.
        if (step % 2 != 0) {
            pairs = arrayOfNulls(2)
            summaryKey = decode(
                SystemClock.elapsedRealtime().sign * 115,
                (Process.myPid() - 93 + 3).toByte(),
                ""
            ).intern()
            summaryIndex = 1
        } else {
            pairs = arrayOfNulls(4)
            summaryKey = decode(
                SystemClock.elapsedRealtime().sign + 12,
                ((Process.myPid() shr 22) + 35).toByte(),
                ""
            ).intern()
            summaryIndex = 0
        }
        // A null summary is still stored, as a null value under its key, rather than leaving the
        // key out.
        val summaryMap = if (summary != null) {
            val branchStep = callPhase + 61
            callStep = branchStep % 128
            summary.toMap()
        } else {
            val branchStep = callPhase + 85
            callStep = branchStep % 128
            null
        }
        pairs[summaryIndex] = summaryKey to summaryMap
        // The platform calls here only feed decode's length and shift. A value shifted right by 16
        // contributes 0 whenever it is below 65536, so in the next key the length comes out as 4.
        pairs[1] = decode(
            5 - TextUtils.indexOf("", "", 0),
            (30 - ExpandableListView.getPackedPositionForGroup(0).sign).toByte(),
            ""
        ).intern() to firstEntries.toMaps()
        pairs[2] = decode(
            4 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            (73 - ((Process.getThreadPriority(0) + 20) shr 6)).toByte(),
            ""
        ).intern() to secondEntries.toMaps()
        pairs[3] = decode(
            3 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 111).toByte(),
            ""
        ).intern() to thirdEntries.toMaps()
        // The cast treats the array as holding only non-null pairs; if two pairs share a key,
        // mapOf keeps the later one.
        @Suppress("UNCHECKED_CAST")
        val map = mapOf(*(pairs as Array<Pair<String, Any?>>))
        // After the map is built, callStep + 53 sets callPhase; an even sum throws
        // ArithmeticException instead of returning the map.
        val nextStep = callStep + 53
        callPhase = nextStep % 128
        if (nextStep % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return map
    }

    /**
     * Converts each entry with its own toMap, keeping list order. A null list yields an empty
     * list, and toList returns a read-only copy.
     */
    private fun List<ReportEntry>?.toMaps(): List<Map<String, Any?>> {
        val returnList = mutableListOf<Map<String, Any?>>()

        if (this != null) {
            for (entry in this) {
                // callStep does not change inside the loop, so every pass writes the same value to
                // callPhase.
                val step = callStep + 53
                callPhase = step % 128
                returnList.add(entry.toMap())
            }
            val step = callStep + 57
            callPhase = step % 128
        } else {
            val step = callPhase + 5
            callStep = step % 128
        }

        return returnList.toList()
    }

    /**
     * Checks for the same reference, then the type, then the summary and the three lists in order,
     * and returns false at the first difference; lists compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        val step = callStep + 77
        var phase = step % 128
        callPhase = phase
        if (this === other) {
            phase += 93
            callStep = phase % 128
            return true
        }
        if (other !is SectionedReport) {
            return false
        }
        if (summary != other.summary) {
            return false
        }
        if (firstEntries != other.firstEntries) {
            return false
        }
        if (secondEntries != other.secondEntries) {
            val branchStep = callStep + 21
            callPhase = branchStep % 128
            return false
        }
        return thirdEntries == other.thirdEntries
    }

    /**
     * Mixes the four fields with the usual multiplier 31, a null field counting as 0, so four
     * nulls give 0. An odd callPhase + 113 throws first.
     */
    override fun hashCode(): Int {
        val step = callPhase + 113
        callStep = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        val summaryHash = summary?.hashCode() ?: 0
        var result = summaryHash * 31
        val firstHash = if (firstEntries == null) {
            val branchStep = callStep + 5
            callPhase = branchStep % 128
            0
        } else {
            firstEntries.hashCode()
        }
        result = (result + firstHash) * 31
        val secondHash = if (secondEntries != null) {
            secondEntries.hashCode()
        } else {
            val branchStep = callStep + 55
            val phase = branchStep % 128
            callPhase = phase
            val nextStep = phase + 31
            callStep = nextStep % 128
            0
        }
        result = (result + secondHash) * 31
        return result + (thirdEntries?.hashCode() ?: 0)
    }

    /**
     * Joins four decoded labels with the field values in a fixed order and closes with ')'. A null
     * field is written as the text null.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val text = builder
            .append(
                decode(
                    TextUtils.getOffsetAfter("", 0) + 29,
                    (TextUtils.indexOf("", '0') + 97).toByte(),
                    ""
                ).intern()
            )
            .append(summary)
            .append(
                decode(
                    7 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (31 - SystemClock.uptimeMillis().sign).toByte(),
                    ""
                ).intern()
            )
            .append(firstEntries)
            .append(
                decode(
                    7 - Drawable.resolveOpacity(0, 0),
                    (ExpandableListView.getPackedPositionChild(0L) + 89).toByte(),
                    ""
                ).intern()
            )
            .append(secondEntries)
            .append(
                decode(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 6,
                    ((ViewConfiguration.getTapTimeout() shr 16) + 34).toByte(),
                    ""
                ).intern()
            )
            .append(thirdEntries)
            .append(')')
            .toString()
        val step = callStep + 35
        callPhase = step % 128
        return text
    }

    companion object {

        // Flow counters; their parity picks the branch taken in the members above.
        private var decodeStep = 0
        private var decodePhase = 1
        private var callPhase = 1
        private var callStep = 0

        /**
         * The source table for decode; each char is XORed with a 64-bit constant and cut down to a
         * Char before use.
         */
        private val table: CharArray? = charArrayOf()
        /**
         * Run through the same XOR and truncation, this gives the row width used to split a code
         * into a row and a column.
         */
        private const val modulusKey = '\u64a6'

        // Decodes a pair-substituted string through the key-derived character table.
        private fun decode(length: Int, shift: Byte, text: String?): String {
            var step = decodeStep + 21
            decodePhase = step % 128
            val chars = text?.toCharArray()
            val state = PairState()
            var decodeTable = table
            if (decodeTable != null) {
                step = decodePhase + 67
                decodeStep = step % 128
                val size = decodeTable.size
                val converted = CharArray(size)
                // The starting index depends on step parity, so slot 0 may keep the default char.
                var i = if (step % 2 != 0) 1 else 0
                while (i < size) {
                    converted[i] = (decodeTable[i].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
                    i++
                }
                decodeTable = converted
            }
            val modulus = (modulusKey.code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar().code

            val newChars = CharArray(length)
            val pairEnd: Int
            // With an odd length, the last char has no partner and is only reduced by shift. For
            // length 5, pairEnd is 4 and newChars[4] = chars[4] - shift; the pair loop stops
            // before it.
            if (length % 2 != 0) {
                step = decodePhase + 43
                decodeStep = step % 128
                pairEnd = length - 1
                newChars[pairEnd] = (chars!![pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                state.index = 0
                step = decodeStep + 109
                while (true) {
                    decodePhase = step % 128
                    val index = state.index
                    if (index >= pairEnd) {
                        break
                    }
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // Two equal chars skip the table, and each is just reduced by shift.
                    if (first == second) {
                        newChars[index] = (first.code - shift).toChar()
                        newChars[index + 1] = (second.code - shift).toChar()
                    } else {
                        // Each code splits into row = code / modulus and column = code % modulus.
                        // With modulus 10, code 37 is row 3, column 7.
                        val firstRow = first.code / modulus
                        state.firstRow = firstRow
                        val firstColumn = first.code % modulus
                        state.firstColumn = firstColumn
                        val secondRow = second.code / modulus
                        state.secondRow = secondRow
                        val secondColumn = second.code % modulus
                        state.secondColumn = secondColumn
                        if (firstColumn == secondColumn) {
                            // Same column: step both rows back by one.
                            val shiftedFirstRow = (firstRow + modulus - 1) % modulus
                            state.firstRow = shiftedFirstRow
                            val shiftedSecondRow = (secondRow + modulus - 1) % modulus
                            state.secondRow = shiftedSecondRow
                            newChars[index] = decodeTable!![shiftedFirstRow * modulus + firstColumn]
                            newChars[index + 1] = decodeTable[shiftedSecondRow * modulus + secondColumn]
                        } else if (firstRow == secondRow) {
                            // Same row: step both columns back by one.
                            val branchStep = decodeStep + 39
                            decodePhase = branchStep % 128
                            val shiftedFirstColumn = (firstColumn + modulus - 1) % modulus
                            state.firstColumn = shiftedFirstColumn
                            val shiftedSecondColumn = (secondColumn + modulus - 1) % modulus
                            state.secondColumn = shiftedSecondColumn
                            newChars[index] = decodeTable!![firstRow * modulus + shiftedFirstColumn]
                            newChars[index + 1] = decodeTable[secondRow * modulus + shiftedSecondColumn]
                        } else {
                            // When the two chars share neither a row nor a column, each takes the
                            // other's column in its own row, so (3,7) and (5,2) become (3,2) and
                            // (5,7).
                            newChars[index] = decodeTable!![firstRow * modulus + secondColumn]
                            newChars[index + 1] = decodeTable[secondRow * modulus + firstColumn]
                        }
                    }
                    // Moves two chars per pass; the loop ends once index reaches pairEnd.
                    state.index = index + 2
                    step = decodeStep + 37
                }
            }
            // Every output char, paired or not, is finally XORed with 0x359a.
            for (i in 0 until length) {
                newChars[i] = (newChars[i].code xor 0x359a).toChar()
            }

            return String(newChars)
        }
    }
}
