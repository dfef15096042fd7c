/*
 * Holds three lists of RSA_encrypt and exposes each one through a getter; equals, hashCode and
 * toString treat the three as a group. Every member moves the shared counters appSecCounter and
 * valueCounter, kept in 0..127 by % 128. Several getters and hashCode throw NullPointerException
 * when a counter sum is even, so whether a call returns depends on the counters that earlier calls
 * left. toString builds its labels with decode, which adds an offset to each character, rotates
 * the result and can reverse it.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

class simulatorCheck(private val sdkList: List<RSA_encrypt>, private val securityList: List<RSA_encrypt>, private val viewList: List<RSA_encrypt>) {

    val sdkEntries: List<RSA_encrypt>
        get() {
            // Starting from appSecCounter 1, 1 + 69 = 70 sets valueCounter to 70; then 70 + 91 =
            // 161 leaves 33, which is odd, so the list is returned.
            val counter = appSecCounter + 69
            valueCounter = counter % 128
            val list = sdkList
            val next = valueCounter + 91
            appSecCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return list
        }
    val securityEntries: List<RSA_encrypt>
        get() {
            val counter = valueCounter + 25
            appSecCounter = counter % 128
            val list = securityList
            val next = appSecCounter + 125
            valueCounter = next % 128
            return list
        }
    val viewEntries: List<RSA_encrypt>
        get() {
            // Starting from valueCounter 0 the sum is 115, which is odd, so the check passes, and
            // 115 + 91 = 206 leaves valueCounter at 78.
            val counter = valueCounter + 115
            var step = counter % 128
            appSecCounter = step
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            val list = viewList
            step += 91
            valueCounter = step % 128
            return list
        }

    override fun equals(that: Any?): Boolean {
        // The lists compare in the order view, security, sdk, and the first mismatch returns false
        // after its counter update.
        if (this !== that) {
            if (that !is simulatorCheck) {
                return false
            }
            if (viewList != that.viewList) {
                val counter = valueCounter + 29
                appSecCounter = counter % 128
                return false
            }
            if (securityList != that.securityList) {
                val counter = valueCounter + 125
                appSecCounter = counter % 128
                return false
            }
            if (sdkList != that.sdkList) {
                val counter = appSecCounter + 75
                valueCounter = counter % 128
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val counter = valueCounter + 63
        appSecCounter = counter % 128
        val result: Int
        // The odd branch uses the usual multiplier of 31: hashes 1, 2 and 3 for view, security and
        // sdk give (2 + 31) * 31 + 3 = 1026.
        if (counter % 2 == 0) {
            result = ((viewList.hashCode() + 46) shr securityList.hashCode()) / 67 - sdkList.hashCode()
        } else {
            val viewListHashCode = viewList.hashCode() * 31
            result = (securityList.hashCode() + viewListHashCode) * 31 + sdkList.hashCode()
        }
        val next = valueCounter + 77
        appSecCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun toString(): String {
        val builder: StringBuilder = StringBuilder()
        val first = arrayOfNulls<Any>(1)
        // An edge slop below 65536 gives shift 1, resolveSizeAndState(0, 0, 0) is 0 so the length
        // is 13, and MeasureSpec.getSize(0) is 0 so the offset is 235; this label is not reversed.
        decode(1 - (ViewConfiguration.getEdgeSlop() shr 16), "", View.resolveSizeAndState(0, 0, 0) + 13, false, 235 - View.MeasureSpec.getSize(0), first)
        val appendValue = builder.append((first[0] as String).intern()).append(viewList)

        val second = arrayOfNulls<Any>(1)
        // combineMeasuredStates(0, 0) is 0 so the shift is 4, reversal is on, and an empty string
        // trims to length 0 so the offset is 205.
        decode(View.combineMeasuredStates(0, 0) + 4, "", 3 - Process.getGidForName(""), true, 205 - TextUtils.getTrimmedLength(""), second)
        val append = appendValue.append((second[0] as String).intern()).append(securityList)

        val third = arrayOfNulls<Any>(1)
        // Color.green(0) is 0 so the shift is 4, a double-tap timeout below 65536 gives length 4,
        // and a positive CPU time gives offset 205.
        decode(Color.green(0) + 4, "", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 4, false, Process.getElapsedCpuTime().compareTo(0L) + 204, third)
        // The text lists the view list, then the security list, then the sdk list, and ends with
        // ')'; this differs from the constructor's order.
        val appendListSimulator = append.append((third[0] as String).intern()).append(sdkList).append(')').toString()

        val counter = appSecCounter + 117
        valueCounter = counter % 128
        return appendListSimulator
    }

    private companion object {
        private var stepA: Int = 0
        private var stepB: Int = 1
        private var appSecCounter: Int = 1
        /**
         * decode unmasks this by XOR with a 64-bit constant and truncation to Int, and the result
         * is subtracted from every character.
         */
        private var cipherKey: Int = -101671031
        private var valueCounter: Int = 0

        // Shifts, rotates and optionally reverses the characters of cipherText; the result goes to out[0].
        private fun decode(shift: Int, cipherText: String, length: Int, reverse: Boolean, offset: Int, out: Array<Any?>) {
            // decode reads length characters of cipherText, so cipherText must hold at least that
            // many.
            val source = cipherText.toCharArray()
            val state = ShiftState()
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    if (shift > 0) {
                        state.shift = shift
                        val copy = CharArray(length)
                        System.arraycopy(chars, 0, copy, 0, length)
                        // This is a left rotation by shift: for abcde with shift 2, the first two
                        // chars move to the end, giving cdeab; shift must not exceed length.
                        System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                        System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
                    }
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        val reverseCounter = stepB + 109
                        stepA = reverseCounter % 128
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                val next = stepA + 7
                                stepB = next % 128
                                chars = reversed
                                break
                            }
                            // Reversal runs after the rotation, so cdeab becomes baedc.
                            reversed[position] = chars[length - position - 1]
                            state.index = position + 1
                        }
                    }
                    out[0] = String(chars)
                    return
                }
                val counter = stepB + 111
                stepA = counter % 128
                state.current = source[index]
                // Each char gets the offset added and the unmasked key subtracted, with both
                // wrapping to 16 bits through toChar.
                chars[index] = (state.current.code + offset).toChar()
                chars[index] = (chars[index].code - (cipherKey.toLong() xor 0x3d0aa26af9f09f04L).toInt()).toChar()
                state.index = index + 1
            }
        }
    }
}
