/*
 * Supplies a DeviceDetailProvider on demand. invoke steps a pair of counters, kept in 0..127 by %
 * 128, and then calls authenticator, which looks up a SecurityResultProvider2 in ServiceRegistry
 * and wraps it in GeolocationProvider. When nothing is registered, authenticator builds an error
 * text from the service's simple name and a string that decode produces from the chars table and
 * key, then throws IllegalStateException. initChars must set the table and key before decode runs,
 * and the init block calls it first.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.CharDecodeState

import io.unico.sdk.capture.ServiceRegistry

import kotlin.jvm.internal.Lambda
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View

internal object DeviceInfoProvider : Lambda<DeviceDetailProvider>(0), () -> DeviceDetailProvider {

    private var seed = 0
    private var sequence = 1
    private lateinit var chars: CharArray
    private var seedIndex = 1
    private var key = 0L
    private var sequenceIndex = 0

    init {
        initChars()
        // Worked from the starting seedIndex of 1: next is 92 and sequenceIndex becomes 92.
        // Because 92 is even, the value compared is 89, so the branch is skipped.
        val next = seedIndex + 91
        sequenceIndex = next % 128
        if ((if (next % 2 != 0) 50 else 89) == 50) {
            68 / 0
        }
    }

    /**
     * Sets the encoded character table and the key used to decode it.
     */
    @JvmStatic
    fun initChars() {
        chars = charArrayOf()
        key = -4883378139719746696L
    }

    private fun authenticator(): DeviceDetailProvider {
        val instance = ServiceRegistry.resolve(SecurityResultProvider2::class)
        if (instance != null) {
            return GeolocationProvider(instance as SecurityResultProvider2)
        }
        // No registered service: fail with its class name and a decoded message
        val builder = StringBuilder().append(SecurityResultProvider2::class.simpleName)
        val seedChar = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
        val length = 28 - KeyEvent.getDeadChar(0, 0)
        val complexToFloat = TypedValue.complexToFloat(0)
        // complexToFloat(0) is 0.0f, so the sign term is 0 and offset is 87. length is 28 whenever
        // getDeadChar returns 0.
        val offset = 87 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
        val result = arrayOfNulls<Any>(1)
        decode(seedChar, length, offset, result)
        val message = builder.append(result[0] as String).toString()
        throw IllegalStateException(message)
    }

    override fun invoke(): DeviceDetailProvider {
        // On the first call sequenceIndex is 92 from init, so next is 155 and seedIndex becomes
        // 27. Because 155 is odd, the call takes the plain return path.
        val next = sequenceIndex + 63
        seedIndex = next % 128
        if ((if (next % 2 == 0) 1 else 0) != 0) {
            authenticator()
            throw NullPointerException()
        }
        return authenticator()
    }

    /**
     * Decodes [length] characters of the table starting at [offset] and stores the string in result[0].
     */
    private fun decode(seedChar: Char, length: Int, offset: Int, result: Array<Any?>) {
        val state = CharDecodeState()
        val codes = LongArray(length)
        state.index = 0
        while (true) {
            var index = state.index
            if ((if (index < length) 1 else 0) != 1) {
                val decoded = CharArray(length)
                state.index = 0
                val next = seed + 123
                sequence = next % 128
                next % 2
                while (true) {
                    var position = state.index
                    if (position >= length) {
                        break
                    }
                    // seed is never assigned in this object, so step is always 89. That value is
                    // odd, so the else branch moves position forward by one and copies codes into
                    // decoded in order.
                    val step = seed + 89
                    sequence = step % 128
                    if ((if (step % 2 == 0) 0 else 1) != 1) {
                        decoded[position] = codes[position].toInt().toChar()
                        position--
                    } else {
                        decoded[position] = codes[position].toInt().toChar()
                        position++
                    }
                    state.index = position
                }
                // Only length characters are built, so the returned string is exactly length
                // characters long.
                result[0] = String(decoded)
                return
            }
            // Each code is the table character at offset + index XORed with the constant, cut to
            // 16 bits by the Char conversion. It is then XORed with index times (constant XOR
            // key), and then with seedChar. The index factor makes equal table characters decode
            // differently at different positions.
            codes[index] = ((chars[offset + index].code.toLong() xor 0xdb778fd2453c4aaeUL.toLong()).toInt().toChar().code.toLong() xor
                    (index * (0xdb778fd2453c4aaeUL.toLong() xor key))) xor seedChar.code.toLong()
            index++
            state.index = index
        }
    }
}
