/*
 * Resolves a CaptureDependency from ServiceRegistry and wraps it in a CaptureDependencyHolder,
 * throwing IllegalStateException when none is registered. The singleton INSTANCE is a
 * zero-argument function object whose invoke delegates to the companion's invokeSuspend. For the
 * error message, initserialVersionUID builds a string from elementData in two passes over a shared
 * MethodLookup cursor, calling static methods that are found by reflection and cached in
 * ReflectionCache.methodCache. The companion's init must run initStatics before any decoding,
 * because decoding reads elementData and serialVersionUID.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 0 and implements Function0, so callers can use the instance wherever a
 * no-argument function returning Any is expected.
 */
internal class GetFragmentManagerOnRequestPermissionsResult : Lambda<Any>(0), Function0<Any> {

    /**
     * Returns the holder from invokeSuspend, or lets its IllegalStateException propagate when no
     * dependency is registered.
     */
    override fun invoke(): Any {
        // invokeTurn is overwritten with a value derived from invokeSeed, which stays at its
        // initial value of 1 because nothing shown assigns it afterwards.
        val seed = invokeSeed + 29
        invokeTurn = seed % 128
        val holder = invokeSuspend()
        val next = invokeSeed + 1
        invokeTurn = next % 128
        if ((if (next % 2 != 0) 22 else 32) != 32) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val quotient = 13 / 0
        }
        return holder
    }

    companion object {
        /**
         * decodeStep and decodeTurn are counters that initserialVersionUID updates from each other
         * on every pass, and they select the parity branch in the second pass.
         */
        private var decodeStep: Int = 0
        private var decodeTurn: Int = 1

        /**
         * Holds the chars that initserialVersionUID reads; initStatics sets it to an empty array,
         * so offset plus length must stay within whatever it holds.
         */
        private lateinit var elementData: CharArray
        /**
         * Passed as the third argument to the per-char mixing method in the first decode pass.
         */
        private var serialVersionUID: Long = 0L

        private var invokeSeed: Int = 1
        private var invokeTurn: Int = 0

        /**
         * The single shared instance, assigned in init only after initStatics has filled the
         * static data.
         */
        @JvmField
        val INSTANCE: GetFragmentManagerOnRequestPermissionsResult

        /**
         * The order matters: initStatics runs first so that any later call through INSTANCE finds
         * elementData and serialVersionUID set.
         */
        init {
            initStatics()
            INSTANCE = GetFragmentManagerOnRequestPermissionsResult()
            val seed = invokeSeed + 93
            invokeTurn = seed % 128
            if ((if (seed % 2 != 0) 0 else 1) != 1) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initStatics() {
            elementData = CharArray(0)
            serialVersionUID = -7258294945374386899L
        }

        /**
         * Asks ServiceRegistry for an implementation keyed by the CaptureDependency class and
         * casts a non-null result before wrapping it.
         */
        private fun invokeSuspend(): CaptureDependencyHolder {
            val found: Any? = ServiceRegistry.resolve(CaptureDependency::class)
            if (found != null) {
                return CaptureDependencyHolder(found as CaptureDependency)
            }
            // The message starts with the interface's qualified name, and the decoded text is
            // appended after it.
            val strBuilder1: StringBuilder = StringBuilder().append(CaptureDependency::class.qualifiedName)
            val length = TextUtils.indexOf("", '0', 0) + 29
            val offset = 105 - Color.green(0)
            val key = (3613 - TextUtils.getCapsMode("", 0, 0)).toChar()
            val out = arrayOfNulls<Any>(1)
            // The decoded text comes back through the one-element out array rather than as a
            // return value.
            initserialVersionUID(length, offset, key, out)
            // Reached only when the registry returned null.
            throw IllegalStateException(strBuilder1.append(out[0] as String).toString())
        }

        // Decodes [length] chars of [elementData] starting at [offset] with [key] into out[0],
        // using reflectively resolved helper methods cached in ReflectionCache.methodCache.
        private fun initserialVersionUID(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The lookup object serves as a shared cursor, and both passes read its index field to
            // choose the next slot.
            val methodLookup: MethodLookup = MethodLookup()
            // Receives one mixed long per output char in the first pass, and the second pass
            // narrows each one to a char.
            val mixed = LongArray(length)
            methodLookup.index = 0
            while (true) {
                val position = methodLookup.index
                // Once the cursor reaches length, the first pass is finished, and the cursor is
                // reset for the second pass.
                if ((if (position < length) 1 else 0) != 1) {
                    val chars = CharArray(length)
                    methodLookup.index = 0
                    val step = decodeStep + 115
                    decodeTurn = step % 128
                    while (true) {
                        val current = methodLookup.index
                        if ((if (current < length) 80 else 0) != 0) {
                            val turn = decodeStep + 21
                            decodeTurn = turn % 128
                            // Chooses between two paths by the parity of the updated counter; both
                            // store the narrowed char before making the same reflective call.
                            if (turn % 2 == 0) {
                                chars[current] = mixed[current].toInt().toChar()
                                try {
                                    val args = arrayOfNulls<Any>(2)
                                    args[1] = methodLookup
                                    args[0] = methodLookup
                                    val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                                    // Reflective methods are cached under fixed integer keys, so
                                    // each class is loaded and each method is looked up at most
                                    // once per process unless the cache is cleared.
                                    var method: Any? = cache[-1897531230]
                                    if (method == null) {
                                        method = (ReflectionCache.loadClass(
                                            ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 43018).toChar(),
                                            90 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                            TextUtils.lastIndexOf("", '0', 0) + 74
                                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                        cache[-1897531230] = method
                                    }
                                    (method as Method).invoke(null, *args)
                                } catch (e: Throwable) {
                                    // Reflection wraps exceptions thrown by the target method, so
                                    // the cause is rethrown to surface the original error, and the
                                    // throwable itself is rethrown when it has no cause.
                                    throw e.cause ?: e
                                }
                                throw NullPointerException()
                            }
                            // Narrows the mixed long by taking its low 16 bits as a char.
                            chars[current] = mixed[current].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = methodLookup
                                args[0] = methodLookup
                                val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                                var method: Any? = cache[-1897531230]
                                if (method == null) {
                                    // These arguments to loadClass are computed from platform
                                    // calls when the method is first needed, and they are the same
                                    // for the cache key used at every call site.
                                    val classKey = (43018 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                                    val classIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 90
                                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                    method = (ReflectionCache.loadClass(
                                        classKey,
                                        classIndex,
                                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 72
                                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                    cache[-1897531230] = method
                                }
                                (method as Method).invoke(null, *args)
                                // Goes back to re-read methodLookup.index; the loop ends only if
                                // the reflective call above moves that index forward to length.
                                continue
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                        // Stores the assembled chars as a String into out[0] and then returns.
                        out[0] = String(chars)
                        return
                    }
                }
                val turn = decodeTurn + 107
                decodeStep = turn % 128
                // Reads the source char at offset plus the current cursor position.
                val encoded: Char = elementData[offset + position]
                val cache: MutableMap<Int, Any>
                val widened: Long
                try {
                    // Passes the char's integer code, boxed, because the looked-up method takes a
                    // primitive int.
                    val args = arrayOf<Any?>(encoded.code)
                    cache = ReflectionCache.methodCache
                    var method: Any? = cache[690106213]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            View.getDefaultSize(0, 0).toChar(),
                            67 - TextUtils.lastIndexOf("", '0', 0),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 437
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[690106213] = method
                    }
                    // The method's result is cast to Long, so a method returning any other type
                    // would throw ClassCastException here.
                    widened = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The cursor position is widened to long so that it matches the mixer's second
                // parameter.
                val index: Long = methodLookup.index.toLong()
                val decodeKey: Long = serialVersionUID
                val mixedValue: Long
                try {
                    val args = arrayOfNulls<Any>(4)
                    // The argument slots are filled in the order widened value, index,
                    // serialVersionUID, key code, matching the (long, long, long, int) signature
                    // declared below.
                    args[3] = key.code
                    args[2] = decodeKey
                    args[1] = index
                    args[0] = widened
                    var method: Any? = cache[1806816163]
                    if (method == null) {
                        val classKey = View.resolveSize(0, 0).toChar()
                        val classIndex = TextUtils.indexOf("", "", 0, 0) + 68
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val mixerClass = ReflectionCache.loadClass(
                            classKey,
                            classIndex,
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 435
                        ) as Class<*>
                        // The parameter types must match this order exactly, or getMethod fails
                        // with NoSuchMethodException.
                        val types = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.javaPrimitiveType
                        types[0] = longType
                        types[1] = longType
                        types[2] = longType
                        types[3] = Int::class.javaPrimitiveType
                        method = mixerClass.getMethod("", *types)
                        cache[1806816163] = method
                    }
                    mixedValue = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Stores the mixed value at the position read before the cursor is advanced.
                mixed[position] = mixedValue
                // Makes the same cursor call as the second pass, passing the lookup object in both
                // argument slots; the first loop ends only if this call moves methodLookup.index
                // forward.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = methodLookup
                    args[0] = methodLookup
                    var method: Any? = cache[-1897531230]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 90,
                            TextUtils.indexOf("", "", 0, 0) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1897531230] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }
}
