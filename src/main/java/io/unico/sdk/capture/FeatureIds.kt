/*
 * Holds a pair of nullable integer ids and gives them value equality, a hash, a map form and a
 * text form. The map keys and the text around the ids are not stored as literals. Instead toMap
 * and toString each call the companion's decode twice, and decode builds each string by passing
 * characters from a shared table through three methods looked up by reflection and cached in
 * ReflectionCache.methods. The methods also move two companion counters with modulo-128
 * arithmetic, and decode moves its own pair, so these values are shared by all instances and
 * change in call order.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Two ids, either of which may be null. Both are read-only after construction and both take part
 * in equality, hashing, the map form and the text form.
 */
class FeatureIds(

    private val firstId: Int?,
    private val secondId: Int?

) {

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            val next = flowCounter + 97
            flowState = next % 128
            return next % 2 != 0
        }
        // A different type, or null, is never equal, and this path leaves both counters untouched.
        if (other !is FeatureIds) {
            return false
        }
        // Ids compare with Kotlin ==, so two nulls match and a null never matches a number. Each
        // mismatch returns false after moving one counter.
        if (firstId != other.firstId) {
            val next = flowCounter + 125
            flowState = next % 128
            return false
        }
        if (secondId != other.secondId) {
            val next = flowState + 77
            flowCounter = next % 128
            return false
        }
        return true
    }

    /**
     * Combines the ids as 31 * hash(firstId) + hash(secondId), with a null firstId counting as 0.
     * For example, ids 2 and 5 give 31 * 2 + 5 = 67, because an Int's hashCode is its own value.
     */
    override fun hashCode(): Int {

        var counter = flowCounter
        val entry = counter + 37
        flowState = entry % 128
        val firstHash: Int
        if (firstId == null) {
            counter += 15
            flowState = counter % 128
            firstHash = 0
        } else {
            firstHash = firstId.hashCode()
        }
        // Int multiplication wraps on overflow, so large ids still produce a hash without error.
        val shifted = firstHash * 31
        val secondHash: Int
        if (secondId == null) {
            val next = flowState + 61
            flowCounter = next % 128
            secondHash = if (next % 2 != 0) 1 else 0
        } else {
            secondHash = secondId.hashCode()
            val next = flowState + 33
            flowCounter = next % 128
        }
        val result = shifted + secondHash
        val exit = flowState + 91
        flowCounter = exit % 128
        if (exit % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * Builds a two-entry map from two decoded key strings to firstId and secondId. A null id stays
     * a null value in the map.
     */
    fun toMap(): Map<String, Any?> {

        val entry = flowState + 89
        flowCounter = entry % 128
        // The count, offset and key handed to decode are computed from framework calls at run time
        // rather than written as plain constants. The decoded text comes back in firstOut[0].
        val fraction = TypedValue.complexToFraction(0, 0f, 0f)
        val firstOut = arrayOfNulls<Any>(1)
        decode(
            -TextUtils.lastIndexOf("", '0'),
            if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1,
            KeyEvent.keyCodeFromString("").toChar(),
            firstOut
        )
        // intern returns the pooled String instance, so repeated calls hand out the same key
        // object.
        val firstKey = (firstOut[0] as String).intern()
        val minVolume = AudioTrack.getMinVolume()
        val secondOut = arrayOfNulls<Any>(1)
        decode(
            1 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1),
            1 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            (55606 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
            secondOut
        )
        val secondKey = (secondOut[0] as String).intern()
        // If the two decoded keys were equal, mapOf would keep only the later pair, and secondId
        // would win.
        val map = mapOf(firstKey to firstId, secondKey to secondId)
        val exit = flowState + 39
        flowCounter = exit % 128
        if (exit % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return map
    }

    /**
     * The result is the decoded prefix, firstId, the decoded separator, secondId and a closing
     * parenthesis. A null id is appended as the text null.
     */
    override fun toString(): String {

        val builder = StringBuilder()
        val complexValue = TypedValue.complexToFloat(0)
        val prefixOut = arrayOfNulls<Any>(1)
        decode(
            13 - Color.alpha(0),
            2 - KeyEvent.normalizeMetaState(0),
            (20699 - (if (complexValue > 0f) 1 else if (complexValue == 0f) 0 else -1)).toChar(),
            prefixOut
        )
        builder.append((prefixOut[0] as String).intern())
            .append(firstId)
        val separatorOut = arrayOfNulls<Any>(1)
        decode(
            4 - TextUtils.getTrimmedLength(""),
            Color.rgb(0, 0, 0) + 16777231,
            (7060 - Color.green(0)).toChar(),
            separatorOut
        )
        val text = builder.append((separatorOut[0] as String).intern())
            .append(secondId)
            .append(')')
            .toString()
        val exit = flowCounter + 15
        flowState = exit % 128
        if (exit % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Everything here is shared by every FeatureIds instance rather than held per object.
     */
    companion object {

        /**
         * stepResult and stepBase are the counter pair that decode reads and writes. flowCounter
         * and flowState are the pair used by the instance methods.
         */
        private var stepResult: Int = 0

        private var stepBase: Int = 1

        private var flowCounter: Int = 0

        private var flowState: Int = 1

        /**
         * The character table that decode reads from, using the caller's offset plus the running
         * index.
         */
        private var encodedChars: CharArray = charArrayOf()

        /**
         * Passed unchanged as the third argument of the second reflected method, for every
         * character of every decode call.
         */
        private var decodeKey: Long = 4127641872248850183L

        // Decodes count characters of the encoded table starting at offset and stores the string in result[0].
        private fun decode(count: Int, offset: Int, key: Char, result: Array<Any?>) {
            // A DecodeCursor holds the loop index. Neither loop increments it directly, so the
            // loops end only because the reflected call that receives the cursor changes
            // cursor.index.
            val cursor = DecodeCursor()

            // First pass: one Long per output character, filled at the cursor's current index.
            val values = LongArray(count)
            cursor.index = 0
            while (cursor.index < count) {
                val index = cursor.index
                val step = stepBase + 47
                stepResult = step % 128
                // Both branches run the same three reflected steps. They differ only in how they
                // index the table and compute lookup arguments, and the parity of stepBase + 47
                // picks between them.
                if (step % 2 != 0) {
                    val encoded = encodedChars[offset % index]
                    // Each reflected Method is resolved once, stored under a fixed int key, and
                    // reused on later characters and later decode calls.
                    val cache = ReflectionCache.methods
                    val charValue = try {
                        var method = cache[690106213]
                        if (method == null) {
                            val millis = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.resolveClass(
                                (1 - (if (millis < -1L) -1 else if (millis == -1L) 0 else 1)).toChar(),
                                68 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                436 - Drawable.resolveOpacity(0, 0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache.put(690106213, method)
                        }
                        (method as Method).invoke(null, encoded.code) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps a callee's exception in InvocationTargetException.
                        // Rethrowing its cause surfaces the original error, or the throwable
                        // itself when it has no cause.
                        throw e.cause ?: e
                    }
                    val position = cursor.index.toLong()
                    val currentKey = decodeKey
                    val decoded = try {
                        var method = cache[1806816163]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val decoderClass = ReflectionCache.resolveClass(
                                (-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                                (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 67,
                                Color.rgb(0, 0, 0) + 16777652
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = decoderClass.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            cache.put(1806816163, method)
                        }
                        (method as Method).invoke(null, charValue, position, currentKey, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = decoded
                    try {
                        var method = cache[-1897531230]
                        if (method == null) {
                            val deadChar = (KeyEvent.getDeadChar(0, 0) + 43018).toChar()
                            val complexFraction = TypedValue.complexToFraction(0, 0f, 0f)
                            method = (ReflectionCache.resolveClass(
                                deadChar,
                                90 - (if (complexFraction > 0f) 1 else if (complexFraction == 0f) 0 else -1),
                                73 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(-1897531230, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // This branch reads at offset + index. For example, offset 4 and index 2 read
                    // encodedChars[6], so offset + count must stay within the table.
                    val encoded = encodedChars[offset + index]
                    val cache = ReflectionCache.methods
                    val charValue = try {
                        var method = cache[690106213]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                KeyEvent.getDeadChar(0, 0).toChar(),
                                68 - Color.blue(0),
                                TextUtils.lastIndexOf("", '0', 0) + 437
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache.put(690106213, method)
                        }
                        (method as Method).invoke(null, encoded.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = cursor.index.toLong()
                    val currentKey = decodeKey
                    val decoded = try {
                        var method = cache[1806816163]
                        if (method == null) {
                            val decoderClass = ReflectionCache.resolveClass(
                                Color.alpha(0).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 69,
                                View.MeasureSpec.getMode(0) + 436
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = decoderClass.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            cache.put(1806816163, method)
                        }
                        (method as Method).invoke(null, charValue, position, currentKey, key.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = decoded
                    try {
                        var method = cache[-1897531230]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                (TextUtils.indexOf("", '0') + 43019).toChar(),
                                ExpandableListView.getPackedPositionChild(0L) + 91,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 73
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(-1897531230, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Second pass: converts each stored Long into a character of the output array.
            val chars = CharArray(count)
            // Resets the cursor to zero so the same advancing call walks the output array from its
            // start.
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= count) {
                    val text = String(chars)
                    val exit = stepBase + 47
                    stepResult = exit % 128
                    if (exit % 2 != 0) {
                        throw NullPointerException()
                    }
                    // The string is handed back through the caller's one-slot array, which the
                    // callers then cast to String.
                    result[0] = text
                    return
                }
                val step = stepBase + 123
                stepResult = step % 128
                // Narrowing to Int and then to Char keeps the low 16 bits. For example, 0x10041
                // becomes 65601 and then the character 'A' (0x41).
                chars[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-1897531230]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (-16734198 - Color.rgb(0, 0, 0)).toChar(),
                            (Process.getThreadPriority(0) + 20 shr 6) + 90,
                            KeyEvent.keyCodeFromString("") + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(-1897531230, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val next = stepBase + 59
                stepResult = next % 128
            }
        }


    }
}
