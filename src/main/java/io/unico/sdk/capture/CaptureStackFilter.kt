/*
 * Checks whether a throwable's stack trace runs through classes whose names start with one of a
 * small set of prefixes, and builds that prefix list once when the object is first used. The init
 * block produces each prefix with decodeString, which takes a slice of the char table, maps every
 * char through reflectively loaded methods and then rotates, reverses and shifts the slice.
 * containsSkippedClass only reads the finished prefix list. Four Int fields are rolling counters
 * kept modulo 128; both functions update them as they run, and their parity picks branches in
 * each.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

object CaptureStackFilter {
    /**
     * Rolling counter modulo 128; its parity at each position chooses which byte value sends a
     * char to the first transform in decodeString.
     */
    private var sequenceSeed: Int = 0
    private var stepCounter: Int = 1
    private var sessionSeed: Int = 1
    /**
     * Source table that decodeString slices by offset and length; when present, it is replaced by
     * a per-char mapped copy on every call.
     */
    private var encodedChars: CharArray? = null
    /**
     * Class-name prefixes matched case-sensitively against stack frames; assigned only in init, so
     * it is ready before any call can use it.
     */
    private val skipClassNames: List<String>
    /**
     * Counter modulo 128 shared with containsSkippedClass, which reseeds sessionSeed from it on
     * entry.
     */
    private var errorSeed: Int = 0

    // True when a frame of the stack trace belongs to one of the skipped classes
    @JvmStatic
    fun containsSkippedClass(error: Throwable): Boolean {
        val seed = errorSeed + 41
        sessionSeed = seed % 128
        val stackTrace = error.stackTrace
        val length = stackTrace.size
        // Parity of the fresh seed decides whether frame 0 is examined; for example, errorSeed 3
        // gives seed 44, which is even, so the scan starts at frame 1.
        var index = if (seed % 2 == 0) 1 else 0
        while (index < length) {
            val session = sessionSeed
            errorSeed = (session + 61) % 128
            val element = stackTrace[index]
            val names: Iterable<String> = skipClassNames
            var matched = false
            var empty = false
            if (names is Collection<*>) {
                // Only a Collection reports emptiness cheaply; an empty prefix list skips
                // matching, so every frame counts as unmatched.
                errorSeed = (session + 91) % 128
                empty = names.isEmpty()
            }
            if (!empty) {
                for (name in names) {
                    val className = element.className
                    if (className.startsWith(name, false)) {
                        val step = errorSeed + 21
                        sessionSeed = step % 128
                        // A prefix match counts only when step is odd: errorSeed 38 gives step 59
                        // and a true result, while errorSeed 39 gives 60, so the loop breaks
                        // without a match and moves on to the next frame.
                        matched = step % 2 != 0
                        break
                    }
                }
            }
            if (matched) {
                return true
            }
            index++
        }
        // Reached when no frame matched, including for an empty stack trace.
        return false
    }

    @JvmStatic
    fun initEncodedChars() {
        encodedChars = charArrayOf()
    }

    // Decodes an obfuscated string from the encoded table; params are offset, length, shift and rotation
    private fun decodeString(reverse: Boolean, params: IntArray, text: String?, result: Array<Any?>) {
        val counter = stepCounter
        sequenceSeed = (counter + 33) % 128
        var bytes: ByteArray? = null
        if (text != null) {
            sequenceSeed = (counter + 9) % 128
            bytes = text.toByteArray(charset(""))
        }
        val position = CharIndex()
        val offset = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var source = encodedChars
        if (source != null) {
            val decoded = CharArray(source.size)
            for (i in source.indices) {
                val c = source[i]
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ReflectionCache.methodCache
                    // Each reflective method is resolved once, stored under a fixed int key in the
                    // shared cache and reused on later chars and calls.
                    var method = cache[-2120024150]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (KeyEvent.getModifierMetaStateMask().toByte() + 43019).toChar(),
                            90 - (Process.myPid() shr 22),
                            72 - Process.getGidForName("")
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[-2120024150] = method
                    }
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception, so its cause is rethrown to keep
                    // the original error type; when there is no cause the wrapper itself is
                    // rethrown.
                    throw e.cause ?: e
                }
                decoded[i] = charValue
            }
            source = decoded
        }
        var chars = CharArray(length)
        // Only the slice from offset to offset plus length is carried forward; all later steps
        // work on this copy.
        System.arraycopy(source, offset, chars, 0, length)
        if (bytes != null) {
            val output = CharArray(length)
            position.index = 0
            var previous = '\u0000'
            while (position.index < length) {
                val current = position.index
                val step = sequenceSeed + 77
                stepCounter = step % 128
                // The byte at the same position selects the transform, and which byte value
                // selects the first one flips with the parity of the new step.
                val useFirst = if (step % 2 == 0) bytes[current] == 0.toByte() else bytes[current] == 1.toByte()
                if (useFirst) {
                    val c = chars[current]
                    val charValue: Char
                    try {
                        // Each output char is derived from the input char and the previous output
                        // char, so a change at one position alters every later position.
                        val args = arrayOf<Any?>(c.code, previous.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1986193037]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43017 - TextUtils.indexOf("", '0')).toChar(),
                                90 - Gravity.getAbsoluteGravity(0, 0),
                                73 - View.MeasureSpec.getMode(0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[-1986193037] = method
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    output[current] = charValue
                } else {
                    val c = chars[current]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(c.code, previous.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1967474200]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                67 - ImageFormat.getBitsPerPixel(0),
                                207 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[1967474200] = method
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    output[current] = charValue
                }
                // Carries this position's output into the next iteration as its chaining value.
                previous = output[position.index]
                try {
                    // Nothing else in this loop changes position.index, so the loop advances and
                    // ends only through this call's effect on position.
                    val args = arrayOf<Any?>(position, position)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-497736317]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            68 - View.getDefaultSize(0, 0),
                            436 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-497736317] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = output
        }
        var index: Int
        if (rotation > 0) {
            val rotated = CharArray(length)
            index = 0
            // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
            System.arraycopy(chars, 0, rotated, 0, length); System.arraycopy(rotated, 0, chars, length - rotation, rotation); System.arraycopy(rotated, rotation, chars, 0, length - rotation)
        } else {
            index = 0
        }
        if (reverse) {
            val reversed = CharArray(length)
            while (true) {
                // The index passes through position before each access, the same holder the
                // earlier loop uses.
                position.index = index
                index = position.index
                if (index >= length) {
                    chars = reversed
                    break
                }
                // Mirrors the slice, so "abc" becomes "cba".
                reversed[index] = chars[length - index - 1]
                index++
            }
        }
        if (shift > 0) {
            var i = 0
            while (true) {
                position.index = i
                i = position.index
                if (i >= length) {
                    break
                }
                // Subtracts the shift from each char code; with shift 3, 'e' becomes 'b'.
                chars[i] = chars[i] - params[2]
                i++
            }
        }
        result[0] = String(chars)
    }

    init {
        initEncodedChars()
        val names = arrayOfNulls<String>(2)
        val first = arrayOfNulls<Any>(1)
        // The first prefix is read forward and the second reversed; both are interned before being
        // stored.
        decodeString(false, intArrayOf(), "", first)
        names[0] = (first[0] as String).intern()
        val second = arrayOfNulls<Any>(1)
        decodeString(true, intArrayOf(), "", second)
        names[1] = (second[0] as String).intern()
        // filterNotNull turns the two-slot array into the read-only list used by
        // containsSkippedClass.
        skipClassNames = names.filterNotNull()
        val step = sessionSeed + 111
        // Seeds errorSeed for the first containsSkippedClass call from the counter value left
        // after both prefixes are built.
        errorSeed = step % 128
    }
}
