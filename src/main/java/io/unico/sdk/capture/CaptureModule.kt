/*
 * Registers the capture feature's services in ServiceRegistry and builds capture sessions from
 * them. CaptureModule.inject hands ServiceRegistry one factory per service class. Factories that
 * need other services call ServiceRegistry.resolve inside their lambdas and throw
 * IllegalStateException when a dependency is absent. CaptureSessionFactory resolves
 * PermissionGate, SessionId and ContextResolver to assemble a CaptureSessionImpl. It keeps
 * counters and a char table across calls, and its decode helper uses them to build the text
 * appended to its error messages.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Holds the Context that every context-backed service created by these factories is built around.
 */
class CaptureModule(
    private val context: Context
) : Injectable {

    /**
     * Dependent factories look up their dependencies only inside their lambdas, so each lookup
     * happens when the lambda runs, not during registration.
     */
    override fun inject() {
        // Register context resolver with instance context
        ServiceRegistry.register(ContextResolver::class) { ContextResolver(context) }
        // PermissionGate's factory resolves this ColorResolver, so it must be registered before a
        // PermissionGate is requested.
        ServiceRegistry.register(ColorResolver::class) { ColorResolver(context) }

        // Register capture session
        ServiceRegistry.register(CaptureSession::class, CaptureSessionFactory)

        // Register face inference provider
        ServiceRegistry.register(FaceInferenceProvider::class) {
            // A missing ContextResolver throws here with both class names in the message, rather
            // than passing null into the provider.
            val ctxResolver = ServiceRegistry.resolve(ContextResolver::class)
                ?: throw IllegalStateException("${ContextResolver::class.java.simpleName} must be registered before ${FaceInferenceProvider::class.java.simpleName}")
            MlKitFaceInferenceProvider(ctxResolver)
        }

        // Register camera provider
        ServiceRegistry.register(CameraProvider::class) {
            val ctxResolver = ServiceRegistry.resolve(ContextResolver::class)
                ?: throw IllegalStateException("${ContextResolver::class.java.simpleName} must be registered before ${CameraProvider::class.java.simpleName}")
            CameraXProvider(ctxResolver)
        }

        // Register session id default
        ServiceRegistry.register(SessionId::class) { SessionId.newEmpty() }

        // Register permission flow
        ServiceRegistry.register(PermissionFlow::class) { PermissionFlowImpl() }

        // Register default cursor source
        ServiceRegistry.register(CursorSource::class) { FingerprintCursorSimulator() }

        // Register manager config
        ServiceRegistry.register(ManagerConfig::class) { ManagerConfigImpl() }
        ServiceRegistry.register(ClosedCameraSource::class) { ClosedCameraSourceImpl() }

        // Register permission gate
        ServiceRegistry.register(PermissionGate::class) {
            // Both constructor arguments are resolved eagerly; if either is missing, the
            // named-argument call is never reached.
            PermissionGateImpl(
                context = ServiceRegistry.resolve(ContextResolver::class)
                    ?: throw IllegalStateException("${ContextResolver::class.java.simpleName} must be registered before ${PermissionGate::class.java.simpleName}"),
                colorResolver = ServiceRegistry.resolve(ColorResolver::class)
                    ?: throw IllegalStateException("${ColorResolver::class.java.simpleName} must be registered before ${PermissionGate::class.java.simpleName}")
            )
        }
    }
}

/**
 * The object is itself a () -> CaptureSession, so it is passed to register directly instead of a
 * lambda, and its counters persist for the process lifetime.
 */
private object CaptureSessionFactory : () -> CaptureSession {
    private var decodeState = 0
    private var decodeSeed = 1
    private var invokeState = 0
    /**
     * Source table for decode; it stays null until loadChars runs in init, and decode skips the
     * per-char table pass while it is null.
     */
    private var encodedChars: CharArray? = null
    private var invokeSeed = 0

    /**
     * With invokeState still 0, step is 37, which is odd, so the throw is not reached and
     * invokeSeed becomes 37.
     */
    init {
        invokeSeed = 1
        loadChars()
        val step = invokeState + 37
        invokeSeed = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun loadChars() {
        encodedChars = charArrayOf()
    }

    /**
     * With invokeSeed 37, invokeState becomes 96 before create and 44 after; the session returned
     * by create is passed through unchanged.
     */
    override fun invoke(): CaptureSession {
        invokeState = (invokeSeed + 59) % 128
        val session = create()
        invokeState = (invokeSeed + 7) % 128
        return session
    }

    private fun create(): CaptureSession {
        // Each missing service produces an exception whose message is the service's simple class
        // name followed by the text decode writes into message[0].
        val permissionGate = ServiceRegistry.resolve(PermissionGate::class) ?: run {
            val message = arrayOfNulls<Any>(1)
            decode(true, intArrayOf(), "", message)
            throw IllegalStateException("${PermissionGate::class.java.simpleName}${message[0] as String}")
        }
        val sessionId = ServiceRegistry.resolve(SessionId::class) ?: run {
            val message = arrayOfNulls<Any>(1)
            decode(true, intArrayOf(), "", message)
            throw IllegalStateException("${SessionId::class.java.simpleName}${message[0] as String}")
        }
        val ctxResolver = ServiceRegistry.resolve(ContextResolver::class) ?: run {
            val message = arrayOfNulls<Any>(1)
            decode(true, intArrayOf(), "", message)
            throw IllegalStateException("${ContextResolver::class.java.simpleName}${message[0] as String}")
        }

        return CaptureSessionImpl(permissionGate, sessionId, ctxResolver)
    }

    // Decodes an obfuscated string from the char table and stores it in out[0].
    private fun decode(reverse: Boolean, params: IntArray, mask: String?, out: Array<Any?>) {
        // A null mask leaves maskBytes null, which skips the whole masking pass below.
        val maskBytes = mask?.toByteArray(charset(""))
        val state = DecodeState()
        // params holds, in order, the start offset into the table, the output length, the per-char
        // shift and the left-rotation count.
        val offset = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = encodedChars
        if (table != null) {
            var seed = decodeSeed
            val step = seed + 11
            decodeState = step % 128
            val size = table.size
            val decodedTable = CharArray(size)
            // On the first call decodeSeed is 1, so step is 12, which is even; position then
            // starts at 0 and every table char is converted.
            var position = if (step % 2 != 0) 1 else 0
            seed += 87
            decodeState = seed % 128
            while (position < size) {
                val encoded = table[position]
                decodedTable[position] = try {
                    val methods = ReflectionCache.methods
                    // The reflective Method is looked up once, stored under this fixed key in
                    // ReflectionCache.methods, and reused on later calls.
                    var method = methods[-2120024150]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                            (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 91,
                            73 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        methods[-2120024150] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Char
                } catch (e: Throwable) {
                    // Rethrows the cause, so callers see the invoked method's own exception
                    // instead of the reflective wrapper.
                    throw e.cause ?: e
                }
                position++
            }
            table = decodedTable
        }
        // Copies length chars starting at offset; System.arraycopy throws
        // IndexOutOfBoundsException if offset plus length exceeds the table size.
        var chars = CharArray(length)
        System.arraycopy(table, offset, chars, 0, length)
        if (maskBytes != null) {
            val masked = CharArray(length)
            state.index = 0
            var previous = '\u0000'
            // Each masked char is computed from the current char and the previous output char, so
            // the pass must run strictly left to right.
            while (state.index < length) {
                val position = state.index
                // A mask byte equal to 1 selects the second reflective method; any other value
                // selects the first.
                if (maskBytes[position].toInt() != 1) {
                    val current = chars[position]
                    masked[position] = try {
                        val methods = ReflectionCache.methods
                        var method = methods[1967474200]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = (ReflectionCache.loadClass(
                                (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                                67 - ImageFormat.getBitsPerPixel(0),
                                207 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            methods[1967474200] = method
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    decodeState = (decodeSeed + 121) % 128
                    val current = chars[position]
                    masked[position] = try {
                        val methods = ReflectionCache.methods
                        var method = methods[-1986193037]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (TextUtils.lastIndexOf("", '0', 0) + 43019).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 90,
                                73 - TextUtils.getCapsMode("", 0, 0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            methods[-1986193037] = method
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // previous must take the output just written before state advances, because the
                // next position's call depends on it.
                previous = masked[state.index]
                // Nothing else in this loop increments state.index, so this reflective call on
                // state is what moves the loop forward.
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[-497736317]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            TextUtils.getTrimmedLength("").toChar(),
                            TextUtils.indexOf("", '0', 0, 0) + 69,
                            436 - View.resolveSize(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[-497736317] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = masked
        }
        if (rotation > 0) {
            val rotated = CharArray(length)
            // Rotates left by rotation: with length 5, rotation 2 and "abcde", chars[3..4] gets
            // "ab" and chars[0..2] gets "cde", giving "cdeab".
            System.arraycopy(chars, 0, rotated, 0, length); System.arraycopy(rotated, 0, chars, length - rotation, rotation); System.arraycopy(rotated, rotation, chars, 0, length - rotation)
        }
        // Reversal runs after rotation, so "cdeab" from the example above becomes "baedc".
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                reversed[state.index] = chars[length - state.index - 1]
                state.index++
            }
            decodeSeed = (decodeState + 55) % 128
            chars = reversed
        }
        if (shift > 0) {
            decodeState = (decodeSeed + 55) % 128
            state.index = 0
            while (state.index < length) {
                // Subtracts the shift from each char code, so 'd' with shift 3 becomes 'a'.
                chars[state.index] = chars[state.index] - params[2]
                state.index++
            }
        }
        // The result is returned through out[0]; create casts it to String and appends it to the
        // class name.
        out[0] = String(chars)
    }
}
