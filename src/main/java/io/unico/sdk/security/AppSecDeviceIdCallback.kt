/*
 * Returns the SdkSecurityChecks registered in ServiceRegistry when invoked, without wrapping it.
 * If none is registered, provide appends a suffix produced by decode to the class's simple name
 * and throws IllegalStateException. decode depends on cipherKey, which initKeys sets from the init
 * block.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.graphics.Color
import kotlin.jvm.internal.Lambda

internal object AppSecDeviceIdCallback : Lambda<Any>(0), Function0<Any> {
    private var decodeCounter = 0
    private var decodeStep = 1
    private var cipherKey = 0L
    private var tempCounter = 0
    private var stepCounter = 1

    init {
        initKeys()
        val i = tempCounter + 25
        stepCounter = i % 128
        if (i % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    @JvmStatic
    private fun provide(): SdkSecurityChecks {
        // The result is cast directly, so a registered object of another type raises
        // ClassCastException.
        val found = ServiceRegistry.resolve(SdkSecurityChecks::class)
        if (found != null) {
            var step = stepCounter
            val i = step + 123
            tempCounter = i % 128
            if (i % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            step += 13
            tempCounter = step % 128
            return found as SdkSecurityChecks
        }
        val builder = StringBuilder().append(SdkSecurityChecks::class.simpleName)
        // Color.green(0) takes the green byte of 0, so length is 0 here.
        val length = Color.green(0)
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        val message = builder.append(out[0] as String).toString()
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun initKeys() {
        cipherKey = -964393418533782484L
    }

    override fun invoke(): Any {
        stepCounter = (tempCounter + 13) % 128
        val result = provide()
        stepCounter = (tempCounter + 125) % 128
        return result
    }

    // Decodes an obfuscated string (position-keyed XOR after a 4-char header) into out[0].
    private fun decode(source: String?, length: Int, out: Array<Any?>) {
        decodeCounter = (decodeStep + 37) % 128
        val chars = source?.toCharArray()
        val state = XorCipherState()
        // Both prepare and the loop use cipherKey XOR this mask as the working key, so the stored
        // key and the mask must change together.
        val mask = 0x9c1d8449b7f74e80uL.toLong()
        val decoded = io.unico.sdk.capture.CipherState.prepare(cipherKey xor mask, chars, length)
        // The first four chars act as a header. Each later char is XORed with header char index %
        // 4 and with offset times the working key, then truncated to 16 bits by toChar.
        state.index = 4
        decodeStep = (decodeCounter + 41) % 128
        while (true) {
            var index = state.index
            if (index >= decoded.size) {
                break
            }
            // offset starts at 0 for the first char after the header, so that char gets no key
            // term (0 times the key).
            val offset = index - 4
            state.offset = offset
            decoded[index] = ((decoded[index].code xor decoded[index % 4].code).toLong() xor
                    (offset * (cipherKey xor mask))).toInt().toChar()
            index++
            state.index = index
            decodeCounter = (decodeStep + 103) % 128
        }
        // The header is dropped. decoded needs at least four chars, or the count passed to String
        // is negative.
        out[0] = String(decoded, 4, decoded.size - 4)
    }
}
