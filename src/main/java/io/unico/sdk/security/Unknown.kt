/*
 * Supplies a TokenProvider through a no-argument function. createProvider resolves a
 * DeviceIdSource and then a TokenTransport from ServiceRegistry and combines them into a
 * TokenFetcher. If either is missing, it throws IllegalStateException whose message starts with
 * the missing type's simple name and continues with text that decode builds from charTable. init
 * calls initKeys before creating INSTANCE, so charTable and seedKey are set before invoke runs.
 */
package io.unico.sdk.security

import kotlin.jvm.internal.Lambda

import io.unico.sdk.capture.ServiceRegistry

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import kotlin.jvm.functions.Function0

internal class Unknown : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val next = invokeState + 35
        invokeCounter = next % 128
        if (next % 2 != 0) {
            createProvider()
            throw NullPointerException()
        }
        return createProvider()
    }

    companion object {
        // 0xdb778fd2453c4aae as a signed long
        private const val XOR_KEY = -0x2488702dbac3b552L

        private var decodeCounterA = 0
        private var decodeCounterB = 1
        /**
         * In decode, seedKey is XORed with XOR_KEY and multiplied by each char index, so every
         * position gets a different mask.
         */
        private var seedKey = 0L
        private var charTable: CharArray? = null
        private var invokeCounter = 0
        private var invokeState = 1

        @JvmField
        val INSTANCE: Unknown

        init {
            initKeys()
            INSTANCE = Unknown()
            val next = invokeCounter + 111
            invokeState = next % 128
            if (next % 2 == 0) {
                val trap = 38 / 0
            }
        }

        @JvmStatic
        fun initKeys() {
            charTable = charArrayOf()
            seedKey = 1802215068218542927L
        }

        private fun createProvider(): TokenProvider {
            // DeviceIdSource is checked first, so when both services are missing the message names
            // DeviceIdSource.
            val source = ServiceRegistry.resolve(DeviceIdSource::class)
            if (source != null) {
                val deviceIdSource = source as DeviceIdSource
                val transport = ServiceRegistry.resolve(TokenTransport::class)
                if (transport != null) {
                    return TokenFetcher(deviceIdSource, transport as TokenTransport)
                }
                val builder = StringBuilder().append(TokenTransport::class.simpleName)
                val mask = Color.red(0).toChar()
                val timeout = ViewConfiguration.getZoomControlsTimeout()
                // The sign of the zoom timeout, as -1, 0 or 1, is subtracted from 29 to give the
                // decoded length.
                val length = 29 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                val offset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 97
                val out = arrayOfNulls<Any>(1)
                decode(mask, length, offset, out)
                val message = builder.append(out[0] as String).toString()
                throw IllegalStateException(message)
            }
            val builder = StringBuilder().append(DeviceIdSource::class.simpleName)
            val mask = (android.os.Process.myTid() shr 22).toChar()
            val length = 28 - TextUtils.getTrimmedLength("")
            val offset = (ViewConfiguration.getTouchSlop() shr 8) + 97
            val out = arrayOfNulls<Any>(1)
            decode(mask, length, offset, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        // Decodes length chars of charTable starting at offset into out[0].
        private fun decode(mask: Char, length: Int, offset: Int, out: Array<Any?>) {
            // Decoding takes two passes: the first fills values with masked codes and the second
            // narrows each to a Char, with state.index carrying the loop position.
            val state = IndexState()
            val values = LongArray(length)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= length) {
                    break
                }
                val step = decodeCounterB + 75
                decodeCounterA = step % 128
                val stepParity = step % 2
                // The product is a Long, but only its low 16 bits survive the final narrowing to
                // Char. At index 0 the position term is 0, so the char is just the de-keyed table
                // char XOR mask. offset + length must stay within charTable.
                values[index] = ((charTable!![offset + index].code.toLong() xor XOR_KEY).toInt().toChar().code.toLong()
                    xor (index * (XOR_KEY xor seedKey))
                    xor mask.code.toLong())
                index++
                state.index = index
            }
            val chars = CharArray(length)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= length) {
                    // A zero length skips both loops' bodies and yields a string of no chars.
                    out[0] = String(chars)
                    return
                }
                val step = decodeCounterB + 121
                decodeCounterA = step % 128
                val stepParity = step % 2
                chars[index] = values[index].toInt().toChar()
                index++
                state.index = index
            }
        }
    }
}
