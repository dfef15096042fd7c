/*
 * Supplies a BoolSource on demand: invoke() returns what create() builds, a DeviceInfoAdapter
 * around the ConfigSource found in ServiceRegistry. When no ConfigSource is registered, create()
 * throws IllegalStateException with a message made of the ConfigSource simple name followed by
 * text from decodeString. decodeString moves each data char by offset and by a key derived from
 * keyValue, then can rotate and reverse the result. keyValue is set by initKeys() from the
 * companion's init block.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.Cursor

import io.unico.sdk.capture.ServiceRegistry

import kotlin.jvm.internal.Lambda
import android.os.SystemClock
import android.text.TextUtils

internal class SecurityProviderValues : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // flowSeed keeps its initial 1 because no code here writes it, so step is always 22, which
        // is even, and create()'s result is returned.
        val step = flowSeed + 21
        flowStep = step % 128
        if (step % 2 != 0) {
            create()
            throw NullPointerException()
        }
        return create()
    }

    companion object {
        // Branch state shared by the decoder
        private var decodeStep = 0
        private var decodeSeed = 1
        private var keyValue: Int = 0

        // Branch state shared by the static initializer and invoke()
        private var flowSeed = 1

        @JvmField
        val INSTANCE: SecurityProviderValues

        private var flowStep = 0

        init {
            initKeys()
            INSTANCE = SecurityProviderValues()
            // flowSeed is 1 here, so flowStep becomes 26; this block has no throwing branch.
            val step = flowSeed + 25
            flowStep = step % 128
        }

        @JvmStatic
        fun initKeys() {
            keyValue = -101671111
        }

        private fun create(): BoolSource {
            val found = ServiceRegistry.resolve(ConfigSource::class)
            if (found != null) {
                val impl = found as ConfigSource
                return DeviceInfoAdapter(impl)
            }
            val builder = StringBuilder().append(ConfigSource::class.simpleName)
            val shift = -TextUtils.lastIndexOf("", '0', 0, 0)
            val threadTime = SystemClock.currentThreadTimeMillis()
            // The thread clock never reads below zero, so the sign term is 1 and length is 28.
            val length = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 27
            val offset = TextUtils.getCapsMode("", 0, 0) + 152
            val out = arrayOfNulls<Any>(1)
            decodeString(shift, "", length, false, offset, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        // Decodes data into out[0]: shifts each char, rotates the result by shift and optionally reverses it.
        private fun decodeString(shift: Int, data: String?, length: Int, reverse: Boolean, offset: Int, out: Array<Any?>) {
            // data must hold at least length chars, and shift must not exceed length, or the array
            // accesses and copies below throw.
            val dataChars: CharArray?
            if (data != null) {
                val step = decodeSeed + 5
                decodeStep = step % 128
                if (step % 2 != 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            val state = Cursor()
            var src = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    // The rotation moves the first shift chars to the end. Example: with length 5
                    // and shift 2, abcde becomes cdeab.
                    if (shift > 0) {
                        val step = decodeStep + 125
                        decodeSeed = step % 128
                        state.shift = shift
                        val tmp = CharArray(length)
                        System.arraycopy(src, 0, tmp, 0, length)
                        val tail = state.shift
                        System.arraycopy(tmp, 0, src, length - tail, tail)
                        val head = state.shift
                        System.arraycopy(tmp, head, src, 0, length - head)
                    }
                    // Reversal runs after rotation, so with reverse set, abcde with shift 2 ends
                    // as baedc.
                    if (reverse) {
                        val step = decodeStep + 109
                        decodeSeed = step % 128
                        val tmp = CharArray(length)
                        state.index = 0
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                break
                            }
                            tmp[position] = src[length - position - 1]
                            state.index = position + 1
                        }
                        src = tmp
                    }
                    out[0] = String(src)
                    return
                }
                // seed is read once, so both decodeStep writes in this body come from the same
                // decodeSeed, and the second write overwrites the first.
                val seed = decodeSeed
                val step = seed + 105
                decodeStep = step % 128
                state.current = dataChars!![index]
                // offset is added, then the low 32 bits of keyValue xor the constant are
                // subtracted. Each toChar() keeps only the low 16 bits, so the arithmetic wraps
                // modulo 65536.
                src[index] = (offset + state.current.code).toChar()
                src[index] = (src[index].code - (keyValue.toLong() xor 0x3D0AA26AF9F09F04L).toInt()).toChar()
                state.index = index + 1
                val endStep = seed + 7
                decodeStep = endStep % 128
            }
        }
    }
}
