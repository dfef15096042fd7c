/*
 * Builds a GuardedServices bundle each time the provider is invoked by resolving four handles from
 * ServiceRegistry: task, orientation, transition and activity, in that order. The first handle
 * that resolves to null ends the build with an IllegalStateException whose message is that
 * handle's class name followed by a suffix produced by decode. decode reads the shared guardChars
 * table and passes characters through methods that are looked up by reflection and kept in
 * ReflectionCache.methodCache. It then slices, masks, rotates, reverses and shifts the text, in
 * that order.
 */
package io.unico.sdk.capture


import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration


import java.lang.reflect.Method


/**
 * Implementing () -> Any? lets the provider be passed wherever a no-argument function is expected,
 * and each call builds a new bundle.
 */
internal class GuardedServicesProvider : () -> Any? {
    override fun invoke(): Any? {
        return buildServices()
    }

    companion object {
        /**
         * Shared source table for decode. It is read on every call, and initGuardChars replaces it
         * as a whole.
         */
        private var guardChars: CharArray? = null

        /**
         * Companion initializers run in textual order, so this block fills the table before
         * instance below is created.
         */
        init {
            initGuardChars()
        }

        @JvmField
        val instance = GuardedServicesProvider()

        /**
         * JvmStatic exposes this to Java callers. Calling it again replaces the table that any
         * later decode reads.
         */
        @JvmStatic
        fun initGuardChars() {
            guardChars = charArrayOf()
        }

        private fun missing(cls: Class<*>): IllegalStateException {
            val needed = java.lang.StringBuilder()
            needed.append(cls.name)
            // decode returns nothing; its result comes back through slot 0 of this one-element
            // array.
            val template = arrayOfNulls<Any?>(1)
            decode(true, intArrayOf(), "", template)
            val prefix = template[0] as String
            val message = needed.append(prefix).toString()
            return IllegalStateException(message)
        }

        /**
         * Each lookup runs only after the previous one succeeded. For example, if the task
         * resolves but the orientation is null, transition and activity are never requested and
         * the thrown message starts with OrientationHandle's class name.
         */
        private fun buildServices(): GuardedServices {
            val taskRef = ServiceRegistry.resolve(TaskHandle::class)
            val taskError = if (taskRef == null) missing(TaskHandle::class.java) else null
            if (taskError == null) {
                // taskError is null only when taskRef resolved, so the cast runs on a non-null
                // value.
                val task = taskRef as TaskHandle
                val orientationRef = ServiceRegistry.resolve(OrientationHandle::class)
                val orientationError = if (orientationRef == null) missing(OrientationHandle::class.java) else null
                if (orientationError == null) {
                    val orientation = orientationRef as OrientationHandle
                    val transitionRef = ServiceRegistry.resolve(TransitionHandle::class)
                    val transitionError = if (transitionRef == null) missing(TransitionHandle::class.java) else null
                    if (transitionError == null) {
                        val transition = transitionRef as TransitionHandle
                        val activityRef = ServiceRegistry.resolve(ActivityHandle::class)
                        val activityError = if (activityRef == null) missing(ActivityHandle::class.java) else null
                        if (activityError == null) {
                            val activity = activityRef as ActivityHandle
                            return GuardedServices(task, orientation, transition, activity)
                        }
                        throw activityError
                    }
                    throw transitionError
                }
                throw orientationError
            }
            throw taskError
        }

        // Rebuilds a string from the shared character table; params holds offset, length, shift and rotation.
        private fun decode(reverse: Boolean, params: IntArray, maskSource: String?, out: Array<Any?>) {
            // A null maskSource leaves mask null, which skips the masking pass below.
            val mask: ByteArray? = if (maskSource != null) (maskSource as java.lang.String).getBytes("") else null
            val cursor = DecodeCursor()
            // params is read by position: slot 0 is the slice offset, 1 the length, 2 the shift
            // and 3 the rotation.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = guardChars
            if (source != null) {
                // Each table character goes through a reflective one-int method into a fresh
                // array, so guardChars itself stays unchanged.
                val mapped = CharArray(source.size)
                for (i in source.indices) {
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(source[i].code)
                        val methodCache = ReflectionCache.methodCache
                        // The Method is looked up once under this key and cached, so later calls
                        // skip class loading.
                        var method: Any? = methodCache.get(-2120024150)
                        if (method == null) {
                            val key = (43018 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = (ReflectionCache.loadClass(key,
                                    91 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                                    MotionEvent.axisFromString("") + 74) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methodCache.put(-2120024150, method)
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrowing the cause unwraps reflection's wrapper, so the caller sees
                        // the exception the target method threw.
                        throw e.cause ?: e
                    }
                    mapped[i] = charValue
                }
                source = mapped
            }
            var decoded = CharArray(length)
            // This copies length characters starting at offset. offset plus length must fit inside
            // the table, or arraycopy throws IndexOutOfBoundsException.
            java.lang.System.arraycopy(source, offset, decoded, 0, length)
            if (mask != null) {
                val maskedDecoded = CharArray(length)
                var previous = '\u0000'
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    // A mask byte of 1 selects the second method and any other value selects the
                    // first. mask needs at least length bytes.
                    if (mask[index].toInt() != 1) {
                        val charValue: Char
                        try {
                            val args = arrayOf<Any?>(decoded[index].code, previous.code)
                            val methodCache = ReflectionCache.methodCache
                            var method: Any? = methodCache.get(1967474200)
                            if (method == null) {
                                val owner = ReflectionCache.loadClass((-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                        View.resolveSizeAndState(0, 0, 0) + 68,
                                        207 - (android.os.Process.myTid() shr 22)) as Class<*>
                                method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                methodCache.put(1967474200, method)
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // The cause is unwrapped the same way as in the table pass.
                            throw e.cause ?: e
                        }
                        maskedDecoded[index] = charValue
                    } else {
                        val charValue: Char
                        try {
                            val args = arrayOf<Any?>(decoded[index].code, previous.code)
                            val methodCache = ReflectionCache.methodCache
                            var method: Any? = methodCache.get(-1986193037)
                            if (method == null) {
                                val owner = ReflectionCache.loadClass((43018 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                                        TextUtils.getOffsetAfter("", 0) + 90,
                                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 73) as Class<*>
                                method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                methodCache.put(-1986193037, method)
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        maskedDecoded[index] = charValue
                    }
                    // previous is taken from the masked output, not the input, which keeps the
                    // chain running over results.
                    previous = maskedDecoded[cursor.index]
                    // Advances the cursor.
                    try {
                        // The cursor is passed as both arguments, and the loop relies on this call
                        // to move cursor.index forward.
                        val args = arrayOf<Any?>(cursor, cursor)
                        val methodCache = ReflectionCache.methodCache
                        var method: Any? = methodCache.get(-497736317)
                        if (method == null) {
                            val key = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (ReflectionCache.loadClass(key,
                                    69 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                    436 - KeyEvent.normalizeMetaState(0)) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            methodCache.put(-497736317, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                decoded = maskedDecoded
            }
            // This rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                val scratch = CharArray(length)
                System.arraycopy(decoded, 0, scratch, 0, length); System.arraycopy(scratch, 0, decoded, length - rotation, rotation); System.arraycopy(scratch, rotation, decoded, 0, length - rotation)
            }
            // Reversal runs after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversedDecoded = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val i = cursor.index
                    reversedDecoded[i] = decoded[length - i - 1]
                    cursor.index = i + 1
                }
                decoded = reversedDecoded
            }
            // This runs last and subtracts shift from each character code: 'd' (100) with shift 3
            // becomes 'a' (97). A shift of zero or less leaves the text as it is.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    val i = cursor.index
                    decoded[i] = (decoded[i].code - shift).toChar()
                    cursor.index = i + 1
                }
            }
            // The result goes into slot 0, where missing reads it and casts it to String.
            out[0] = String(decoded)
        }
    }
}
