/*
 * Supplies an AuthStateSource on demand: invoke() returns what create() builds, an
 * AuthStateAdapter around the AuthState found in ServiceRegistry. When no AuthState is registered,
 * create() throws IllegalStateException with a message made of the AuthState simple name followed
 * by text that decodeChars rebuilds from a slice of keyChars. initKeys() runs from the companion's
 * init block and sets keyChars and keyLong, which decodeChars reads.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import kotlin.jvm.internal.Lambda
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewConfiguration

internal class SecurityProviderValueOf : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // No code here writes flowStep, so step is always 105, which is odd, and invoke() returns
        // create()'s result without throwing.
        val step = flowStep + 105
        flowSeed = step % 128
        val source: AuthStateSource
        if (step % 2 == 0) {
            source = create()
            throw ArithmeticException("/ by zero")
        } else {
            source = create()
        }
        return source
    }

    companion object {
        // Branch state shared by the decoder
        private var decodeStep = 0
        private var decodeSeed = 1
        private var keyChars: CharArray? = null

        // Branch state shared by the static initializer and invoke()
        private var flowStep = 0
        private var keyLong: Long = 0L

        @JvmField
        val INSTANCE: SecurityProviderValueOf

        private var flowSeed = 0

        init {
            flowSeed = 1
            initKeys()
            INSTANCE = SecurityProviderValueOf()
            val step = flowStep + 69
            flowSeed = step % 128
        }

        // Decodes length chars of keyChars starting at offset into out[0].
        private fun decodeChars(mask: Char, length: Int, offset: Int, out: Array<Any?>) {
            // keyChars must hold at least offset + length chars. The !! throws
            // NullPointerException if keyChars is still null.
            val state = IndexCursor()
            val decoded = LongArray(length)
            val salt = 0xDB778FD2453C4AAEUL.toLong()

            state.index = 0
            val step = decodeSeed + 23
            decodeStep = step % 128
            while (true) {
                val index = state.index
                // The second pass keeps only the low 16 bits of each Long, as a Char, and then
                // builds the string.
                if (index >= length) {
                    val chars = CharArray(length)
                    state.index = 0
                    val copyStep = decodeStep + 35
                    decodeSeed = copyStep % 128
                    while (true) {
                        val position = state.index
                        if (position >= length) {
                            out[0] = String(chars)
                            return
                        }
                        chars[position] = decoded[position].toInt().toChar()
                        state.index = position + 1
                    }
                }
                // The char's code is xored with salt and cut to 16 bits, then xored with index
                // times (salt xor keyLong) and with mask. At index 0 the middle term is 0, so the
                // value is just the narrowed char xored with mask.
                decoded[index] = (keyChars!![offset + index].code.toLong() xor salt).toInt().toChar().code.toLong() xor
                    (index.toLong() * (salt xor keyLong)) xor
                    mask.code.toLong()
                state.index = index + 1
            }
        }

        private fun create(): AuthStateSource {
            val found = ServiceRegistry.resolve(AuthState::class)
            if (found != null) {
                val store = found as AuthState
                return AuthStateAdapter(store)
            }
            val builder = StringBuilder().append(AuthState::class.simpleName)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // The sign of the timeout adds 1, 0 or -1, so a positive timeout gives a mask of
            // 47246.
            val mask = ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 47245).toChar()
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // complexToFraction(0, ...) yields 0, so the sign term is 0 and length is 28.
            val length = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 28
            // Color.alpha(0) is 0, so decoding starts at keyChars[105].
            val offset = Color.alpha(0) + 105
            val out = arrayOfNulls<Any>(1)
            decodeChars(mask, length, offset, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun initKeys() {
            keyChars = charArrayOf()
            keyLong = -5603549587062893414L
        }
    }
}
