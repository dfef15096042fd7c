/*
 * Holds the session token, engine type and key set, which Gson fills from the JSON fields named in
 * the annotations, with value equality and hashing over all three. toString rebuilds three label
 * fragments with the companion's decode and places them between the token, the keys and the engine
 * type, closing with ')'. decode reads length chars of encodedChars from a start offset. Two
 * reflectively loaded methods turn each char into a long, using the char's index, cipherKey and a
 * seed char. A second pass narrows the longs back to chars.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * Only keys and sessionToken have accessors; engineType is read only by equals, hashCode and
 * toString.
 */
class SessionConfig (
        @SerializedName("session_token")
        private var sessionToken: String,
        @SerializedName("engine_type")
        private var engineType: String,
        @SerializedName("keys")
        private var keys: KeySet
) {
        fun keys(): KeySet {
                return keys;
        }

        fun sessionToken(): String {
                return sessionToken;
        }

        /**
         * All three fields must match; the order of the checks does not change the result.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SessionConfig) return false

                if (sessionToken != other.sessionToken) return false
                if (keys != other.keys) return false
                if (engineType != other.engineType) return false

                return true
        }

        /**
         * Combines the fields in the order token, keys, engine type, multiplying by 31 at each
         * step; for example hashes 1, 2 and 3 give (31 * 1 + 2) * 31 + 3 = 1026.
         */
        override fun hashCode(): Int {
                var result = sessionToken.hashCode()
                result = 31 * result + keys.hashCode()
                result = 31 * result + engineType.hashCode()
                return result
        }

        /**
         * The text returned includes the session token as stored.
         */
        override fun toString(): String {
                val stringBuilder = StringBuilder()
                // Each fragment is given by a length, a start offset into encodedChars and a seed,
                // all computed from platform calls.
                val firstLength = TextUtils.indexOf("", "") + 33
                val firstOffset = android.os.Process.getGidForName("") + 1
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The seed is the sign of the scroll friction minus one, so a positive friction
                // gives char 0.
                val firstSeed = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
                val first = arrayOfNulls<Any>(1)
                decode(firstLength, firstOffset, firstSeed, first)
                stringBuilder.append((first[0] as String).intern()).append(sessionToken)
                // The length and offset subtract the upper 16 bits of the tap timeout and of the
                // minimum fling velocity.
                val secondLength = 7 - (ViewConfiguration.getTapTimeout() shr 16)
                val secondOffset = 33 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val secondSeed = (TextUtils.lastIndexOf("", '0', 0, 0) + 59184).toChar()
                val second = arrayOfNulls<Any>(1)
                decode(secondLength, secondOffset, secondSeed, second)
                stringBuilder.append((second[0] as String).intern()).append(keys)
                val thirdLength = 13 - TextUtils.indexOf("", "", 0)
                val thirdOffset = 40 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                // Color.red(0) takes the red byte of 0, so this seed is 13101 as a char.
                val thirdSeed = (Color.red(0) + 13101).toChar()
                val third = arrayOfNulls<Any>(1)
                decode(thirdLength, thirdOffset, thirdSeed, third)
                return stringBuilder.append((third[0] as String).intern()).append(engineType).append(')').toString()
        }

        companion object {
                /**
                 * Source chars for every fragment; each call reads from offset to offset + length
                 * - 1, and that range must lie inside the array or indexing throws.
                 */
                private var encodedChars = charArrayOf()
                /**
                 * A long key passed unchanged to the method that combines each char.
                 */
                private var cipherKey = 1759325114808056160L

                // Builds a string of `length` chars from encodedChars, starting at `offset`, through reflectively loaded routines
                private fun decode(length: Int, offset: Int, seed: Char, out: Array<Any?>) {
                        // The cursor's index drives both loops and moves forward only through the
                        // reflective cursor call.
                        val cursor = DecodeCursor()
                        // Holds one intermediate long for each output char.
                        val values = LongArray(length)
                        cursor.index = 0
                        while (cursor.index < length) {
                                val position = cursor.index
                                // The array index is offset + position, while the combining call
                                // sees only the relative index.
                                val encoded = encodedChars[offset + position]
                                val methodCache = ReflectionCache.methodCache
                                // The first cached method turns the char code into a long.
                                val decoded = try {
                                        var method = methodCache[690106213]
                                        if (method == null) {
                                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                                method = (ReflectionCache.loadClass(
                                                        (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                                                        KeyEvent.getModifierMetaStateMask().toByte() + 69,
                                                        435 - TextUtils.indexOf("", '0', 0, 0)
                                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                                methodCache[690106213] = method
                                        }
                                        (method as Method).invoke(null, encoded.code) as Long
                                } catch (e: Throwable) {
                                        throw e.cause ?: e
                                }
                                val index = cursor.index.toLong()
                                val key = cipherKey
                                // The second cached method mixes that long with the relative
                                // index, cipherKey and the seed's code, and the result is kept for
                                // the second pass.
                                values[position] = try {
                                        var method = methodCache[1806816163]
                                        if (method == null) {
                                                val type = ReflectionCache.loadClass(
                                                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                                        67 - ExpandableListView.getPackedPositionChild(0L),
                                                        436 - (ViewConfiguration.getEdgeSlop() shr 16)
                                                ) as Class<*>
                                                val longType = Long::class.javaPrimitiveType
                                                method = type.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                                                methodCache[1806816163] = method
                                        }
                                        (method as Method).invoke(null, decoded, index, key, seed.code) as Long
                                } catch (e: Throwable) {
                                        throw e.cause ?: e
                                }
                                // The third cached method takes the cursor twice; the loop relies
                                // on it to move cursor.index forward, or it never ends.
                                try {
                                        var method = methodCache[-1897531230]
                                        if (method == null) {
                                                val loaderChar = (Gravity.getAbsoluteGravity(0, 0) + 43018).toChar()
                                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                                method = (ReflectionCache.loadClass(
                                                        loaderChar,
                                                        (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 91,
                                                        73 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                                methodCache[-1897531230] = method
                                        }
                                        (method as Method).invoke(null, cursor, cursor)
                                } catch (e: Throwable) {
                                        throw e.cause ?: e
                                }
                        }
                        val chars = CharArray(length)
                        // The first loop left the index at length, so it is reset before the
                        // second pass.
                        cursor.index = 0
                        while (cursor.index < length) {
                                // Each long is cut to its low 32 bits and then to its low 16 bits
                                // to form the char.
                                chars[cursor.index] = values[cursor.index].toInt().toChar()
                                try {
                                        val methodCache = ReflectionCache.methodCache
                                        // This uses the same cache key as the first loop's cursor
                                        // call, so the method loaded there is reused here.
                                        var method = methodCache[-1897531230]
                                        if (method == null) {
                                                method = (ReflectionCache.loadClass(
                                                        (43018 - TextUtils.indexOf("", "")).toChar(),
                                                        90 - (ViewConfiguration.getScrollBarSize() shr 8),
                                                        72 - KeyEvent.getModifierMetaStateMask().toByte()
                                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                                methodCache[-1897531230] = method
                                        }
                                        (method as Method).invoke(null, cursor, cursor)
                                } catch (e: Throwable) {
                                        throw e.cause ?: e
                                }
                        }
                        out[0] = String(chars)
                }
        }
}
