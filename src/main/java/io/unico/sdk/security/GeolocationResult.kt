/*
 * Holds an optional root result and an optional device result, and exposes them as a two-entry map
 * or as one text line. Every key, prefix and separator is built at run time by decodeString.
 * decodeString takes a shift, a length, an offset and a reverse flag, and several of these are
 * computed from platform calls whose results are fixed. decodeString writes its output into a
 * one-slot array, which the caller then casts to String and interns.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration

/**
 * Holds the root result and the device result.
 */
internal data class GeolocationResult (
    private val root: RootHolder?,
    private val device: DeviceSource?,
) {
    /**
     * Produces prefix, root text, separator and device text, in that order; a null root or device
     * shows as "null".
     */
    override fun toString(): String {
        val prefixShift = Color.green(0) + 8
        val minVolume = AudioTrack.getMinVolume()
        // AudioTrack.getMinVolume() returns 0.0f, so the sign term is 0 and prefixLength is 15.
        val prefixLength = 15 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        // getScrollDefaultDelay() is far below 65536, so the shift gives 0 and the offset is 96.
        val prefixOffset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 96
        val prefixOut = arrayOfNulls<Any>(1)
        decodeString(prefixShift, "", prefixLength, false, prefixOffset, prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        val rootText = root.toString()
        val separatorShift = Drawable.resolveOpacity(0, 0) + 3
        val pointLength = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0, so separatorLength is 9.
        val separatorLength = 9 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
        val separatorOffset = 85 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val separatorOut = arrayOfNulls<Any>(1)
        decodeString(separatorShift, "", separatorLength, false, separatorOffset, separatorOut)
        return prefix + rootText + (separatorOut[0] as String).intern() + device + ""
    }

    /**
     * Returns the root result and the device result as a map.
     */
    public fun valueOf(): Map<String, Any?> {
        // normalizeMetaState(0) is 0, so rootShift is 4.
        val rootShift = KeyEvent.normalizeMetaState(0) + 4
        val cpuTime = Process.getElapsedCpuTime()
        // The sign of the elapsed CPU time is added to 3: a positive time gives 4, zero gives 3.
        val rootLength = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 3
        val rootOffset = 100 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
        val rootOut = arrayOfNulls<Any>(1)
        decodeString(rootShift, "", rootLength, false, rootOffset, rootOut)
        val rootKey = (rootOut[0] as String).intern()
        val rootValue = root?.valueOf()
        val minVolume = AudioTrack.getMinVolume()
        val deviceShift = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3
        val deviceLength = 6 - (KeyEvent.getMaxKeyCode() shr 16)
        val threadTime = SystemClock.currentThreadTimeMillis()
        // A thread time of 0 or more is greater than -1, so the offset becomes 105.
        val deviceOffset = 106 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
        val deviceOut = arrayOfNulls<Any>(1)
        decodeString(deviceShift, "", deviceLength, true, deviceOffset, deviceOut)
        val deviceKey = (deviceOut[0] as String).intern()
        // If both keys decode to the same text, mapOf keeps only the device entry.
        return mapOf(
            rootKey to rootValue,
            deviceKey to device?.getSecurityResult(),
        )
    }

    companion object {
        private var keyMask = -101671163

        /**
         * Decodes an obfuscated string and stores it in result[0].
         */
        private fun decodeString(shift: Int, encoded: String?, length: Int, reversed: Boolean, offset: Int, result: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = DecodeState()
            var decoded = CharArray(size = length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.cur = chars!![index].code
                decoded[index] = (offset + state.cur).toChar()
                // Each char is the encoded char plus offset, minus the low 32 bits of keyMask xor
                // the constant.
                decoded[index] = (decoded[index].code - (keyMask.toLong() xor 0x3d0aa26af9f09f04L).toInt()).toChar()
                state.index = index + 1
            }
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(size = length)
                System.arraycopy(decoded, 0, copy, 0, length)
                // This rotates the array left by shift; for example, "abcde" with shift 2 becomes
                // "cdeab".
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
            }
            // Reversing happens after the rotation, so "cdeab" would become "baedc".
            if (reversed) {
                val reversedChars = CharArray(size = length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversedChars[index] = decoded[length - index - 1]
                    state.index = index + 1
                }
                decoded = reversedChars
            }
            result[0] = String(decoded)
        }
    }
}
