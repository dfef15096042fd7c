/*
 * Builds an OutputServiceAdapter by looking up an OutputService in ServiceRegistry and throws
 * IllegalStateException when none is registered. The failure message is the service's simple name
 * followed by text from decodeString. decodeString passes each table character through one
 * reflectively found helper to get a Long. A second helper combines that Long with the position,
 * decodeKey and a key char. A second pass then narrows each Long to a Char. The static initializer
 * must call initEncodedChars before anything reads the lateinit table, and the companion counters
 * are static state shared by all callers.
 */
package io.unico.sdk.capture

import kotlin.jvm.internal.Lambda

import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration


import java.lang.reflect.Method


/**
 * Supplies an [OutputServiceAdapter] around the [OutputService] registered in the [ServiceRegistry],
 * failing when no such service has been registered.
 */
internal class OutputServiceAdapterProvider : Lambda<OutputServiceAdapter>(0), () -> OutputServiceAdapter {

    /**
     * The result is whatever createAdapter returns; the counter updates do not affect it.
     */
    override fun invoke(): OutputServiceAdapter {
        val first = flowSeed + 97
        flowState = first % 128
        val adapter = createAdapter()
        val second = flowSeed + 63
        flowState = second % 128
        return adapter
    }

    companion object {
        private var nextControlState = 0
        private var controlState = 1
        /**
         * Reading this before initEncodedChars runs throws UninitializedPropertyAccessException,
         * which the init block below prevents.
         */
        private lateinit var encodedChars: CharArray
        private var decodeKey = 0L
        private var flowSeed = 0

        @JvmField
        val INSTANCE: OutputServiceAdapterProvider

        private var flowState = 1

        /**
         * initEncodedChars must come first so encodedChars and decodeKey are set before INSTANCE
         * can be used.
         */
        init {
            initEncodedChars()
            INSTANCE = OutputServiceAdapterProvider()
            val counter = flowSeed + 67
            flowState = counter % 128
            if (counter % 2 == 0) {
                val trap = 11 / 0
            }
        }

        /**
         * Sets the table together with the 64-bit key; decodeString reads both, so calling this
         * again resets both.
         */
        @JvmStatic
        fun initEncodedChars() {
            encodedChars = charArrayOf()
            decodeKey = -6664117897239059523L
        }

        /**
         * Only a non-null registry result is wrapped; the cast to OutputService fails with
         * ClassCastException for an object of another type.
         */
        private fun createAdapter(): OutputServiceAdapter {
            val service = ServiceRegistry.resolve(OutputService::class)
            if (service != null) {
                return OutputServiceAdapter(service as OutputService)
            }
            val builder = StringBuilder().append(OutputService::class.simpleName)
            // These platform-derived values become the slice length, the start offset into
            // encodedChars and the key char passed to decodeString.
            val length = 28 - View.resolveSize(0, 0)
            val offset = 96 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val key = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 32586).toChar()
            val out = arrayOfNulls<Any>(1)
            decodeString(length, offset, key, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        // Decodes a slice of the encoded table through reflectively resolved helpers and stores the result in out[0].
        private fun decodeString(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The cursor object is handed to a reflective helper, which is what advances
            // cursor.index in both loops.
            val cursor = LongDecodeCursor()
            val decoded = LongArray(length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                nextControlState = (controlState + 71) % 128
                // Reads encodedChars[offset + position], so a slice past the table end throws
                // ArrayIndexOutOfBoundsException.
                val encoded = encodedChars[offset + position]
                val methodCache = ReflectionCache.methodCache
                val raw: Long
                try {
                    val args = arrayOf<Any?>(encoded.code)
                    var method = methodCache[690106213]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            68 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            MotionEvent.axisFromString("") + 437
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        methodCache.put(690106213, method)
                    }
                    raw = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val index = cursor.index.toLong()
                val key64 = decodeKey
                val value: Long
                try {
                    // The second helper gets the raw Long, the position as a Long, decodeKey and
                    // the key char's code, in that argument order.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = key64
                    args[1] = index
                    args[0] = raw
                    var method = methodCache[1806816163]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            68 - (ViewConfiguration.getEdgeSlop() shr 16),
                            436 - (Process.myPid() shr 22)
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        methodCache.put(1806816163, method)
                    }
                    value = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = value
                // No other statement in this loop changes cursor.index, so the loop ends only once
                // this helper moves the index to length or past it.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method = methodCache[-1897531230]
                    if (method == null) {
                        val ownerKey = (43018 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar()
                        val ownerOffset = 138 - AndroidCharacter.getMirror('0').code
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (ReflectionCache.resolveClass(
                            ownerKey,
                            ownerOffset,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 72
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache.put(-1897531230, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets the cursor and converts each decoded Long into a char.
            val chars = CharArray(length)
            cursor.index = 0
            nextControlState = (controlState + 101) % 128
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    out[0] = String(chars)
                    return
                }
                // toInt().toChar() keeps only the low 16 bits, so 65L gives 'A' and 0x10041L also
                // gives 'A'.
                chars[position] = decoded[position].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val methodCache = ReflectionCache.methodCache
                    // This is the same cache key used in the first loop, so a method resolved
                    // there is reused and this lookup runs only if that entry is missing.
                    var method = methodCache[-1897531230]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 43018).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 90,
                            72 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache.put(-1897531230, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This only advances the shared counter; it has no effect on the characters
                // produced.
                controlState = (nextControlState + 125) % 128
            }
        }
    }
}
