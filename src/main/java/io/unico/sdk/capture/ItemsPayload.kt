/*
 * Holds an optional flag and an optional list of PayloadItem and turns them into a two-entry map,
 * each item becoming its own map. The map keys and the text pieces of toString are not literals
 * but are rebuilt at call time by decode. decode reads characters from encodedChars and passes
 * each one through static methods that it looks up by reflection. Those methods are cached in
 * ReflectionCache.methods under fixed integer ids, so each lookup runs only on the first miss.
 * equals and hashCode compare the two fields.
 */
package io.unico.sdk.capture

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

internal class ItemsPayload(
    private val first: Boolean?,
    private val items: List<PayloadItem>?
) {
    /**
     * Both keys are interned, so equal key text shares one instance. first goes in as it is, even
     * when null, while a null items list becomes an empty list through toMapList.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        decode(
            (ViewConfiguration.getTouchSlop() shr 8) + 6,
            ExpandableListView.getPackedPositionForGroup(0).sign,
            (4248 - View.MeasureSpec.getMode(0)).toChar()
        ).intern() to first,
        decode(
            Drawable.resolveOpacity(0, 0) + 4,
            7 - SystemClock.uptimeMillis().sign,
            (10934 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
        ).intern() to items.toMapList(),
    )

    override fun toString(): String {
        val prefix = decode(
            13 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
            ExpandableListView.getPackedPositionChild(0L) + 11,
            ((KeyEvent.getMaxKeyCode() shr 16) + 40409).toChar()
        ).intern()
        val separator = decode(
            (android.os.Process.myTid() shr 22) + 7,
            TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 23,
            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
        ).intern()
        // A null field prints as "null" through the string template, and the closing parenthesis
        // is a literal added after items.
        return "$prefix$first$separator$items)"
    }

    /**
     * Each field is compared with Kotlin ==, which accepts null on either side, and the lists
     * compare element by element through PayloadItem equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemsPayload) return false
        if (first != other.first) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so hashing agrees with equals. For example, with both fields
        // null the result is 31 * 0 + 0 = 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    private companion object {
        // Encoded character table and key read by decode()
        private val encodedChars = charArrayOf()
        /**
         * Passed unchanged as the third argument to the second helper for every character.
         */
        private const val cipherKey = -1524336559970557592L

        // Rebuilds `length` characters from encodedChars starting at `offset`, through reflectively loaded helpers.
        private fun decode(length: Int, offset: Int, key: Char): String {
            // The loop index lives in a mutable holder rather than a local, because advance hands
            // the holder itself to a reflective call that moves it on.
            val position = IndexHolder()
            val values = LongArray(length)
            position.index = 0
            while (position.index < length) {
                val index = position.index
                // Precondition: offset through offset + length - 1 must lie inside encodedChars,
                // or this read throws.
                val encoded = encodedChars[offset + index]
                val mapped = unwrapped {
                    val methods = ReflectionCache.methods
                    // On a cache miss the owner class is loaded and the method is stored under
                    // this id. Later calls reuse it, and it is invoked with a null receiver, so it
                    // is static.
                    var method = methods[690106213]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            View.MeasureSpec.getSize(0).toChar(),
                            68 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            View.MeasureSpec.getSize(0) + 436
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        methods[690106213] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                }
                // The current position is widened to Long and passed together with the mapped
                // value, the key and the key char code.
                val step = position.index.toLong()
                values[index] = unwrapped {
                    val methods = ReflectionCache.methods
                    var method = methods[1806816163]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 68,
                            436 - TextUtils.getOffsetAfter("", 0)
                        ) as Class<*>
                        method = owner.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methods[1806816163] = method
                    }
                    (method as Method).invoke(null, mapped, step, cipherKey, key.code) as Long
                }
                advance(position) {
                    ReflectionCache.loadClass(
                        (TextUtils.getCapsMode("", 0, 0) + 43018).toChar(),
                        90 - ExpandableListView.getPackedPositionType(0L),
                        73 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    )
                }
            }
            val chars = CharArray(length)
            position.index = 0
            while (position.index < length) {
                val index = position.index
                // Only the low 16 bits survive the narrowing. For example, 0x10041 becomes Int
                // 65601 and then char 0x0041, 'A'.
                chars[index] = values[index].toInt().toChar()
                advance(position) {
                    ReflectionCache.loadClass(
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 43018).toChar(),
                        (ViewConfiguration.getEdgeSlop() shr 16) + 90,
                        View.combineMeasuredStates(0, 0) + 73
                    )
                }
            }
            return String(chars)
        }

        // Moves the holder to the next position through the reflectively loaded helper.
        private inline fun advance(position: IndexHolder, owner: () -> Any) {
            unwrapped {
                val methods = ReflectionCache.methods
                var method = methods[-1897531230]
                if (method == null) {
                    // The owner lambda runs only on a cache miss, so the class load is skipped
                    // once the method is stored.
                    method = (owner() as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    methods[-1897531230] = method
                }
                (method as Method).invoke(null, position, position)
            }
        }

        // Rethrows the cause of a failure when there is one, else the failure itself.
        private inline fun <T> unwrapped(block: () -> T): T = try {
            block()
        } catch (e: Throwable) {
            // Reflective calls wrap errors thrown by the invoked method, so throwing the cause
            // surfaces the real error. When the cause is null, the failure itself is rethrown.
            throw e.cause ?: e
        }
    }
}

/**
 * A null list gives an empty list, and the order of items is kept.
 */
private fun List<PayloadItem>?.toMapList() = orEmpty().map(PayloadItem::toMap).toList()
