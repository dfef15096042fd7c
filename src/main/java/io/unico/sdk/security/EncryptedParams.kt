/*
 * Holds three strings and exposes them as a map, with value equality, a hash and a text form. The
 * map keys and the toString labels come from the companion decode, which first unmasks charTable
 * by XOR and then maps each input code, read from last to first, through that table. Each offset
 * passed to decode is computed from a platform call and, for ordinary values, comes out as 127.
 * Counters and flags live in a private companion, so all instances share them.
 */
package io.unico.sdk.security

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration

class EncryptedParams(
    private var securityResult: String,
    private var value: String,
    private var payload: String
) {

    /**
     * mapOf with several pairs keeps insertion order, so entries iterate as securityResult, value,
     * payload. If two decoded keys are equal, the later pair overwrites the earlier one.
     */
    fun toMap(): Map<String, Any> {
        callTock = (callTick + 5) % 128
        val firstKeyResult = arrayOfNulls<Any>(1)
        // For any max key code below 65536, shr 16 gives 0, so the offset is 127.
        decode(null, 127 - (KeyEvent.getMaxKeyCode() shr 16), null, "", firstKeyResult)
        val firstKey = (firstKeyResult[0] as String).intern()
        val first = firstKey to this.securityResult
        val uptimeMillis = SystemClock.uptimeMillis()
        val secondKeyResult = arrayOfNulls<Any>(1)
        // uptimeMillis is positive while the device runs, so compareTo gives 1 and the offset is 1
        // + 126 = 127.
        decode(null, uptimeMillis.compareTo(0L) + 126, null, "", secondKeyResult)
        val secondKey = (secondKeyResult[0] as String).intern()
        val second = secondKey to this.value
        val thirdKeyResult = arrayOfNulls<Any>(1)
        // resolveOpacity returns its first argument when both arguments are equal, so (0, 0) gives
        // 0 and the offset is 127.
        decode(null, Drawable.resolveOpacity(0, 0) + 127, null, "", thirdKeyResult)
        val thirdKey = (thirdKeyResult[0] as String).intern()
        val third = thirdKey to this.payload
        val map = mapOf<String, Any>(first, second, third)
        callTick = (callTock + 1) % 128
        return map
    }

    /**
     * Two instances are equal only when securityResult, value and payload are each equal as
     * strings.
     */
    override fun equals(other: Any?): Boolean {
        val next = callTock + 15
        var tick = next % 128
        callTick = tick
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        if (this === other) {
            return true
        }
        if (other !is EncryptedParams) {
            tick += 125
            callTock = tick % 128
            return false
        }
        if (this.securityResult != other.securityResult) {
            return false
        }
        if (this.value != other.value) {
            return false
        }
        if (this.payload != other.payload) {
            callTick = (callTock + 29) % 128
            return false
        }
        return true
    }

    /**
     * Combines the three field hashes in the usual 31-based way: (securityResult.hashCode() * 31 +
     * value.hashCode()) * 31 + payload.hashCode(). Equal instances therefore hash the same.
     */
    override fun hashCode(): Int {
        callTock = (callTick + 113) % 128
        val hashCode = this.securityResult.hashCode() * 31
        val combined = (this.value.hashCode() + hashCode) * 31
        val returnCode = this.payload.hashCode() + combined
        callTock = (callTick + 57) % 128
        return returnCode
    }

    /**
     * Each field follows a decoded label, and the text ends with ')'. The three labels use the
     * same offset derivations as toMap, giving 127 each.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val firstLabel = arrayOfNulls<Any>(1)
        decode(null, Drawable.resolveOpacity(0, 0) + 127, null, "", firstLabel)
        builder.append((firstLabel[0] as String).intern()).append(this.securityResult)
        val uptimeMillis = SystemClock.uptimeMillis()
        val secondLabel = arrayOfNulls<Any>(1)
        // With a positive uptime, compareTo gives 1, so the offset is 128 - 1 = 127.
        decode(null, 128 - uptimeMillis.compareTo(0L), null, "", secondLabel)
        builder.append((secondLabel[0] as String).intern()).append(this.value)
        val thirdLabel = arrayOfNulls<Any>(1)
        // For any maximum fling velocity below 65536, shr 16 gives 0, so the offset is 127.
        decode(null, (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127, null, "", thirdLabel)
        val result = builder.append((thirdLabel[0] as String).intern()).append(this.payload).append(')').toString()
        val next = callTick + 51
        callTock = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    private companion object {
        private var decodeTick = 0
        private var decodeTock = 1
        private var callTick = 1
        private var callTock = 0
        /**
         * Stored masked. decode builds an unmasked copy on every call and never overwrites this
         * array.
         */
        private var charTable: CharArray? = charArrayOf()
        /**
         * XORed with a 64-bit constant to form the mask that decode subtracts from each looked-up
         * char.
         */
        private var seed = 2123008280
        /**
         * These flags select the input path in decode. Both start true and nothing here reassigns
         * them, so the byte path is the one taken.
         */
        private var useByteInput = true
        private var useCharInput = true

        /**
         * Decodes a string by looking up each input code (taken in reverse order)
         * in the unmasked char table and stores it in [result].
         */
        private fun decode(codes: IntArray?, offset: Int, text: String?, bytesText: String?, result: Array<Any?>) {
            // Only one input is used per call, chosen by the flags: bytesText on the byte path,
            // text on the char path, and codes otherwise. The chosen input must not be null,
            // because each path uses !!.
            var bytes: ByteArray? = null
            if (bytesText != null) {
                bytes = (bytesText as java.lang.String).getBytes("")
                decodeTick = (decodeTock + 89) % 128
            }
            var chars: CharArray? = null
            if (text != null) {
                val next = decodeTock + 9
                decodeTick = next % 128
                if (next % 2 != 0) {
                    chars = text.toCharArray()
                    val crash = 11 / 0
                } else {
                    chars = text.toCharArray()
                }
            }
            val state = DecodeRange()
            // The table is unmasked into a fresh array so that every call starts from the same
            // masked source.
            var table = charTable
            if (table != null) {
                val length = table.size
                val unmasked = CharArray(length)
                decodeTock = (decodeTick + 87) % 128
                var index = 0
                while (index < length) {
                    val next = decodeTick + 83
                    decodeTock = next % 128
                    if (next % 2 == 0) {
                        unmasked[index] = (table[index].code.toLong() + -3133077549663746041L).toInt().toChar()
                        index = index shr 1
                        continue
                    }
                    // Each table char is XORed with the constant's low 16 bits, because the result
                    // is truncated to Int and then to char.
                    unmasked[index] = (table[index].code.toLong() xor -0x2b7aed6e817577f9L).toInt().toChar()
                    index++
                }
                table = unmasked
            }
            // Only the low 32 bits of the XOR are kept as the Int mask.
            val mask = (-0x2b7aed6e817577f9L xor seed.toLong()).toInt()
            // Here result holds the decoded string, and the char and int paths are skipped.
            if (useByteInput) {
                state.length = bytes!!.size
                val out = CharArray(state.length)
                state.position = 0
                while (true) {
                    var position = state.position
                    var end = state.length
                    if (position >= end) {
                        break
                    }
                    val next = decodeTick + 55
                    decodeTock = next % 128
                    // Bytes are read from last to first. For a 3-byte input, out[0] uses bytes[2].
                    // A signed byte b reads table index b + offset, so with offset 127 a byte of 0
                    // reads index 127 and -127 reads index 0.
                    if (next % 2 != 0) {
                        end--
                        out[position] = (table!![bytes[end - position] + offset].code - mask).toChar()
                        position++
                    } else {
                        end += 0
                        out[position] = (table!![bytes[end shl position] + offset].code shl mask).toChar()
                        position = position shr 1
                    }
                    state.position = position
                }
                result[0] = String(out)
                return
            }
            // This path and the int path below subtract offset from each code instead of adding
            // it.
            if (useCharInput) {
                state.length = chars!!.size
                val out = CharArray(state.length)
                state.position = 0
                while (true) {
                    var position = state.position
                    var end = state.length
                    if (position >= end) {
                        break
                    }
                    end--
                    out[position] = (table!![chars[end - position].code - offset].code - mask).toChar()
                    position++
                    state.position = position
                }
                result[0] = String(out)
                return
            }
            state.length = codes!!.size
            val out = CharArray(state.length)
            state.position = 0
            while (true) {
                var position = state.position
                var end = state.length
                if (position >= end) {
                    result[0] = String(out)
                    return
                }
                end--
                out[position] = (table!![codes[end - position] - offset].code - mask).toChar()
                position++
                state.position = position
            }
        }
    }
}
