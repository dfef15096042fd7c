/*
 * Resolves the UserTextProvider registered in ServiceRegistry, and throws IllegalStateException
 * with a partly decoded message when it is absent. decode takes its characters from charTable, not
 * from the string argument. The table is first remapped character by character through a reflected
 * one-argument helper. A window of it is copied out according to params. Each character is then
 * transformed by one of two reflected helpers chosen by a per-position flag byte, chained through
 * the previous output. Optional rotation, reversal and subtraction of a shift follow. Helper
 * methods are cached in ReflectionCache, and the counter fields are unsynchronised shared state.
 */
package io.unico.sdk.capture

import a2.j0_2
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * This is the factory function that CaptureStrings passes to lazy() for the user provider.
 */
internal object UserLookup : () -> UserTextProvider {
    private var decodeCounter = 0
    private var decodeToggle = 1
    private var branchCounter = 0
    /**
     * The source characters for decode. It is nullable, and decode skips the remapping step when
     * it is null.
     */
    private var charTable: CharArray? = null
    private var branchState = 1

    init {
        // charTable is filled before any decode call can read it.
        initCharTable()
        val step = branchCounter + 77
        branchState = step % 128
        if (step % 2 == 0) {
            val trap = 66 / 0
        }
    }

    @JvmStatic
    fun initCharTable() {
        charTable = charArrayOf()
    }

    /**
     * Returns the registered provider when one exists, updating the branch counters on the way.
     */
    private fun findUser(): UserTextProvider {
        val registered = ServiceRegistry.find(UserTextProvider::class)
        if (registered != null) {
            val step = branchState + 57
            var counter = step % 128
            branchCounter = counter
            val user = registered as UserTextProvider
            counter += 17
            branchState = counter % 128
            if (counter % 2 != 0) {
                return user
            }
            val trap = 61 / 0
            return user
        }
        val builder = StringBuilder()
        // Unlike the other lookups, the message here starts with the fully qualified class name
        // rather than the simple name.
        builder.append(UserTextProvider::class.java.name)
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decode(true, params, "", out)
        val message = builder.append(out[0] as String).toString()
        throw IllegalStateException(message)
    }

    /**
     * Decodes an obfuscated string literal and stores the result in out[0].
     * params holds start, length, shift and rotation.
     */
    private fun decode(reverse: Boolean, params: IntArray, str: String?, out: Array<Any?>) {
        var raw: ByteArray? = null
        val step = decodeCounter + 117
        decodeToggle = step % 128
        val toggle = decodeToggle
        if (step % 2 == 0) {
            val trap = 57 / 0
        }
        // ISO_8859_1 yields exactly one byte per character, so bytes[i] lines up with chars[i].
        if (str != null) {
            val nextStep = toggle + 19
            decodeCounter = nextStep % 128
            if (nextStep % 2 != 0) {
                raw = str.toByteArray(Charsets.ISO_8859_1)
                val trap = 31 / 0
            } else {
                raw = str.toByteArray(Charsets.ISO_8859_1)
            }
        }
        val bytes = raw
        val state = ByteDecodeState()
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        // The remapped table is a new array, so charTable itself is never modified and each call
        // starts from the same source.
        var table = charTable
        if (table != null) {
            val tableLength = table.size
            val decodedTable = CharArray(tableLength)
            for (i in 0 until tableLength) {
                val c = table[i]
                val decoded = try {
                    var method: Any? = ReflectionCache.methodCache.get(-2120024150)
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                            90 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                            View.combineMeasuredStates(0, 0) + 73
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ReflectionCache.methodCache.put(-2120024150, method)
                    }
                    (method as Method).invoke(null, c.code) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decodedTable[i] = decoded
            }
            table = decodedTable
        }
        var chars = CharArray(length)
        // Copies length characters from index start. start + length must not exceed the table
        // size, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(table, start, chars, 0, length)
        if (bytes != null) {
            val result = CharArray(length)
            state.index = 0
            // The chain starts from the NUL character, so the first position has no real
            // predecessor.
            var previous = '\u0000'
            while (state.index < length) {
                val index = state.index
                // A flag byte of exactly 1 selects the first helper, and any other byte value
                // selects the second. Both take the current and previous characters.
                if (bytes[index].toInt() == 1) {
                    val c = chars[index]
                    val decoded = try {
                        var method: Any? = ReflectionCache.methodCache.get(-1986193037)
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (Color.red(0) + 43018).toChar(),
                                90 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                TextUtils.getTrimmedLength("") + 73
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache.put(-1986193037, method)
                        }
                        (method as Method).invoke(null, c.code, previous.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    result[index] = decoded
                    val nextStep = decodeCounter + 9
                    decodeToggle = nextStep % 128
                } else {
                    val c = chars[index]
                    val decoded = try {
                        var method: Any? = ReflectionCache.methodCache.get(1967474200)
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            method = (ReflectionCache.loadClass(
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                View.combineMeasuredStates(0, 0) + 68,
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 206
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache.put(1967474200, method)
                        }
                        (method as Method).invoke(null, c.code, previous.code) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    result[index] = decoded
                }
                // Feeds this position's decoded output into the next position, so an error at one
                // index carries forward.
                previous = result[state.index]
                try {
                    var method: Any? = ReflectionCache.methodCache.get(-497736317)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            KeyEvent.normalizeMetaState(0).toChar(),
                            Color.red(0) + 68,
                            TextUtils.indexOf("", '0', 0) + 437
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(-497736317, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            chars = result
        }
        if (rotation > 0) {
            val rotated = CharArray(length)
            j0_2.i(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0)
        }
        // Builds a mirrored copy, so "abc" becomes "cba". The state.index writes only mirror the
        // local counter.
        if (reverse) {
            val reversed = CharArray(length)
            var i = 0
            while (true) {
                state.index = i
                i = state.index
                if (i >= length) {
                    break
                }
                val nextStep = decodeToggle + 91
                decodeCounter = nextStep % 128
                reversed[i] = chars[length - i - 1]
                i++
            }
            chars = reversed
        }
        // Subtracts params[2], which equals shift, from every character. For example, a shift of 3
        // turns "def" into "abc".
        if (shift > 0) {
            val nextStep = decodeToggle + 7
            decodeCounter = nextStep % 128
            var i = 0
            while (true) {
                state.index = i
                i = state.index
                if (i >= length) {
                    break
                }
                chars[i] = chars[i] - params[2]
                i++
            }
        }
        // The final characters are returned through out[0], which findUser casts to String.
        out[0] = String(chars)
    }

    /**
     * Updates branchState around the lookup and returns the provider from findUser, letting its
     * exceptions propagate.
     */
    override fun invoke(): UserTextProvider {
        val step = branchCounter + 115
        branchState = step % 128
        val user = findUser()
        val nextStep = branchCounter + 39
        branchState = nextStep % 128
        return user
    }
}
