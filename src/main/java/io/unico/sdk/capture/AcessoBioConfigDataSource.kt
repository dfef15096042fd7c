/*
 * Holds six collaborators (a Context, a frame listener, a host info provider, an error handler, a
 * camera color scheme and an origin source) and exposes them through getters, value equality,
 * hashing and a composite toString. Every getter, and also equals, hashCode and toString, writes
 * at least one of the two companion counters, opaqueSeed and opaqueCounter, using mod-128
 * arithmetic. Some of these methods branch on the parity of those counters. toString calls two
 * companion decoders, decodeString and decodeBytes, to produce text segments and joins them with
 * each field's own toString. Both decoders resolve helper methods by reflection through
 * ReflectionCache and return their output in a one-element array.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * All six constructor properties are private and non-null, and equals and hashCode walk them in
 * this declaration order.
 */
class AcessoBioConfigDataSource(
    private val context: Context,
    private val smartFrameListener: SmartFrameListener,
    private val hostInfoProvider: HostInfoProvider,
    private val errorHandler: ErrorHandler,
    private val selfieCameraCallback: CameraColorScheme,
    private val originSource: OriginSource
) {

    /**
     * The seed is read once, so both counter writes start from the same value. With seed 1,
     * opaqueCounter becomes 60 and then 80, and the field is returned unchanged.
     */
    fun getSelfieCameraCallback(): CameraColorScheme {
        val seed = opaqueSeed
        opaqueCounter = (seed + 59) % 128
        val value = selfieCameraCallback
        opaqueCounter = (seed + 79) % 128
        return value
    }

    /**
     * Checks identity first, then compares each property with != (which calls equals) and returns
     * false at the first mismatch. Null and objects of any other type fall through to the final
     * false.
     */
    override fun equals(other: Any?): Boolean {
        opaqueCounter = (opaqueSeed + 41) % 128
        if (this === other) {
            return true
        }
        if (other is AcessoBioConfigDataSource) {
            if (context != other.context) {
                return false
            }
            if (smartFrameListener != other.smartFrameListener) {
                return false
            }
            if (hostInfoProvider != other.hostInfoProvider) {
                return false
            }
            if (errorHandler != other.errorHandler) {
                opaqueCounter = (opaqueSeed + 89) % 128
                return false
            }
            // The test is inverted here compared with the checks above. A match goes on to compare
            // originSource, while a mismatch drops to the counter updates below.
            if (selfieCameraCallback == other.selfieCameraCallback) {
                if (originSource != other.originSource) {
                    opaqueSeed = (opaqueCounter + 69) % 128
                    return false
                }
                return true
            }
            // Example: a counter of 60 sets opaqueSeed to 91, and the next write replaces it with
            // 101 (60 + 41).
            val counter = opaqueCounter
            opaqueSeed = (counter + 31) % 128
            val step = counter + 41
            opaqueSeed = step % 128
            if (step % 2 == 0) {
                11 / 0
            }
        }
        return false
    }

    /**
     * Uses the usual fold with a multiplier of 31 over the same six properties that equals
     * compares, so equal instances get equal hashes, and Int overflow wraps silently. Example: if
     * the property hashes are 1 through 6, the steps give 31, 1023, 31806, 986110, 30569565 and
     * finally 30569571.
     */
    override fun hashCode(): Int {
        opaqueCounter = (opaqueSeed + 57) % 128
        var result = context.hashCode() * 31
        result = (smartFrameListener.hashCode() + result) * 31
        result = (hostInfoProvider.hashCode() + result) * 31
        result = (errorHandler.hashCode() + result) * 31
        result = (selfieCameraCallback.hashCode() + result) * 31
        result = originSource.hashCode() + result
        opaqueCounter = (opaqueSeed + 5) % 128
        return result
    }

    /**
     * Both branches return the same field. step is taken from the seed before the seed is
     * increased, so with seed 1 opaqueCounter becomes 22 and then 102.
     */
    fun getSmartFrameListener(): SmartFrameListener {
        var seed = opaqueSeed
        val step = seed + 21
        opaqueCounter = step % 128
        val frame: SmartFrameListener
        if (step % 2 == 0) {
            frame = smartFrameListener
        } else {
            frame = smartFrameListener
            24 / 0
        }
        seed += 101
        opaqueCounter = seed % 128
        return frame
    }

    /**
     * With seed 1, opaqueCounter becomes 96 and then 36, and the field is returned unchanged.
     */
    fun getOriginSource(): OriginSource {
        val seed = opaqueSeed
        opaqueCounter = (seed + 95) % 128
        val value = originSource
        opaqueCounter = (seed + 35) % 128
        return value
    }

    /**
     * With seed 1, opaqueCounter becomes 120 and then 38.
     */
    fun getHostInfoProvider(): HostInfoProvider {
        val seed = opaqueSeed
        opaqueCounter = (seed + 119) % 128
        val value = hostInfoProvider
        opaqueCounter = (seed + 37) % 128
        return value
    }

    /**
     * Unlike the getters above, this one reads opaqueCounter and writes opaqueSeed. Example: a
     * counter of 0 gives opaqueSeed 75 and then 117, which is odd, so the handler is returned.
     */
    fun getErrorHandler(): ErrorHandler {
        val counter = opaqueCounter
        opaqueSeed = (counter + 75) % 128
        val value = errorHandler
        val step = counter + 117
        opaqueSeed = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * The two updates are chained: opaqueCounter takes (seed + 3) % 128, and opaqueSeed takes that
     * result plus 109, mod 128. With seed 1, opaqueCounter is 4 and opaqueSeed is 113, which is
     * odd, so the context is returned.
     */
    fun getContext(): Context {
        val step = opaqueSeed + 3
        val counter = step % 128
        opaqueCounter = counter
        val value = context
        val next = counter + 109
        opaqueSeed = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Builds six segments, each decoded into its own result array and then interned. They
     * alternate with the text of context, smartFrameListener, hostInfoProvider, errorHandler,
     * selfieCameraCallback and originSource. Each decoder argument is a constant combined with a
     * platform query.
     */
    override fun toString(): String {
        val firstRotation = 13 - TextUtils.getOffsetBefore("", 0)
        val firstLength = 20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val firstOffset = 101 - Color.argb(0, 0, 0, 0)
        val firstResult = arrayOfNulls<Any>(1)
        decodeString("", firstRotation, firstLength, firstOffset, false, firstResult)
        // Each decoder stores its output in result[0] before returning normally, which is what
        // this cast relies on.
        val first = (firstResult[0] as String).intern()
        val contextText = context.toString()

        // The sign of the platform value is folded to -1, 0 or 1 before it is added, so the
        // argument can move by at most one from the constant.
        val minVolume = AudioTrack.getMinVolume()
        val secondStart = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 88721870
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val secondShift = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) - 104).toShort()
        val secondLengthKey = (ViewConfiguration.getDoubleTapTimeout() shr 16) - 44
        val secondMask = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toByte()
        val secondSeed = 1228224169 - android.os.Process.getGidForName("")
        val secondResult = arrayOfNulls<Any>(1)
        decodeBytes(secondStart, secondShift, secondLengthKey, secondMask, secondSeed, secondResult)
        val second = (secondResult[0] as String).intern()
        val smartFrameText = smartFrameListener.toString()

        val uptime = SystemClock.uptimeMillis()
        val thirdStart = 88721885 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
        val laterUptime = SystemClock.uptimeMillis()
        val thirdShift = ((if (laterUptime < 0L) -1 else if (laterUptime == 0L) 0 else 1) - 24).toShort()
        val thirdLengthKey = -50 - View.MeasureSpec.getSize(0)
        val thirdMask = TextUtils.indexOf("", "", 0).toByte()
        val thirdSeed = TextUtils.indexOf("", '0', 0) + 1228224171
        val thirdResult = arrayOfNulls<Any>(1)
        decodeBytes(thirdStart, thirdShift, thirdLengthKey, thirdMask, thirdSeed, thirdResult)
        val third = (thirdResult[0] as String).intern()
        val hostInfoText = hostInfoProvider.toString()

        val fourthRotation = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 7
        val fourthLength = 13 - MotionEvent.axisFromString("")
        val secondFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val fourthOffset = (if (secondFraction > 0.0f) 1 else if (secondFraction == 0.0f) 0 else -1) + 97
        val fourthResult = arrayOfNulls<Any>(1)
        decodeString("", fourthRotation, fourthLength, fourthOffset, true, fourthResult)
        val fourth = (fourthResult[0] as String).intern()
        val errorHandlerText = errorHandler.toString()

        val fifthRotation = View.getDefaultSize(0, 0) + 7
        val fifthLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 9
        val fifthOffset = KeyEvent.keyCodeFromString("") + 93
        val fifthResult = arrayOfNulls<Any>(1)
        decodeString("", fifthRotation, fifthLength, fifthOffset, true, fifthResult)
        val fifth = (fifthResult[0] as String).intern()
        val selfieText = selfieCameraCallback.toString()

        val sixthStart = 88721892 - TextUtils.getOffsetBefore("", 0)
        val cpuTime = android.os.Process.getElapsedCpuTime()
        val sixthShift = (-74 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toShort()
        val sixthLengthKey = -37 - TextUtils.lastIndexOf("", '0', 0)
        val sixthMask = (MotionEvent.axisFromString("") + 1).toByte()
        val sixthSeed = 1228224170 - Color.argb(0, 0, 0, 0)
        val sixthResult = arrayOfNulls<Any>(1)
        decodeBytes(sixthStart, sixthShift, sixthLengthKey, sixthMask, sixthSeed, sixthResult)
        // Fixed order: segment, then field text, six times over. originSource is converted through
        // string concatenation, and the trailing empty literal does not change the result.
        val text = first + contextText + second + smartFrameText + third + hostInfoText + fourth +
            errorHandlerText + fifth + selfieText + (sixthResult[0] as String).intern() + originSource + ""
        // Only opaqueSeed is written here, derived from the current opaqueCounter.
        opaqueSeed = (opaqueCounter + 89) % 128
        return text
    }

    companion object {
        /**
         * Table entries and several companion values are XORed with this 64-bit key and then
         * truncated to Int, Byte or Short, so only the low bits reach the byte and short results.
         */
        private const val XOR_KEY = 0x6d6934637057eb51L

        // Counters that are only mixed into branch decisions.
        private var cursorA = 0
        private var cursorB = 1
        /**
         * Passed as the second argument to the reflective count lookup in decodeBytes. After XOR
         * with XOR_KEY, it is also added to a count read from a table.
         */
        private var byteDecodeKey = 1884810090
        /**
         * Passed, together with each shifted char, to the reflective char-mapping method in
         * decodeString.
         */
        private var charDecodeKey = 684662643
        /**
         * This counter and opaqueSeed are companion state shared by every instance and never
         * reset. Because both start non-negative, every write keeps them in 0..127.
         */
        private var opaqueCounter = 0
        private var opaqueSeed = 1
        /**
         * decodeBytes reads this table only when byteTable is null.
         */
        private var shortTable: ShortArray? = null
        private var byteDecodeSeed = -962780461
        private var byteDecodeOffset = -1964909213
        /**
         * Starts as an empty array rather than null, so decodeBytes takes its byte-table branches.
         */
        private var byteTable: ByteArray? = byteArrayOf()

        // Shifts every char of the encoded text, maps it through a reflectively loaded method,
        // then rotates and optionally reverses the result.
        @JvmStatic
        private fun decodeString(
            encoded: String?,
            rotation: Int,
            length: Int,
            offset: Int,
            reverse: Boolean,
            result: Array<Any?>
        ) {
            // Only cursorB is written here; the decoded text does not read it.
            val entryStep = cursorA + 79
            cursorB = entryStep % 128
            // If encoded is null, the first loop pass throws NullPointerException at the !!,
            // unless length is 0, in which case an empty string results. A length longer than
            // encoded throws an index exception.
            val chars = encoded?.toCharArray()
            // state carries the index, the current char and the rotation amount. Nothing in this
            // method advances state.index, so the loop ends only when the reflective call given
            // state changes it, or when something throws.
            val state = CharDecodeState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                val step = cursorA + 39
                cursorB = step % 128
                state.current = chars!![index]
                // Adds offset to the char code, wrapping in the 16-bit char range. Example: offset
                // 100 plus code 5 gives code 105, and the reflective mapping below then replaces
                // that value.
                val shifted = (offset + state.current.code).toChar()
                decoded[index] = shifted
                val key = charDecodeKey
                val transformed = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    // Methods are cached in methodCache under a fixed integer key, so loadClass
                    // and getMethod run once per key. This key is shared with the lookup in the
                    // reverse loop.
                    val cache = ReflectionCache.methodCache
                    var method = cache[116924779]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            View.MeasureSpec.getMode(0) + 68,
                            436 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        ) as Class<*>
                        method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[116924779] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decoded[index] = transformed
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[-2138604629]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.indexOf("", '0') + 43019).toChar(),
                            90 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            73 - KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-2138604629] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Rotates left by shift: the first shift chars move to the end. Example: "abcde" with
            // shift 2 becomes "cdeab". A shift larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val firstShift = state.shift
                System.arraycopy(copy, 0, decoded, length - firstShift, firstShift)
                val secondShift = state.shift
                System.arraycopy(copy, secondShift, decoded, 0, length - secondShift)
            }
            // Writes reversed[i] = decoded[length - 1 - i], so "abc" becomes "cba". As in the
            // first loop, the index moves only through the reflective call given state.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    val step = cursorB + 43
                    cursorA = step % 128
                    reversed[index] = decoded[length - index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2138604629]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                ((android.os.Process.myPid() shr 22) + 43018).toChar(),
                                90 - Color.alpha(0),
                                73 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-2138604629] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                decoded = reversed
            }
            // The result is returned through result[0], because the method itself returns Unit.
            result[0] = String(decoded)
        }

        // Rebuilds a string from the XOR-masked byte or short table, each char relative to the previous one.
        @JvmStatic
        private fun decodeBytes(
            start: Int,
            shift: Short,
            lengthKey: Int,
            mask: Byte,
            seed: Int,
            result: Array<Any?>
        ) {
            val state = ByteDecodeState()
            val builder = StringBuilder()
            val key = byteDecodeKey
            // The count comes from a reflective (Int, Int) method given lengthKey and
            // byteDecodeKey. A result of -1 means the length must be read from a table instead.
            var count = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = lengthKey
                val cache = ReflectionCache.methodCache
                var method = cache[-14478325]
                if (method == null) {
                    val loaderChar = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val type = ReflectionCache.loadClass(
                        loaderChar,
                        (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 67,
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 207
                    ) as Class<*>
                    method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[-14478325] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // readLength is simply the negation of lengthKnown; the branch that sets it true also
            // updates cursorB.
            val lengthKnown = count != -1
            val readLength: Boolean
            if (lengthKnown) {
                readLength = false
            } else {
                val step = cursorA + 109
                cursorB = step % 128
                readLength = true
            }
            if (readLength) {
                val step = cursorB + 27
                cursorA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                // Unpacks into a fresh array through a reflective (Int) -> Byte method. byteTable
                // itself stays unchanged, and the later read uses byteTable directly.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val unpacked = ByteArray(size)
                    for (index in 0 until size) {
                        val value = table[index]
                        val unpackedByte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[-2119964568]
                            if (method == null) {
                                val cpuTime = android.os.Process.getElapsedCpuTime()
                                val uptime = SystemClock.uptimeMillis()
                                method = (ReflectionCache.loadClass(
                                    ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 43017).toChar(),
                                    91 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                                    TextUtils.indexOf("", "") + 73
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                cache[-2119964568] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        unpacked[index] = unpackedByte
                    }
                    table = unpacked
                }
                // A non-null byteTable always yields a non-null unpacked copy, so this choice
                // comes down to whether byteTable is null.
                if (table != null) {
                    val source = byteTable
                    val offsetKey = byteDecodeOffset
                    // The read position comes from the same cached (Int, Int) method as the count
                    // lookup, this time applied to start and byteDecodeOffset.
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKey
                        args[0] = start
                        val cache = ReflectionCache.methodCache
                        var method = cache[-14478325]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                68 - KeyEvent.normalizeMetaState(0),
                                207 - (ViewConfiguration.getScrollBarSize() shr 8)
                            ) as Class<*>
                            method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[-14478325] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The stored byte is XORed back and added to the unmasked byteDecodeKey, then
                    // truncated to a signed byte, so the count lies in -128..127. Example: 3 plus
                    // 2 gives 5, but 120 plus 10 wraps to -126 and yields an empty string.
                    count = ((source!![position].toLong() xor XOR_KEY).toInt().toByte() +
                        (byteDecodeKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // The short table is indexed at start plus the unmasked byteDecodeOffset, and
                    // the sum is truncated to the short range.
                    count = ((shortTable!![start + (byteDecodeOffset.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (byteDecodeKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less skips building entirely, leaving an empty result.
            if (count > 0) {
                var before = cursorB
                val step = before + 117
                var after = step % 128
                cursorA = after
                val position: Int
                // The parity of step picks the starting-position formula. Even example: start 10,
                // count 4 and an unmasked offset of 5 give position 17.
                if (step % 2 != 0) {
                    position = ((start - count) shr 5) shl (byteDecodeOffset.toLong() or XOR_KEY).toInt()
                } else {
                    position = (byteDecodeOffset.toLong() xor XOR_KEY).toInt() + (start + count - 2)
                }
                val extra: Int
                // The starting position is one higher when the count was read from a table, so 17
                // becomes 18.
                if (readLength) {
                    after += 117
                    cursorB = after % 128
                    extra = 1
                } else {
                    before += 125
                    cursorA = before % 128
                    extra = 0
                }
                state.position = position + extra
                val builderSeed = byteDecodeSeed
                // The four-argument reflective call receives state, seed, byteDecodeSeed and the
                // builder, and must return a StringBuilder. The state.current it leaves behind
                // becomes the first char.
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = builderSeed
                    args[1] = seed
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[716303990]
                    if (method == null) {
                        val loaderChar = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        val friction = ViewConfiguration.getScrollFriction()
                        val type = ReflectionCache.loadClass(
                            loaderChar,
                            (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 67,
                            207 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>
                        method = type.getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[716303990] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                (appended as StringBuilder).append(state.current)
                // previous anchors the delta chain: every later char is an offset from the one
                // before it.
                state.previous = state.current
                // This XORed copy only decides fromBytes, because the loop below reads byteTable
                // directly and applies the XOR itself.
                var table = byteTable
                if (table != null) {
                    val tableStep = cursorB + 11
                    cursorA = tableStep % 128
                    val size = table.size
                    val unpacked = ByteArray(size)
                    for (index in 0 until size) {
                        unpacked[index] = (table[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = unpacked
                }
                val fromBytes = table != null
                // Counting starts at 1 because the first char is already appended, so the loop
                // adds count - 1 more while walking position downward.
                state.count = 1
                while (state.count < count) {
                    if (fromBytes) {
                        val value = (byteTable!![state.position--].toLong() xor XOR_KEY).toInt().toByte()
                        // Each char is previous + (((value + shift) truncated to a signed byte)
                        // xor mask). Example: previous 'A' (65), value 10, shift -8 and mask 1
                        // give 2 xor 1 = 3, which is 'D'.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.position--].toLong() xor XOR_KEY).toInt().toShort()
                        // The same step for the short table, except that the sum is truncated to a
                        // short, so each delta spans -32768..32767.
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Always written, so a non-positive count returns an empty string.
            result[0] = builder.toString()
        }
    }
}
