/*
 * Builds an ordered map of six string pairs for InfoProvider.collect. The first pair comes from
 * the payload, the last pairs a decoded key with the app's package name, and the rest are decoded
 * keys and values. The text comes from two decoders in the companion, which share a character
 * table, two keys and several counters kept modulo 128. The companion's init sets the keys through
 * initCipherKeys before any decoding, then computes its own decoded fields once per class load.
 */
package io.unico.sdk.security

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.math.sign

class SecurityStrings(
    private val payload: JsonPayload,
    private val context: Context
) : InfoProvider {

    companion object {
        // Rolling counters shared by the string decoders.
        private var decodeCounter = 0
        /**
         * Each decoder call rewrites decodeState and decodeCounter from one another modulo 128, so
         * any instance's calls change the branches later calls take.
         */
        private var decodeState = 1
        private var tableKey = 0L
        private var collectCounter = 1
        private lateinit var table: CharArray
        private var stringKey = 0L
        private val packageNameKey: String
        private val entryOneKey: String
        private val entryOneValue: String
        private val entryTwoKey: String
        private val entryThreeKey: String
        private val entryFourKey: String
        private val entryFourValue: String
        private var collectState = 0

        init {
            // Must come first: both decoders read table, tableKey and stringKey, which are unset
            // or zero until this runs.
            initCipherKeys()
            packageNameKey = decodeFromTable(
                View.MeasureSpec.makeMeasureSpec(0, 0) + 8,
                56 - ExpandableListView.getPackedPositionForGroup(0).sign,
                (View.getDefaultSize(0, 0) + 24199).toChar()
            ).intern()
            entryOneKey = decodeString("", 1 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).intern()
            entryOneValue = decodeString("", Process.getElapsedCpuTime().sign).intern()
            entryTwoKey = decodeFromTable(
                12 - KeyEvent.normalizeMetaState(0),
                Color.blue(0),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            ).intern()
            entryThreeKey = decodeFromTable(
                16 - compareToZero(AudioTrack.getMaxVolume().toDouble()),
                42 - compareToZero(AudioTrack.getMaxVolume().toDouble()),
                TextUtils.indexOf("", "").toChar()
            ).intern()
            entryFourKey = decodeString("", 1 - (ViewConfiguration.getJumpTapTimeout() shr 16)).intern()
            entryFourValue = decodeString("", 1 - (ViewConfiguration.getLongPressTimeout() shr 16)).intern()
            val next = collectCounter + 1
            collectState = next % 128
        }

        /**
         * Marked JvmStatic so Java can call it as a static method; each call writes the same fixed
         * values.
         */
        @JvmStatic
        fun initCipherKeys() {
            stringKey = -7115306413612845587L
            table = charArrayOf()
            tableKey = 3345847098094744786L
        }

        /**
         * NaN compares false both ways and yields -1; for example 2.0 gives 1 and 0.0 gives 0.
         */
        private fun compareToZero(value: Double): Int {
            return if (value > 0.0) 1 else if (value == 0.0) 0 else -1
        }

        // Decodes a string of the given length from the shared character table.
        private fun decodeFromTable(length: Int, offset: Int, mask: Char): String {
            // The first loop fills values with one long per output char; the second narrows each
            // to a char.
            val index = LoopIndex()
            val values = LongArray(length)
            index.value = 0
            while (true) {
                var position = index.value
                if (position >= length) {
                    break
                }
                val next = decodeCounter + 87
                decodeState = next % 128
                val tableChar = (table[offset + position].code.toLong() xor 0xDB778FD2453C4AAEuL.toLong()).toInt().toChar()
                // Mixes the table char with position times the derived key (constant XOR tableKey)
                // and the mask; at position 0 the key term is zero, so values[0] is the table char
                // XOR mask.
                values[position] = tableChar.code.toLong() xor (position * (0xDB778FD2453C4AAEuL.toLong() xor tableKey)) xor mask.code.toLong()
                position++
                index.value = position
            }
            val chars = CharArray(length)
            index.value = 0
            while (true) {
                var position = index.value
                if (position >= length) {
                    return String(chars)
                }
                val next = decodeState + 95
                decodeCounter = next % 128
                if (next % 2 != 0) {
                    chars[position] = values[position].toInt().toChar()
                    position = position shl 0
                } else {
                    chars[position] = values[position].toInt().toChar()
                    position++
                }
                index.value = position
            }
        }

        // Decodes an inline encoded string; the first four decoded chars are the key.
        private fun decodeString(source: String, selector: Int): String {
            val next = decodeState + 89
            decodeCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            // The source chars go through CipherState.prepare with a key derived from stringKey
            // and the selector, and its result is then changed in place.
            val chars = source.toCharArray()
            val cursor = CipherState()
            val decoded = io.unico.sdk.capture.CipherState.prepare(stringKey xor 0x9C1D8449B7F74E80uL.toLong(), chars, selector)
            // Decoding starts at index 4 because indices 0 to 3 act as the repeating key.
            cursor.position = 4
            val start = decodeState + 79
            decodeCounter = start % 128
            while (true) {
                var position = cursor.position
                if (position >= decoded.size) {
                    // Returns the chars after the first four, so prepare must yield at least four
                    // chars for this range to be valid.
                    return String(decoded, 4, decoded.size - 4)
                }
                val step = decodeState + 49
                decodeCounter = step % 128
                val shift = position - 4
                cursor.offset = shift
                // Each char is XORed with key char position % 4 and with shift times the derived
                // key; for example index 9 uses decoded[1] and shift 5.
                decoded[position] = (decoded[position].code.toLong() xor decoded[position % 4].code.toLong() xor (shift * (stringKey xor 0x9C1D8449B7F74E80uL.toLong()))).toInt().toChar()
                position++
                cursor.position = position
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(): Map<String, String> {
        // collectCounter becomes (collectState + 61) % 128, which is 63 when collectState is 2.
        val start = collectState + 61
        collectCounter = start % 128
        // All six slots are filled below, which makes the later cast to a non-null Pair array
        // hold.
        val entries = arrayOfNulls<Pair<String, String>>(6)
        // The payload's pair goes first; a later entry with the same key would replace its value
        // but keep its position.
        entries[0] = payload.toPair()
        entries[1] = Pair(
            decodeString("", 1 - View.resolveSizeAndState(0, 0, 0)).intern(),
            decodeString("", SystemClock.elapsedRealtime().sign).intern()
        )
        entries[2] = Pair(
            decodeFromTable(
                SystemClock.elapsedRealtimeNanos().sign + 11,
                Drawable.resolveOpacity(0, 0),
                (1 - Process.getElapsedCpuTime().sign).toChar()
            ).intern(),
            decodeFromTable(
                compareToZero(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 29,
                12 - View.getDefaultSize(0, 0),
                KeyEvent.getDeadChar(0, 0).toChar()
            ).intern()
        )
        entries[3] = Pair(
            decodeFromTable(
                15 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                40 - TextUtils.lastIndexOf("", '0', 0),
                Color.argb(0, 0, 0, 0).toChar()
            ).intern(),
            decodeString("", 1 - (ViewConfiguration.getFadingEdgeLength() shr 16)).intern()
        )
        entries[4] = Pair(
            decodeString("", 1 - Color.argb(0, 0, 0, 0)).intern(),
            decodeString("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1).intern()
        )
        // The last entry's value is the app's package name from the context rather than decoded
        // text.
        entries[5] = Pair(
            decodeFromTable(
                7 - TextUtils.lastIndexOf("", '0'),
                56 - (ViewConfiguration.getLongPressTimeout() shr 16),
                (24199 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
            ).intern(),
            context.packageName
        )
        // linkedMapOf keeps the order of entries 0 to 5 in iteration.
        val map = linkedMapOf(*(entries as Array<Pair<String, String>>))
        // With collectState at 2, check is 9, which is odd, so the map is returned.
        val check = collectState + 7
        collectCounter = check % 128
        if (check % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return map
    }
}
