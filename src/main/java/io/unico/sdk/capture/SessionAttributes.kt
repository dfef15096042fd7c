/*
 * Holds a session identifier with a map of attribute values and gives them value semantics through
 * equals and hashCode, while toString builds a label by placing two strings from the private
 * decode routine around the id and the map. Every member also steps counterA and counterB, which
 * live in the companion object and so are shared by all instances. decode keeps cursorA and
 * cursorB in the same way. It looks up its two per-character helpers by reflection on first use
 * and stores them in ReflectionCache.cache, so later calls reuse the same Method objects.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * Both constructor values stay private and are read only through the session and attributes
 * getters and the overridden Any members.
 */
class SessionAttributes (
    private val sessionId: String,
    private val attrs: Map<String, Any>,
) {

    /**
     * The same reference is equal at once. Another SessionAttributes with an equal sessionId is
     * equal exactly when its attrs map is equal by Map.equals: the same keys mapped to equal
     * values, whatever the map implementation.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is SessionAttributes) {
                return false
            }
            if (sessionId == other.sessionId) {
                return attrs == other.attrs
            }
            // Each counter step adds a constant to one shared counter and stores the sum modulo
            // 128 in the other, so both stay within 0..127.
            val step = counterB + 97
            counterA = step % 128
            return step % 2 == 0
        }
        val step = counterA + 117
        counterB = step % 128
        step % 2
        return true
    }

    /**
     * Returns the same map instance that was passed to the constructor.
     */
    val attributes: Map<String, Any>
        get() {
            val step = counterA + 19
            counterB = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return attrs
        }

    val session: String
        get() {
            val step = counterB + 73
            counterA = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return sessionId
        }

    override fun hashCode(): Int {
        val step = counterA + 55
        counterB = step % 128
        step % 2
        // Standard 31-multiplier combination: sessionId "a" (hash 97) with an empty map (hash 0)
        // gives 97 * 31 + 0 = 3007.
        val result = sessionId.hashCode() * 31 + attrs.hashCode()
        val next = counterA + 107
        counterB = next % 128
        next % 2
        return result
    }

    override fun toString(): String {
        // The prefix's rotation, length and shift come from platform queries combined with
        // constants.
        val prefixRotation = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 11
        val complexToFloat = TypedValue.complexToFloat(0)
        val prefixLength = 11 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
        val prefixShift = 118 - (Process.myPid() shr 22)
        val prefixOut = arrayOfNulls<Any>(1)
        // decode writes its result into prefixOut[0]. The cast relies on that, and intern returns
        // the canonical instance of the string.
        decode("", prefixRotation, prefixLength, prefixShift, true, prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val separatorRotation = 6 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val separatorLength = 8 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val separatorShift = 108 - TextUtils.indexOf("", "", 0)
        val separatorOut = arrayOfNulls<Any>(1)
        decode("", separatorRotation, separatorLength, separatorShift, false, separatorOut)
        // The layout is prefix, id, separator, then the map in Map.toString form, such as {k=v}.
        val text = prefix + sessionId + (separatorOut[0] as String).intern() + attrs + ""
        val step = counterB + 3
        counterA = step % 128
        step % 2
        return text
    }

    private companion object {
        private var cursorA = 0
        private var cursorB = 1
        private var counterA = 1
        private var counterB = 0
        /**
         * Passed as the second int argument to the per-character transform, together with each
         * shifted character code.
         */
        private var cipherKey = 684662639

        /**
         * Builds a string from [encoded] by shifting and transforming each character,
         * rotating the result by [rotation] and optionally reversing it; the result is stored in out[0].
         */
        @JvmStatic
        private fun decode (
            encoded: String, rotation: Int, length: Int, shift: Int, reverse: Boolean, out: Array<Any?>
        ) {
            // This local counterA shadows the companion property, so the counter steps inside
            // decode change only cursorA and cursorB.
            var counterA = cursorA + 109
            cursorB = counterA % 128
            if (counterA % 2 == 0) {
                var i = 98 / 0
            }
            // encoded must hold at least length characters, or chars[index] throws
            // ArrayIndexOutOfBoundsException.
            val chars = encoded.toCharArray()
            // CipherState carries the loop index, the current character and the rotation offset,
            // and it is handed to the reflected helpers.
            val state = CipherState()
            var result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index < length) {
                    state.current = chars[index]
                    // toChar keeps the low 16 bits of the sum. For example, shift 10 on 'A' (65)
                    // gives 'K' (75).
                    val shifted = (shift + state.current.code).toChar()
                    result[index] = shifted
                    val cache: MutableMap<Int, Any>
                    val transformed: Char
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cipherKey
                        args[0] = shifted.code
                        // Each helper Method is resolved once per cache key and stored, so the
                        // cost of reflection is paid only on first use.
                        cache = ReflectionCache.cache
                        var method: Any? = cache[116924779]
                        if (method == null) {
                            val resolvedClass = ReflectionCache.resolve(
                                (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                68 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                436 - Color.blue(0)
                            ) as Class<*>
                            method = resolvedClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[116924779] = method
                        }
                        // The call has a null receiver, so the resolved method must be static. Its
                        // Char result replaces the shifted value at this index.
                        transformed = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions in InvocationTargetException, so the cause
                        // is rethrown to surface the original failure.
                        throw e.cause ?: e
                    }
                    result[index] = transformed
                    // The loop ends only when state.index reaches length. Only this call receives
                    // state here, so the loop's progress depends on it.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        // This key is also used when reversing, so whichever branch resolves it
                        // first provides the method for both.
                        var method: Any? = cache[-2138604629]
                        if (method == null) {
                            method = (ReflectionCache.resolve(
                                (KeyEvent.getModifierMetaStateMask().toByte() + 43019).toChar(),
                                90 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                72 - TextUtils.lastIndexOf("", '0', 0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-2138604629] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else break
            }

            // Rotates left by rotation places, which must lie in 1..length. For example, "abcde"
            // with rotation 2 becomes "cdeab". A value of zero or less skips the step.
            if (rotation > 0) {
                counterA = cursorA + 39
                cursorB = counterA % 128
                counterA % 2
                state.offset = rotation
                // A snapshot is needed because both copies read the original order while they
                // overwrite result.
                var now = CharArray(length)
                System.arraycopy(result, 0, now, 0, length)
                System.arraycopy(
                    now,
                    0,
                    result,
                    length - state.offset,
                    state.offset
                )
                System.arraycopy(
                    now,
                    state.offset,
                    result,
                    0,
                    length - state.offset
                )
            }
            // Writes result back to front, so "cdeab" becomes "baedc". As in the first loop,
            // progress depends on the reflected call advancing state.index.
            if (reverse) {
                counterA = cursorB + 103
                cursorA = counterA % 128
                counterA % 2
                var reversed =
                    CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index < length) {
                        reversed[index] =
                            result[length - index - 1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cache: MutableMap<Int, Any> = ReflectionCache.cache
                            var method: Any? = cache[-2138604629]
                            if (method == null) {
                                method = (ReflectionCache.resolve(
                                    (-16734198 - Color.rgb(0, 0, 0)).toChar(),
                                    90 - (ViewConfiguration.getTapTimeout() shr 16),
                                    (ViewConfiguration.getTouchSlop() shr 8) + 73
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-2138604629] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // result is replaced only after every index has been filled, so later
                        // reads never see a half-reversed array.
                        result =
                            reversed
                        break
                    }
                }
            }
            // The caller receives a new String built from the final characters through out[0].
            out[0] = String(result)
        }
    }
}
