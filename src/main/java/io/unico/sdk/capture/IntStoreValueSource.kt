/*
 * Reads one integer from an IntValueStore and hands it out as a Double, or null when the store has
 * nothing for the key. readValue builds the lookup key with the private decode routine and then
 * asks the store for it. decode first maps a shared character table through a method loaded by
 * reflection. It then fills the result by walking one of three inputs (key bytes, an index array
 * or text) from its last element to its first. Reflected methods are cached in
 * ReflectionCache.methodCache under integer ids, so each is looked up only on its first use. The
 * companion fields are shared by every instance and are rewritten on each call.
 */
package io.unico.sdk.capture

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Adapts an IntValueStore to NumericValueSource, and the store is the only state each instance
 * holds.
 */
class IntStoreValueSource(
    private val store: IntValueStore,
) : NumericValueSource {

    /**
     * These fields are static, so every instance reads and writes the same values; the counter
     * fields are reset on each call to a sum taken modulo 128.
     */
    companion object {
        private var tempSlotA: Int = 0
        private var tempSlotB: Int = 1
        private var sequenceIndex: Int = 1
        private var sequenceCounter: Int = 0
        /**
         * This is the table that decode maps and then indexes into; if it is null, the mapping
         * step is skipped and the later non-null assertion on the table throws.
         */
        private var keyChars: CharArray? = CharArray(0)
        /**
         * decode passes this seed through a reflected method to get the offset that is subtracted
         * from every output character code.
         */
        private var seedValue: Int = -947164376
        /**
         * This flag selects the key-byte branch, which is tried first; with the initial value
         * true, neither of the other branches is reached.
         */
        private var useKeyBytes: Boolean = true
        /**
         * The index-array branch runs only when this is false and useKeyBytes is false; otherwise
         * the text branch runs.
         */
        private var useIndices: Boolean = true
    }

    // Decodes an obfuscated string from key bytes, indices or text and stores it in out[0].
    private fun decode(indices: IntArray?, shift: Int, text: String?, key: String?, out: Array<Any?>) {
        // The counter is kept modulo 128, so tempSlotA stays in 0..127 while tempSlotB is
        // non-negative.
        val entryCounter = tempSlotB + 103
        tempSlotA = entryCounter % 128
        val entryParity = entryCounter % 2
        // ISO-8859-1 encodes each character as one byte, so the byte count equals the key length;
        // a null key yields null here, and the key branch then fails at its non-null assertion.
        val keyBytes = key?.toByteArray(Charsets.ISO_8859_1)
        val textChars = if (text != null) {
            val textCounter = tempSlotB + 125
            tempSlotA = textCounter % 128
            if (textCounter % 2 != 0) {
                text.toCharArray()
                throw NullPointerException()
            }
            text.toCharArray()
        } else {
            null
        }
        // Holds the loop index and length; the key and text loops pass this object twice to a
        // reflected method.
        val state = DecodeState()
        var charsToArray = keyChars
        if (charsToArray != null) {
            val size = charsToArray.size
            val mappedChars = CharArray(size)
            var position = 0
            while (position < size) {
                val loopCounter = tempSlotA + 87
                tempSlotB = loopCounter % 128
                if (loopCounter % 2 == 0) {
                    val c = charsToArray[position]
                    val charValue = try {
                        val args = arrayOf<Any?>(c.code)
                        // The method is looked up once per id and stored, so later calls skip the
                        // class load and getMethod.
                        val cache = ReflectionCache.methodCache
                        var methChar = cache[-1493233087]
                        if (methChar == null) {
                            methChar = (ReflectionCache.loadClass((ViewConfiguration.getTouchSlop() shr 8).toChar(), 68 - View.getDefaultSize(0, 0), 207 - KeyEvent.getDeadChar(0, 0)) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-1493233087] = methChar
                        }
                        (methChar as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        // Rethrowing the cause unwraps the InvocationTargetException from
                        // Method.invoke, so callers see the exception the target method threw.
                        throw th.cause ?: th
                    }
                    mappedChars[position] = charValue
                    position = position shl 0
                    continue
                }
                val c2 = charsToArray[position]
                val charValue2 = try {
                    val args = arrayOf<Any?>(c2.code)
                    val cache = ReflectionCache.methodCache
                    var methChar = cache[-1493233087]
                    if (methChar == null) {
                        methChar = (ReflectionCache.loadClass((ViewConfiguration.getTapTimeout() shr 16).toChar(), 68 - (ViewConfiguration.getJumpTapTimeout() shr 16), Process.getGidForName("") + 208) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[-1493233087] = methChar
                    }
                    (methChar as Method).invoke(null, *args) as Char
                } catch (th2: Throwable) {
                    throw th2.cause ?: th2
                }
                mappedChars[position] = charValue2
                // Only this odd-counter path moves to the next table slot.
                position++
            }
            // Only the local reference is replaced, and the shared keyChars array stays unmapped
            // for the next call.
            charsToArray = mappedChars
        }
        val seed = seedValue
        // The offset is computed once per call and applied to every output character.
        val seedOffset = try {
            val args = arrayOf<Any?>(seed)
            val cache = ReflectionCache.methodCache
            var methInt = cache[690284959]
            if (methInt == null) {
                methInt = (ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(), 67 - ExpandableListView.getPackedPositionChild(0L), 436 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                cache[690284959] = methInt
            }
            (methInt as Method).invoke(null, *args) as Int
        } catch (th3: Throwable) {
            throw th3.cause ?: th3
        }
        if (useKeyBytes) {
            // In the key branch the output length equals the byte count, and Kotlin bytes are
            // signed, in the range -128..127.
            state.length = keyBytes!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (true) {
                val index = state.index
                var length = state.length
                if (index < length) {
                    length--
                    decoded[index] = (charsToArray!![keyBytes[length - index] + shift].code - seedOffset).toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = ReflectionCache.methodCache
                        var methAdvance = cache[-1050237786]
                        if (methAdvance == null) {
                            val c = (KeyEvent.keyCodeFromString("") + 43018).toChar()
                            val offset = 90 - TextUtils.indexOf("", "")
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            methAdvance = (ReflectionCache.loadClass(c, offset, (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 72) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1050237786] = methAdvance
                        }
                        (methAdvance as Method).invoke(null, *args)
                    } catch (th4: Throwable) {
                        throw th4.cause ?: th4
                    }
                    // state.index is never changed in this loop, so it ends only if the reflected
                    // call advances it.
                    continue
                }
                out[0] = String(decoded)
                return
            }
        }
        if (!useIndices) {
            // Unlike the other branches, this one subtracts shift from each index and advances
            // state.index itself.
            state.length = indices!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (true) {
                var index = state.index
                var length = state.length
                if (index >= length) {
                    break
                }
                length--
                decoded[index] = (charsToArray!![indices[length - index] - shift].code - seedOffset).toChar()
                index++
                state.index = index
            }
            out[0] = String(decoded)
            return
        }
        // The text branch indexes the table by each character's code minus shift, again reading
        // the text from its end.
        state.length = textChars!!.size
        val decoded = CharArray(state.length)
        state.index = 0
        while (true) {
            val index = state.index
            var length = state.length
            if (index >= length) {
                out[0] = String(decoded)
                return
            }
            length--
            decoded[index] = (charsToArray!![textChars[length - index].code - shift].code - seedOffset).toChar()
            try {
                val args = arrayOf<Any?>(state, state)
                val cache = ReflectionCache.methodCache
                var methAdvance = cache[-1050237786]
                if (methAdvance == null) {
                    val c = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 43018).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    methAdvance = (ReflectionCache.loadClass(c, (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 89, (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 73) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[-1050237786] = methAdvance
                }
                (methAdvance as Method).invoke(null, *args)
            } catch (th5: Throwable) {
                throw th5.cause ?: th5
            }
            val tailCounter = tempSlotA + 47
            tempSlotB = tailCounter % 128
            val tailParity = tailCounter % 2
        }
    }

    /**
     * The counter bookkeeping only updates the shared sequence fields; the value returned depends
     * only on the store.
     */
    override fun readValue(): Double? {
        val counter = sequenceCounter + 27
        sequenceIndex = counter % 128
        val parity = counter % 2
        val currentStore = this.store
        // The shift comes from a platform timing value shifted right by 16, so decode receives 127
        // minus that result.
        val shift = 127 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val out = arrayOfNulls<Any>(1)
        // The result array is written by decode before it returns, and the cast below relies on
        // that.
        decode(null, shift, null, "", out)
        // intern returns the canonical String instance, and getInt gives null when the store has
        // no value, which readValue passes on as null.
        val storedValue = currentStore.getInt((out[0] as String).intern())
        return if (storedValue == null) {
            null
        } else {
            val nullCounter = sequenceCounter + 99
            sequenceIndex = nullCounter % 128
            if (nullCounter % 2 == 0) {
                storedValue.toInt()
                throw NullPointerException()
            }
            // Widening an Int to Double is exact for every Int value.
            storedValue.toDouble()
        }
    }
}
