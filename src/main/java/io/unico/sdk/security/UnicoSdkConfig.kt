/*
 * Provides security info by looking up a SecurityWrapper in the shared service registry. The
 * constructor first registers a SecurityInjector2 for the given context. The wrapper is resolved
 * only once, on the first getSecurityInfo call, so registration comes before the lookup. If the
 * registry holds no wrapper, the lookup throws an IllegalStateException whose message is the class
 * name followed by a decoded suffix.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.text.TextUtils
import android.view.ViewConfiguration

class UnicoSdkConfig(context: Context) {

    init {
        ServiceRegistry.register(listOf(SecurityInjector2(context)))
    }

    /**
     * Kotlin's default lazy is synchronized, so the initializer runs at most once per instance. If
     * it throws, nothing is cached and the next access tries again.
     */
    private val lazyService by lazy<SecurityWrapper> {
        val next = mark + 9
        counter = next % 128
        val parity = next % 2
        val service = resolveService()
        val after = mark + 123
        counter = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
        service
    }

    private fun service(): SecurityWrapper = lazyService

    fun getSecurityInfo(): SecurityInfo {
        return service().viewModel()
    }

    /**
     * These fields are shared by every instance: the lookup rewrites mark and counter, and decode
     * rewrites state and nextState.
     */
    private companion object {
        private var nextState = 0
        private var state = 1
        private var mark = 0
        private var counter = 1
        private var table: CharArray = charArrayOf()
        private var seed = -3825896607099418476L

        init {
            val next = mark + 41
            counter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun resolveService(): SecurityWrapper {
            val next = counter + 121
            mark = next % 128
            val service: Any?
            if (next % 2 != 0) {
                service = ServiceRegistry.resolve(SecurityWrapper::class)
                val fault = 13 / 0
            } else {
                service = ServiceRegistry.resolve(SecurityWrapper::class)
            }
            // A registered wrapper is returned as it is; only a missing one falls through to the
            // error path.
            if (service != null) {
                val after = counter + 45
                mark = after % 128
                val parity = after % 2
                return service as SecurityWrapper
            }
            // The touch slop shifted right by 8 becomes the XOR char. For any slop below 256 it is
            // the zero char, so the XOR has no effect.
            val c = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val length = TextUtils.lastIndexOf("", '0', 0) + 29
            val offset = 111 - TextUtils.lastIndexOf("", '0')
            val out = arrayOfNulls<Any>(1)
            decode(c, length, offset, out)
            throw IllegalStateException("${SecurityWrapper::class.simpleName}${out[0] as String}")
        }

        // Decodes length chars of the table starting at offset into out[0].
        private fun decode(c: Char, length: Int, offset: Int, out: Array<Any?>) {
            val values = LongArray(length)
            var index = 0
            while (index < length) {
                // Each value XORs three parts: the table char, itself XORed with a constant and
                // narrowed to a char; the index times the constant XORed with seed; and the code
                // of c. offset + length must stay within table.
                values[index] = (table[offset + index].code.toLong() xor 0xdb778fd2453c4aaeuL.toLong()).toInt().toChar().code.toLong() xor
                        (index * (0xdb778fd2453c4aaeuL.toLong() xor seed)) xor c.code.toLong()
                index++
            }
            val chars = CharArray(length)
            index = 0
            var step = state + 25
            nextState = step % 128
            while (true) {
                val parity = step % 2
                if (index >= length) {
                    out[0] = String(chars)
                    return
                }
                // Narrowing to Int and then to Char keeps only the low 16 bits of each value.
                chars[index] = values[index].toInt().toChar()
                index++
                step = nextState + 109
                state = step % 128
            }
        }
    }
}
