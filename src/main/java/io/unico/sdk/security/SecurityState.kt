/*
 * Holds seven boolean flags and two strings for a security check and gives them custom equality,
 * hashing, text and map forms. equals and hashCode walk the fields in declaration order. toString
 * and asMap label each field with a string produced by one of two private companion decoders,
 * whose arguments are constants offset by results of Android platform calls. Every member reads
 * and rewrites counters held in the companion object, so the counters are shared by all instances.
 * The parity of a counter picks between branches, and some of those branches throw instead of
 * returning.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

data class SecurityState(
    private var active: Boolean = false,
    private var paused: Boolean = false,
    private var verified: Boolean = false,
    private var locked: Boolean = false,
    private var label: String = "",
    private var token: String = "",
    private var cached: Boolean = false,
    private var ready: Boolean = false,
    private var flagged: Boolean = false,
) {
    /**
     * A same-reference call does not simply return true: the result is whether memberStepB + 51 is
     * even. With the starting counter value 1 the sum is 52, which gives true, while later counter
     * values can flip it.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is SecurityState) {
                if (active != other.active) {
                    return false
                }
                if (paused != other.paused) {
                    val step = memberStepB + 31
                    memberStepA = step % 128
                    return false
                }
                if (verified != other.verified) {
                    return false
                }
                // locked and label are tested together, and a mismatch in either falls through to
                // the false at the end of this block.
                if (locked == other.locked && label == other.label) {
                    if (token != other.token) {
                        return false
                    }
                    if (cached != other.cached) {
                        // A cached mismatch returns false only when memberStepA + 115 is odd; for
                        // example, memberStepA 1 gives 116, which throws ArithmeticException
                        // instead.
                        val step = memberStepA + 115
                        memberStepB = step % 128
                        if (step % 2 != 0) {
                            return false
                        }
                        throw ArithmeticException("/ by zero")
                    }
                    if (ready != other.ready) {
                        return false
                    }
                    // All earlier fields matched, so the last flag decides the result.
                    return flagged == other.flagged
                }
                return false
            }
            // Reached when other is not a SecurityState or is null. With memberStepA at 0 the step
            // is 47, which is odd, so false is returned; an even step throws ArithmeticException.
            val step = memberStepA + 47
            memberStepB = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return false
        }
        val step = memberStepB + 51
        memberStepA = step % 128
        return step % 2 == 0
    }

    /**
     * Folds the fields in declaration order as hash = hash * 31 + field, with booleans as 0 or 1
     * and strings through String.hashCode, wrapping on Int overflow. Because active is multiplied
     * by 31 eight times, it alone contributes 31^8 before wrapping, while flagged adds just 1. The
     * counter updates in between do not change the hash.
     */
    override fun hashCode(): Int {
        val activeBit = if (active) 1 else 0
        if (activeBit != 0) {
            val step = memberStepA + 31
            memberStepB = step % 128
        }
        val hash1 = activeBit * 31
        val pausedBit = if (paused) 1 else 0
        val hash2 = (hash1 + pausedBit) * 31
        val verifiedBit = if (verified) 1 else 0
        if (verifiedBit != 0) {
            val step = memberStepB + 113
            memberStepA = step % 128
        }
        val hash3 = (hash2 + verifiedBit) * 31
        val lockedBit = if (locked) 1 else 0
        val hash4 = (hash3 + lockedBit) * 31
        val hash5 = (hash4 + label.hashCode()) * 31
        val hash6 = (hash5 + token.hashCode()) * 31
        val cachedBit = if (cached) 1 else 0
        // cachedBit xor 1 is zero only when cached is true.
        if ((cachedBit xor 1) == 0) {
            val step = memberStepB + 55
            memberStepA = step % 128
        }
        val hash7 = (hash6 + cachedBit) * 31
        val readyBit = if (ready) 1 else 0
        if (readyBit == 1) {
            val step = memberStepA + 17
            memberStepB = step % 128
        }
        val hash8 = (hash7 + readyBit) * 31
        val flaggedBit = if (flagged) 1 else 0
        val hash9 = hash8 + flaggedBit
        // The computed hash is returned only when memberStepB + 65 is even, as with the starting
        // value 1 (66); an odd sum throws ArithmeticException.
        val step = memberStepB + 65
        memberStepA = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return hash9
    }

    /**
     * Appends a label before each field in declaration order and ends with ')'. Each label comes
     * from decodeTable, given a length and shift, or from decodeStream, given a key, and every
     * argument is a constant adjusted by a platform value. Thread ids below 2^22 shift to 0 here,
     * so length0 stays 21.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val length0 = (android.os.Process.myTid() shr 22) + 21
        val shift0 = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 58).toByte()
        // The decoders return through this one-slot array; its element is cast to String and
        // interned before appending.
        val part0 = arrayOfNulls<Any>(1)
        decodeTable(length0, shift0, "", part0)
        val builder1 = builder.append((part0[0] as String).intern()).append(active)
        val pointLength = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0, so the sign term is 0 and key1 is 54083.
        val key1 = 54083 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
        val part1 = arrayOfNulls<Any>(1)
        decodeStream("", key1, part1)
        val builder2 = builder1.append((part1[0] as String).intern()).append(paused)
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // Converting 0 quarter-seconds gives 0 degrees, so key2 stays 20071.
        val key2 = 20071 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val part2 = arrayOfNulls<Any>(1)
        decodeStream("", key2, part2)
        val builder3 = builder2.append((part2[0] as String).intern()).append(verified)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val key3 = 13830 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
        val part3 = arrayOfNulls<Any>(1)
        decodeStream("", key3, part3)
        val builder4 = builder3.append((part3[0] as String).intern()).append(locked)
        val key4 = (ViewConfiguration.getFadingEdgeLength() shr 16) + 9551
        val part4 = arrayOfNulls<Any>(1)
        decodeStream("", key4, part4)
        val builder5 = builder4.append((part4[0] as String).intern()).append(label)
        // With a size of 0 and an unspecified measure spec, View.resolveSize returns 0, leaving
        // key5 at 14821.
        val key5 = View.resolveSize(0, 0) + 14821
        val part5 = arrayOfNulls<Any>(1)
        decodeStream("", key5, part5)
        val builder6 = builder5.append((part5[0] as String).intern()).append(token)
        val length6 = ImageFormat.getBitsPerPixel(0) + 19
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val shift6 = (60 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toByte()
        val part6 = arrayOfNulls<Any>(1)
        decodeTable(length6, shift6, "", part6)
        val builder7 = builder6.append((part6[0] as String).intern()).append(cached)
        val key7 = 11699 - (ViewConfiguration.getTouchSlop() shr 8)
        val part7 = arrayOfNulls<Any>(1)
        decodeStream("", key7, part7)
        val builder8 = builder7.append((part7[0] as String).intern()).append(ready)
        val key8 = MotionEvent.axisFromString("") + 41222
        val part8 = arrayOfNulls<Any>(1)
        decodeStream("", key8, part8)
        val result = builder8.append((part8[0] as String).intern()).append(flagged).append(')').toString()
        val step = memberStepA + 103
        memberStepB = step % 128
        return result
    }

    /**
     * Returns the nine fields under decoder-produced names in declaration order, and mapOf keeps
     * that insertion order. If two names were equal, the later pair would replace the earlier one
     * and the map would hold fewer than nine entries. The counters are advanced on entry and again
     * before returning.
     */
    fun asMap(): Map<String, Any> {
        val step = memberStepB + 55
        memberStepA = step % 128
        val maxVolume = AudioTrack.getMaxVolume()
        // AudioTrack.getMaxVolume() returns 1.0, so the sign term is 1 and length0 becomes 13.
        val length0 = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 12
        val shift0 = (96 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toByte()
        val part0 = arrayOfNulls<Any>(1)
        decodeTable(length0, shift0, "", part0)
        val key0 = (part0[0] as String).intern()
        val seed1 = 32647 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        val part1 = arrayOfNulls<Any>(1)
        decodeStream("", seed1, part1)
        val key1 = (part1[0] as String).intern()
        val seed2 = 65447 - (ViewConfiguration.getTouchSlop() shr 8)
        val part2 = arrayOfNulls<Any>(1)
        decodeStream("", seed2, part2)
        val key2 = (part2[0] as String).intern()
        val length3 = (android.os.Process.myTid() shr 22) + 12
        val shift3 = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 41).toByte()
        val part3 = arrayOfNulls<Any>(1)
        decodeTable(length3, shift3, "", part3)
        val key3 = (part3[0] as String).intern()
        val length4 = KeyEvent.getDeadChar(0, 0) + 7
        val threadTime = SystemClock.currentThreadTimeMillis()
        // Thread CPU time is never below zero, so it is greater than -1, the sign term is 1, and
        // shift4 is 80.
        val shift4 = (81 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toByte()
        val part4 = arrayOfNulls<Any>(1)
        decodeTable(length4, shift4, "", part4)
        val key4 = (part4[0] as String).intern()
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // complexToFraction of 0 is 0, so length5 is 12.
        val length5 = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 12
        val shift5 = ((ViewConfiguration.getScrollBarSize() shr 8) + 64).toByte()
        val part5 = arrayOfNulls<Any>(1)
        decodeTable(length5, shift5, "", part5)
        val key5 = (part5[0] as String).intern()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Uptime since boot is positive, so seed6 ends up as 49253.
        val seed6 = 49254 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
        val part6 = arrayOfNulls<Any>(1)
        decodeStream("", seed6, part6)
        val key6 = (part6[0] as String).intern()
        val length7 = KeyEvent.keyCodeFromString("") + 12
        val minVolume = AudioTrack.getMinVolume()
        // getMinVolume() returns 0.0, so shift7 stays 66.
        val shift7 = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 66).toByte()
        val part7 = arrayOfNulls<Any>(1)
        decodeTable(length7, shift7, "", part7)
        val key7 = (part7[0] as String).intern()
        // Color.green(0) is 0, so seed8 is 45259.
        val seed8 = 45259 - Color.green(0)
        val part8 = arrayOfNulls<Any>(1)
        decodeStream("", seed8, part8)
        val key8 = (part8[0] as String).intern()
        val map = mapOf(
            key0 to active,
            key1 to paused,
            key2 to verified,
            key3 to locked,
            key4 to label,
            key5 to token,
            key6 to cached,
            key7 to ready,
            key8 to flagged,
        )
        val endStep = memberStepA + 81
        memberStepB = endStep % 128
        return map
    }

    /**
     * Each counter update adds a positive constant to a value that starts at 0 or 1 and takes the
     * sum modulo 128, so all four counters stay within 0..127.
     */
    companion object {
        // Counters advanced by the obfuscated control flow.
        private var decodeStepA = 0
        private var decodeStepB = 1
        private var memberStepA = 0
        private var memberStepB = 1

        /**
         * cipherTable, cipherKeyChar and cipherKey are kept masked: the decoders XOR them with a
         * fixed constant before use and never write them back.
         */
        private var cipherTable: CharArray? = charArrayOf()
        private var cipherKeyChar: Char = '\u64a5'
        private var cipherKey: Long = -2093968255805327720L

        // Decodes an obfuscated string with a position-dependent XOR stream.
        private fun decodeStream(encoded: String?, key: Int, out: Array<Any?>) {
            var chars: CharArray? = null
            if (encoded != null) {
                val step = decodeStepA + 39
                decodeStepB = step % 128
                if (step % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            }
            // A null encoded string leaves chars null, so this line throws NullPointerException.
            val source = chars!!
            val length = source.size
            val mixed = LongArray(length)
            var index = 0
            while (index < source.size) {
                val step = decodeStepA + 115
                decodeStepB = step % 128
                if (step % 2 == 0) {
                    mixed[index] = source[index].code.toLong() * (index.toLong() xor key.toLong()) *
                        (-0x4bf7576a939f2ac8L xor cipherKey)
                    index *= 1
                } else {
                    // Infix xor binds more loosely than *, so each character becomes code xor
                    // (index * key) xor the unmasked cipherKey, and index advances by one.
                    mixed[index] = source[index].code.toLong() xor index.toLong() * key xor
                        (-0x4bf7576a939f2ac8L xor cipherKey)
                    index++
                }
            }
            val decoded = CharArray(length)
            index = 0
            val step = decodeStepA + 43
            decodeStepB = step % 128
            while (index < source.size) {
                // toInt().toChar() keeps only the low 16 bits of each mixed value.
                decoded[index] = mixed[index].toInt().toChar()
                index++
            }
            out[0] = String(decoded)
        }

        // Decodes an obfuscated string with a digraph substitution table.
        private fun decodeTable(length: Int, shift: Byte, encoded: String?, out: Array<Any?>) {
            val source: CharArray?
            if (encoded != null) {
                val step = decodeStepA + 71
                decodeStepB = step % 128
                source = encoded.toCharArray()
            } else {
                source = null
            }
            // The unmasked copy is local, so cipherTable keeps its masked contents between calls.
            var table = cipherTable
            if (table != null) {
                val step = decodeStepB + 91
                decodeStepA = step % 128
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    unmasked[index] = (table[index].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
                }
                table = unmasked
            }
            // The grid side is derived from cipherKeyChar with the same XOR mask as the table
            // entries.
            val modulus = (cipherKeyChar.code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar().code
            val decoded = CharArray(length)
            val pairedLength: Int
            // With an odd length, the last slot is handled alone, and only the first length - 1
            // characters are paired.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (source!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                var index = 0
                while (index < pairedLength) {
                    val first = source!![index].code
                    val second = source[index + 1].code
                    if (first == second) {
                        decoded[index] = (first - shift).toChar()
                        decoded[index + 1] = (second - shift).toChar()
                    } else {
                        val firstRow = first / modulus
                        val firstColumn = first % modulus
                        val secondRow = second / modulus
                        val secondColumn = second % modulus
                        // Same column: each character moves up one row, wrapping. With modulus 5,
                        // codes 7 and 12 sit at (1, 2) and (2, 2), so the output is table[2] and
                        // table[7].
                        if (firstColumn == secondColumn) {
                            val step = decodeStepA + 71
                            decodeStepB = step % 128
                            val shiftedFirstRow = (firstRow + modulus - 1) % modulus
                            val shiftedSecondRow = (secondRow + modulus - 1) % modulus
                            decoded[index] = table!![shiftedFirstRow * modulus + firstColumn]
                            decoded[index + 1] = table[shiftedSecondRow * modulus + secondColumn]
                        } else if (firstRow == secondRow) {
                            val step = decodeStepB + 11
                            decodeStepA = step % 128
                            val shiftedFirstColumn = (firstColumn + modulus - 1) % modulus
                            val shiftedSecondColumn = (secondColumn + modulus - 1) % modulus
                            decoded[index] = table!![firstRow * modulus + shiftedFirstColumn]
                            decoded[index + 1] = table[secondRow * modulus + shiftedSecondColumn]
                        } else {
                            // Different row and column: the two characters swap columns within
                            // their own rows. With modulus 5, codes 7 at (1, 2) and 13 at (2, 3)
                            // give table[8] and table[12].
                            decoded[index] = table!![firstRow * modulus + secondColumn]
                            decoded[index + 1] = table[secondRow * modulus + firstColumn]
                        }
                    }
                    index += 2
                }
            }
            for (index in 0 until length) {
                // This XOR runs over every slot after the shift or grid step, so it also applies
                // to the odd last character.
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }
    }
}
