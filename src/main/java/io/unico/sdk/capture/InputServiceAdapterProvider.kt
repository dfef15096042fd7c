/*
 * Builds an InputServiceAdapter by looking up an InputService in ServiceRegistry and throws
 * IllegalStateException when none is registered. invoke delegates to createAdapter, which wraps a
 * found service. Without one, it builds a message from the service class name plus text that
 * decodeString writes into a one-slot array. decodeString maps every entry of a character table
 * through static methods that it looks up by reflection and caches in ReflectionCache.methodCache
 * under fixed integer keys. It then copies a slice and can transform it per character, rotate it,
 * reverse it and shift it. The companion counters are static state that every use of INSTANCE
 * updates, each kept in 0..127 by reducing modulo 128.
 */
package io.unico.sdk.capture

import a2.j0_2

import kotlin.jvm.internal.Lambda

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView



import java.lang.reflect.Method


/**
 * Supplies an [InputServiceAdapter] around the [InputService] registered in the [ServiceRegistry],
 * failing when no such service has been registered.
 */
internal class InputServiceAdapterProvider : Lambda<InputServiceAdapter>(0), () -> InputServiceAdapter {

    /**
     * The adapter comes only from createAdapter; the flowSeed and flowState updates around it only
     * advance the shared counters.
     */
    override fun invoke(): InputServiceAdapter {
        flowSeed = (flowState + 105) % 128
        val adapter = createAdapter()
        val counter = flowSeed + 93
        flowState = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return adapter
    }

    /**
     * Everything here is static, so the counters, the table and the cached methods are shared by
     * all callers of INSTANCE.
     */
    companion object {
        private var nextControlState = 0
        private var controlState = 1
        private var flowState = 1
        /**
         * Stays null until initEncodedChars runs; decodeString skips the unpacking step when it
         * finds null here.
         */
        private var encodedChars: CharArray? = null

        @JvmField
        val INSTANCE: InputServiceAdapterProvider

        private var flowSeed = 0

        /**
         * initEncodedChars runs before INSTANCE is created, so the table is set before any invoke
         * can reach decodeString; flowSeed then becomes (1 + 125) % 128 = 126.
         */
        init {
            initEncodedChars()
            INSTANCE = InputServiceAdapterProvider()
            flowSeed = (flowState + 125) % 128
        }

        /**
         * Calling this again later replaces the table with a fresh empty array.
         */
        @JvmStatic
        fun initEncodedChars() {
            encodedChars = charArrayOf()
        }

        /**
         * A non-null result from ServiceRegistry is cast to InputService, so a registered object
         * of another type fails with ClassCastException instead of the IllegalStateException
         * below.
         */
        private fun createAdapter(): InputServiceAdapter {
            val service = ServiceRegistry.resolve(InputService::class)
            if (service != null) {
                return InputServiceAdapter(service as InputService)
            }
            val serviceClass = InputService::class.java
            val builder = StringBuilder()
            builder.append(serviceClass.name)
            val params = intArrayOf()
            // decodeString returns nothing and writes its String into out[0], which the next lines
            // read back and append after the class name.
            val out = arrayOfNulls<Any>(1)
            decodeString(false, params, "", out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        // Decodes a slice of the encoded table described by params and stores the result in out[0].
        private fun decodeString(reverse: Boolean, params: IntArray, flags: String?, out: Array<Any?>) {
            // Only the counters change here; the decoded text depends on params, flags and the
            // table.
            nextControlState = (controlState + 19) % 128
            var bytes: ByteArray? = null
            // ISO-8859-1 encodes each char as one byte, so bytes[i] lines up with chars[i] in the
            // per-character pass below.
            if (flags != null) {
                nextControlState = (controlState + 65) % 128
                bytes = flags.toByteArray(charset("ISO-8859-1"))
            }
            val cursor = CharDecodeCursor()
            // params is read as offset, length, shift and rotation; the shift pass below also
            // reads params[5].
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // Unpacking works on a new array assigned to the local table, so encodedChars itself
            // keeps its packed contents between calls.
            var table = encodedChars
            if (table != null) {
                val base = controlState
                nextControlState = (base + 29) % 128
                val tableLength = table.size
                val unpacked = CharArray(tableLength)
                nextControlState = (base + 103) % 128
                for (index in 0 until tableLength) {
                    val encoded = table[index]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        val methodCache = ReflectionCache.methodCache
                        // Each helper is resolved through ReflectionCache only on a cache miss and
                        // is reused from methodCache under the same key afterwards.
                        var method = methodCache[-2120024150]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 43018).toChar(),
                                Drawable.resolveOpacity(0, 0) + 90,
                                Color.red(0) + 73
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methodCache.put(-2120024150, method)
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Unwraps the reflection wrapper so the helper's own exception reaches the
                        // caller, and rethrows the original when there is no cause.
                        throw e.cause ?: e
                    }
                    unpacked[index] = value
                }
                table = unpacked
            }
            // arraycopy throws IndexOutOfBoundsException when offset + length runs past the table
            // size.
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val counter = nextControlState + 87
                controlState = counter % 128
                val result: CharArray
                var previous: Char
                if (counter % 2 != 0) {
                    result = CharArray(length)
                    previous = '\u0000'
                    cursor.index = 0
                } else {
                    result = CharArray(length)
                    cursor.index = 0
                    previous = '\u0001'
                }
                while (true) {
                    val position = cursor.index
                    if (position >= length) {
                        chars = result
                        break
                    }
                    // A flag byte of exactly 1 selects the helper cached under -1986193037; any
                    // other byte value selects the one under 1967474200.
                    if (bytes[position].toInt() == 1) {
                        val current = chars[position]
                        val value: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val methodCache = ReflectionCache.methodCache
                            var method = methodCache[-1986193037]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    (43018 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                                    90 - (ViewConfiguration.getTapTimeout() shr 16),
                                    73 - KeyEvent.normalizeMetaState(0)
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                method = owner.getMethod("", intType, intType)
                                methodCache.put(-1986193037, method)
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[position] = value
                    } else {
                        val current = chars[position]
                        val value: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val methodCache = ReflectionCache.methodCache
                            var method = methodCache[1967474200]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 68,
                                    255 - AndroidCharacter.getMirror('0').code
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                method = owner.getMethod("", intType, intType)
                                methodCache.put(1967474200, method)
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[position] = value
                    }
                    // Nothing else in this loop changes cursor.index, so the loop ends only when
                    // the helper called below with the cursor moves the index to length or past
                    // it.
                    previous = result[cursor.index]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-497736317]
                        if (method == null) {
                            val ownerKey = (-1 - MotionEvent.axisFromString("")).toChar()
                            val ownerOffset = 68 - TextUtils.indexOf("", "")
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = (ReflectionCache.resolveClass(
                                ownerKey,
                                ownerOffset,
                                435 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methodCache.put(-497736317, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // When rotation is positive, the slice is rearranged, and counter parity picks which
            // of the two branches does it.
            if (rotation > 0) {
                val counter = controlState + 73
                nextControlState = counter % 128
                if (counter % 2 != 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    System.arraycopy(copy, 1, chars, length ushr rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 1, length + rotation)
                } else {
                    val copy = CharArray(length)
                    j0_2.i(chars, 0, copy, 0, length, length, rotation, copy, 0, chars, rotation, copy, rotation, chars, 0)
                }
            }
            // Reverses by index mapping, reversed[i] = chars[length - 1 - i], so "abc" becomes
            // "cba"; each step also advances the shared counters.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (true) {
                    var position = cursor.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    position++
                    cursor.index = position
                    controlState = (nextControlState + 57) % 128
                }
                nextControlState = (controlState + 71) % 128
                chars = reversed
            }
            // In the even-counter branch each char code is lowered by params[2]; for example 'd'
            // (100) with a shift of 3 becomes 'a' (97).
            if (shift > 0) {
                var position = 0
                while (true) {
                    cursor.index = position
                    position = cursor.index
                    if (position >= length) {
                        break
                    }
                    val counter = controlState + 25
                    nextControlState = counter % 128
                    if (counter % 2 != 0) {
                        chars[position] = (chars[position].code shr params[5]).toChar()
                        position *= 0
                        continue
                    }
                    chars[position] = (chars[position].code - params[2]).toChar()
                    position++
                }
            }
            // The caller reads the result only from out[0]; an empty slice yields an empty String.
            out[0] = String(chars)
        }
    }
}
