/*
 * Builds a SecurityCheckResult from two checks, one run on a BoolSupplier and one on an
 * ErrorHandlerProvider, and returns it through the AppSource entry point. The override casts its
 * untyped argument and delegates to the private overload. Both methods advance shared companion
 * counters and branch on the parity of the value they compute. If either check throws, the catch
 * builds a message from decode's output plus the exception and rethrows it. decode keeps its
 * keystream state in two four-slot char arrays and a holder object.
 */
package io.unico.sdk.security

import android.view.View
import android.view.ViewConfiguration
import mathops.ModularMath

class DualResultChecker(private val boolSupplier: BoolSupplier, private val errorHandlerProvider: ErrorHandlerProvider) : AppSource {

    override fun getSecurityResult(hasBiometricEnabled: Any?): Any? {
        // viewModelOffset is only read in this class, so it stays 0. That makes turn 61,
        // deviceInfoCounter 61 and trap 0, because 61 is odd.
        val turn = viewModelOffset + 61
        deviceInfoCounter = turn % 128
        val trap = if (turn % 2 == 0) 1 else 0
        // A non-null argument that is not a Boolean throws ClassCastException here, before the
        // overload runs.
        val securityResult = getSecurityResult(hasBiometricEnabled as Boolean?)

        // Opaque guard: throws ArithmeticException when the counter is even
        if (trap == 1) {
            12 / 0
        }
        return securityResult
    }

    private fun getSecurityResult(enabled: Boolean?): SecurityCheckResult {
        val result: SecurityCheckResult
        try {
            // Each check gets the same trailing arguments (null, 1, null). A non-Boolean result
            // fails the cast inside the try and so reaches the catch.
            val boolCheck = CheckRunner.values.values(boolSupplier, null, 1, null) as Boolean?
            val errorCheck = CheckRunner.values.values(errorHandlerProvider, null, 1, null) as Boolean?
            result = SecurityCheckResult(
                boolCheck = boolCheck,
                errorCheck = errorCheck
            )
        } catch (e: Exception) {
            val seed = 420817173 - View.resolveSizeAndState(0, 0, 0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val mask = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
            val out = arrayOfNulls<Any>(1)
            decode(seed, "", mask, "", "", out)
            // The new Exception keeps only the text of e in its message and does not attach e as
            // its cause.
            val message = (out[0] as String).intern() + e
            throw Exception(message)
        }

        // With viewModelOffset at 0, turn is 73, which is odd, so the guard below is skipped.
        val turn = viewModelOffset + 73
        deviceInfoCounter = turn % 128
        // Opaque guard: throws NullPointerException when the counter is even
        if (turn % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        /**
         * decode sets these two counters alternately, each to the other plus an offset, mod 128.
         * Their parity picks the branches taken inside decode.
         */
        private var sequenceCounterA: Int = 0
        private var sequenceCounterB: Int = 1

        private var xorCharKey: Char = '\ub3d7'
        private var viewModelOffset: Int = 0
        private var deviceInfoCounter: Int = 1
        private var xorIntKey: Int = -1352158249
        private var xorLongKey: Long = -3444901525939956797L

        // Decodes cipherText with a keystream derived from stateKey and stepKey; the result is stored in out[0]
        private fun decode(seed: Int, cipherText: String?, mask: Char, stepKey: String?, stateKey: String?, out: Array<Any?>) {
            // Every branch below reads only the counters, never the strings.
            val stateChars = stateKey?.toCharArray()

            val stepChars: CharArray?
            if (stepKey != null) {
                // On a first call, sequenceCounterA is 0, so turn is 19 (odd) and sequenceCounterB
                // becomes 19.
                val turn = sequenceCounterA + 19
                sequenceCounterB = turn % 128
                if (turn % 2 == 0) {
                    stepChars = stepKey.toCharArray()
                    // Opaque guard: throws ArithmeticException
                    24 / 0
                } else {
                    stepChars = stepKey.toCharArray()
                }
            } else {
                stepChars = null
            }

            val cipherChars: CharArray?
            if (cipherText != null) {
                // Following that first call, turn is 130 (even), so no throw here and
                // sequenceCounterA becomes 2.
                val turn = sequenceCounterB + 111
                sequenceCounterA = turn % 128
                if (turn % 2 != 0) {
                    cipherText.toCharArray()
                    throw NullPointerException()
                }
                cipherChars = cipherText.toCharArray()
            } else {
                cipherChars = null
            }

            // holder only carries the cursor and the current key between loop passes.
            val holder = AppSecResultException.AuthenticationFailed()
            val stateLength = stateChars!!.size
            val state = CharArray(stateLength)
            val stepLength = stepChars!!.size
            val steps = CharArray(stepLength)
            System.arraycopy(stateChars, 0, state, 0, stateLength)
            System.arraycopy(stepChars, 0, steps, 0, stepLength)
            // The loop indexes slots 0 to 3 of both arrays, so stateKey and stepKey need at least
            // four chars. Shorter ones throw ArrayIndexOutOfBoundsException.
            state[0] = (state[0].code xor mask.code).toChar()
            steps[2] = (steps[2].code + seed.toChar().code).toChar()

            val length = cipherChars!!.size
            val decoded = CharArray(length)
            holder.cursor = 0
            while (true) {
                var index = holder.cursor
                if (index >= length) {
                    out[0] = String(decoded)
                    return
                }
                val turn = sequenceCounterB + 107
                sequenceCounterA = turn % 128
                val nextIndex = (index + 2) % 4
                val lastIndex = (index + 3) % 4
                // For position i, key = (state[i%4]*32718 + steps[(i+2)%4]) mod 65535. Slot
                // (i+3)%4 of both arrays is then overwritten, so the state rolls forward one slot
                // per char.
                val product = state[index % 4].code * 32718
                val stepChar = steps[nextIndex]
                val key = ((product + stepChar.code) % 65535).toChar()
                holder.currentKey = key
                steps[lastIndex] = ModularMath.multiplyAddMod(state[lastIndex], 32718, stepChar, 65535).toChar()
                state[lastIndex] = key
                // Each companion key is xored with the same 64-bit constant and narrowed before
                // being folded in with the cipher char and key. The result is truncated to a char.
                decoded[index] = (cipherChars[index].code.toLong()
                        xor key.code.toLong()
                        xor (xorLongKey xor 0xba37e854af67b3d7uL.toLong())
                        xor (xorIntKey.toLong() xor 0xba37e854af67b3d7uL.toLong()).toInt().toLong()
                        xor (xorCharKey.code.toLong() xor 0xba37e854af67b3d7uL.toLong()).toInt().toChar().code.toLong()).toInt().toChar()
                index++
                holder.cursor = index
            }
        }
    }
}
