/*
 * Holds a title, subtitle, optional string map, payload, tag, service config and a reflective Type
 * as one immutable value, with accessors, equality, hashing and a text form. Every accessor and
 * the equals, hashCode and toString methods also step the companion counters modulo 128, so each
 * call changes state that every instance shares, and the parity of that state decides whether
 * several accessors return or throw. toString builds its labels through decodeString and
 * decodeInts, which run per-element transforms through methods looked up reflectively once and
 * cached in ReflectionCache.methodCache. None of the counter updates is synchronized, so the
 * outcome of a call depends on the order of earlier calls from any thread on any instance.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.lang.reflect.Type

class ServiceCall(
    private val title: String,
    private val subtitle: String,
    private val extras: Map<String, String>?,
    private val payload: Any?,
    private val tag: String?,
    private val service: ServiceConfig?,
    private val type: Type
) {
    /**
     * Counters start non-negative and only ever grow by a positive step before being reduced with
     * % 128, so each stays in the range 0..127.
     */
    companion object {
        // Shared counters stepped on every access; some parities make an accessor throw.
        private var counter: Int = 0
        private var stepCounter: Int = 1
        private var iterationCounter: Int = 1
        /**
         * Mixed with a fixed constant in decodeString, with subtraction or XOR depending on branch
         * parity, to turn each reflected result into a character value.
         */
        private var seed: Long = 7025671321272794455L
        private var guardState: Int = 0
        /**
         * decodeInts reads this array as key material, and its size fixes how many round keys are
         * copied.
         */
        private var encoded: IntArray? = intArrayOf()

        // Decodes a char-encoded string with the given key and stores the result in out[0].
        private fun decodeString(s: String?, key: Int, out: Array<Any?>) {
            // A null s leaves chars null, and the !! below then throws a NullPointerException
            // before any decoding starts.
            val chars: CharArray? = if (s != null) {
                val step = counter + 37
                stepCounter = step % 128
                s.toCharArray()
            } else {
                null
            }
            // The same state object is passed as every reflected argument, so the key and index it
            // carries are visible to, and can be changed by, the invoked methods.
            val state = CharCipherState()
            state.key = key
            val length = chars!!.size
            val longs = LongArray(length)
            state.index = 0
            // Nothing in this method increments state.index, so the loop only ends because the
            // second reflected call in each branch moves the index forward.
            while (state.index < chars.size) {
                val index = state.index
                val step = stepCounter + 23
                counter = step % 128
                // The parity of the stepped counter picks the combining rule: odd subtracts (seed
                // or constant), even XORs with (seed xor constant). Example: with stepCounter 1,
                // step is 24, which is even, so the XOR branch runs and counter becomes 24.
                if (step % 2 != 0) {
                    val cache: MutableMap<Int, Any>
                    val value: Long
                    try {
                        cache = ReflectionCache.methodCache
                        // The cache is keyed by a fixed int, so the class lookup and getMethod run
                        // only on the first miss, and later characters reuse the stored Method.
                        var method = cache[-326547833]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                (KeyEvent.getModifierMetaStateMask().toByte() + 43019).toChar(),
                                90 - (Process.myTid() shr 22),
                                73 - (Process.myPid() shr 22)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-326547833] = method
                        }
                        // The reflected method receives the char code plus the state and returns a
                        // boxed Long that is unboxed by the cast.
                        value = (method as Method).invoke(null, chars[index].code, state, state) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException, so rethrowing
                        // the cause hands callers the real exception, and any exception without a
                        // cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    longs[index] = value - (seed or 0x306d9873b0f795e0L)
                    try {
                        var method = cache[714703773]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            method = (ReflectionCache.resolveClass(
                                (Process.myPid() shr 22).toChar(),
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 68,
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 436
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[714703773] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val cache: MutableMap<Int, Any>
                    val value: Long
                    try {
                        cache = ReflectionCache.methodCache
                        var method = cache[-326547833]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                ((Process.myTid() shr 22) + 43018).toChar(),
                                Color.red(0) + 90,
                                73 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-326547833] = method
                        }
                        value = (method as Method).invoke(null, chars[index].code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    longs[index] = value xor (seed xor 0x306d9873b0f795e0L)
                    try {
                        var method = cache[714703773]
                        if (method == null) {
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.resolveClass(
                                Color.blue(0).toChar(),
                                ExpandableListView.getPackedPositionGroup(0L) + 68,
                                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 435
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[714703773] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Each long is narrowed through Int to Char, which keeps only its low 16 bits; for
            // example, 0x10041 becomes 0x0041.
            val result = CharArray(length)
            // The index is reset because the first loop left it at the end, and the second loop
            // again relies on the reflected call to move it.
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                result[index] = longs[index].toInt().toChar()
                try {
                    val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                    var method = cache[714703773]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            68 - TextUtils.getOffsetBefore("", 0),
                            Gravity.getAbsoluteGravity(0, 0) + 436
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[714703773] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        // Decodes a block-encoded int array and stores the first `length` chars in out[0].
        private fun decodeInts(data: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each int carries two 16-bit chars, so the output holds twice as many chars as there
            // are ints.
            val decoded = CharArray(data.size * 2)
            // The transformed copy of encoded made here is only used for its size, which becomes
            // keyLength.
            var keys = encoded
            if (keys != null) {
                val size = keys.size
                val transformed = IntArray(size)
                for (i in 0 until size) {
                    val step = stepCounter + 69
                    counter = step % 128
                    val item = keys[i]
                    val value: Int
                    try {
                        val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                        var method = cache[689957258]
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            method = (ReflectionCache.resolveClass(
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                68 - (ViewConfiguration.getScrollBarSize() shr 8),
                                437 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[689957258] = method
                        }
                        value = (method as Method).invoke(null, item) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[i] = value
                }
                keys = transformed
            }
            val keyLength = keys!!.size
            val roundKeys = IntArray(keyLength)
            // This second transformed copy of encoded supplies the actual round key values. Both
            // copies come from the same array, so their lengths match.
            var source = encoded
            if (source != null) {
                val step = stepCounter + 29
                counter = step % 128
                val size = source.size
                val transformed = IntArray(size)
                for (i in 0 until size) {
                    val item = source[i]
                    val value: Int
                    try {
                        val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                        var method = cache[689957258]
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            method = (ReflectionCache.resolveClass(
                                (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 68,
                                435 - Process.getGidForName("")
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[689957258] = method
                        }
                        value = (method as Method).invoke(null, item) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[i] = value
                }
                source = transformed
            }
            // Copies keyLength values, and the final whitening step needs indexes 16 and 17, so
            // any non-empty data needs at least 18 keys.
            System.arraycopy(source, 0, roundKeys, 0, keyLength)
            state.index = 0
            val step = counter + 11
            stepCounter = step % 128
            // Each block reads data[index] and data[index + 1], and only the reflected call near
            // the end of the loop changes state.index, so that call must move it by two for the
            // blocks to line up.
            while (state.index < data.size) {
                var index = state.index
                val word = data[index]
                // Splits an int into its high and low 16-bit halves. Example: 0x00410042 gives
                // chars 0x0041 and 0x0042.
                block[0] = (word shr 16).toChar()
                val first = block[0]
                block[1] = word.toChar()
                val second = block[1]
                block[2] = (data[index + 1] shr 16).toChar()
                val third = block[2]
                // After this increment, data[index] is the second int of the pair, so block[2] and
                // block[3] both come from the same word.
                index++
                block[3] = data[index].toChar()
                val fourth = block[3]
                // Rebuilding from the chars gives back the two original ints, because each half is
                // an unsigned 16-bit value.
                state.left = (first.code shl 16) + second.code
                state.right = (third.code shl 16) + fourth.code
                // Called once before the rounds and once after the block is written, so every
                // block passes through the same pair of transforms on the shared roundKeys array.
                io.unico.sdk.security.CipherState.reverseKey(roundKeys)
                // Each round XORs left with its key, runs the round function on the result, and
                // lets the reflected call combine that with state to give the new right half,
                // while the old right becomes the new left.
                for (round in 0 until 16) {
                    val roundStep = stepCounter + 11
                    counter = roundStep % 128
                    state.left = state.left xor roundKeys[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left)
                    val value: Int
                    try {
                        val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                        var method = cache[-2079943880]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                (43018 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                                90 - (ViewConfiguration.getEdgeSlop() shr 16),
                                73 - TextUtils.getCapsMode("", 0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-2079943880] = method
                        }
                        value = (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                }
                val left = state.left
                val right = state.right
                // The halves cross over here: the new right comes from the last left with key 16,
                // and the new left from the last right with key 17.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                // ushr keeps the high half free of sign extension before it is narrowed to a char.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                io.unico.sdk.security.CipherState.reverseKey(roundKeys)
                val position = state.index
                // Writing at position * 2 with an index that moves by two places each pair's four
                // chars directly after the previous pair's.
                decoded[position * 2] = block[0]
                decoded[position * 2 + 1] = block[1]
                decoded[position * 2 + 2] = block[2]
                decoded[position * 2 + 3] = block[3]
                try {
                    val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                    var method = cache[-1232811109]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = (ReflectionCache.resolveClass(
                            ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 43017).toChar(),
                            89 - Process.getGidForName(""),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1232811109] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, which discards any padding left in the last
            // block.
            out[0] = String(decoded, 0, length)
        }
    }

    /**
     * Example trace: with guardState 0, step is 69, which is odd, so the tag is returned and
     * iterationCounter becomes 77. With guardState 1, step is 70 and the call throws.
     */
    fun getTag(): String? {
        val start = guardState
        val step = start + 69
        iterationCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val value = tag
        iterationCounter = (start + 77) % 128
        return value
    }

    /**
     * Example: with iterationCounter 1, step is 92, which is even, so the service is returned and
     * guardState ends at 30. Any odd step throws an ArithmeticException instead.
     */
    fun getService(): ServiceConfig? {
        val start = iterationCounter
        val step = start + 91
        guardState = step % 128
        val value = service
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        guardState = (start + 29) % 128
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = guardState + 103
            iterationCounter = step % 128
            return step % 2 != 0
        }
        // Fields are compared in declaration order, and the first mismatch returns false. Some of
        // those paths also step iterationCounter.
        if (other !is ServiceCall) {
            val step = guardState + 19
            iterationCounter = step % 128
            return false
        }
        if (title != other.title) {
            val step = guardState + 119
            iterationCounter = step % 128
            return false
        }
        if (subtitle != other.subtitle) {
            val step = guardState + 79
            iterationCounter = step % 128
            return false
        }
        // Compares the maps with their own equals, so two null maps count as equal.
        if (extras != other.extras) return false
        if (payload != other.payload) {
            val step = guardState + 31
            iterationCounter = step % 128
            return false
        }
        if (tag != other.tag) return false
        if (service != other.service) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Folds the fields in declaration order with the usual 31 multiplier. Null extras, tag or
     * service each contribute 0.
     */
    override fun hashCode(): Int {
        var result: Int = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        val extrasHash = if (extras == null) {
            val step = guardState + 15
            iterationCounter = step % 128
            0
        } else {
            extras.hashCode()
        }
        result = 31 * result + extrasHash
        val payloadHash = if (payload == null) {
            val step = guardState + 105
            iterationCounter = step % 128
            if (step % 2 == 0) 1 else 0
        } else {
            payload.hashCode()
        }
        result = 31 * result + payloadHash
        val tagHash = if (tag == null) {
            val step = iterationCounter + 73
            guardState = step % 128
            0
        } else {
            tag.hashCode()
        }
        result = 31 * result + tagHash
        var serviceHash = 0
        // The counter is stepped only when service is non-null.
        if (service != null) {
            serviceHash = service.hashCode()
            val step = iterationCounter + 99
            guardState = step % 128
        }
        result = 31 * result + serviceHash
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Example: with iterationCounter 1, guardState briefly becomes 24, then step is 52, which is
     * even, so the payload is returned and guardState ends at 52. With iterationCounter 0, step 51
     * is odd and the call throws.
     */
    fun getPayload(): Any? {
        val start = iterationCounter
        guardState = (start + 23) % 128
        val value = payload
        val step = start + 51
        guardState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Example: with guardState 0, step is 13, which is odd, so the subtitle is returned and
     * iterationCounter becomes 13.
     */
    fun getSubtitle(): String {
        val step = guardState + 13
        iterationCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return subtitle
    }

    /**
     * Uses two chained steps. Example: iterationCounter 1 gives current 10, guardState 10 and next
     * 37, which is odd, so the title is returned and iterationCounter becomes 37.
     */
    fun getTitle(): String {
        val step = iterationCounter + 9
        val current = step % 128
        guardState = current
        val value = title
        val next = current + 27
        iterationCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * This accessor never throws. The first write to guardState is overwritten, so only (start +
     * 103) % 128 remains.
     */
    fun getExtras(): Map<String, String>? {
        val start = iterationCounter
        guardState = (start + 33) % 128
        val value = extras
        guardState = (start + 103) % 128
        return value
    }

    /**
     * The first write to iterationCounter is overwritten by the second. Example: with guardState
     * 0, step is 27, which is odd, so the type is returned.
     */
    fun getType(): Type {
        val start = guardState
        iterationCounter = (start + 117) % 128
        val value = type
        val step = start + 27
        iterationCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Decodes one label before each field and concatenates labels and field values in declaration
     * order. Nullable fields render as "null" through Kotlin's nullable toString and string
     * concatenation.
     */
    override fun toString(): String {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The key is a fixed base shifted by -1, 0 or 1 according to the sign of elapsedRealtime.
        val leadingKey = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 22726
        val leadingOut = arrayOfNulls<Any>(1)
        decodeString("", leadingKey, leadingOut)
        // Each decoded label is interned, so equal labels from repeated calls share one String
        // instance.
        val leadingText = (leadingOut[0] as String).intern()

        val subtitleKey = 34631 - Drawable.resolveOpacity(0, 0)
        val subtitleOut = arrayOfNulls<Any>(1)
        decodeString("", subtitleKey, subtitleOut)
        val textBeforeSubtitle = (subtitleOut[0] as String).intern()

        val extrasKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 33739
        val extrasOut = arrayOfNulls<Any>(1)
        decodeString("", extrasKey, extrasOut)
        val textBeforeExtras = (extrasOut[0] as String).intern()
        val extrasText = extras.toString()

        val payloadLength = Drawable.resolveOpacity(0, 0) + 7
        val payloadOut = arrayOfNulls<Any>(1)
        // Only this label goes through decodeInts, with an output length formed from a platform
        // call plus 7.
        decodeInts(intArrayOf(), payloadLength, payloadOut)
        val textBeforePayload = (payloadOut[0] as String).intern()
        val payloadText = payload.toString()

        val tagKey = -16719645 - Color.rgb(0, 0, 0)
        val tagOut = arrayOfNulls<Any>(1)
        decodeString("", tagKey, tagOut)
        val textBeforeTag = (tagOut[0] as String).intern()

        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The key is a fixed base minus the sign of the global action key timeout.
        val serviceKey = 14592 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
        val serviceOut = arrayOfNulls<Any>(1)
        decodeString("", serviceKey, serviceOut)
        val textBeforeService = (serviceOut[0] as String).intern()
        val serviceText = service.toString()

        val typeKey = TextUtils.lastIndexOf("", '0', 0) + 9534
        val typeOut = arrayOfNulls<Any>(1)
        decodeString("", typeKey, typeOut)

        val result = leadingText + title + textBeforeSubtitle + subtitle + textBeforeExtras + extrasText +
                textBeforePayload + payloadText + textBeforeTag + tag + textBeforeService + serviceText +
                (typeOut[0] as String).intern() + type + ""
        // The shared counter is stepped only after the text is fully built, so a throw from a
        // decoder leaves it unchanged.
        val step = iterationCounter + 105
        guardState = step % 128
        return result
    }
}
