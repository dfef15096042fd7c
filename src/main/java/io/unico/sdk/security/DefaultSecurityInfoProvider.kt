/*
 * Assembles a SecurityInfo from the session data supplied by the injected SessionFactory. When the
 * session has no device id, a string produced by the companion's decode is used instead, and a
 * second decoded string always becomes the identifier. decode depends on the four key chars that
 * initKeys sets, so the companion init calls initKeys before its own decode. All companion fields
 * are static and shared by every instance.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import android.os.SystemClock
import android.view.ViewConfiguration

class DefaultSecurityInfoProvider(
    private val sessionFactory: SessionFactory,
) : ConnectionProvider {

    /**
     * Reads the session data once, copies its fields into locals, and passes them to the
     * SecurityInfo constructor by position, with decoded strings filling the identifier and, when
     * needed, the device id.
     */
    override fun getSecurityInfo(): SecurityInfo {
        callTick = (callTock + 77) % 128
        val sessionData = sessionFactory.getSessionData()
        val securityResult = sessionData.securityResult
        val networkStatus = sessionData.networkStatus
        val app = sessionData.app
        val defaultGroups = sessionData.defaultGroups
        val sdkInfo = sessionData.sdkInfo
        var deviceId = sessionData.deviceId
        // Only a null device id is replaced. An empty device id is kept as it is.
        if (deviceId == null) {
            val next = callTick + 111
            callTock = next % 128
            // The long-press timeout is a millisecond value. For any timeout below 65536, shr 16
            // gives 0, so the odd branch yields 12. In the even branch only the low five bits of
            // timeout*42 act as the shift count.
            val length = if (next % 2 != 0) {
                (ViewConfiguration.getLongPressTimeout() shr 16) + 12
            } else {
                121 shl (ViewConfiguration.getLongPressTimeout() * 42)
            }
            val fallback = arrayOfNulls<Any>(1)
            decode("", length, fallback)
            deviceId = (fallback[0] as String).intern()
        }
        // For any jump-tap timeout below 65536, shr 16 gives 0, so identifierLength is 12.
        val identifierLength = 12 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        val decoded = arrayOfNulls<Any>(1)
        decode("", identifierLength, decoded)
        val identifier = (decoded[0] as String).intern()

        // The arguments are positional, so their order must match the SecurityInfo constructor.
        // The identifier comes first and the device id second.
        return SecurityInfo(
            identifier,
            deviceId,
            sdkInfo,
            app,
            securityResult,
            null,
            defaultGroups,
            networkStatus,
            null,
            null
        )
    }

    companion object {
        private var decodeTick = 0
        private var decodeTock = 1
        private var callTick = 0
        private var callTock = 0

        // Key words of the string cipher, in TEA key order
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'

        /**
         * Has no initializer and is assigned only in the init block below.
         */
        private var decodedString: String

        /**
         * initKeys has to run first because decode reads key0 to key3. elapsedRealtimeNanos is
         * positive on a running device, so compareTo gives 1 and length is 13 - 1 = 12.
         */
        init {
            callTock = 1
            initKeys()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val length = 13 - elapsedRealtimeNanos.compareTo(0L)
            val result = arrayOfNulls<Any>(1)
            decode("", length, result)
            decodedString = (result[0] as String).intern()
            callTock = (callTick + 1) % 128
        }

        /**
         * JvmStatic exposes this as a static method so it can be called without the companion
         * instance.
         */
        @JvmStatic
        fun initKeys() {
            key1 = '\u0e52'
            key2 = '\ue33d'
            key0 = '\u360f'
            key3 = '\u8b84'
        }

        /**
         * Decodes [encoded] two chars at a time with 16 rounds of a TEA-style cipher
         * and stores the first [length] chars of the output in [result].
         */
        private fun decode(encoded: String?, length: Int, result: Array<Any?>) {
            // encoded must not be null, because the !! below throws otherwise. Its char count must
            // be even, and length may not exceed that count.
            var chars: CharArray? = null
            if (encoded != null) {
                chars = encoded.toCharArray()
                decodeTock = (decodeTick + 13) % 128
            }
            val state = DecodeState()
            // The output buffer is the same size as the input, so String(decoded, 0, length)
            // throws if length is larger than the input.
            val decoded = CharArray(chars!!.size)
            state.position = 0
            val block = CharArray(2)
            while (true) {
                var position = state.position
                if (position >= chars.size) {
                    val text = String(decoded, 0, length)
                    decodeTock = (decodeTick + 87) % 128
                    result[0] = text
                    return
                }
                decodeTock = (decodeTick + 83) % 128
                // Each pass takes a pair of chars, so an input of odd length reads one char past
                // the end.
                block[0] = chars[position]
                position++
                block[1] = chars[position]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. It is
                // computed as an Int, and each toChar keeps only its low 16 bits.
                var sum = 58224
                for (round in 0 until 16) {
                    decodeTick = (decodeTock + 95) % 128
                    val second = block[1]
                    val first = block[0]
                    // Each key char is XORed with a 64-bit constant, then truncated to Int and
                    // then to char, so only the low 16 bits of the XOR enter the sum.
                    val newSecond = (second.code - (
                        (first.code + sum) xor
                            ((first.code shl 4) + (key2.code.toLong() xor -0x12a1df663d336278L).toInt().toChar().code) xor
                            ((first.code ushr 5) + (key3.code.toLong() xor -0x12a1df663d336278L).toInt().toChar().code)
                        )).toChar()
                    block[1] = newSecond
                    val mixed = (newSecond.code + sum) xor
                        ((newSecond.code shl 4) + (key0.code.toLong() xor -0x12a1df663d336278L).toInt().toChar().code)
                    // This step uses newSecond, the value of block[1] already updated in this
                    // round. Computing it from the old block[1] would give different output.
                    block[0] = (first.code - (
                        ((newSecond.code ushr 5) + (key1.code.toLong() xor -0x12a1df663d336278L).toInt().toChar().code) xor mixed
                        )).toChar()
                    sum -= 40503
                }
                // The decoded pair goes back to the same offsets it was read from, and position
                // advances by 2.
                val index = state.position
                decoded[index] = block[0]
                decoded[index + 1] = block[1]
                state.position = index + 2
            }
        }
    }
}
