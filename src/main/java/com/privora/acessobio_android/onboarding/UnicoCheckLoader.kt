/*
 * Builds the objects a capture flow needs (session, camera controller, analyzer, binder, log
 * transport, settings and a logger factory) and hands them to a LifecycleOwner whose constructor
 * is found at runtime. load drives the flow: it creates the local objects, calls buildPlugins so
 * that ServiceRegistry can supply a CaptureComponent, and throws DecodeException if none is
 * registered. The exception text is completed by decode, which fills a one-slot array with a
 * string built character by character through three static methods resolved at runtime.
 * Constructors and methods found at runtime are kept in ClassResolver.cache under fixed integer
 * keys, so each one is resolved once and reused. The companion counters are static state that
 * every call to buildPlugins and decode writes to.
 */
package com.privora.acessobio_android.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.LifecycleOwner
import com.privora.acessobio_android.AcessoBioListener
import com.privora.acessobio_android.activities.SelfieXActivity
import com.jalvolia.sdk.JalvoLiaCustomization
import errors.DecodeException
import io.unico.sdk.capture.ActivityLauncher
import io.unico.sdk.capture.AnalysisHandler
import io.unico.sdk.capture.AnalysisHandlerImpl
import io.unico.sdk.capture.AskPermissionActivity
import io.unico.sdk.capture.CameraBinder
import io.unico.sdk.capture.CameraBinderImpl
import io.unico.sdk.capture.CameraController
import io.unico.sdk.capture.CameraLink
import io.unico.sdk.capture.CameraLinkImpl
import io.unico.sdk.capture.CameraModule
import io.unico.sdk.capture.CameraOpener
import io.unico.sdk.capture.CaptureComponent
import io.unico.sdk.capture.ConfigHandler
import io.unico.sdk.capture.CaptureSession
import io.unico.sdk.capture.ClassResolver
import io.unico.sdk.capture.ContextModule
import io.unico.sdk.capture.CoreModule
import io.unico.sdk.capture.CustomizationProvider
import io.unico.sdk.capture.DecodeCursor
import io.unico.sdk.capture.DependencyModule
import io.unico.sdk.capture.DeviceInfoProvider
import io.unico.sdk.capture.JalvoLiaCustomizations
import io.unico.sdk.capture.HostAppChecker
import io.unico.sdk.capture.HostAppInfo
import io.unico.sdk.capture.LogTransport
import io.unico.sdk.capture.PlatformModule
import io.unico.sdk.capture.SdkSettings
import io.unico.sdk.capture.ServiceRegistry
import io.unico.sdk.capture.SessionAnalyzer
import io.unico.sdk.capture.SettingsModule
import io.unico.sdk.capture.UnicoCheckCamera
import io.unico.sdk.capture.UnicoCheckCameraImpl
import java.lang.reflect.Constructor
import java.lang.reflect.Method

/**
 * Holds the Android context and the AcessoBioListener given at construction and passes both,
 * unchanged, as the first two arguments to the LifecycleOwner that load creates.
 */
class UnicoCheckLoader(
    private val context: Context,
    private val listener: AcessoBioListener
) {


    // Registers the capture dependency modules with the service registry.
    private fun buildPlugins(context: Context, preferences: SdkSettings) {
        // Registration has to happen before ServiceRegistry.find in load, because the
        // CaptureComponent lookup there depends on these modules.
        ServiceRegistry.register(
            listOf<DependencyModule>(
                ContextModule(context),
                CoreModule,
                PlatformModule(
                    context
                ),
                CameraModule,
                SettingsModule(preferences)
            )
        )
        // pluginCounter is never reassigned in this class, so this always evaluates to 44, and the
        // parity is 0.
        val next = pluginCounter + 43
        pluginCounterResult = next % 128
        val parity = next % 2
    }

    /**
     * Each call builds a fresh set of capture objects and a new LifecycleOwner, but the
     * constructor lookup is cached in ClassResolver.cache and shared across calls.
     */
    fun load(): LifecycleOwner {
        val session = CaptureSession()
        val controller = CameraController()
        val analyzer = SessionAnalyzer(session)
        val binder = CameraBinderImpl(controller)
        val logTransport = LogTransport()
        val deviceInfo = DeviceInfoProvider(this.context)
        val settings = SdkSettings()
        // The logger factory is given the same session instance as the analyzer, and it is passed
        // as the last constructor argument.
        val factory = LoggerPluginFactory(this.context)
            .initLoggerPlugin(session, deviceInfo, logTransport)
        // This must come before the find call below, or the registry will have no modules to
        // supply the component from.
        buildPlugins(
            this.context,
            settings
        )
        // A null result means no registered module provides a CaptureComponent; a result of
        // another type would fail at the cast.
        val component = ServiceRegistry.find(CaptureComponent::class) as CaptureComponent?
        if (component == null) {
            val message = StringBuilder().append(CaptureComponent::class.qualifiedName)
            val out = arrayOfNulls<Any>(1)
            // decode stores its string in out[0]; the length, offset and key are computed from
            // ViewConfiguration values at runtime.
            decode(
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 28,
                88 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                out
            )
            // The message is the component's qualified class name followed directly by the decoded
            // text.
            throw DecodeException(message.append(out[0] as String).toString())
        }
        val customizations = JalvoLiaCustomizations(
            JalvoLiaCustomization(),
            JalvoLiaCustomization(),
            JalvoLiaCustomization()
        )
        val link = CameraLinkImpl(controller)
        val analysisHandler = AnalysisHandlerImpl(analyzer)
        val packageManager = this.context.packageManager
        val packageName = this.context.packageName
        val hostAppInfo = HostAppInfo(settings, packageManager, packageName)
        val hostAppChecker = HostAppChecker(hostAppInfo)
        val camera = UnicoCheckCamera(hostAppChecker, analyzer, binder)
        // The launcher wraps a newly created SelfieXActivity instance and an empty Intent.
        val launcher = ActivityLauncher(SelfieXActivity(), Intent())
        val permissionActivity = AskPermissionActivity(launcher)
        val loader = io.unico.sdk.capture.UnicoCheckLoader(permissionActivity)
        val impl = UnicoCheckCameraImpl(controller)
        // The lifecycle owner is created through a constructor resolved at runtime.
        return try {
            // The shared cache means getDeclaredConstructor runs only on the first call whose key
            // is missing, and later calls reuse the stored Constructor.
            val cache = ClassResolver.cache
            var constructor = cache[1314815214]
            if (constructor == null) {
                constructor = (ClassResolver.resolve(
                    (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                    60 - TextUtils.indexOf("", "", 0),
                    376 - View.MeasureSpec.getSize(0)
                ) as Class<*>).getDeclaredConstructor(
                    Context::class.java,
                    AcessoBioListener::class.java,
                    CaptureComponent::class.java,
                    CustomizationProvider::class.java,
                    SdkSettings::class.java,
                    CameraBinder::class.java,
                    CameraLink::class.java,
                    AnalysisHandler::class.java,
                    CameraOpener::class.java,
                    ConfigHandler::class.java,
                    UnicoCheckCameraImpl::class.java,
                    LoggerPluginFactory::class.java
                )
                // Arguments to newInstance are matched by position, so they must stay in the same
                // order as the parameter type list above.
                cache[1314815214] = constructor
            }
            (constructor as Constructor<*>).newInstance(
                this.context,
                this.listener,
                component,
                customizations,
                settings,
                binder,
                link,
                analysisHandler,
                camera,
                loader,
                impl,
                factory
            ) as LifecycleOwner
        } catch (e: Throwable) {
            // Reflective calls wrap any exception the constructor throws, so the cause is rethrown
            // when present and the caller sees the original error rather than the wrapper.
            throw e.cause ?: e
        }
    }

    companion object {
        // Counters that are updated on each call and never read for any decision.
        private var decodeCounterResult = 0
        /**
         * decodeCounter is never reassigned, so the counter results are always 18, 32 and 106 for
         * the three update sites in decode.
         */
        private var decodeCounter = 1
        private var pluginCounter = 1
        private var pluginCounterResult = 0
        private val encodedChars = charArrayOf()
        /**
         * Passed unchanged as the third long argument to the second resolved method on every
         * character.
         */
        private val decodeKey = 2544125300461959791L

        // Rebuilds a string from the encoded char table using helpers resolved at runtime.
        private fun decode(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // cursor.index is the loop position; inside each loop it is changed only by the
            // reflective call that receives the cursor.
            val cursor = DecodeCursor()
            val values = LongArray(length)
            cursor.index = 0
            val first = decodeCounter + 17
            decodeCounterResult = first % 128
            val firstParity = first % 2
            while (cursor.index < length) {
                val position = cursor.index
                // offset plus length must stay within encodedChars, or this index access throws.
                val encoded = encodedChars[offset + position]
                val cache = ClassResolver.cache
                // The first resolved method turns the encoded char's code into a Long that feeds
                // the second method.
                val mixed = try {
                    var method = cache[690106213]
                    if (method == null) {
                        method = (ClassResolver.resolve(
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            Color.red(0) + 68,
                            (android.os.Process.myTid() shr 22) + 436
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[690106213] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second method combines that Long with the current position, decodeKey and
                // the key's char code, so the same encoded char can decode differently at
                // different positions.
                val decoded = try {
                    var method = cache[1806816163]
                    if (method == null) {
                        val resolvedChar = (-1 - TextUtils.indexOf("", '0')).toChar()
                        val zeroLength = PointF.length(0.0f, 0.0f)
                        val resolved = ClassResolver.resolve(
                            resolvedChar,
                            (if (zeroLength > 0.0f) 1 else if (zeroLength == 0.0f) 0 else -1) + 68,
                            435 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = resolved.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[1806816163] = method
                    }
                    (method as Method).invoke(null, mixed, cursor.index.toLong(), decodeKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = decoded
                // The body never assigns cursor.index directly, so this call, which receives the
                // cursor twice, must advance it for the while loop to end.
                try {
                    var method = cache[-1897531230]
                    if (method == null) {
                        method = (ClassResolver.resolve(
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 43018).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 91,
                            View.MeasureSpec.getMode(0) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1897531230] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val step = decodeCounter + 31
                decodeCounterResult = step % 128
                val stepParity = step % 2
            }
            // The second pass narrows each decoded Long to Int and then to Char, keeping only the
            // low 16 bits as the character value.
            val chars = CharArray(length)
            // The index is reset because the first loop left it at length or beyond.
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                val step = decodeCounter + 105
                decodeCounterResult = step % 128
                val stepParity = step % 2
                chars[position] = values[position].toInt().toChar()
                // This uses the same cache key as the first loop, so the method resolved there is
                // reused here and advances the cursor again.
                try {
                    val cache = ClassResolver.cache
                    var method = cache[-1897531230]
                    if (method == null) {
                        method = (ClassResolver.resolve(
                            (View.resolveSize(0, 0) + 43018).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 90,
                            TextUtils.indexOf("", '0') + 74
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1897531230] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Writes only the first slot; callers read it back as a String.
            out[0] = String(chars)
        }
    }
}
