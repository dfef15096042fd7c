/*
 * Registers a ContextModule for the given context with ServiceRegistry, then resolves a
 * CaptureStoreImpl from that registry on first use and hands out its store(). Registration happens
 * in the constructor and lookup waits for the first store() call, so the module is always
 * registered before the lookup runs. The companion holds counters that each step moves modulo 128,
 * plus key state that initKeys sets once when the companion initializes. When no implementation is
 * registered, the error message joins the class's simple name with text that decode builds by
 * mapping input codes through a key table, using static methods loaded by reflection.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

class CaptureDatabaseHolder(context: Context) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls run resolveStore once; if
     * it throws, nothing is cached and the next access tries again.
     */
    private val database: Lazy<CaptureStoreImpl>

    init {
        // Must run before resolveStore, which looks up CaptureStoreImpl in this same registry.
        ServiceRegistry.register(listOf(ContextModule(context)))
        database = lazy {
            // With flowStep still 0, flowCounter becomes (0 + 21) % 128 = 21.
            val before = flowStep + 21
            flowCounter = before % 128
            val store = resolveStore()
            val after = flowStep + 115
            flowCounter = after % 128
            store
        }
    }

    /**
     * The first call here triggers resolveStore, and any exception it throws reaches the caller of
     * store().
     */
    private fun currentStore(): CaptureStoreImpl {
        return database.value
    }

    fun store(): CaptureStore {
        // Each call asks the cached implementation again, so no CaptureStore is held here.
        return currentStore().store()
    }

    private companion object {
        private fun resolveStore(): CaptureStoreImpl {
            // Parity of this sum picks the branch; with flowCounter at 21, i is 112, which is
            // even, so the normal lookup below runs.
            val i = flowCounter + 91
            flowStep = i % 128
            if (i % 2 != 0) {
                ServiceRegistry.resolve(CaptureStoreImpl::class)
                throw NullPointerException()
            }
            val found = ServiceRegistry.resolve(CaptureStoreImpl::class)
            // A missing registration ends in IllegalStateException rather than a null return.
            if (found == null) {
                val builder = StringBuilder().append(CaptureStoreImpl::class.simpleName)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                // sign is -1, 0 or 1, so the shift handed to decode is 129, 128 or 127.
                val sign = if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1
                val out = arrayOfNulls<Any>(1)
                decode(null, 128 - sign, null, "", out)
                // decode leaves its text in out[0], which is appended after the simple name.
                throw IllegalStateException(builder.append(out[0] as String).toString())
            }
            val j = flowCounter + 75
            flowStep = j % 128
            return found as CaptureStoreImpl
        }

        /**
         * Each update to these counters takes a value % 128, keeping them in 0..127.
         */
        private var decodeCounter = 0
        private var decodeStep = 1
        private var flowStep = 0
        private var flowCounter = 1
        private var useForward = false
        /**
         * decode passes every char of this table through a reflectively loaded method before using
         * it as a lookup table; initKeys sets it to an empty array.
         */
        private var keyChars: CharArray? = null
        /**
         * decode does not use this directly; it passes it through another reflective method to get
         * the value subtracted from each output char.
         */
        private var keyOffset = 0
        private var useReverse = false

        /**
         * Called only from the companion init, before any decode call.
         */
        private fun initKeys() {
            keyChars = CharArray(0)
            keyOffset = -947164360
            useForward = true
            useReverse = true
        }

        // Decodes an obfuscated string from ints, chars or bytes into out[0].
        private fun decode(codes: IntArray?, shift: Int, text: String?, raw: String?, out: Array<Any?>) {
            val entry = decodeCounter + 63
            decodeStep = entry % 128
            // The byte array feeds only the last decoding path.
            val bytes = if (raw != null) (raw as java.lang.String).getBytes("") else null
            val chars = text?.toCharArray()
            val cursor = DecodeCursor()
            var key = keyChars
            // Each Method is found once and stored in ReflectionCache.methodCache under a fixed
            // int key; later calls reuse the cached entry.
            if (key != null) {
                val length = key.size
                val mapped = CharArray(length)
                var position = 0
                while (position < length) {
                    val c = key[position]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        val callSites = ReflectionCache.methodCache
                        var method = callSites[-1493233087]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                View.MeasureSpec.getMode(0).toChar(),
                                68 - TextUtils.getCapsMode("", 0, 0),
                                206 - TextUtils.lastIndexOf("", '0')
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            callSites[-1493233087] = method
                        }
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception, so the cause is rethrown to
                        // surface the invoked method's own exception.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[position] = value
                    position++
                    val step = decodeStep + 117
                    decodeCounter = step % 128
                }
                key = mapped
            }
            // The offset comes from keyOffset through a second cached static method.
            val seed = keyOffset
            val offset: Int
            try {
                val args = arrayOf<Any?>(seed)
                val callSites = ReflectionCache.methodCache
                var method = callSites[690284959]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        KeyEvent.keyCodeFromString("") + 68,
                        (KeyEvent.getMaxKeyCode() shr 16) + 436
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    callSites[690284959] = method
                }
                offset = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Both flags true selects the char path, useForward alone selects the int path, and
            // neither selects the byte path; initKeys sets both, so the char path runs.
            if (useForward) {
                if (useReverse) {
                    cursor.length = chars!!.size
                    val result = CharArray(cursor.length)
                    cursor.index = 0
                    val start = decodeStep + 69
                    decodeCounter = start % 128
                    while (true) {
                        val index = cursor.index
                        var end = cursor.length
                        if (index >= end) {
                            out[0] = String(result)
                            return
                        }
                        val step = decodeStep + 69
                        decodeCounter = step % 128
                        end--
                        result[index] = (key!![chars[end - index].code - shift].code - offset).toChar()
                        try {
                            // The cursor goes in as both arguments; this loop never changes
                            // cursor.index itself, so it ends only when that method moves index up
                            // to length.
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            val callSites = ReflectionCache.methodCache
                            var method = callSites[-1050237786]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 43018).toChar(),
                                    89 - ImageFormat.getBitsPerPixel(0),
                                    View.resolveSizeAndState(0, 0, 0) + 73
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                callSites[-1050237786] = method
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
                }
                // Same back-to-front mapping over ints, but this loop advances cursor.index itself
                // and needs no reflective call; codes [a, b] give result[0] from b.
                cursor.length = codes!!.size
                val result = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    var end = cursor.length
                    if (index >= end) {
                        break
                    }
                    end--
                    result[index] = (key!![codes[end - index] - shift].code - offset).toChar()
                    index++
                    cursor.index = index
                }
                out[0] = String(result)
                return
            }
            // Here shift is added instead, because bytes are signed: byte -1 with shift 128 reads
            // key[127].
            cursor.length = bytes!!.size
            val result = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                var end = cursor.length
                if (index >= end) {
                    out[0] = String(result)
                    return
                }
                val step = decodeStep + 73
                decodeCounter = step % 128
                end--
                result[index] = (key!![bytes[end - index] + shift].code - offset).toChar()
                // As in the char path, progress of cursor.index depends on this cached method.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val callSites = ReflectionCache.methodCache
                    var method = callSites[-1050237786]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - Color.argb(0, 0, 0, 0)).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 90,
                            73 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        callSites[-1050237786] = method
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
        }

        init {
            // Runs once when the companion initializes, so the key state is set before decode can
            // be called.
            initKeys()
            val i = flowStep + 21
            // flowCounter becomes (0 + 21) % 128 = 21.
            flowCounter = i % 128
        }
    }

}
