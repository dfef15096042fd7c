/*
 * Holds two strings as a value object with equality, hashing and a text form that wraps the fields
 * in decoded strings. The public no-argument constructor passes fixed values to the private
 * constructor, so callers cannot choose the fields. equals compares first and then second.
 * hashCode combines the two field hashes, and toString joins decoded text, first, more decoded
 * text and second, ending with ')'. The companion holds counters and a key shared by all
 * instances, and its decodeString rebuilds each string through two reflected methods cached in
 * ReflectionCache.methods.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

class StringPair private constructor(
    private val first: String,
    private val second: String
) {
    constructor() : this("", "")

    /**
     * Identical references return true at once, and any object that is not a StringPair returns
     * false. Otherwise both fields must be equal, with first checked before second.
     */
    override fun equals(other: Any?): Boolean {
        val i = flowCounterB + 15
        var i1 = i % 128
        flowCounterA = i1
        if (this === other) {
            i1 += 51
            flowCounterB = i1 % 128
            return true
        }
        if (other !is StringPair) {
            i1 += 61
            flowCounterB = i1 % 128
            if (i1 % 2 != 0) throw ArithmeticException("/ by zero")
            return false
        }
        if (first != other.first) return false
        return second == other.second
    }

    /**
     * The formula depends on the parity of flowCounterB + 15; with flowCounterB at 0, i is 15,
     * which is odd, so field hashes 2 and 3 give 2 * 31 + 3 = 65.
     */
    override fun hashCode(): Int {
        val i = flowCounterB + 15
        flowCounterA = i % 128
        val result = if (i % 2 == 0) {
            (first.hashCode() - 39) % second.hashCode()
        } else {
            first.hashCode() * 31 + second.hashCode()
        }
        // Continuing that example, flowCounterA is 15, so i2 is 68 and flowCounterB becomes 68.
        val i2 = flowCounterA + 53
        flowCounterB = i2 % 128
        if (i2 % 2 != 0) throw NullPointerException()
        return result
    }

    /**
     * The result is decoded text, then first, then more decoded text, then second, then ')'. Tap
     * timeout shifted right by 16 is 0 and Color.green(0) is 0, so both seeds are 1.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val os = arrayOfNulls<Any>(1)
        decodeString("", 1 - (ViewConfiguration.getTapTimeout() shr 16), os)
        val builder1 = builder.append((os[0] as String).intern()).append(first)
        val os1 = arrayOfNulls<Any>(1)
        decodeString("", Color.green(0) + 1, os1)
        val s = builder1.append((os1[0] as String).intern()).append(second).append(')').toString()
        val i2 = flowCounterA + 35
        flowCounterB = i2 % 128
        return s
    }

    companion object {
        // Counters that drive the control-flow branches
        private var decodeCounter = 0
        private var decodeParity = 1
        private var flowCounterA = 1
        private var flowCounterB = 0
        /**
         * Unlike the record provider, the key is assigned at declaration, so it is ready before
         * the first decodeString call.
         */
        private var cipherKey = -7516212821818435884L

        // Decodes an obfuscated string literal and stores the result in os[0]
        private fun decodeString(s: String?, seed: Int, os: Array<Any?>) {
            var i1 = decodeCounter
            val i2 = i1 + 37
            decodeParity = i2 % 128
            val chars: CharArray?
            if (i2 % 2 == 0) {
                throw ArithmeticException("/ by zero")
            } else if (s == null) {
                chars = null
            } else {
                i1 += 53
                decodeParity = i1 % 128
                chars = s.toCharArray()
            }
            val state = DecodeState()
            val decoded = io.unico.sdk.capture.CipherState.prepare(cipherKey xor 0x27afa5817d7ba9bL, chars, seed)
            state.index = 4
            while (state.index < decoded.size) {
                val index = state.index
                val i3 = decodeCounter + 59
                decodeParity = i3 % 128
                val offset = index - 4
                state.offset = offset
                // Each character from index 4 on is combined with the mask character at index % 4;
                // index 5 uses decoded[1] and offset 1.
                val l = (decoded[index].code xor decoded[index % 4].code).toLong()
                val l1 = offset.toLong()
                val key = cipherKey
                val methods = ReflectionCache.methods
                val charValue: Char = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = l1
                    args[0] = l
                    // The lookup runs only when no Method is cached under this key; afterwards
                    // every character reuses it.
                    var method = methods[308283771]
                    if (method == null) {
                        val c = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                        val i6 = 68 - TextUtils.indexOf("", "", 0)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val clazz = ReflectionCache.loadClass(c, i6, 207 - packedPositionForGroup.sign) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = clazz.getMethod("", longType, longType, longType)
                        methods[308283771] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                decoded[index] = charValue
                // The loop never increments state.index itself, so this call, given the state in
                // both positions, is what moves it forward.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = methods[220702380]
                    if (method == null) {
                        val c = (ExpandableListView.getPackedPositionGroup(0L) + 43018).toChar()
                        val i6 = 90 - TextUtils.getCapsMode("", 0, 0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        // This mirrors Float.sign as an Int; AudioTrack.getMaxVolume returns 1.0,
                        // so the sign is 1 and the third argument is 73.
                        val volumeSign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                        method = (ReflectionCache.loadClass(c, i6, 74 - volumeSign) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        methods[220702380] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
            }
            // The four mask characters are skipped, so the string's length is decoded.size - 4.
            os[0] = String(decoded, 4, decoded.size - 4)
        }
    }
}
