/*
 * Builds a timeout rule whose message comes from a session length in milliseconds and a
 * per-builder count of seconds. Callers create a Listener, optionally call setErrorIndex with a
 * value of at least 1 (default 30), then call build(). build() reads the session length from its
 * TimeSource and passes both values to CameraTimeout. CameraTimeout copies the count once at
 * construction, so later builder changes do not reach a rule already built. The companion decode
 * routine produces the validation message text through methods looked up by reflection and cached
 * in ReflectionCache.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

class CameraTimeout(
    listener: Listener,
    private val timeoutSession: Long
) : TimeoutRule(listener) {

    /**
     * Copied from the builder when the rule is constructed, so message() uses the value set before
     * build().
     */
    private var listenerIndex = listener.errorIndex()

    override fun message(): String {
        return super.message(timeoutMillis(listenerIndex))
    }

    private fun timeoutMillis(seconds: Int): Long {
        // Integer division of the session length by the seconds in milliseconds: a 60000 ms
        // session with 30 seconds gives 60000 / 30000 = 2, and a 20000 ms session gives 0.
        // setErrorIndex keeps seconds at 1 or more, so the divisor is at least 1000.
        return timeoutSession / TimeUnit.SECONDS.toMillis(seconds.toLong())
    }

    class Listener private constructor(private val permission: TimeSource) :
        TimeoutRule.Builder() {

        /**
         * Each builder gets its own TimeSource, which build() queries later.
         */
        constructor() : this(TimeSource())

        /**
         * Seconds passed to CameraTimeout; stays 30 unless setErrorIndex changes it.
         */
        private var errorIndex = 30

        /**
         * Returns this same builder, since cameraTimeoutStep only returns this.
         */
        override fun self(): TimeoutRule.Builder {
            return this
                .cameraTimeoutStep()
        }

        private fun cameraTimeoutStep(): Listener {
            return this
        }

        fun setErrorIndex(errorIndex: Int): Listener {
            // Values below 1 throw IllegalArgumentException; the message lambda, and so decode,
            // runs only when the check fails.
            require(errorIndex >= 1) {
                val result = arrayOfNulls<Any>(1)
                decode(
                    "",
                    ExpandableListView.getPackedPositionGroup(0L) + 26,
                    KeyEvent.getModifierMetaStateMask().toByte() + 33,
                    91 - TextUtils.lastIndexOf("", '0', 0, 0),
                    true,
                    result
                )
                (result[0] as String).intern()
            }
            this.errorIndex = errorIndex
            // Returning this lets callers chain the setter before build().
            return this
        }

        fun build(): CameraTimeout {
            // The session length is read when build() runs, not when the builder is created.
            return CameraTimeout(this, permission.millis())
        }

        /**
         * Retorna o tempo de timeout em segundos
         * @return seconds
         */
        fun errorIndex(): Int {
            return this.errorIndex
        }

        companion object {
            private const val DECODE_KEY = 684662645

            // Decodes an obfuscated string; per-character work is done by methods resolved through reflection.
            private fun decode(
                encoded: String?,
                shift: Int,
                length: Int,
                offset: Int,
                reverse: Boolean,
                out: Array<Any?>
            ) {
                val chars = encoded?.toCharArray()
                val state = DecodeState()
                // Sized by length rather than by the input, so the loop reads exactly length
                // characters from chars.
                var result = CharArray(length)
                state.index = 0
                // The body never increments state.index itself; the index moves only through the
                // second reflective call, which gets state as both arguments.
                while (state.index < length) {
                    val index = state.index
                    state.current = chars!![index]
                    // Each input character is shifted by offset before being passed on.
                    val c = (offset + state.current.code).toChar()
                    result[index] = c
                    val methods = ReflectionCache.methods
                    val decoded: Char
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = DECODE_KEY
                        args[0] = c.code
                        // Methods are cached by integer key, so the class lookup and getMethod run
                        // only when that key is missing.
                        var method = methods[116924779]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                MotionEvent.axisFromString("") + 69,
                                435 - TextUtils.indexOf("", '0', 0, 0)
                            ) as Class<*>
                            method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            methods[116924779] = method
                        }
                        // The returned Char overwrites the shifted value stored just above.
                        decoded = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps errors thrown by the invoked method, so the cause is
                        // rethrown when present.
                        throw e.cause ?: e
                    }
                    result[index] = decoded
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = methods[-2138604629]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43018 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 90,
                                Color.red(0) + 73
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[-2138604629] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Rotates left by shift: with length 5 and shift 2, "abcde" becomes "cdeab",
                // because copy[0..1] moves to the end and copy[2..4] to the front.
                if (shift > 0) {
                    state.shift = shift
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                    System.arraycopy(copy, state.shift, result, 0, length - state.shift)
                }
                // Fills a reversed copy, again relying on the reflective call to advance
                // state.index; "cdeab" becomes "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (state.index < length) {
                        reversed[state.index] = result[length - state.index - 1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val methods = ReflectionCache.methods
                            // Same cache key as the forward loop, so whichever loop runs first
                            // fills it for the other.
                            var method = methods[-2138604629]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (ExpandableListView.getPackedPositionType(0L) + 43018).toChar(),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 90,
                                    73 - Drawable.resolveOpacity(0, 0)
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                methods[-2138604629] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    result = reversed
                }
                // The caller reads the finished text from out[0].
                out[0] = String(result)
            }
        }
    }
}
