/*
 * Holds an optional device profile of four numeric metrics and seven text fields, and turns it
 * into a keyed map or a labelled string. Neither the map keys nor the labels appear as literals:
 * getSecurityResult and toString produce each one at runtime by calling the companion's getK or
 * decodeBridge with computed length and offset arguments. equals and hashCode compare and hash the
 * eleven properties by hand, in declaration order. Every public member also advances the
 * companion's shared counters, which are always stored modulo 128 and are shared by all instances.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

data class DeviceProfile(
    val metricA: Double? = null,
    val metricB: Double? = null,
    val metricC: Double? = null,
    val metricD: Double? = null,
    val textA: String? = null,
    val textB: String? = null,
    val textC: String? = null,
    val textD: String? = null,
    val textE: String? = null,
    val textF: String? = null,
    val textG: String? = null
) {

    /**
     * Returns a map of the decoded keys to their property values; mapOf keeps insertion order, so
     * entries iterate in the order listed below, and if two decoded keys were equal the later
     * value would replace the earlier one.
     */
    fun getSecurityResult(): Map<String, Any?> {
        // Counter bookkeeping only: with checkCounterB at its initial 1, start is 26 and
        // checkCounterA becomes 26; the result map does not depend on it.
        val start = checkCounterB + 25
        checkCounterA = start % 128
        val out = arrayOfNulls<Any>(1)
        // Each key's length and offset come from arithmetic on platform calls; for example,
        // Color.argb(0, 0, 0, 0) is 0, so this offset byte is 95.
        val metricBKey = getK(
            3 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
            (95 - Color.argb(0, 0, 0, 0)).toByte(),
            ""
        ).intern()
        // decodeBridge returns its string through the one-slot array, so the slot has to be read
        // and cast right after each call, before the next call overwrites it.
        decodeBridge(intArrayOf(-1939708319, -1630383603), 3 - Color.alpha(0), out)
        val metricAKey = (out[0] as String).intern()
        val textAKey = getK(
            AndroidCharacter.getMirror('0').code - 44,
            (26 - KeyEvent.normalizeMetaState(0)).toByte(),
            ""
        ).intern()
        val textBKey = getK(
            MotionEvent.axisFromString("") + 3,
            (24 - TextUtils.getTrimmedLength("")).toByte(),
            ""
        ).intern()
        val textCKey = getK(
            Process.getGidForName("") + 8,
            (67 - TextUtils.indexOf("", '0', 0)).toByte(),
            ""
        ).intern()
        val textDKey = getK(
            (ViewConfiguration.getTouchSlop() shr 8) + 10,
            (120 - TextUtils.indexOf("", "", 0)).toByte(),
            ""
        ).intern()
        val textEKey = getK(
            TextUtils.indexOf("", '0', 0) + 8,
            (View.resolveSize(0, 0) + 4).toByte(),
            ""
        ).intern()
        val maxVolume = AudioTrack.getMaxVolume()
        val textFKey = getK(
            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 6,
            (KeyEvent.getModifierMetaStateMask().toByte() + 54).toByte(),
            ""
        ).intern()
        // The same out slot is reused here, which is why the earlier value was copied into
        // metricAKey first.
        decodeBridge(intArrayOf(), 9 - ((Process.getThreadPriority(0) + 20) shr 6), out)
        val metricDKey = (out[0] as String).intern()
        val textGKey = getK(
            3 - ExpandableListView.getPackedPositionChild(0L),
            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 28).toByte(),
            ""
        ).intern()
        val map = mapOf(
            metricBKey to metricB,
            metricAKey to metricA,
            textAKey to textA,
            textBKey to textB,
            textCKey to textC,
            textDKey to textD,
            textEKey to textE,
            textFKey to textF,
            metricDKey to metricD,
            textGKey to textG
        )
        val end = checkCounterB + 7
        checkCounterA = end % 128
        return map
    }

    /**
     * Checks identity first, then type, then each property in declaration order, returning false
     * at the first mismatch; the counter writes along the way do not change which answer is
     * returned.
     */
    override fun equals(other: Any?): Boolean {
        var step = checkCounterA
        // With checkCounterA at 0, entry is 17 and checkCounterB becomes 17.
        val entry = step + 17
        checkCounterB = entry % 128
        if (entry % 2 == 0) throw NullPointerException()
        if (this === other) {
            step += 59
            checkCounterB = step % 128
            return true
        }
        if (other !is DeviceProfile) return false
        // Doubles are compared boxed, so NaN equals NaN and 0.0 differs from -0.0
        if (metricA as Any? != other.metricA) return false
        if (metricB as Any? != other.metricB) {
            val next = checkCounterA + 51
            checkCounterB = next % 128
            return false
        }
        if (metricC as Any? != other.metricC) return false
        if (metricD as Any? != other.metricD) {
            val next = checkCounterB + 67
            checkCounterA = next % 128
            return false
        }
        // Strings are compared with ==, which in Kotlin is null-safe structural equality, so two
        // null fields count as equal.
        if (textA != other.textA) {
            val next = checkCounterA + 69
            checkCounterB = next % 128
            if (next % 2 == 0) throw NullPointerException()
            return false
        }
        if (textB != other.textB) return false
        if (textC != other.textC) {
            val next = checkCounterA + 51
            checkCounterB = next % 128
            return false
        }
        if (textD != other.textD) return false
        if (textE != other.textE) {
            val next = checkCounterA + 7
            checkCounterB = next % 128
            if (next % 2 == 0) throw NullPointerException()
            return false
        }
        // Once textF matches, textG alone decides the result.
        if (textF == other.textF) return textG == other.textG
        val next = checkCounterA + 15
        checkCounterB = next % 128
        return false
    }

    /**
     * Uses the usual multiply-by-31 scheme in Horner form, ((a*31 + b)*31 + ...)*31 + g over the
     * eleven properties in declaration order. Int overflow wraps silently, and a non-null Double
     * contributes Double.hashCode, which is derived from its bit pattern.
     */
    override fun hashCode(): Int {
        var result = (metricA?.hashCode() ?: 0) * 31
        result = (result + if (metricB == null) {
            val next = checkCounterA + 11
            checkCounterB = next % 128
            0
        } else metricB.hashCode()) * 31
        result = (result + (metricC?.hashCode() ?: 0)) * 31
        result = (result + if (metricD == null) {
            val next = checkCounterB + 73
            var wrapped = next % 128
            checkCounterA = wrapped
            val value = if (next % 2 != 0) 1 else 0
            wrapped += 7
            checkCounterB = wrapped % 128
            value
        } else metricD.hashCode()) * 31
        result = (result + if (textA == null) {
            val next = checkCounterB + 105
            checkCounterA = next % 128
            0
        } else textA.hashCode()) * 31
        result = (result + if (textB == null) {
            val next = checkCounterB + 103
            checkCounterA = next % 128
            if (next % 2 != 0) 1 else 0
        } else textB.hashCode()) * 31
        result = (result + if (textC == null) {
            val next = checkCounterA + 87
            checkCounterB = next % 128
            if (next % 2 == 0) 1 else 0
        } else textC.hashCode()) * 31
        // textD, textE and textF are hashed plainly, with a null field contributing 0 before the
        // multiply.
        result = (result + (textD?.hashCode() ?: 0)) * 31
        result = (result + (textE?.hashCode() ?: 0)) * 31
        result = (result + (textF?.hashCode() ?: 0)) * 31
        return result + (textG?.hashCode() ?: 0)
    }

    /**
     * Builds a data-class-style string in which each property follows a decoded label, and the
     * string is closed with ')'. Labels come alternately from getK and from decodeBridge, with one
     * shared out slot for the decodeBridge results.
     */
    override fun toString(): String {
        val text = buildString {
            val out = arrayOfNulls<Any>(1)
            // A null property is appended as the text "null", because StringBuilder.append(Any?)
            // does that.
            append(
                getK(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 16,
                    ((ViewConfiguration.getTapTimeout() shr 16) + 62).toByte(),
                    ""
                ).intern()
            ).append(metricA)
            decodeBridge(intArrayOf(), 5 - Process.getGidForName(""), out)
            append((out[0] as String).intern()).append(metricB)
            decodeBridge(intArrayOf(), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 6, out)
            append((out[0] as String).intern()).append(metricC)
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            append(
                getK(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 12,
                    (13 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toByte(),
                    ""
                ).intern()
            ).append(metricD)
            // Only the sign of elapsedRealtimeNanos is used, so the value feeds the offset as -1,
            // 0 or 1.
            val elapsed = SystemClock.elapsedRealtimeNanos()
            append(
                getK(
                    7 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (61 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toByte(),
                    ""
                ).intern()
            ).append(textA)
            append(
                getK(
                    MotionEvent.axisFromString("") + 6,
                    (TextUtils.getTrimmedLength("") + 32).toByte(),
                    ""
                ).intern()
            ).append(textB)
            // Only the sign of the computed length is used to adjust the length argument.
            val pointLength = PointF.length(0.0f, 0.0f)
            append(
                getK(
                    10 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                    (Gravity.getAbsoluteGravity(0, 0) + 66).toByte(),
                    ""
                ).intern()
            ).append(textC)
            decodeBridge(intArrayOf(), 12 - TextUtils.indexOf("", '0', 0, 0), out)
            append((out[0] as String).intern()).append(textD)
            decodeBridge(intArrayOf(), Color.argb(0, 0, 0, 0) + 10, out)
            append((out[0] as String).intern()).append(textE)
            decodeBridge(intArrayOf(), ExpandableListView.getPackedPositionType(0L) + 10, out)
            append((out[0] as String).intern()).append(textF)
            decodeBridge(intArrayOf(), 7 - (ViewConfiguration.getJumpTapTimeout() shr 16), out)
            append((out[0] as String).intern()).append(textG).append(')')
        }
        val next = checkCounterB + 73
        checkCounterA = next % 128
        if (next % 2 != 0) throw NullPointerException()
        return text
    }

    companion object {
        /**
         * counterA and counterB are advanced by the two decoders, while checkCounterA and
         * checkCounterB are advanced by the profile's own methods; every write reduces the value
         * modulo 128.
         */
        private var counterA = 0
        private var counterB = 1
        private var checkCounterA = 0
        private var checkCounterB = 1
        /**
         * charTable holds the encoded substitution grid read by getK, and intKeys holds the
         * encoded round keys read by decodeBridge.
         */
        private val charTable = charArrayOf()
        /**
         * Key is combined with a 64-bit constant inside getK to give keyChar, the grid width.
         */
        private val Key = '\u64a6'
        private val intKeys = intArrayOf()

        // Decodes a string by pairwise substitution through a character table.
        private fun getK(length: Int, offset: Byte, type: String): String {
            // Counter updates are interleaved throughout, but they never change the decoded text
            // except where a branch tests their parity.
            var tmp = counterA + 21
            counterB = tmp % 128
            val source = type.toCharArray()
            var table = charTable
            val base = counterB
            tmp = base + 29
            counterA = tmp % 128
            val decodedTable = CharArray(table.size)
            tmp = base + 5
            counterA = tmp % 128
            var t = 0
            while (t < decodedTable.size) {
                val step = counterA + 111
                counterB = step % 128
                // Each table char is XORed with the constant, and toInt().toChar() keeps only the
                // low 16 bits, so a fresh decoded copy is made on every call and charTable itself
                // is never altered.
                decodedTable[t] = (table[t].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
                t++
            }
            table = decodedTable
            // keyChar is the side length of the square grid: the grid cell at row r and column c
            // sits at table[r * keyChar + c], so the table needs keyChar * keyChar entries.
            val keyChar = (0x209a0c3a7f3264a3L xor Key.code.toLong()).toInt().toChar().code
            val k = CharArray(length)
            val limit: Int
            // For an odd length, the last character has no partner and is handled on its own; in
            // the length - 1 branch it is just shifted down by offset, and limit stops the pair
            // loop before it.
            if (length % 2 != 0) {
                val step = counterB + 11
                counterA = step % 128
                if (step % 2 != 0) {
                    limit = length + 110
                    k[limit] = (source[limit].code shl offset.toInt()).toChar()
                } else {
                    limit = length - 1
                    k[limit] = (source[limit].code - offset).toChar()
                }
            } else limit = length
            // Input is decoded two characters at a time; each character splits into a row (code /
            // keyChar) and a column (code % keyChar).
            if (limit > 1) {
                val step = counterB + 63
                counterA = step % 128
                var i = 0
                while (i < limit) {
                    val flip = counterA + 107
                    counterB = flip % 128
                    val char1 = source[i]
                    val char2 = if (flip % 2 == 0) source[i ushr 1] else source[i + 1]
                    // An identical pair skips the grid, and both characters are shifted down by
                    // offset.
                    if (char1 == char2) {
                        k[i] = (char1.code - offset).toChar()
                        k[i + 1] = (char2.code - offset).toChar()
                    } else {
                        var mod1 = char1.code / keyChar
                        var rem1 = char1.code % keyChar
                        var mod2 = char2.code / keyChar
                        var rem2 = char2.code % keyChar
                        // Same column: each character moves one row up, wrapping from row 0 to the
                        // last row because of the + keyChar - 1 before the modulo.
                        if (rem1 == rem2) {
                            mod1 = (mod1 + keyChar - 1) % keyChar
                            mod2 = (mod2 + keyChar - 1) % keyChar
                            k[i] = table[mod1 * keyChar + rem1]
                            k[i + 1] = table[mod2 * keyChar + rem2]
                        } else if (mod1 != mod2) {
                            k[i] = table[mod1 * keyChar + rem2]
                            k[i + 1] = table[mod2 * keyChar + rem1]
                        } else {
                            rem1 = (rem1 + keyChar - 1) % keyChar
                            rem2 = (rem2 + keyChar - 1) % keyChar
                            k[i] = table[mod1 * keyChar + rem1]
                            k[i + 1] = table[mod2 * keyChar + rem2]
                        }
                    }
                    i += 2
                }
            }
            tmp = counterB + 23
            counterA = tmp % 128
            var j = 0
            while (j < length) {
                val step = counterA + 11
                counterB = step % 128
                // A final XOR over the whole output, including the odd trailing character, undoes
                // the last layer of encoding.
                k[j] = (k[j].code xor 0x359a).toChar()
                j++
            }
            return k.concatToString()
        }

        // Decodes a string packed into ints with a 16-round Feistel cipher.
        private fun decodeBridge(KV: IntArray, length: Int, out: Array<Any?>) {
            // Decodes intKeys into a key array, then runs each pair of ints in KV through 16
            // rounds and writes four chars per pair into result. KV must have even size, since
            // KV[index + 1] is read, and length must not exceed KV.size * 2, or the String
            // constructor throws.
            val block = CharArray(4)
            val result = CharArray(KV.size * 2)
            val source = intKeys
            val firstPass = IntArray(source.size)
            for (i in source.indices) {
                firstPass[i] = (source[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
            }
            val keys = IntArray(firstPass.size)
            var decoded = intKeys
            val secondPass = IntArray(decoded.size)
            val step = counterA + 125
            counterB = step % 128
            var d = 0
            while (d < secondPass.size) {
                val inner = counterB + 9
                counterA = inner % 128
                // The key material comes from XORing each stored int with the low 32 bits of the
                // constant.
                secondPass[d] = (decoded[d].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
                d++
            }
            decoded = secondPass
            // keys ends up holding the decoded key schedule; the loop below reads keys[0] through
            // keys[17], so it needs at least 18 entries.
            System.arraycopy(decoded, 0, keys, 0, firstPass.size)
            var index = 0
            while (index < KV.size) {
                val word = KV[index]
                // Each int is split into a high and a low 16-bit char, and then reassembled into
                // the 32-bit left and right halves.
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (KV[index + 1] shr 16).toChar()
                block[3] = KV[index + 1].toChar()
                var left = (block[0].code shl 16) + block[1].code
                var right = (block[2].code shl 16) + block[3].code
                // reverseKeys is applied once before the rounds and once after them, on the same
                // array, so each block sees the same transformation of keys.
                FeistelCipher.reverseKeys(keys)
                // In each round, left is XORed with that round's key, the round function of left
                // is XORed into right, and then the halves swap.
                for (round in 0 until 16) {
                    left = left xor keys[round]
                    val next = FeistelCipher.roundFunction(left) xor right
                    right = left
                    left = next
                }
                // After the rounds, the halves are swapped back and whitened with keys[16] and
                // keys[17].
                val newRight = left xor keys[16]
                val newLeft = right xor keys[17]
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                FeistelCipher.reverseKeys(keys)
                // index advances by 2 per block, so the block's four chars land at index * 2
                // through index * 2 + 3: ints 0 and 1 fill chars 0 to 3, ints 2 and 3 fill chars 4
                // to 7.
                result[index * 2] = block[0]
                result[index * 2 + 1] = block[1]
                result[index * 2 + 2] = block[2]
                result[index * 2 + 3] = block[3]
                index += 2
            }
            // Only the first length chars are kept, which trims any padding in the last block.
            out[0] = String(result, 0, length)
        }
    }

}
