/*
 * A value class pairs two strings, `first` and `second`, and its companion builds text and JSON
 * from strings produced by `transform`. `equals` and `hashCode` use both fields. `toString` and
 * `buildJson` each call `transform` twice and `.intern()` the results. `transform` shifts each
 * input char by an offset and maps it through a reflectively resolved method, then may rotate and
 * reverse the array. The methods also update shared, unsynchronized companion counters, and
 * resolved `Method` objects are cached in `ReflectionCache.methods` under integer keys.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.Gson
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Immutable pair of strings; the primary constructor is private, so outside code can only use the
 * no-arg form, and the companion builds any other value.
 */
data class SelfieXActivity private constructor(private val first: String, private val second: String) {

    /**
     * The no-arg form holds two empty strings in both fields.
     */
    constructor() : this("", "")

    /**
     * Reference equality short-circuits. Otherwise both fields must match, compared in order
     * `first`, then `second`.
     */
    override fun equals(other: Any?): Boolean {
        val seed = listenerSeed
        lastState = (seed + 87) % 128
        if ((seed + 87) % 2 != 0) {
            throw NullPointerException()
        }
        if (this === other) return true
        if (other !is SelfieXActivity) {
            lastState = (seed + 95) % 128
            return false
        }
        if (first != other.first) return false
        if (second != other.second) {
            listenerSeed = (lastState + 67) % 128
            return false
        }
        return true
    }

    /**
     * Standard 31-multiplier combination: for field hashes 1 and 2 the result is 31 * 1 + 2 = 33,
     * consistent with `equals` using the same two fields.
     */
    override fun hashCode(): Int {
        lastState = (listenerSeed + 47) % 128
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        lastState = (listenerSeed + 9) % 128
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val transform: String = transform(
            "",
            5 - View.resolveSizeAndState(0, 0, 0),
            18 - View.resolveSizeAndState(0, 0, 0),
            249 - (Process.myTid() shr 22),
            true,
        ).intern()
        // The first transformed text is placed before `first`, and the second between `first` and
        // `second`, with `)` closing the result.
        val append = builder.append(transform).append(first)
        val transform1: String = transform(
            "",
            SystemClock.uptimeMillis().sign,
            10 - View.MeasureSpec.getMode(0),
            TextUtils.lastIndexOf("", '0') + 245,
            false,
        ).intern()
        val result = append.append(transform1).append(second).append(')').toString()
        lastState = (listenerSeed + 35) % 128
        return result
    }

    /**
     * Every counter below is only ever reassigned as `(x + k) % 128` from non-negative values, so
     * each stays within 0..127.
     */
    companion object {
        private var decodeSeed: Int = 0
        private var decodeState: Int = 1
        private var listenerSeed: Int = 1
        private var lastState: Int = 0
        /**
         * Passed unchanged as the second int argument to the per-char mapping method in
         * `transform`.
         */
        private var decodeKey: Int = 684662766

        @JvmStatic
        fun buildJson(): String {
            val requireNonNull: String = transform(
                "",
                6 + TextUtils.lastIndexOf("", '0', 0),
                8 + PointF.length(0f, 0f).compareTo(0f),
                264 - Color.blue(0),
                true,
            ).intern()
            val transform1: String = transform(
                "",
                4 + SystemClock.currentThreadTimeMillis().compareTo(-1L),
                5 + Color.alpha(0),
                201 + TextUtils.getTrimmedLength(""),
                false,
            ).intern()
            // Gson serializes the private fields by their names, so the output is a one-element
            // JSON array whose object has `first` and `second` keys.
            val nonNullableParameters = listOf(SelfieXActivity(requireNonNull, transform1))
            val json: String = Gson().toJson(nonNullableParameters)
            lastState = (listenerSeed + 105) % 128
            if (lastState % 2 == 0) {
                return json
            }
            throw NullPointerException()
        }

        /**
         * Decodes an obfuscated string: each char is shifted by [offset] and mapped through a
         * reflectively resolved method, then the result is optionally rotated and reversed.
         */
        private fun transform(str: String, rotation: Int, length: Int, offset: Int, reverse: Boolean): String {
            decodeState = (decodeSeed + 73) % 128
            if (decodeState % 2 == 0) {
                62 / 0
            }
            val charArray = str.toCharArray()
            // Carries the loop index and current char so that the reflected calls receive them as
            // a single object.
            val state = CipherState()
            var cArr = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                decodeSeed = (decodeState + 47) % 128
                state.current = charArray[position]
                // Adds `offset` to the char code; for example, an offset of 3 turns code 65 into
                // 68 before the mapping call.
                val shifted = (offset + state.current.code).toChar()
                cArr[position] = shifted
                val key = decodeKey
                cArr[position] = try {
                    val methods = ReflectionCache.methods
                    // On a cache miss the class is loaded and the method resolved once, then
                    // stored, so later chars and calls reuse it.
                    var method = methods[116924779]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            68 - TextUtils.indexOf("", "", 0),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 436,
                        ) as Class<*>
                        method = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methods[116924779] = method
                    }
                    (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    // Reflective `invoke` wraps thrown exceptions, so the cause is rethrown to
                    // surface the original error.
                    throw e.cause ?: e
                }
                // The loop body never advances `state.index` itself; termination depends on this
                // call, which receives `state`.
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[-2138604629]
                    if (method == null) {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = (ReflectionCache.loadClass(
                            (43019 - timeout.sign).toChar(),
                            90 - TextUtils.indexOf("", "", 0),
                            73 - View.MeasureSpec.getSize(0),
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[-2138604629] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeState = (decodeSeed + 41) % 128
            }
            // Left rotation by `rotation`: with length 5 and rotation 2, "abcde" becomes "cdeab".
            // `rotation` must not exceed `length`, or `arraycopy` throws.
            if (rotation > 0) {
                state.shift = rotation
                val cArr2 = CharArray(length)
                System.arraycopy(cArr, 0, cArr2, 0, length)
                System.arraycopy(cArr2, 0, cArr, length - state.shift, state.shift)
                System.arraycopy(cArr2, state.shift, cArr, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Fills `reversed` from the end of `cArr`, so index 0 takes the last char.
                    reversed[state.index] = cArr[length - state.index - 1]
                    try {
                        val methods = ReflectionCache.methods
                        var method = methods[-2138604629]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43018 - Color.green(0)).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 90,
                                -16777143 - Color.rgb(0, 0, 0),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[-2138604629] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The original array is replaced only after the whole reversed copy is built,
                // since reading and writing one array in place would overwrite chars still needed.
                cArr = reversed
            }
            return String(cArr)
        }
    }
}
