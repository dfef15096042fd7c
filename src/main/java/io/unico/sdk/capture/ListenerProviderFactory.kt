/*
 * Supplies a ListenerProvider on demand by finding a registered CaptureCallbacks.Listener and
 * wrapping it, or throwing an IllegalStateException when none is found. The factory is itself a
 * zero-argument function, so callers invoke the shared instance held by the companion object.
 * Companion counters are updated modulo 128, and the parity of their sums picks between branches.
 * A private routine builds message text from a character table, integer parameters and a
 * per-character flag string, handing character work to methods found by reflection and cached
 * under integer keys. The static initializer must run before invoke, since it seeds the counters
 * and the table.
 */
package io.unico.sdk.capture

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Acts as a () -> ListenerProvider function, so a caller gets a provider with instance() rather
 * than through a named method.
 */
internal class ListenerProviderFactory : () -> ListenerProvider {

    /**
     * Both branch tests depend only on invokeCounterB, which is written only in the companion
     * initializer and ends there as 107. Here 107 + 25 = 132 is even, so the first test yields 36
     * and goes on to the plain resolveListener call. Then 107 + 75 = 182 is even and yields 64, so
     * the provider comes back at the first return. Any exception from resolveListener propagates
     * to the caller.
     */
    override fun invoke(): ListenerProvider {
        val i = invokeCounterB + 25
        invokeCounterA = i % 128
        if ((if (i % 2 != 0) 97 else 36) == 97) {
            resolveListener()
            throw NullPointerException()
        }
        val provider = resolveListener()
        val i1 = invokeCounterB + 75
        invokeCounterA = i1 % 128
        if ((if (i1 % 2 != 0) 41 else 64) != 41) {
            return provider
        }
        64 / 0
        return provider
    }

    companion object {

        /**
         * Counters for decode: each update is taken modulo 128, and only the parity of their sums
         * chooses a branch, such as the starting index of a loop.
         */
        private var decodeCounterA = 0

        private var decodeCounterB = 1

        /**
         * Written by invoke and read once by the initializer, while it is still 0.
         */
        private var invokeCounterA = 0

        /**
         * Source characters for decode. When it is null, the per-character pass at the start of
         * decode is skipped.
         */
        private var charTable: CharArray? = null

        private var invokeCounterB = 0

        @JvmField
        val instance: ListenerProviderFactory

        /**
         * Order matters here. invokeCounterB and the table are set before instance is built.
         * invokeCounterB is then recomputed as (0 + 107) % 128 = 107, the value that invoke's
         * branch tests read.
         */
        init {
            invokeCounterB = 1
            resetCharTable()
            instance = ListenerProviderFactory()
            val i = invokeCounterA + 107
            invokeCounterB = i % 128
            i % 2
        }

        @JvmStatic
        fun resetCharTable() {
            charTable = CharArray(0)
        }

        // Decodes an obfuscated string from the character table and writes it to out[0].
        private fun decode(reverse: Boolean, params: IntArray, encoded: String?, out: Array<Any?>) {
            // ISO-8859-1 maps each char below 256 to a single byte, so bytes[i] lines up with
            // chars[i]. A null string leaves bytes null and skips the flagged pass.
            val bytes = encoded?.toByteArray(charset("ISO-8859-1"))
            val cursor = DecodeCursor()
            var i = 0
            // params must hold at least four entries. Offset and length select a slice of the
            // table, shift is subtracted from every char, and rotation is a left rotation applied
            // before any reversal.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            // Each table char is replaced by the result of a one-argument static method found by
            // reflection. The results go into a fresh array, so charTable itself is not modified.
            if (table != null) {
                val i5 = decodeCounterA + 83
                decodeCounterB = i5 % 128
                val decoded: CharArray
                val size: Int
                if ((if (i5 % 2 == 0) 1 else 0) != 1) {
                    size = table.size
                    decoded = CharArray(size)
                } else {
                    size = table.size
                    decoded = CharArray(size)
                    i = 1
                }
                while (i < size) {
                    val c = table[i]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        val methods = ReflectionCache.methods
                        // The Method is looked up once and stored in ReflectionCache.methods under
                        // this fixed key, so later calls skip the class loading and the getMethod
                        // call.
                        var method = methods[-2120024150]
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val key = (43019 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                            val start = 89 - Process.getGidForName("")
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = (ReflectionCache.loadClass(key, start,
                                74 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                            methods[-2120024150] = method
                        }
                        // Method.invoke wraps any thrown exception, and the catch below rethrows
                        // its cause. Callers therefore see the underlying exception rather than
                        // the reflective wrapper.
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    decoded[i] = value
                    i++
                }
                table = decoded
            }
            var chars = CharArray(length)
            // offset + length must not exceed the table size, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length)
            if (bytes != null) {
                val i5 = decodeCounterB + 55
                decodeCounterA = i5 % 128
                val result: CharArray
                if (i5 % 2 != 0) {
                    result = CharArray(length)
                    cursor.index = 1
                } else {
                    result = CharArray(length)
                    cursor.index = 0
                }
                var previous = '\u0000'
                while (true) {
                    val index = cursor.index
                    if (index < length) {
                        // A flag byte of 1 selects one two-argument transform, and any other byte
                        // value selects the other. Both take the current char and the previous
                        // output char.
                        if (bytes[index] == 1.toByte()) {
                            val current = chars[index]
                            val value: Char
                            try {
                                val args = arrayOf<Any?>(current.code, previous.code)
                                val methods = ReflectionCache.methods
                                var method = methods[-1986193037]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass((TextUtils.indexOf("", "", 0) + 43018).toChar(),
                                        90 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                        73 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                                    method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    methods[-1986193037] = method
                                }
                                value = (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            result[index] = value
                            val i6 = decodeCounterB + 43
                            decodeCounterA = i6 % 128
                            i6 % 2
                        } else {
                            val current = chars[index]
                            val value: Char
                            try {
                                val args = arrayOf<Any?>(current.code, previous.code)
                                val methods = ReflectionCache.methods
                                var method = methods[1967474200]
                                if (method == null) {
                                    val key = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                    val type = ReflectionCache.loadClass(key,
                                        68 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                                        207 - View.resolveSizeAndState(0, 0, 0)) as Class<*>
                                    method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    methods[1967474200] = method
                                }
                                value = (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            result[index] = value
                        }
                        previous = result[cursor.index]
                        // The loop has no increment of its own and ends only when cursor.index
                        // reaches length. It therefore relies on this reflective call, which is
                        // given the cursor twice, to move cursor.index forward.
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            val methods = ReflectionCache.methods
                            var method = methods[-497736317]
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                method = (ReflectionCache.loadClass((1
                                    - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                    68 - TextUtils.getOffsetBefore("", 0), TextUtils.lastIndexOf("", '0') + 437) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                                methods[-497736317] = method
                            }
                            (method as Method).invoke(null, *args)
                            continue
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    // Reached once cursor.index is at or past length. result then replaces chars
                    // for the later steps.
                    chars = result
                    break
                }
            }
            // Rotates left by rotation, which must lie between 1 and length. With length 5 and
            // rotation 2, "abcde" is copied to rotated, its first two chars land at positions 3
            // and 4, and the rest fill positions 0 to 2, giving "cdeab".
            if ((if (rotation > 0) 0 else 1) == 0) {
                val rotated = CharArray(length)
                System.arraycopy(chars, 0, rotated, 0, length); System.arraycopy(rotated, 0, chars, length - rotation, rotation); System.arraycopy(rotated, rotation, chars, 0, length - rotation)
            }
            // This test is true only when reverse is true. chars is then rebuilt back to front, so
            // "cdeab" becomes "baedc".
            if ((if (reverse) 60 else 87) != 87) {
                val i5 = decodeCounterA + 95
                decodeCounterB = i5 % 128
                val reversed: CharArray
                var j: Int
                if (i5 % 2 == 0) {
                    reversed = CharArray(length)
                    j = 0
                } else {
                    j = 0
                    reversed = CharArray(length)
                }
                while (true) {
                    // cursor.index mirrors j so that the loop index passes through the shared
                    // cursor. The value read back is the one just written, so j alone drives the
                    // loop.
                    cursor.index = j
                    j = cursor.index
                    if (j >= length) {
                        break
                    }
                    reversed[j] = chars[length - j - 1]
                    j++
                }
                val i7 = decodeCounterB + 65
                decodeCounterA = i7 % 128
                i7 % 2
                chars = reversed
            }
            if (shift > 0) {
                var j = 0
                while (true) {
                    cursor.index = j
                    j = cursor.index
                    if (j >= length) {
                        break
                    }
                    val i6 = decodeCounterB + 11
                    decodeCounterA = i6 % 128
                    i6 % 2
                    // Subtracts shift from each char code: with shift 3, 'h' (104) becomes 'e'
                    // (101). In Kotlin, Char minus Int yields a Char, and a shift of 0 or less
                    // skips this loop.
                    chars[j] = chars[j] - params[2]
                    j++
                }
            }
            // The caller reads the decoded text from out[0], so out must have at least one slot.
            out[0] = String(chars)
        }

        /**
         * A registered listener is cast to CaptureCallbacks.Listener and wrapped in
         * DefaultListenerProvider. The cast throws ClassCastException if the registry returned
         * some other type. When no listener is found, the exception message is the listener
         * interface's class name followed by decoded text.
         */
        private fun resolveListener(): ListenerProvider {
            val listener = ListenerRegistry.find(CaptureCallbacks.Listener::class)
            if (listener != null) {
                return DefaultListenerProvider(listener as CaptureCallbacks.Listener)
            }
            val type = CaptureCallbacks.Listener::class.java
            val builder = StringBuilder()
            builder.append(type.name)
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decode(false, params,
                "",
                out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }
    }
}
