/*
 * Pairs two strings, sdk and securityResult, with value equality, a hash and a text form. toString
 * gets its two labels from the companion's decodeString, which runs a keyed stream transform over
 * an input string. The output is written into the first slot of a caller's array. equals also
 * updates two shared companion counters, kept within 0..127, that never affect its answer.
 */
package io.unico.sdk.security

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

class SecurityConfig2(val sdk: String, val securityResult: String) {

    companion object {
        private var deviceIdState = 0
        private var authFailedState = 1

        // Decodes an obfuscated string and stores it in keys[0]
        private fun decodeString(
            offset: Int,
            input: String,
            xorKey: Char,
            key: String,
            value: String,
            keys: Array<Any?>
        ) {
            // value and key need at least four chars each, because slots 0..3 of both are read and
            // written.
            val valueChars = value.toCharArray()
            val keyChars = key.toCharArray()
            val originalChars = input.toCharArray()

            val activeAuthKey: Long = -8610975126839763093L
            val salt: Int = -1352158249
            val mask: Char = '\ub3d7'
            val keyMask: Long = -0x45c817ab50984c29L
            val state = AppSecResultException.AuthenticationFailed()

            // The xorKey and offset adjustments and the per-step updates all touch only these
            // copies.
            val workValue = valueChars.copyOf()
            val workKey = keyChars.copyOf()

            // xorKey alters the first value slot and offset shifts key slot 2 before the loop
            // starts.
            workValue[0] = (workValue[0].code xor xorKey.code).toChar()
            workKey[2] = workKey[2].plus(offset)

            val result = CharArray(originalChars.size)

            state.position = 0
            while (state.position < result.size) {
                val pos = state.position
                // Each step uses slots (pos+2)%4 and (pos+3)%4, so pos 0 uses 2 and 3 and pos 1
                // uses 3 and 0.
                val ki1 = ((pos + 2) % 4)
                val ki2 = ((pos + 3) % 4)

                // The stream char b comes from the current value slot and a key slot, modulo
                // 65535.
                val b = ((workValue[pos % 4].code * 32718 + workKey[ki1].code) % 65535).toChar()
                state.lastKey = b
                // key[ki2] must be computed from the old value[ki2] before b overwrites that slot.
                workKey[ki2] = ((workValue[ki2].code * 32718 + workKey[ki1].code) % 65535).toChar()
                workValue[ki2] = b

                // The output char is the input char XOR b XOR three terms derived from the
                // constants, cut to 16 bits. An empty input gives an empty result.
                result[pos] = (
                        (originalChars[pos].code xor b.code).toLong() xor
                                (activeAuthKey xor keyMask) xor
                                (salt.toLong() xor keyMask).toInt().toLong() xor
                                (mask.code.toLong() xor keyMask).toInt().toChar().code.toLong()
                        ).toInt().toChar()
                state.position = pos + 1
            }
            keys[0] = String(result)
        }
    }

    /**
     * Checks run in order: identity, type, sdk, then securityResult. The counter updates are side
     * effects only.
     */
    override fun equals(other: Any?): Boolean {
        authFailedState = (deviceIdState + 29) % 128
        return if (this === other) {
            deviceIdState = (authFailedState + 61) % 128
            true
        } else if (other !is SecurityConfig2) {
            false
        } else if (sdk != other.sdk) {
            deviceIdState = (authFailedState + 95) % 128
            false
        } else if (securityResult != other.securityResult) {
            deviceIdState = (authFailedState + 19) % 128
            false
        } else {
            true
        }
    }

    /**
     * Combines the same two fields equals compares, with 31 as the multiplier.
     */
    override fun hashCode(): Int = 31 * sdk.hashCode() + securityResult.hashCode()
    /**
     * Each decoded label is interned and followed by its field, and a closing parenthesis ends the
     * text.
     */
    override fun toString(): String {
        val keys = arrayOfNulls<Any>(1)
        val uptimeMillis = SystemClock.uptimeMillis()
        decodeString(View.MeasureSpec.getSize(0), "", (java.lang.Long.signum(uptimeMillis) - 1).toChar(), "", "", keys)
        val sb = StringBuilder()
        sb.append((keys[0] as String).intern()).append(sdk)
        val keys2 = arrayOfNulls<Any>(1)
        decodeString(-(TextUtils.indexOf("", '0', 0, 0) + 1), "", (ViewConfiguration.getLongPressTimeout() shr 16).toChar(), "", "", keys2)
        return sb.append((keys2[0] as String).intern()).append((securityResult)).append(')').toString()
    }

}
