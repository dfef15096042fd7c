/*
 * Keeps a class-keyed registry of lazily built values and wires the capture SDK's dependencies
 * into ServiceRegistry. register wraps each factory in lazy, so a factory runs at most once, on
 * the first resolve for its key, and resolve returns null for keys never registered. initializer
 * defers registerDependencies until the returned RegistryInitializer runs. CaptureComponentFactory
 * later reads CallingPermissionChecker and ContextService back from ServiceRegistry, so both must
 * be registered before a CaptureComponent is requested. When either is missing, it builds an error
 * message whose suffix comes from its private decode routine.
 */
package io.unico.sdk.capture

import errors.MissingDependencyException

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Method
import kotlin.reflect.KClass

object CaptureRegistry {

    /**
     * Keyed by the requested class; LinkedHashMap keeps registration order, and each value holds
     * either a factory not yet run or its cached result.
     */
    private val listeners: MutableMap<KClass<*>, Lazy<Any?>> = LinkedHashMap()

    @JvmStatic
    fun <T : Any> register(
        classKey: KClass<T>,
        factory: () -> T,
    ) {
        // Re-registering a key replaces the entry, so a value already built by the earlier factory
        // is no longer returned and the new factory runs on the next resolve.
        listeners[classKey] = lazy { factory() }
    }

    /**
     * The first call for a key forces its lazy, running the factory; later calls return the cached
     * value. Unknown keys yield null, and the type parameter does not narrow the result, so
     * callers cast it themselves.
     */
    @JvmStatic
    fun <T : Any> resolve(classKey: KClass<T>): Any? = listeners[classKey]?.value

    @JvmStatic
    fun injectAll(injectables: List<Injectable>) {
        // Calls inject on each item in list order; an exception from one item stops the rest.
        injectables.forEach { it.inject() }
    }

    @JvmStatic
    fun initializer(context: Context): RegistryInitializer {
        // Only captures the context; no dependency is registered until the returned initializer
        // invokes this lambda.
        return RegistryInitializer { registerDependencies(context) }
    }

    private fun registerDependencies(context: Context) {
        // Inside with, these register calls are made with ServiceRegistry as receiver, the same
        // registry that createComponent later resolves from.
        with(ServiceRegistry) {
            register(
                PermissionEnforcer::class,
                PermissionEnforcerFactory
            )
            register(
                PermissionChecker::class,
                PermissionCheckerFactory
            )
            register(
                CallingPermissionChecker::class,
                CallingPermissionCheckerFactory
            )
            register(
                UriPermissionChecker.Listener::class,
                UriPermissionListenerFactory
            )
            register(
                FileInputSource::class,
                FileInputSourceFactory
            )
            register(
                FileOutputSink::class,
                FileOutputSinkFactory
            )
            register(
                FileDeleter::class,
                FileDeleterFactory
            )
            register(
                FileStreamPathResolver::class,
                FileStreamPathResolverFactory
            )
            // The only factory built with an argument: it holds the context passed to initializer.
            register(
                ContextService::class,
                ContextServiceFactory(context)
            )
            register(
                CaptureComponent::class,
                CaptureComponentFactory
            )
            register(
                PackageCodePathProvider::class,
                PackageCodePathProviderFactory
            )
            register(
                SharedPreferencesMigrator::class,
                SharedPreferencesMigratorFactory
            )
        }
    }

    /**
     * Builds a DefaultCaptureComponent from registered dependencies; being a function object, it
     * is registered directly as the factory.
     */
    internal object CaptureComponentFactory : () -> CaptureComponent {
        // 0x8ec6240ba8b4adc4 as a signed long
        private const val KEY_MASK = -0x7139dbf4574b523cL

        /**
         * Step counters that decode, init and invoke advance; the modulo 128 steps keep them
         * between 0 and 127.
         */
        private var decodeCounter = 0
        private var decodeMirror = 1
        private var intKey = 0
        /**
         * The three keys start at zero and get their values from initKeys during init; decode
         * mixes them into every output char.
         */
        private var charKey = '\u0000'
        private var longKey = 0L
        private var invokeStep = 1
        private var invokeState = 0

        init {
            initKeys()
            // With invokeStep at 1, next is 82, which is even, so the check below is false and
            // construction does not throw.
            val next = invokeStep + 81
            invokeState = next % 128
            if ((if (next % 2 != 0) 0 else 1) != 1) {
                throw NullPointerException()
            }
        }

        // Decodes an encoded string into out[0]; the reflective helpers it needs are looked up once and cached.
        private fun decode(
            encoded: String?,
            increment: Int,
            mask: Char,
            xorKey: String?,
            shiftKey: String?,
            out: Array<Any?>
        ) {
            decodeMirror = (decodeCounter + 45) % 128
            val shiftSource = shiftKey?.toCharArray()
            val xorSource: CharArray?
            if (xorKey == null) {
                xorSource = null
            } else {
                xorSource = xorKey.toCharArray()
                decodeCounter = (decodeMirror + 123) % 128
            }
            val encodedChars: CharArray?
            if (encoded != null) {
                val step = decodeMirror + 75
                decodeCounter = step % 128
                encodedChars = encoded.toCharArray()
                if (step % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                decodeCounter = (decodeMirror + 63) % 128
            } else {
                encodedChars = null
            }
            val cursor = DecodeCursor()
            // xorKey, shiftKey and encoded are dereferenced with !!, so null for any of them fails
            // with a NullPointerException despite the nullable parameter types.
            val length = xorSource!!.size
            val xorChars = CharArray(length)
            val shiftLength = shiftSource!!.size
            val shiftChars = CharArray(shiftLength)
            // Working copies are needed because the loop overwrites entries of both arrays on
            // every step.
            System.arraycopy(xorSource, 0, xorChars, 0, length)
            System.arraycopy(shiftSource, 0, shiftChars, 0, shiftLength)
            // The mask changes only the first xor char and increment only the third shift char, so
            // xorKey needs at least one char and shiftKey at least three.
            xorChars[0] = (xorChars[0].code xor mask.code).toChar()
            shiftChars[2] = (shiftChars[2].code + increment).toChar()
            val resultLength = encodedChars!!.size
            // The output has exactly one char per encoded char.
            val result = CharArray(resultLength)
            cursor.index = 0
            decodeCounter = (decodeMirror + 59) % 128
            // The loop ends once the cursor passes the last char, leaving the result string in
            // out[0].
            while (true) {
                if (cursor.index >= resultLength) {
                    out[0] = String(result)
                    return
                }
                val methodCache = ReflectionCache.methodCache
                val shiftIndex: Int
                try {
                    // Each helper Method is looked up once per cache key and stored in
                    // ReflectionCache.methodCache, so later chars and later decode calls reuse it.
                    var method: Any? = methodCache.get(-1824025794)
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (43018 - TextUtils.getTrimmedLength("")).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 90,
                            73 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java)
                        methodCache.put(-1824025794, method)
                    }
                    // The first helper derives, from the cursor's state, the index into shiftChars
                    // for this step.
                    shiftIndex = (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val xorIndex: Int
                try {
                    var method: Any? = methodCache.get(-979517245)
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        method = (ReflectionCache.resolveClass(
                            (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                            Color.green(0) + 68,
                            435 - MotionEvent.axisFromString("")
                        ) as Class<*>).getMethod("", Any::class.java)
                        methodCache.put(-979517245, method)
                    }
                    // The second helper derives the index into xorChars whose entry is replaced
                    // this step.
                    xorIndex = (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Combines the key char at index modulo 4 with the chosen shift char; the third
                // helper stores its outcome in the cursor, which is read back below as
                // cursor.value.
                val mixed = xorChars[cursor.index % 4].code * 32718
                val shiftChar = shiftChars[shiftIndex]
                try {
                    var method: Any? = methodCache.get(-1939484447)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (43018 - TextUtils.getOffsetBefore("", 0)).toChar(),
                            90 - View.MeasureSpec.getSize(0),
                            73 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>
                        method = owner.getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methodCache.put(-1939484447, method)
                    }
                    (method as Method).invoke(null, cursor, mixed, shiftChar.code)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val mixedXor = xorChars[xorIndex].code * 32718
                val shiftCharAgain = shiftChars[shiftIndex]
                val replacement: Char
                try {
                    var method: Any? = methodCache.get(1146979569)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                            68 - View.MeasureSpec.getSize(0),
                            (ViewConfiguration.getTapTimeout() shr 16) + 436
                        ) as Class<*>
                        method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache.put(1146979569, method)
                    }
                    // The fourth helper returns the char written back into shiftChars at xorIndex.
                    replacement = (method as Method).invoke(null, mixedXor, shiftCharAgain.code) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Both key arrays change on every step, so each output char depends on all earlier
                // steps and chars can only be decoded in order.
                shiftChars[xorIndex] = replacement
                xorChars[xorIndex] = cursor.value
                val current = xorChars[xorIndex]
                val index = cursor.index
                // The output char is the updated key char xor the encoded char, then xor each of
                // longKey, intKey and charKey masked with KEY_MASK; the toInt and toChar
                // truncations keep only the low bits of each key term.
                val mixedValue = (current.code xor encodedChars[index].code).toLong() xor (longKey xor KEY_MASK)
                result[index] = ((intKey.toLong() xor KEY_MASK).toInt().toLong() xor mixedValue xor
                        (charKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                cursor.index = index + 1
            }
        }

        /**
         * CallingPermissionChecker is checked before ContextService, so when both are missing the
         * exception names CallingPermissionChecker.
         */
        private fun createComponent(): CaptureComponent {
            val checker = ServiceRegistry.resolve(CallingPermissionChecker::class)
            if (checker != null) {
                val callingPermissionChecker = checker as CallingPermissionChecker
                val service = ServiceRegistry.resolve(ContextService::class)
                if (service != null) {
                    return DefaultCaptureComponent(callingPermissionChecker, service as ContextService)
                }
                // The message starts with the missing class's simple name and ends with the
                // decoded suffix.
                val message = StringBuilder().append(ContextService::class.simpleName)
                val decoded = arrayOfNulls<Any>(1)
                decode(
                    "",
                    ViewConfiguration.getScrollBarFadeDuration() shr 16,
                    (33805 - Color.argb(0, 0, 0, 0)).toChar(),
                    "",
                    "",
                    decoded
                )
                throw MissingDependencyException(message.append(decoded[0] as String?).toString())
            }
            val message = StringBuilder().append(CallingPermissionChecker::class.simpleName)
            val decoded = arrayOfNulls<Any>(1)
            decode(
                "",
                View.MeasureSpec.getMode(0),
                (33805 - (Process.myPid() shr 22)).toChar(),
                "",
                "",
                decoded
            )
            throw MissingDependencyException(message.append(decoded[0] as String?).toString())
        }

        /**
         * Assigns fixed values, so calling it again restores the same keys.
         */
        @JvmStatic
        fun initKeys() {
            longKey = -7742430685770556417L
            charKey = '\uadc4'
            intKey = -1464554044
        }

        override fun invoke(): CaptureComponent {
            // With invokeStep at 1, next is 92, which is even, so the branch is skipped and the
            // result of createComponent is returned; that call throws MissingDependencyException
            // when a dependency is absent.
            val next = invokeStep + 91
            invokeState = next % 128
            if ((if (next % 2 != 0) 1 else 0) == 1) {
                createComponent()
                throw NullPointerException()
            }
            return createComponent()
        }
    }

}
