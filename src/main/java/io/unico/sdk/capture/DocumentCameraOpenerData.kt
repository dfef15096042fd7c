/*
 * Holds three strings (id, primaryValue and secondaryValue) and gives them value-based equality
 * and hashing, with id also passed to the DocumentCameraOpener constructor. toString builds its
 * text by calling decode three times and appending each decoded label before the matching field.
 * decode makes two passes over one shared DecodeCursor. The first pass turns each source char into
 * a long through two methods resolved by reflection and cached in ReflectionCache.methodCache; the
 * second pass narrows each long to a char.
 */
package io.unico.sdk.capture

import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Of the three properties, only id goes to the superclass, but equals and hashCode use all three.
 */
class DocumentCameraOpenerData(
    val id: String,
    val primaryValue: String,
    val secondaryValue: String,
) : DocumentCameraOpener(id) {

    /**
     * Appends, in order: first label, id, second label, primaryValue, third label, secondaryValue,
     * then ')'. Each label is decoded into a fresh one-slot array, cast to String and interned.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val prefixLength = 21 - ExpandableListView.getPackedPositionType(0L)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // Maps the sign of the scroll friction to 1, 0 or -1 and subtracts it from 1, so the
        // offset is 0 for positive friction, 1 for zero and 2 for negative.
        val prefixOffset = 1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // The sign of the packed position plus one, so the key is the char with code 0, 1 or 2.
        val prefixKey = ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar()
        // Out-parameter. decode writes its String into slot 0, and the cast on the next line
        // relies on that.
        val prefix = arrayOfNulls<Any>(1)
        decode(prefixLength, prefixOffset, prefixKey, prefix)
        val withId = builder.append((prefix[0] as String).intern()).append(id)
        val primaryLength = 11 - Gravity.getAbsoluteGravity(0, 0)
        val primaryOffset = Drawable.resolveOpacity(0, 0) + 21
        // toChar keeps only the low 16 bits of the sum.
        val primaryKey = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 52976).toChar()
        val primaryLabel = arrayOfNulls<Any>(1)
        decode(primaryLength, primaryOffset, primaryKey, primaryLabel)
        val withPrimary = withId.append((primaryLabel[0] as String).intern()).append(primaryValue)
        // shr 16 keeps only the bits of the timeout above bit 15, and these are added to the base
        // length.
        val secondaryLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 28
        val secondaryOffset = 32 - (ViewConfiguration.getEdgeSlop() shr 16)
        val secondaryKey = TextUtils.indexOf("", "").toChar()
        val secondaryLabel = arrayOfNulls<Any>(1)
        decode(secondaryLength, secondaryOffset, secondaryKey, secondaryLabel)
        return withPrimary.append((secondaryLabel[0] as String).intern()).append(secondaryValue).append(')').toString()
    }

    companion object {
        /**
         * decode reads indices offset through offset + length - 1, so each call's range must lie
         * within this array.
         */
        private val encodedChars = charArrayOf()
        /**
         * Passed unchanged as the third argument of the per-char reflective call.
         */
        private const val DECODE_KEY = -9060279292547813415L

        /**
         * Decodes [length] characters of [encodedChars] starting at [offset] with helpers
         * resolved by reflection, and stores the resulting string in result[0].
         */
        private fun decode(length: Int, offset: Int, key: Char, result: Array<Any?>) {
            // The loop tests cursor.index, but only the reflected call at the end of each
            // iteration moves it forward. If that call does not advance it, the loop never ends.
            val cursor = DecodeCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                val encoded = encodedChars[offset + position]
                // Methods are cached by int key: the first use resolves and stores the method, and
                // later uses reuse it.
                val cache = ReflectionCache.methodCache
                val mixed = try {
                    var method = cache[690106213]
                    if (method == null) {
                        // Looks up a public method taking one int and calls it statically (null
                        // receiver) with the source char's code.
                        method = (ReflectionCache.resolveClass(
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            67 - MotionEvent.axisFromString(""),
                            435 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[690106213] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Rethrows the cause, such as the target exception of an
                    // InvocationTargetException, so callers see the underlying error, or the
                    // throwable itself when it has none.
                    throw e.cause ?: e
                }
                // The position goes in as an argument, so the same source char can yield different
                // values at different indices.
                val cursorIndex = position.toLong()
                val decodeKey = DECODE_KEY
                val value = try {
                    var method = cache[1806816163]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val resolved = ReflectionCache.resolveClass(
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            68 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1),
                            TextUtils.indexOf("", "", 0, 0) + 436
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        // Looks up a method taking three longs and an int; it is called statically
                        // with the mixed value, position, DECODE_KEY and the key's code.
                        method = resolved.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[1806816163] = method
                    }
                    (method as Method).invoke(null, mixed, cursorIndex, decodeKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = value
                try {
                    var method = cache[-1897531230]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (43017 - TextUtils.indexOf("", '0')).toChar(),
                            ExpandableListView.getPackedPositionGroup(0L) + 90,
                            73 - (ViewConfiguration.getTapTimeout() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1897531230] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // Reset is required because the first pass left the index at length, which would
            // otherwise skip this loop.
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                // Narrowing keeps the low 16 bits: for example, 0x10041 becomes 65601 as an Int
                // and then char 0x0041, 'A'.
                chars[position] = values[position].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1897531230]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 43018).toChar(),
                            90 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            73 - TextUtils.getTrimmedLength("")
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1897531230] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            result[0] = String(chars)
        }
    }

    /**
     * The `is` check lets subclass instances compare equal when all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentCameraOpenerData) return false

        if (id != other.id) {
            return false
        }
        if (primaryValue != other.primaryValue) {
            return false
        }
        if (secondaryValue != other.secondaryValue) {
            return false
        }
        return true
    }

    /**
     * Combines the same three fields as equals with the factor 31, so equal objects give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + primaryValue.hashCode()
        result = 31 * result + secondaryValue.hashCode()
        return result
    }
}
