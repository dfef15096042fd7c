/*
 * Holds three strings (name, code and value) with value-based equality and hashing. It exposes
 * them as a three-entry map or as text, and the map keys and text pieces are produced at runtime
 * by the companion's decodeChars rather than written as literals. decodeChars shifts each input
 * character and passes it through a method resolved by reflection and cached in
 * ReflectionCache.methodCache. It then optionally rotates and reverses the buffer. The companion's
 * counters and key are shared by every instance.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class StringTriple {

    /**
     * These fields are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException. hashCode, asMap and toString read all three, and
     * equals reads them unless both sides are the same instance.
     */
    private lateinit var name: String
    private lateinit var code: String
    private lateinit var value: String

    /**
     * Equal only when the other object is a StringTriple whose name, code and value all match by
     * string equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = guardStep + 63
            guardIndex = i % 128
            val i2 = guardIndex
            val i3 = i % 2
            val i4 = i2 + 15
            guardStep = i4 % 128
            if (i4 % 2 == 0) throw NullPointerException()
            return true
        }
        if (other !is StringTriple) return false

        if (name != other.name) return false
        if (code != other.code) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Combines the field hashes as (name*31 + code)*31 + value, letting Int overflow wrap. For
     * field hashes 1, 2 and 3 that gives (31 + 2)*31 + 3 = 1026. Equal triples therefore get equal
     * hashes, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        val i = guardStep + 39
        guardIndex = i % 128
        val i2 = i % 2
        val i3 = name.hashCode() * 31
        val i4 = (code.hashCode() + i3) * 31
        val i5 = value.hashCode() + i4
        val i6 = guardIndex + 11
        guardStep = i6 % 128
        val i7 = i6 % 2
        return i5
    }

    /**
     * Each key comes from a decodeChars call whose rotation, length and offset are computed from
     * platform calls on fixed inputs. Each result is interned.
     */
    fun asMap(): Map<String, Any> {
        val i = guardIndex + 103
        guardStep = i % 128
        val i2 = i % 2
        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val nameKey = "".decodeChars(
            -TextUtils.indexOf("", '0', 0),
            4 - (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1),
            (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 273,
        ).intern()
        val minVolume = AudioTrack.getMinVolume()
        val codeKey = "".decodeChars(
            3 - ExpandableListView.getPackedPositionType(0L),
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 7,
            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 279,
        ).intern()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val valueKey = "".decodeChars(
            4 - TextUtils.getTrimmedLength(""),
            (ViewConfiguration.getPressedStateDuration() shr 16) + 4,
            282 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
            true,
        ).intern()
        // mapOf keeps the insertion order name, code, value. If two decoded keys were equal, the
        // later entry would replace the earlier one.
        val map = mapOf<String, Any>(
            nameKey to name,
            codeKey to code,
            valueKey to value,
        )
        val i3 = guardStep + 103
        guardIndex = i3 % 128
        if (i3 % 2 != 0) throw NullPointerException()
        return map
    }

    /**
     * Assembles a decoded prefix, name, a decoded separator, code, another decoded separator,
     * value and a closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        val pointLength = PointF.length(0.0f, 0.0f)
        sb.append(
            "".decodeChars(
                14 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                13 - TextUtils.lastIndexOf("", '0'),
                TextUtils.indexOf("", "", 0) + 266,
                true,
            ).intern()
        )
            .append(name)
            .append(
                "".decodeChars(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2,
                    10 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    KeyEvent.getModifierMetaStateMask().toByte() + 261,
                ).intern()
            )
            .append(code)
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        sb.append(
            "".decodeChars(
                if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1,
                6 - MotionEvent.axisFromString(""),
                252 - View.MeasureSpec.getSize(0),
            ).intern()
        )
            .append(value)
            .append(')')
        val s = sb.toString()
        val i = guardIndex + 89
        guardStep = i % 128
        if (i % 2 == 0) {
            val i2 = 83 / 0
        }
        return s
    }

    private companion object {

        // Decodes a hidden string: each char is shifted by offset and mapped through a
        // helper resolved at runtime, then the result is optionally rotated and reversed.
        fun String?.decodeChars(rotate: Int, length: Int, offset: Int, reverse: Boolean = false): String {
            // The receiver must have at least length characters, or chars[index] throws
            // ArrayIndexOutOfBoundsException. A null receiver throws NullPointerException at
            // chars!! for any positive length.
            val chars: CharArray?
            if (this != null) {
                val i = decodeIndex + 75
                decodeStep = i % 128
                val i2 = i % 2
                chars = this.toCharArray()
            } else {
                chars = null
            }
            val state = DecodeState()
            var outChars = CharArray(length)
            state.index = 0

            // This loop never increments state.index itself. It ends only because the second
            // reflected call, which receives state, advances it, so without that call the loop
            // would never end.
            while (state.index < length) {
                val index = state.index
                state.current = chars!![index]
                // Adding offset and converting back to Char wraps modulo 65536. The shifted
                // character is stored first and then overwritten by the reflected result.
                val shifted = (offset + state.current.code).toChar()
                outChars[index] = shifted
                val key = sessionKey
                val cache: MutableMap<Int, Any>
                val decoded: Char
                try {
                    // The resolved Method is kept under a fixed integer key in the shared cache,
                    // so resolution runs only the first time. It is invoked statically with the
                    // shifted code and sessionKey.
                    cache = ReflectionCache.methodCache
                    var method = cache[116924779]
                    if (method == null) {
                        method = (ReflectionCache.resolve(
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 68,
                            435 - TextUtils.lastIndexOf("", '0', 0),
                        ) as Class<*>).getMethod("", Integer.TYPE, Integer.TYPE)
                        cache[116924779] = method
                    }
                    decoded = (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                outChars[index] = decoded
                try {
                    var method = cache[-2138604629]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val classKey = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 43018).toChar()
                        val classId = 90 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        val fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = (ReflectionCache.resolve(
                            classKey,
                            classId,
                            (if (fraction1 > 0.0f) 1 else if (fraction1 == 0.0f) 0 else -1) + 73,
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-2138604629] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Rotates left by rotate positions through a copy. For "ABCDE" with rotate 2, "CDE"
            // moves to the front and "AB" to the end, giving "CDEAB". A rotate larger than length
            // makes arraycopy throw.
            if (rotate > 0) {
                val i = decodeStep + 11
                decodeIndex = i % 128
                val i2 = i % 2
                state.rotation = rotate

                val outCharsCopy = CharArray(length)
                System.arraycopy(outChars, 0, outCharsCopy, 0, length)

                System.arraycopy(outCharsCopy, 0, outChars, length - state.rotation, state.rotation)
                System.arraycopy(outCharsCopy, state.rotation, outChars, 0, length - state.rotation)

            }

            // Copies outChars back to front into a new array, so "CDEAB" becomes "BAEDC". As in
            // the first loop, state.index advances only through the reflected call, which shares
            // its cache key with that loop.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    val i = decodeStep + 113
                    decodeIndex = i % 128
                    val i2 = i % 2
                    reversed[index] = outChars[length - index - 1]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2138604629]
                        if (method == null) {
                            method = (ReflectionCache.resolve(
                                ((ViewConfiguration.getTouchSlop() shr 8) + 43018).toChar(),
                                MotionEvent.axisFromString("") + 91,
                                73 - Color.argb(0, 0, 0, 0),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-2138604629] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val i = decodeIndex + 95
                decodeStep = i % 128
                val i2 = i % 2
                outChars = reversed
            }

            val result = String(outChars)
            val i = decodeIndex + 95
            decodeStep = i % 128
            val i2 = i % 2
            return result
        }


        /**
         * These fields are shared by every StringTriple and every decodeChars call. sessionKey is
         * the second argument of the per-character reflected method.
         */
        private var sessionKey : Int = 684662750
        private var guardIndex : Int = 0
        private var guardStep : Int = 1
        private var decodeIndex : Int = 0
        private var decodeStep : Int = 1

    }
}
