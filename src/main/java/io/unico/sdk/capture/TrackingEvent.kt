/*
 * Represents a named event with a map of attributes, compared by value, and renders it as text
 * whose fixed pieces are produced at run time by a private decoder. toString asks decode for two
 * literal fragments, interns them, and joins them with the name and the attributes map. decode
 * builds a substitution table from charTable through a reflectively loaded method and obtains a
 * numeric key the same way. It then walks the chosen source backwards, mapping each element
 * through the table and subtracting the key. Reflected methods are cached in
 * ReflectionCache.methods under fixed integer keys, so each one is looked up only while its slot
 * is empty.
 */
package io.unico.sdk.capture

import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

class TrackingEvent(
    private val name: String,
    private val attributes: Map<String, Any>
) {

    /**
     * Map equality ignores entry order, so two events with the same name and the same entries
     * match regardless of insertion order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingEvent) return false
        if (name != other.name) return false
        if (attributes != other.attributes) return false
        return true
    }

    /**
     * Combines the same two fields that equals compares, using the usual multiplier of 31, so
     * equal events always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    fun name(): String = name

    fun attributes(): Map<String, Any> = attributes

    override fun toString(): String =
        run {
            // Converting 0 quarter-seconds gives 0.0, so the sign test yields 0 and the decode
            // offset is 127.
            val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val arr = arrayOfNulls<Any>(1)
            decode(null, 127 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1), null, "", arr)
            // decode returns its result through the first slot of the array, which is cast back to
            // String here.
            arr[0] as String
        }.intern() +
        name +
        run {
            val arr = arrayOfNulls<Any>(1)
            // The maximum key code is far below 65536, so shifting it right by 16 gives 0 and the
            // offset is again 127.
            decode(null, (KeyEvent.getMaxKeyCode() shr 16) + 127, null, "", arr)
            arr[0] as String
        }.intern() +
        attributes +
        ""

    companion object {

        /**
         * The length of this array fixes the size of the substitution table, and each entry is
         * mapped through the reflected method.
         */
        private val charTable: CharArray = charArrayOf()
        /**
         * This value is never used directly. It is passed to a reflected method whose Int result
         * becomes the key subtracted from each table character.
         */
        private val tableKey: Int = -947164280
        /**
         * These two flags select the source in decode: bytes are checked first, then chars, and
         * otherwise the codes array is used.
         */
        private val decodeFromBytes: Boolean = true
        private val decodeFromChars: Boolean = true

        // Decodes a string from one of the three sources through the character table;
        // the table mapping, key and index step are resolved by reflection and cached.
        private fun decode(
            codes: IntArray?,
            offset: Int,
            text: String?,
            encoded: String?,
            out: Array<Any?>,
        ) {
            val bytes = encoded?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            // state holds the length and the index, so the reflected step method, which receives
            // the same object twice, can advance the loop.
            val state = DecodeState()

            val source = charTable
            val table = CharArray(source.size) { index ->
                try {
                    // The cache is checked first; the class is loaded and its method resolved only
                    // when the slot is empty, and the method is then stored under the same key.
                    var method = ReflectionCache.methods[-1493233087]
                    if (method == null) {
                        val c = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        // The loader arguments come from platform values reduced by a shift or a
                        // sign test. getMinVolume returns 0.0, so the sign is 0 and the second
                        // argument is 68.
                        method = (ReflectionCache.loadClass(
                            c,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 68,
                            207 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ReflectionCache.methods[-1493233087] = method
                    }
                    (method as Method).invoke(null, source[index].code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown in its place when one is present.
                    throw e.cause ?: e
                }
            }

            // The key is resolved in the same way on every call, by invoking the cached method on
            // tableKey.
            val key = try {
                var method = ReflectionCache.methods[690284959]
                if (method == null) {
                    val length = PointF.length(0.0f, 0.0f)
                    val c = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar()
                    val nameLength = (ViewConfiguration.getEdgeSlop() shr 16) + 68
                    val maxVolume = AudioTrack.getMaxVolume()
                    method = (ReflectionCache.loadClass(
                        c,
                        nameLength,
                        437 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    ReflectionCache.methods[690284959] = method
                }
                (method as Method).invoke(null, tableKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            if (decodeFromBytes) {
                // The double bang throws if encoded was null, because bytes exist only when it was
                // given.
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // The source is read back to front; for a length of 3, result[0] comes from
                    // bytes[2]. The byte plus the offset indexes the table, and then the key is
                    // subtracted from the character found there.
                    result[state.index] =
                        (table[bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    // The loop body never increments state.index itself, so the loop ends only
                    // because the reflected call on state advances it.
                    try {
                        var method = ReflectionCache.methods[-1050237786]
                        if (method == null) {
                            val c = (43066 - AndroidCharacter.getMirror('0').code).toChar()
                            val nameLength = 90 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.loadClass(
                                c,
                                nameLength,
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 72
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methods[-1050237786] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The result goes into out[0] and the method returns at once, so the later
                // branches run only when this flag is false.
                out[0] = String(result)
                return
            }

            if (decodeFromChars) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] =
                        (table[chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                    try {
                        var method = ReflectionCache.methods[-1050237786]
                        if (method == null) {
                            val c = (43018 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                            val nameLength = 90 - TextUtils.getOffsetBefore("", 0)
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = (ReflectionCache.loadClass(
                                c,
                                nameLength,
                                72 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methods[-1050237786] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }

            // This is the source used when neither flag is set. Unlike the other branches, it
            // advances state.index directly.
            state.length = codes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] =
                    (table[codes[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index++
            }
            out[0] = String(result)
        }
    }
}
