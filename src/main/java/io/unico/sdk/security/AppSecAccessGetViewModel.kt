/*
 * Supplies a SdkSecurityChecks built around a UnicoHavenSDK found in ServiceRegistry when this
 * object is invoked as a no-argument function. invoke hands off to provide, which wraps the
 * registry result. If the registry returns null, provide appends a suffix produced by decode to
 * the SDK class name and throws IllegalStateException. decode reads cipherKeys, so initKeys has to
 * run before it; the init block does this. The counter fields are mutable state shared by init,
 * invoke and decode.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.view.ViewConfiguration
import io.unico.sdk.haven.UnicoHavenSDK
import kotlin.jvm.internal.Lambda

internal object AppSecAccessGetViewModel : Lambda<Any>(0), Function0<Any> {
    private var decodeCounter = 0
    private var decodeStep = 1
    /**
     * Key schedule read by decode. It is null until initKeys runs, and decode dereferences it with
     * !!, so it has to be set first.
     */
    private var cipherKeys: IntArray? = null
    private var tempCounter = 0
    private var stepCounter = 1

    init {
        initKeys()
        val i = tempCounter + 99
        stepCounter = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    private fun provide(): SdkSecurityChecks {
        // A non-null result is cast to UnicoHavenSDK, so a registered object of any other type
        // fails with ClassCastException.
        val found = ServiceRegistry.resolve(UnicoHavenSDK::class)
        if (found != null) {
            return SdkSecurityChecks(found as UnicoHavenSDK)
        }
        val sdkClass = UnicoHavenSDK::class.java
        val builder = StringBuilder()
        builder.append(sdkClass.name)
        val encoded = intArrayOf()
        // compareTo returns -1, 0 or 1, so length is 26, 27 or 28. For a positive timeout it is
        // 28.
        val length = ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 27
        val out = arrayOfNulls<Any>(1)
        decode(encoded, length, out)
        val message = builder.append(out[0] as String).toString()
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun initKeys() {
        // Assigning here makes cipherKeys non-null, which decode needs before its !! dereference.
        cipherKeys = intArrayOf()
    }

    // Decodes an obfuscated string (16-round Feistel cipher on int pairs) into out[0].
    private fun decode(input: IntArray, length: Int, out: Array<Any?>) {
        val state = FeistelCipherState()
        val block = CharArray(4)
        val result = CharArray(input.size * 2)
        var keys = cipherKeys
        if (keys != null) {
            val size = keys.size
            val copy = IntArray(size)
            for (i in 0 until size) {
                // Each key is XORed with a 64-bit mask and then truncated by toInt, so only the
                // low 32 bits of the mask affect the result.
                copy[i] = (keys[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
            }
            keys = copy
        }
        val size = keys!!.size
        val schedule = IntArray(size)
        var source = cipherKeys
        if (source != null) {
            decodeCounter = (decodeStep + 87) % 128
            val sourceSize = source.size
            val copy = IntArray(sourceSize)
            var i = 0
            while (i < sourceSize) {
                val step = decodeStep + 15
                decodeCounter = step % 128
                if (step % 2 == 0) {
                    copy[i] = (source[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
                    i++
                    continue
                }
                copy[i] = (source[i] + 6179473876453864882L).toInt()
                i /= 1
            }
            source = copy
        }
        // Only the first size entries of the transformed source are copied into schedule, where
        // size is the key count taken above.
        System.arraycopy(source, 0, schedule, 0, size)
        state.index = 0
        // Each pass reads two ints from input, each packing two 16-bit chars with the high half
        // first, and emits four chars. state.index moves by 2, so result slots index*2 to
        // index*2+3 line up with the input pair.
        while (true) {
            var position = state.index
            if (position >= input.size) {
                break
            }
            val word = input[position]
            val first = (word shr 16).toChar()
            block[0] = first
            val second = word.toChar()
            block[1] = second
            val third = (input[position + 1] shr 16).toChar()
            block[2] = third
            position++
            val fourth = input[position].toChar()
            block[3] = fourth
            // The four chars are recombined into two 32-bit halves. For example, chars 0x0001 and
            // 0x0002 give left = 0x00010002.
            state.left = (first.code shl 16) + second.code
            state.right = (third.code shl 16) + fourth.code
            // reverseKey runs on the same schedule before the rounds and again after the
            // whitening. The rounds read schedule[0..15] and the whitening reads [16] and [17], so
            // the schedule needs at least 18 entries.
            io.unico.sdk.security.CipherState.reverseKey(schedule)
            // Sixteen Feistel rounds: XOR left with the round key, pass it through roundFunction,
            // XOR that into right, then swap the halves.
            for (round in 0 until 16) {
                state.left = state.left xor schedule[round]
                val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                val previousLeft = state.left
                state.left = mixed
                state.right = previousLeft
            }
            val left = state.left
            val right = state.right
            // After the rounds the halves are swapped back and whitened with schedule[16] and
            // schedule[17].
            val newRight = left xor schedule[16]
            state.right = newRight
            val newLeft = right xor schedule[17]
            state.left = newLeft
            // ushr keeps the high 16 bits without sign extension, so a negative half still splits
            // into two chars.
            block[0] = (newLeft ushr 16).toChar()
            block[1] = newLeft.toChar()
            block[2] = (newRight ushr 16).toChar()
            block[3] = newRight.toChar()
            io.unico.sdk.security.CipherState.reverseKey(schedule)
            val index = state.index
            result[index * 2] = block[0]
            result[index * 2 + 1] = block[1]
            result[index * 2 + 2] = block[2]
            result[index * 2 + 3] = block[3]
            state.index = index + 2
        }
        // Only the first length chars are kept, which trims padding from the last block. length
        // must not exceed result.size.
        val decoded = String(result, 0, length)
        val i = decodeCounter + 5
        decodeStep = i % 128
        if (i % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        out[0] = decoded
    }

    override fun invoke(): Any {
        val i = tempCounter + 69
        stepCounter = i % 128
        if (i % 2 == 0) {
            provide()
            throw NullPointerException()
        }
        return provide()
    }
}
