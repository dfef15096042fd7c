/*
 * Runs a two-step permission check and returns its StartResult, falling back to a default
 * StartResult when any step throws an Exception. fetch decodes two strings with the companion's
 * decode, hands the first to PermissionChecker.check and the second to checkNext on that result,
 * then asks the final object to start with StartResult. decode turns entries of keyChars into
 * characters through three methods looked up by reflection and cached in ReflectionCache.methods,
 * using an IndexHolder as the loop cursor they share. The companion's init must run initDecoder
 * before any decode, and it fills the two check strings once per class load.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * Holds only the injected checker; all mutable state lives in the companion and is shared by every
 * instance.
 */
class StickyOrderedBroadcaster(private val permissionChecker: PermissionChecker) :
    StickyOrderedSource {

    /**
     * Returns the checker's StartResult, or a fresh StartResult when the chain throws, returns
     * null or returns an object of another type.
     */
    override suspend fun fetch(): StartResult {
        val step = branchCounter + 1
        // parity keeps step % 128, so it stays within 0..127.
        parity = step % 128
        if (step % 2 == 0) {
            // Thrown outside the try, so an even step reaches the caller as NullPointerException
            // instead of a default result.
            throw NullPointerException()
        }
        // Any Exception from decoding, reflection or the checker chain lands in the catch below
        // and becomes a default StartResult.
        return try {
            val checker = permissionChecker
            val firstOut = arrayOfNulls<Any>(1)
            // Only the sign of complexToFloat (-1, 0 or 1) is used, as the offset passed to
            // decode.
            val complexToFloat = TypedValue.complexToFloat(0)
            // decode writes its string into firstOut[0]; if it leaves the slot null, the cast
            // below throws and the catch returns the default result.
            decode(
                KeyEvent.getDeadChar(0, 0) + 24,
                if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1,
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                firstOut,
            )
            // The interned first string selects the first check, and the object it returns
            // supplies checkNext for the second string.
            val checked = checker.check((firstOut[0] as String).intern())
            // minVolume and elapsedRealtime reach decode only through their signs, shifted into
            // length and offset.
            val minVolume = AudioTrack.getMinVolume()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val secondOut = arrayOfNulls<Any>(1)
            decode(
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 10,
                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 23,
                (49463 - TextUtils.indexOf("", '0')).toChar(),
                secondOut,
            )
            val next = checked.checkNext((secondOut[0] as String).intern())
            // A null result becomes a default StartResult, and a value of another type fails the
            // cast and is caught below.
            val result: Any? = next.start(StartResult::class.java)
            if (result != null) {
                result as StartResult
            } else {
                StartResult()
            }
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate to the caller.
            StartResult()
        }
    }

    /**
     * Static state shared by all calls: counters, the key table and base that decode reads, and
     * the two check strings decoded once at class initialization.
     */
    companion object {
        // Counters that only drive the obfuscated opaque branches.
        private var loopCounter = 0
        private var loopState = 1
        private var branchCounter = 0
        private var parity = 1
        /**
         * lateinit: decode reads it, so initDecoder must assign it before the first decode or
         * Kotlin throws UninitializedPropertyAccessException.
         */
        private lateinit var keyChars: CharArray
        private var keyBase = 0L
        /**
         * Both check strings are assigned once in init from decode output and interned, so equal
         * decodes share one String instance.
         */
        private val secondaryCheck: String
        private val primaryCheck: String

        /**
         * Order matters here: initDecoder runs first, then the two decode calls that give the vals
         * their values.
         */
        init {
            initDecoder()
            val firstOut = arrayOfNulls<Any>(1)
            decode(
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 10,
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 24,
                ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 49464).toChar(),
                firstOut,
            )
            secondaryCheck = (firstOut[0] as String).intern()
            val length = 24 - KeyEvent.normalizeMetaState(0)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // offset is 1 minus the sign of the CPU time: 0 for positive time, 1 for zero, 2 for
            // negative.
            val offset = 1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
            val keyChar = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
            val secondOut = arrayOfNulls<Any>(1)
            decode(length, offset, keyChar, secondOut)
            primaryCheck = (secondOut[0] as String).intern()
            // Same modulo step as in fetch, so parity ends within 0..127.
            val step = branchCounter + 87
            parity = step % 128
        }

        @JvmStatic
        fun initDecoder() {
            keyChars = charArrayOf()
            keyBase = 5047208724330551474L
        }

        // Decodes a string from the key table through reflectively loaded helpers; the result goes to out[0].
        @JvmStatic
        private fun decode(length: Int, offset: Int, keyChar: Char, out: Array<Any?>) {
            // holder.index is the cursor for both passes; neither loop increments it directly, so
            // the reflective call that receives the holder must advance it or the loop never ends.
            val holder = IndexHolder()
            // One decoded Long per output character; length also bounds the reads from keyChars,
            // which must hold at least offset + length entries.
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                val current = holder.index
                // Worked example: loopCounter 0 gives step 77, which is odd, so the first branch
                // runs and loopState becomes 77.
                val step = loopCounter + 77
                loopState = step % 128
                // Both branches make the same three reflective calls under the same cache keys;
                // they differ only in how the loadClass arguments are computed, and those are used
                // only on a cache miss.
                if (step % 2 != 0) {
                    val encoded = keyChars[offset + current]
                    val methods = ReflectionCache.methods
                    val mixed = try {
                        val args = arrayOf<Any?>(encoded.code)
                        // Lookup by fixed key; on a miss the class is loaded and the method
                        // resolved once, then stored so later characters and later decode calls
                        // reuse it.
                        var method = methods[690106213]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                67 - TextUtils.indexOf("", '0', 0, 0),
                                436 - Color.red(0),
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methods[690106213] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps thrown exceptions in InvocationTargetException;
                        // rethrowing the cause surfaces the original exception to fetch or to
                        // class initialization.
                        throw e.cause ?: e
                    }
                    // position is the index before the holder advances, so it equals current.
                    val position = holder.index.toLong()
                    val base = keyBase
                    val decoded = try {
                        // Arguments go in the order mixed, position, keyBase, keyChar code,
                        // matching the parameter types long, long, long, int.
                        val args = arrayOfNulls<Any>(4)
                        args[3] = keyChar.code
                        args[2] = base
                        args[1] = position
                        args[0] = mixed
                        var method = methods[1806816163]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val classKey = ((if (globalActionKeyTimeout < 0L) -1
                                else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
                            val classIndex = 68 - (ViewConfiguration.getTapTimeout() shr 16)
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val decoderClass = ReflectionCache.loadClass(
                                classKey,
                                classIndex,
                                437 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = decoderClass.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            methods[1806816163] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Stored at current rather than holder.index, because the next call moves the
                    // holder.
                    values[current] = decoded
                    // The holder is passed as both arguments, and this call is the only step in
                    // the loop that can advance holder.index.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = holder
                        args[0] = holder
                        var method = methods[-1897531230]
                        if (method == null) {
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.loadClass(
                                (43019 - (if (currentThreadTimeMillis < -1L) -1
                                    else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 89,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 73,
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val encoded = keyChars[offset + current]
                    val methods = ReflectionCache.methods
                    val mixed = try {
                        val args = arrayOf<Any?>(encoded.code)
                        var method = methods[690106213]
                        if (method == null) {
                            val classKey = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.loadClass(
                                classKey,
                                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 67,
                                437 - (if (currentThreadTimeMillis < -1L) -1
                                    else if (currentThreadTimeMillis == -1L) 0 else 1),
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methods[690106213] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = holder.index.toLong()
                    val base = keyBase
                    val decoded = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = keyChar.code
                        args[2] = base
                        args[1] = position
                        args[0] = mixed
                        var method = methods[1806816163]
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val decoderClass = ReflectionCache.loadClass(
                                (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 67,
                                View.resolveSizeAndState(0, 0, 0) + 436,
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = decoderClass.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            methods[1806816163] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[current] = decoded
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = holder
                        args[0] = holder
                        var method = methods[-1897531230]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            method = (ReflectionCache.loadClass(
                                (43018 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                TextUtils.indexOf("", '0', 0) + 91,
                                View.getDefaultSize(0, 0) + 73,
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Second pass: each Long is narrowed to Int and then to Char, keeping its low 16 bits,
            // e.g. 0x10041L becomes 'A'.
            val chars = CharArray(length)
            // The cursor is reset because the first pass left it at length.
            holder.index = 0
            while (holder.index < length) {
                val current = holder.index
                // Continuing the example, loopState 77 gives step 146 and loopCounter 18, and the
                // update after the call sets it to 98.
                val step = loopState + 69
                loopCounter = step % 128
                chars[current] = values[current].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = holder
                    args[0] = holder
                    val methods = ReflectionCache.methods
                    var method = methods[-1897531230]
                    if (method == null) {
                        // Same cache key as the advance call in the first pass, so this normally
                        // hits the entry stored there.
                        method = (ReflectionCache.loadClass(
                            (43018 - View.resolveSize(0, 0)).toChar(),
                            View.MeasureSpec.getMode(0) + 90,
                            AndroidCharacter.getMirror('0').code + 25,
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[-1897531230] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Overwrites the loopCounter set above, so only this value carries into the next
                // iteration and the next decode.
                val nextStep = loopState + 21
                loopCounter = nextStep % 128
            }
            // Publishes the result through out, which callers read as out[0] and cast to String.
            out[0] = String(chars)
        }
    }
}
