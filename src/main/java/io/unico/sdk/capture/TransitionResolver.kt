/*
 * Builds strings from a private character table with decode, then uses them in pickManager to
 * choose a ContentTransition for a request. decode copies a slice of the table and passes
 * characters through static methods found by reflection and cached in ReflectionCache.methods. It
 * can then mix in key bytes, rotate, reverse and lower the characters by a shift before writing
 * the string into out[0]. pickManager compares the request's settings key with two decoded strings
 * and builds the transition from a store snapshot or from the request itself, and otherwise
 * returns null. cursorA, cursorB, stateFlag and stateIndex are mutable counters shared across
 * calls, and nothing here synchronizes access to them.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

object TransitionResolver {
    private var cursorA = 0
    private var cursorB = 1
    private var decodeTable: CharArray? = null
    private var stateFlag = 1
    private val decodedA: String
    private val decodedB: String
    private var stateIndex = 0

    /**
     * Runs once on first use of the object. initDecodeTable has to run first because decode reads
     * decodeTable, and the two results are computed a single time and kept interned in decodedA
     * and decodedB.
     */
    init {
        initDecodeTable()
        run {
            val out = arrayOfNulls<Any>(1)
            decode(true, intArrayOf(), "", out)
            decodedA = (out[0] as String).intern()
        }
        run {
            val out = arrayOfNulls<Any>(1)
            decode(true, intArrayOf(), null, out)
            decodedB = (out[0] as String).intern()
        }
        stateIndex = (stateFlag + 71) % 128
    }

    @JvmStatic
    fun initDecodeTable() {
        decodeTable = charArrayOf()
    }

    // Decodes a slice of the character table (optionally mixed with the key bytes) into out[0].
    private fun decode(reverse: Boolean, params: IntArray, key: String?, out: Array<Any?>) {
        // A null key leaves bytes null, which skips the mixing pass below. Otherwise bytes[index]
        // is read for each output position, so the key must encode to at least count bytes.
        val bytes = key?.toByteArray(charset(""))
        val state = DecodeState()
        var i = 0
        val offset = params[0]
        val count = params[1]
        val shift = params[2]
        val rotation = params[3]

        var table = decodeTable
        if (table != null) {
            val length = table.size
            val decoded = CharArray(length)
            // Maps every table character through a one-int reflective method into a fresh array,
            // so decodeTable itself is never changed and each call repeats this work.
            while (i < length) {
                val c = table[i]
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(c.code)
                    val methods = ReflectionCache.methods
                    var method: Any? = methods[-2120024150]
                    // The Method is resolved once per cache key and stored, so later calls skip
                    // loadClass and getMethod. The other three reflective lookups in decode follow
                    // the same pattern.
                    if (method == null) {
                        val classKey = (TextUtils.indexOf("", '0') + 43019).toChar()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ReflectionCache.loadClass(
                            classKey,
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 90,
                            View.resolveSize(0, 0) + 73,
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        methods[-2120024150] = method
                    }
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Unwraps the exception from a failed invoke, so the called method's own
                    // exception reaches the caller instead of the reflection wrapper. A throwable
                    // with no cause is rethrown as it is.
                    throw e.cause ?: e
                }
                decoded[i] = charValue
                i++
            }
            table = decoded
        }

        var chars = CharArray(count)
        // Takes count characters starting at offset. offset plus count must not exceed the table
        // length, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(table, offset, chars, 0, count)

        if (bytes != null) {
            // Every cursor update stays in 0..127 through % 128 as long as the cursors start
            // non-negative. For example, cursorA 100 gives cursorB (100 + 41) % 128 = 13.
            cursorB = (cursorA + 41) % 128
            val mixed = CharArray(count)
            var prev = '\u0000'
            state.index = 0
            while (state.index < count) {
                val index = state.index
                val step = cursorB + 107
                cursorA = step % 128
                // The branch depends on the parity of step and on the key byte. With cursorB 13,
                // step is 120, which is even, so the first method is used only where bytes[index]
                // is 1 and the second one otherwise.
                if (if (step % 2 != 0) bytes[index].toInt() == 0 else bytes[index].toInt() == 1) {
                    val current = chars[index]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(current.code, prev.code)
                        val methods = ReflectionCache.methods
                        var method: Any? = methods[-1986193037]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (43018 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                                View.MeasureSpec.getMode(0) + 90,
                                73 - KeyEvent.keyCodeFromString(""),
                            ) as Class<*>
                            method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            methods[-1986193037] = method
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mixed[index] = charValue
                    cursorB = (cursorA + 49) % 128
                } else {
                    val current = chars[index]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(current.code, prev.code)
                        val methods = ReflectionCache.methods
                        var method: Any? = methods[1967474200]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                TextUtils.indexOf("", "").toChar(),
                                68 - Color.red(0),
                                207 - TextUtils.indexOf("", "", 0, 0),
                            ) as Class<*>
                            method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            methods[1967474200] = method
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mixed[index] = charValue
                    cursorA = (cursorB + 39) % 128
                }
                // prev is passed along with the next character, so each reflective call sees the
                // previous output character rather than the previous input character.
                prev = mixed[state.index]
                // state.index is not incremented anywhere in this loop. It depends on the
                // reflective call that receives state to move it forward, or the loop does not
                // end.
                try {
                    val args = arrayOf<Any?>(state, state)
                    val methods = ReflectionCache.methods
                    var method: Any? = methods[-497736317]
                    if (method == null) {
                        val classKey = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = (ReflectionCache.loadClass(
                            classKey,
                            (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 67,
                            436 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[-497736317] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = mixed
        }

        // Rotates left by rotation. With count 5 and rotation 2, abcde becomes cdeab, and rotation
        // must not exceed count.
        if (rotation > 0) {
            val rotated = CharArray(count)
            System.arraycopy(chars, 0, rotated, 0, count); System.arraycopy(rotated, 0, chars, count - rotation, rotation); System.arraycopy(rotated, rotation, chars, 0, count - rotation)
        }

        if (reverse) {
            val step = cursorA + 109
            cursorB = step % 128
            val reversed: CharArray
            if (step % 2 != 0) {
                reversed = CharArray(count)
                state.index = 0
            } else {
                reversed = CharArray(count)
                state.index = 1
            }
            while (state.index < count) {
                val index = state.index
                // Output position i takes chars[count - 1 - i], so abc becomes cba.
                reversed[index] = chars[count - index - 1]
                state.index = index + 1
                cursorA = (cursorB + 75) % 128
            }
            chars = reversed
        }

        if (shift > 0) {
            state.index = 0
            while (state.index < count) {
                // Lowers each character code by shift. For example, shift 3 turns d into a.
                chars[state.index] = chars[state.index] - shift
                state.index++
            }
        }

        // The result goes into the caller's one-element array, and every caller casts out[0] to
        // String.
        out[0] = String(chars)
    }

    /**
     * Reads the key, store, enabled flag, target and query from the request's context on each
     * call. It decodes the comparison strings again rather than reading decodedA and decodedB.
     */
    @JvmStatic
    fun pickManager(request: TransitionRequest): ContentTransition? {
        stateIndex = (stateFlag + 3) % 128
        val key = request.context().settings().key()
        val store = request.context().store()
        val enabled = request.context().settings().isEnabled()
        val target = request.context().settings().target()
        val query = request.context().query()
        val firstOut = arrayOfNulls<Any>(1)
        decode(true, intArrayOf(), "", firstOut)
        var manager: ContentTransition? = null
        // Kotlin == on Strings compares content through equals, so intern here has no effect on
        // whether the key matches.
        if (key == (firstOut[0] as String).intern()) {
            val step = stateFlag + 5
            stateIndex = step % 128
            if (step % 2 != 0) {
                store.snapshot()
                throw NullPointerException()
            }
            val snapshot = store.snapshot()
            // A null snapshot leaves manager null, so pickManager returns null even though the key
            // matched.
            if (snapshot != null) {
                stateFlag = (stateIndex + 5) % 128
                manager = TransitionFactory.forState(snapshot, enabled, target, query)
            }
            // The counter update runs whether or not a snapshot was found.
            stateFlag = (stateIndex + 31) % 128
        } else {
            val secondOut = arrayOfNulls<Any>(1)
            decode(true, intArrayOf(), null, secondOut)
            // Only the second key builds the transition from the whole request. A key matching
            // neither string falls through and returns null.
            if (key == (secondOut[0] as String).intern()) {
                manager = TransitionFactory.forRequest(request)
            }
        }
        return manager
    }
}
