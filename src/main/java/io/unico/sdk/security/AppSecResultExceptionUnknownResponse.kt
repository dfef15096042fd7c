/*
 * Returns the SdkSecurityChecks registered in ServiceRegistry when invoked. If none is registered,
 * provide builds an IllegalStateException message from the class's simple name plus text from
 * decode. decode is a 16-round block decipher over pairs of chars, keyed by key0 to key3.
 * initKeys, run from init, sets those four keys, and decode reads them in every round, so initKeys
 * must run first.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.graphics.Color
import kotlin.jvm.internal.Lambda

internal object AppSecResultExceptionUnknownResponse : Lambda<Any>(0), Function0<Any> {
    private var decodeCounter = 0
    private var decodeStep = 1
    private var tempCounter = 0
    /**
     * These are four 16-bit key words. decode XORs each one with a 64-bit mask and keeps only the
     * low 16 bits as the round key.
     */
    private var key0 = '\u0000'
    private var key1 = '\u0000'
    private var key2 = '\u0000'
    private var key3 = '\u0000'
    private var stepCounter = 1

    init {
        initKeys()
        stepCounter = (tempCounter + 17) % 128
    }

    @JvmStatic
    fun initKeys() {
        key1 = '\ub19a'
        key2 = '\u46a2'
        key0 = '\uef1c'
        key3 = '\uc854'
    }

    @JvmStatic
    private fun provide(): SdkSecurityChecks {
        val found = ServiceRegistry.resolve(SdkSecurityChecks::class)
        if (found != null) {
            val i = stepCounter + 93
            val next = i % 128
            tempCounter = next
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            stepCounter = (next + 21) % 128
            return found as SdkSecurityChecks
        }
        val builder = StringBuilder().append(SdkSecurityChecks::class.simpleName)
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 = -16777216, so length evaluates to 28.
        val length = -16777188 - Color.rgb(0, 0, 0)
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        val message = builder.append(out[0] as String).toString()
        throw IllegalStateException(message)
    }

    override fun invoke(): Any {
        tempCounter = (stepCounter + 81) % 128
        val result = provide()
        val i = tempCounter + 11
        stepCounter = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    // Decodes an obfuscated string (16-round block cipher on char pairs) into out[0].
    private fun decode(source: String?, length: Int, out: Array<Any?>) {
        val first = decodeCounter + 19
        var second = first % 128
        decodeStep = second
        if (first % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        val chars: CharArray? = if (source == null) {
            null
        } else {
            second += 5
            decodeCounter = second % 128
            if (second % 2 != 0) {
                source.toCharArray()
                throw NullPointerException()
            }
            source.toCharArray()
        }
        val state = AppSecResultException.NetworkFailed()
        // The !! rejects a null source. The loop reads chars in pairs, so an odd length would
        // index past the end.
        val result = CharArray(chars!!.size)
        state.cursor = 0
        val pair = CharArray(2)
        val mask = 0xed5e2099c2cc9d88uL.toLong()
        // Each pass deciphers one pair in TEA-style decryption order. First pair[1] is reduced
        // using pair[0], then pair[0] is reduced using the new pair[1]. sum starts at 58224 and
        // drops by 40503 each round.
        while (true) {
            var position = state.cursor
            if (position >= chars.size) {
                break
            }
            decodeCounter = (decodeStep + 25) % 128
            pair[0] = chars[position]
            position++
            pair[1] = chars[position]
            // Arithmetic is in Int and is cut back to 16 bits by toChar after each half-step. sum
            // going negative (58224 - 2 * 40503 = -22782 after two rounds) therefore only matters
            // modulo 65536.
            var sum = 58224
            for (round in 0 until 16) {
                decodeCounter = (decodeStep + 49) % 128
                val high = pair[1]
                val low = pair[0]
                val updatedHigh = (high.code - (((low.code + sum) xor
                        ((low.code shl 4) + (key2.code.toLong() xor mask).toInt().toChar().code)) xor
                        ((low.code ushr 5) + (key3.code.toLong() xor mask).toInt().toChar().code))).toChar()
                pair[1] = updatedHigh
                val mixed = (updatedHigh.code + sum) xor
                        ((updatedHigh.code shl 4) + (key0.code.toLong() xor mask).toInt().toChar().code)
                pair[0] = (low.code - (((updatedHigh.code ushr 5) +
                        (key1.code.toLong() xor mask).toInt().toChar().code) xor mixed)).toChar()
                sum -= 40503
            }
            val cursor = state.cursor
            result[cursor] = pair[0]
            result[cursor + 1] = pair[1]
            state.cursor = cursor + 2
        }
        // Only the first length chars become the string, so length must not exceed the source
        // length.
        out[0] = String(result, 0, length)
    }
}
