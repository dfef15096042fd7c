/*
 * Holds a language code and a customer app id as a value object with equality, hashing, a map form
 * and a string form. The map keys and the text around the fields in toString are not literals;
 * each one comes from the companion's decrypt. decrypt turns an input string and an integer key
 * into a new string by calling two methods that are loaded by reflection and cached by integer id.
 * Callers pass a one-element array and read slot 0 after the call returns.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

/**
 * customerAppId is typed Any, so equality and hashing depend on that object's own equals and
 * hashCode.
 */
class CaptureParams(private val languageCode: String, private val customerAppId: Any) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is CaptureParams) return false

        // Both fields must match; customerAppId is compared with its own equals.
        if (languageCode != other.languageCode) return false
        if (customerAppId != other.customerAppId) return false

        return true
    }

    override fun hashCode(): Int {

        var result = languageCode.hashCode()
        // Standard 31-multiplier combination: for example, field hashes 2 and 5 give 31*2+5 = 67.
        result = 31 * result + customerAppId.hashCode()
        return result
    }

    fun asMap(): Map<String, Any> {

        val languageKey = arrayOfNulls<Any>(1)
        // View.combineMeasuredStates(0, 0) ORs two zeros and returns 0, so this key stays
        // constant.
        decrypt("", 55057 - View.combineMeasuredStates(0, 0), languageKey)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val customerAppIdKey = arrayOfNulls<Any>(1)
        // compareTo returns -1, 0 or 1, so the key is 3519, 3518 or 3517 depending on the sign of
        // the timeout.
        decrypt("", 3518 - zoomControlsTimeout.compareTo(0L), customerAppIdKey)
        return mapOf(
            (languageKey[0] as String).intern() to languageCode,
            (customerAppIdKey[0] as String).intern() to customerAppId
        )
    }

    override fun toString(): String {

        val builder = StringBuilder()
        val length = PointF.length(0.0f, 0.0f)
        val prefix = arrayOfNulls<Any>(1)
        // PointF.length(0, 0) is 0, so the conditional subtracts 0.
        decrypt("", 20521 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), prefix)
        builder.append((prefix[0] as String).intern()).append(languageCode)
        val threadTime = SystemClock.currentThreadTimeMillis()
        val separator = arrayOfNulls<Any>(1)
        // Thread CPU time is never negative, so compareTo(-1L) gives 1 and the key is 26801.
        decrypt("", 26802 - threadTime.compareTo(-1L), separator)
        // The output order is prefix, languageCode, separator, customerAppId, then ')'.
        return builder.append((separator[0] as String).intern()).append(customerAppId).append(')').toString()
    }

    companion object {

        /**
         * Mixed with a fixed constant, it masks every value that the first pass produces.
         */
        private var decryptionKey = 7482349916466403652L

        // Decodes an obfuscated string with the given key and stores the result in out[0]
        private fun decrypt(encoded: String, key: Int, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[index]
                val methodCache = ReflectionCache.methodCache
                val value: Long
                try {
                    // Transforms one character through a reflectively loaded helper
                    var method: Any? = methodCache[-326547833]
                    // Only the first lookup loads the class; later characters and calls reuse the
                    // cached Method.
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            MotionEvent.axisFromString("") + 91,
                            73 - TextUtils.indexOf("", "")
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        methodCache.put(-326547833, method)
                    }
                    value = (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps errors in InvocationTargetException, so the underlying
                    // cause is rethrown when one exists.
                    throw e.cause ?: e
                }
                // The same combined mask applies to every character.
                values[index] = value xor (decryptionKey xor 0x306d9873b0f795e0L)
                try {
                    // Advances the cipher state to the next character
                    var method: Any? = methodCache[714703773]
                    // The loop body never changes state.index itself, so the loop moves forward
                    // only through this call.
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ReflectionCache.loadClass(
                            Color.red(0).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 69,
                            packedPositionForGroup.compareTo(0L) + 436
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache.put(714703773, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass keeps the low 16 bits of each value as a char. An empty input skips
            // both loops and yields an empty string.
            val result = CharArray(length)
            // The first pass left the index at the end, so it must be reset before the second
            // pass.
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                result[index] = values[index].toInt().toChar()
                try {
                    val methodCache = ReflectionCache.methodCache
                    // This is the same cache id as the first pass, so the method loaded there is
                    // reused here.
                    var method: Any? = methodCache[714703773]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            View.MeasureSpec.getSize(0).toChar(),
                            67 - ExpandableListView.getPackedPositionChild(0L),
                            436 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache.put(714703773, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The decoded string is returned through the caller's array, not as a return value.
            out[0] = String(result)
        }
    }
}
