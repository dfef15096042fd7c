/*
 * Builds an AppSecResultHandler around the AppSecResultSource found in ServiceRegistry when
 * invoked. If no source is registered, provide throws IllegalStateException with the class's
 * simple name plus text from decode. decode shifts each char by offset minus a key derived from
 * shiftKey, rotates the result left by rotation places, and can reverse it. It reads shiftKey,
 * which initKeys sets from init.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ShiftCipherState

import io.unico.sdk.capture.ServiceRegistry

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import kotlin.jvm.internal.Lambda

internal object AppSecResultProvider : Lambda<Any>(0), Function0<Any> {
    private var decodeCounter = 0
    private var decodeStep = 1
    private var shiftKey = 0
    private var stepCounter = 1
    private var tempCounter = 0

    init {
        initKeys()
        val i = stepCounter + 75
        tempCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun initKeys() {
        shiftKey = -101671119
    }

    @JvmStatic
    private fun provide(): AppSecResultHandler {
        val found = ServiceRegistry.resolve(AppSecResultSource::class)
        if (found != null) {
            return AppSecResultHandler(found as AppSecResultSource)
        }
        val builder = StringBuilder().append(AppSecResultSource::class.simpleName)
        val rotation = TextUtils.indexOf("", "", 0, 0) + 2
        // Color.argb(0, 0, 0, 0) is 0, so length is 28. On the next line, compareTo returns 1 for
        // a positive CPU time, which makes offset 144.
        val length = Color.argb(0, 0, 0, 0) + 28
        val offset = 145 - Process.getElapsedCpuTime().compareTo(0L)
        val out = arrayOfNulls<Any>(1)
        decode(rotation, "", length, false, offset, out)
        val message = builder.append(out[0] as String).toString()
        throw IllegalStateException(message)
    }

    // Decodes an obfuscated string (shift, rotate, optionally reverse) into out[0].
    private fun decode(rotation: Int, source: String?, length: Int, reverse: Boolean, offset: Int, out: Array<Any?>) {
        // chars is dereferenced with !! inside the loop, so a null source fails on the first pass
        // when length > 0. A source shorter than length fails with an index error.
        val chars = source?.toCharArray()
        val state = ShiftCipherState()
        var result = CharArray(length)
        state.index = 0
        while (true) {
            var index = state.index
            if (index >= length) {
                break
            }
            decodeStep = (decodeCounter + 87) % 128
            state.current = chars!![index]
            result[index] = (state.current.code + offset).toChar()
            // toInt keeps only the low 32 bits of the masked key. The net change per char is
            // +offset minus that key, wrapped to 16 bits by toChar.
            result[index] = (result[index].code - (shiftKey.toLong() xor 0x3d0aa26af9f09f04L).toInt()).toChar()
            index++
            state.index = index
        }
        // This is a left rotation: with length 5 and rotation 2, abcde becomes cdeab, since
        // copy[2..4] moves to the front and copy[0..1] to the end. rotation must not exceed
        // length.
        if (rotation > 0) {
            decodeCounter = (decodeStep + 43) % 128
            state.rotation = rotation
            val copy = CharArray(length)
            System.arraycopy(result, 0, copy, 0, length)
            val firstRotation = state.rotation
            System.arraycopy(copy, 0, result, length - firstRotation, firstRotation)
            val secondRotation = state.rotation
            System.arraycopy(copy, secondRotation, result, 0, length - secondRotation)
            decodeStep = (decodeCounter + 21) % 128
        }
        // Reversal happens after rotation. provide passes false, so this step is skipped on that
        // path.
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= length) {
                    break
                }
                reversed[index] = result[length - index - 1]
                index++
                state.index = index
            }
            result = reversed
        }
        out[0] = String(result)
    }

    override fun invoke(): Any {
        stepCounter = (tempCounter + 123) % 128
        val handler = provide()
        val i = tempCounter + 97
        stepCounter = i % 128
        if (i % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return handler
    }
}
