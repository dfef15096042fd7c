/*
 * Wraps two strings in labels that are decrypted at run time from int arrays. A key schedule comes
 * from invoking a reflectively found method on each KEY entry. Each block then goes through
 * sixteen rounds whose round step is another reflective call, and a final call receives the shared
 * CipherState. Resolved methods are kept in ReflectionCache.methodCache under fixed int keys, so
 * each lookup runs only on first use.
 */
package io.unico.sdk.capture

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

data class EncodedLabel(val first: String, val second: String) {

    override fun toString(): String {
        // The order is prefix, first, suffix, second, then a closing parenthesis, and both labels
        // are decoded again on every call.
        return prefix() + first + suffix() + second + ')'
    }

    private fun prefix(): String {
        val encoded = intArrayOf(
            64623870, -1791548439, -630491007, -1401804357, 1401645549, 1052067778,
        )
        // decode's String(out, 0, length) throws if length is more than twice the int count, so
        // this computed length must stay at most 12; intern returns the pooled instance for equal
        // text.
        return decode(encoded, length = Gravity.getAbsoluteGravity(0, 0) + 10).intern()
    }

    private fun suffix(): String {
        val encoded = intArrayOf(
            149879669,
            1527078904,
            -869559991,
            -1601861221,
        )
        // lastIndexOf on an empty string finds nothing and returns -1, so length is 8, exactly
        // four ints times two chars.
        return decode(encoded, length = TextUtils.lastIndexOf("", '0', 0, 0) + 9).intern()
    }

    // Decrypts pairs of ints with a 16-round Feistel cipher, two chars per int, and keeps the first `length` chars.
    private fun decode(encoded: IntArray, length: Int): String {
        val state = CipherState()
        val block = CharArray(4)
        val out = CharArray(encoded.size * 2)

        // Only the size of this first pass is used; the schedule is copied from the second pass.
        val transformed = transformKey {
            (ReflectionCache.loadClass(
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 69,
                KeyEvent.normalizeMetaState(0) + 436,
            ) as Class<*>).getMethod("a", Int::class.javaPrimitiveType)
        }
        val schedule = IntArray(transformed.size)
        val source = transformKey {
            val elapsed = SystemClock.elapsedRealtime()
            val code = (elapsed.sign - 1).toChar()
            val size = ((Process.getThreadPriority(0) + 20) shr 6) + 68
            val cpuTime = Process.getElapsedCpuTime()
            (ReflectionCache.loadClass(code, size, 437 - cpuTime.sign) as Class<*>)
                .getMethod("a", Int::class.javaPrimitiveType)
        }
        // Both passes return KEY.size values, so copying transformed.size entries fills the whole
        // schedule.
        System.arraycopy(source, 0, schedule, 0, transformed.size)

        state.index = 0
        while (state.index < encoded.size) {
            var position = state.index
            // toChar keeps the low 16 bits, so each int splits into its high and low halves, and
            // the next assignments rebuild the same two ints from them.
            block[0] = (encoded[position] shr 16).toChar()
            block[1] = encoded[position].toChar()
            block[2] = (encoded[position + 1] shr 16).toChar()
            position++
            block[3] = encoded[position].toChar()
            state.left = (block[0].code shl 16) + block[1].code
            state.right = (block[2].code shl 16) + block[3].code
            io.unico.sdk.security.CipherState.reverseKey(schedule)
            for (round in 0 until 16) {
                state.left = state.left xor schedule[round]
                val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left)
                // The resolved method gets the state and the mixed left half, and its Int result
                // becomes the new right half.
                val result = invokeCached(-2079943880, {
                    val code = ((ViewConfiguration.getTouchSlop() shr 8) + 43018).toChar()
                    val size = 89 - TextUtils.indexOf("", '0', 0, 0)
                    val uptime = SystemClock.uptimeMillis()
                    (ReflectionCache.loadClass(code, size, 74 - uptime.sign) as Class<*>).getMethod(
                        "d",
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java,
                    )
                }, state, mixed, state, state) as Int
                state.left = state.right
                state.right = result
            }
            val left = state.left
            val right = state.right
            // After the last round, the halves are swapped back and each is whitened with one of
            // the two words that follow the sixteen round keys.
            val outRight = left xor schedule[16]
            state.right = outRight
            val outLeft = right xor schedule[17]
            state.left = outLeft
            block[0] = (outLeft ushr 16).toChar()
            block[1] = outLeft.toChar()
            block[2] = (outRight ushr 16).toChar()
            block[3] = outRight.toChar()
            io.unico.sdk.security.CipherState.reverseKey(schedule)
            val offset = state.index
            // Each block uses two ints and writes four chars at offset*2, so index 0 fills chars
            // 0-3 and index 2 fills chars 4-7; state.index must advance by two per block.
            out[offset * 2] = block[0]
            out[offset * 2 + 1] = block[1]
            out[offset * 2 + 2] = block[2]
            out[offset * 2 + 3] = block[3]
            // Nothing in this method advances state.index, so the loop can end only through
            // changes this call makes to the shared state.
            invokeCached(-1232811109, {
                (ReflectionCache.loadClass(
                    (43017 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 91,
                    (Process.myTid() shr 22) + 73,
                ) as Class<*>).getMethod("b", Any::class.java, Any::class.java)
            }, state, state)
        }
        return String(out, 0, length)
    }

    private fun transformKey(resolve: () -> Method): IntArray {
        val result = IntArray(KEY.size)
        for (i in KEY.indices) {
            // Both transformKey calls use cache key 689957258, so once a method is cached, later
            // resolvers passed here never run.
            result[i] = invokeCached(689957258, resolve, KEY[i]) as Int
        }
        return result
    }

    // Looks the method up once per cache key and rethrows the cause of reflective failures.
    private fun invokeCached(cacheKey: Int, resolve: () -> Method, vararg args: Any?): Any? {
        try {
            val cache = ReflectionCache.methodCache
            var method = cache[cacheKey]
            if (method == null) {
                method = resolve()
                cache[cacheKey] = method
            }
            return (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Method.invoke wraps thrown exceptions in InvocationTargetException, so rethrowing
            // the cause brings back the original error.
            throw e.cause ?: e
        }
    }

    companion object {
        // 16 round keys followed by two output whitening words.
        private val KEY = IntArray(18)
    }
}
