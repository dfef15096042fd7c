/*
 * Holds three lists of capture items and builds their text form from a decoded prefix, two decoded
 * labels, the three lists and a closing parenthesis. Each label comes from decode, which takes
 * five integers computed from platform calls. decode loads helper methods by reflection through
 * ReflectionLoader and caches them in ReflectionCache.methodCache under fixed integer keys.
 * Characters are built up in a DecodeState that is shared between decode and the reflected "A"
 * method, so its index, current, previous and count fields must be set in the order decode uses
 * them.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

data class CaptureItemLists(
    val firstItems: List<CaptureItem>,
    val secondItems: List<CaptureItem>,
    val thirdItems: List<CaptureItem>
) {
    // The labels between the lists are stored encoded and decoded on every call.
    override fun toString(): String {
        // complexToFloat(0) gives 0.0, so the sign test below passes the byte 0 as xorKey.
        val complexToFloat = TypedValue.complexToFloat(0)
        val prefix = decode(
            -959202154 - View.combineMeasuredStates(0, 0),
            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toByte(),
            KeyEvent.normalizeMetaState(0).toShort(),
            Color.red(0) - 63,
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1005194845
        ).intern()
        val secondLabel = decode(
            KeyEvent.keyCodeFromString("") - 959202141,
            TextUtils.indexOf("", "", 0, 0).toByte(),
            (ImageFormat.getBitsPerPixel(0) + 1).toShort(),
            -63 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1005194806
        ).intern()
        val thirdLabel = decode(
            -959202137 - (ViewConfiguration.getEdgeSlop() shr 16),
            ExpandableListView.getPackedPositionGroup(0L).toByte(),
            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toShort(),
            -64 - TextUtils.lastIndexOf("", '0', 0),
            1005194805 - MotionEvent.axisFromString("")
        ).intern()
        // The result is laid out as the prefix, the toString of firstItems, the second label,
        // secondItems, the third label, thirdItems and then ')'.
        return StringBuilder().append(prefix).append(firstItems)
            .append(secondLabel).append(secondItems)
            .append(thirdLabel).append(thirdItems)
            .append(')').toString()
    }

    private companion object {
        /**
         * MASK is XORed with the seeds and with the table bytes, and only its low bits survive the
         * later toInt() and toByte() narrowing.
         */
        private const val MASK = 0x6d6934637057eb51L
        private const val INDEX_SEED = 1232840763
        private const val LENGTH_SEED = 1884810095
        private const val CHAR_SEED = -1270736217
        private val ENCODED_SHORTS: ShortArray? = null
        private val ENCODED_BYTES: ByteArray? = byteArrayOf(
            -98, -108, 1, -106, -68, 66, 76, -125, 82, -83, 84, 88, 67, -105, -107,
            8, -91, -105, -110, 11, -91
        )

        // Decodes an encoded label with the help of reflectively loaded decoder methods.
        private fun decode(offset: Int, xorKey: Byte, shift: Short, lengthCode: Int, firstCharCode: Int): String {
            // state carries the read position, the current and previous characters, and the count
            // between this method and the reflected "A" call.
            val state = DecodeState()
            val builder = StringBuilder()
            // The reflected "v" is called with lengthCode and LENGTH_SEED to get the length, and a
            // result of -1 means the length must instead be read from the table.
            var length = try {
                val cache = ReflectionCache.methodCache
                var method = cache[-14478325]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        Color.red(0).toChar(),
                        AndroidCharacter.getMirror('0').code + 20,
                        207 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>
                    method = type.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[-14478325] = method
                }
                (method as Method).invoke(null, lengthCode, LENGTH_SEED) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the helper's exception in InvocationTargetException, so
                // rethrowing its cause surfaces the original error, or the throwable itself when
                // it has no cause.
                throw e.cause ?: e
            }
            val usesTable = length == -1
            if (usesTable) {
                var decoded = ENCODED_BYTES
                if (decoded != null) {
                    val copy = ByteArray(decoded.size)
                    for (index in decoded.indices) {
                        val value = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-2119964568]
                            if (method == null) {
                                val marker = (TextUtils.indexOf("", "", 0, 0) + 43018).toChar()
                                val second = 90 - (KeyEvent.getMaxKeyCode() shr 16)
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                method = (ReflectionCache.loadClass(
                                    marker,
                                    second,
                                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 72
                                ) as Class<*>).getMethod("D", Int::class.javaPrimitiveType)
                                cache[-2119964568] = method
                            }
                            (method as Method).invoke(null, decoded[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[index] = value
                    }
                    decoded = copy
                }
                // The "v" result for offset and INDEX_SEED picks a table position. That byte is
                // XORed with MASK and narrowed, then the masked LENGTH_SEED is added and the sum
                // is narrowed to a byte again, so the length falls in -128..127.
                length = if (decoded != null) {
                    val bytes = ENCODED_BYTES
                    val position = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-14478325]
                        if (method == null) {
                            val marker = Color.green(0).toChar()
                            val uptime = SystemClock.uptimeMillis()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val type = ReflectionCache.loadClass(
                                marker,
                                69 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                                207 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            ) as Class<*>
                            method = type.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[-14478325] = method
                        }
                        (method as Method).invoke(null, offset, INDEX_SEED) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((bytes!![position].toLong() xor MASK).toInt().toByte() +
                            (LENGTH_SEED.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    ((ENCODED_SHORTS!![offset + (INDEX_SEED.toLong() xor MASK).toInt()].toLong() xor MASK).toInt()
                        .toShort() + (LENGTH_SEED.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or below returns the empty builder unchanged.
            if (length > 0) {
                // index starts at the last character's slot and moves down, because every read in
                // the loop uses state.index--.
                state.index = offset + length - 2 + (INDEX_SEED.toLong() xor MASK).toInt() + (if (usesTable) 1 else 0)
                // The result of "A" is cast to StringBuilder and state.current is appended to it,
                // so "A" must return a StringBuilder and set state.current.
                val first = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[716303990]
                    if (method == null) {
                        val marker = KeyEvent.normalizeMetaState(0).toChar()
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val type = ReflectionCache.loadClass(
                            marker,
                            (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 67,
                            206 - Process.getGidForName("")
                        ) as Class<*>
                        method = type.getMethod(
                            "A",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[716303990] = method
                    }
                    (method as Method).invoke(null, state, firstCharCode, CHAR_SEED, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (first as StringBuilder).append(state.current)
                // previous keeps the last character because each next character is formed as an
                // offset from it.
                state.previous = state.current
                // This XORed copy only decides useBytes, because the loop reads the raw
                // ENCODED_BYTES and applies MASK itself.
                var decoded = ENCODED_BYTES
                if (decoded != null) {
                    val copy = ByteArray(decoded.size)
                    for (index in decoded.indices) {
                        copy[index] = (decoded[index].toLong() xor MASK).toInt().toByte()
                    }
                    decoded = copy
                }
                val useBytes = decoded != null
                // count starts at 1 because the first character is already appended, so the loop
                // adds length - 1 more characters.
                state.count = 1
                while (state.count < length) {
                    if (!useBytes) {
                        val code = (ENCODED_SHORTS!![state.index--].toLong() xor MASK).toInt().toShort()
                        // Each character is previous plus ((code + shift), narrowed, XOR xorKey).
                        // For example, with previous 'a' (97) and a value of 2, the next character
                        // is 'c' (99).
                        state.current = (state.previous.code + ((code + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val code = (ENCODED_BYTES!![state.index--].toLong() xor MASK).toInt().toByte()
                        state.current = (state.previous.code + ((code + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }
    }
}
