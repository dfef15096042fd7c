/*
 * Builds a document capture setup and configures the shared CaptureModule with it, starting from
 * an Android Context and three replaceable collaborators. initLoggerPlugin stores the dialog
 * handler, height provider and permission checker in fields, then reads the private document
 * property. That getter wires a matcher, height and location repositories, an event loop and a
 * security result fetcher into one CameraXBaseActivity and passes it to
 * CaptureModule.shared.configure. The location service name and bundle id come from decodeString,
 * which slices and transforms a companion-level character table. Companion counters are stepped
 * modulo 128 and shared by every instance.
 */
package com.privora.acessobio_android.onboarding

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.location.Geocoder
import android.location.LocationManager
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import io.unico.sdk.capture.AppKeyProvider
import io.unico.sdk.capture.CameraXBaseActivity
import io.unico.sdk.capture.CaptureMatcherFactory
import io.unico.sdk.capture.CaptureModule
import io.unico.sdk.capture.DecodeCursor
import io.unico.sdk.capture.DefaultHeightProvider
import io.unico.sdk.capture.DefaultPermissionChecker
import io.unico.sdk.capture.DialogHandler
import io.unico.sdk.capture.DocumentXActivity
import io.unico.sdk.capture.EventLoop
import io.unico.sdk.capture.HeightDataSource
import io.unico.sdk.capture.HeightProvider
import io.unico.sdk.capture.HeightRepository
import io.unico.sdk.capture.LocationRepository
import io.unico.sdk.capture.LocationResolver
import io.unico.sdk.capture.MatchStrategies
import io.unico.sdk.capture.MatchStrategyAdapter
import io.unico.sdk.capture.PermissionChecker
import io.unico.sdk.capture.ReflectionLoader
import io.unico.sdk.capture.SecurityResultFetcher
import io.unico.sdk.capture.iAcessoBioSelfie
import io.unico.sdk.security.UnicoSecuritySDK
import java.lang.reflect.Method
import java.util.Locale
import util.ArrayUtils

/**
 * Every collaborator built in document receives this same appContext, held for the factory's
 * lifetime.
 */
class LoggerPluginFactory(private val appContext: Context) {
    /**
     * These are defaults; initLoggerPlugin overwrites all three fields before it reads document.
     */
    private var dialogHandler: DialogHandler = iAcessoBioSelfie()
    private var heightProvider: HeightProvider = DefaultHeightProvider(appContext)
    private var permissionChecker: PermissionChecker = DefaultPermissionChecker()

    /**
     * Companion fields are static, so every instance and every decodeString call reads and writes
     * the same counters and table.
     */
    companion object {
        // decodeCounter and decodeToggle are set alternately inside decodeString, each to the
        // other plus a constant modulo 128, so after their first update both lie in 0..127.
        private var decodeCounter = 0
        private var decodeToggle = 1
        // flowSeed is read but never written here, so flowState is always some constant plus 1,
        // modulo 128.
        private var flowSeed = 1
        private var flowState = 0
        // decodeString reads this array but only ever replaces its own local with a mapped copy,
        // so the field keeps what initCharTable stored.
        private var charTable: CharArray? = null

        // Set once during companion initialization from a decoded, interned string; JvmField
        // exposes it to Java as a plain static field.
        @JvmField
        val CAPTURE_BUNDLE_ID: String

        init {
            // The table must exist before decodeString reads it, so it is filled first.
            initCharTable()
            val result = arrayOfNulls<Any>(1)
            // reverse is true here, so the slice is reversed after the rotation step; the result
            // comes back in slot 0 of the one-element array.
            decodeString(true, intArrayOf(), "", result)
            CAPTURE_BUNDLE_ID = (result[0] as String).intern()
            // With flowSeed at 1, step is 122 and flowState becomes 122.
            val step = flowSeed + 121
            flowState = step % 128
            if ((if (step % 2 != 0) 0 else 1) == 0) {
                48 / 0
            }
        }

        // JvmStatic lets Java call this as a static method; any later decodeString call uses
        // whichever array is current.
        @JvmStatic
        fun initCharTable() {
            charTable = charArrayOf()
        }

        /**
         * Decodes a string from the shared character table and stores it in out[0].
         */
        private fun decodeString(reverse: Boolean, params: IntArray, data: String?, out: Array<Any?>) {
            var index = 0
            // When data is non-null, flags holds its bytes, one per position; a byte equal to 1
            // selects the first transform branch below and any other value the second. Null data
            // skips the per-character transform.
            val flags: ByteArray? =
                if ((if (data != null) 0 else 1) == 0) (data as java.lang.String).getBytes("") else null
            val cursor = DecodeCursor()
            // params is read by position: offset and length choose the table slice, shift is
            // subtracted from each character, and rotation sets the rotation amount.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            // Each table character goes through a static int-to-char method found by reflection;
            // the Method is cached in ReflectionLoader.methodCache under a fixed key, so the
            // lookup runs once per key.
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                while (index < size) {
                    val original = table[index]
                    val value = try {
                        val args = arrayOf<Any?>(original.code)
                        val cache = ReflectionLoader.methodCache
                        var method = cache[-2120024150]
                        if (method == null) {
                            method = (ReflectionLoader.loadClass(
                                (43018 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                                90 - KeyEvent.getDeadChar(0, 0),
                                73 - Color.argb(0, 0, 0, 0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-2120024150] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions from the invoked method in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // exception, and a throwable without a cause is rethrown unchanged.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[index] = value
                    index++
                }
                // Later steps read the mapped copy, not charTable.
                table = mapped
            }
            var chars = CharArray(length)
            // Copies length characters from offset, e.g. offset 3 and length 4 copy table[3..6]
            // into chars[0..3]; a slice past the table end throws IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length)
            if ((if (flags != null) 1 else 0) == 1) {
                val decoded = CharArray(length)
                // Nothing in this loop sets position except the reflective call at the end of each
                // pass, so the loop ends only when that call moves it to length or beyond.
                cursor.position = 0
                var previous = '\u0000'
                while (true) {
                    val position = cursor.position
                    // Once position reaches length, the decoded array replaces chars and the loop
                    // exits.
                    if ((if (position < length) 17 else 44) != 17) {
                        val step = decodeCounter + 93
                        decodeToggle = step % 128
                        step % 2
                        chars = decoded
                        break
                    }
                    if (flags!![position].toInt() == 1) {
                        val step = decodeToggle + 19
                        decodeCounter = step % 128
                        if ((if (step % 2 != 0) 48 else 7) == 48) {
                            val current = chars[position]
                            val value = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                val cache = ReflectionLoader.methodCache
                                var method = cache[-1986193037]
                                if (method == null) {
                                    val type = ReflectionLoader.loadClass(
                                        (43018 - TextUtils.getTrimmedLength("")).toChar(),
                                        android.os.Process.getGidForName("") + 91,
                                        73 - View.getDefaultSize(0, 0)
                                    ) as Class<*>
                                    val types = arrayOfNulls<Class<*>>(2)
                                    types[0] = Int::class.javaPrimitiveType
                                    types[1] = types[0]
                                    method = type.getMethod("", *types)
                                    cache[-1986193037] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            decoded[position] = value
                            throw NullPointerException()
                        }
                        // The current and previous character codes go to a two-int static method
                        // in that order, cached under its own key.
                        val current = chars[position]
                        val value = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionLoader.methodCache
                            var method = cache[-1986193037]
                            if (method == null) {
                                val type = ReflectionLoader.loadClass(
                                    (Gravity.getAbsoluteGravity(0, 0) + 43018).toChar(),
                                    90 - TextUtils.getCapsMode("", 0, 0),
                                    72 - TextUtils.indexOf("", '0', 0)
                                ) as Class<*>
                                val types = arrayOfNulls<Class<*>>(2)
                                types[0] = Int::class.javaPrimitiveType
                                types[1] = types[0]
                                method = type.getMethod("", *types)
                                cache[-1986193037] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[position] = value
                    } else {
                        // Characters whose flag is not 1 use a different two-int method, cached
                        // under a separate key, with the same argument order.
                        val current = chars[position]
                        val value = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionLoader.methodCache
                            var method = cache[1967474200]
                            if (method == null) {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val type = ReflectionLoader.loadClass(
                                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 68,
                                    Gravity.getAbsoluteGravity(0, 0) + 207
                                ) as Class<*>
                                val types = arrayOfNulls<Class<*>>(2)
                                types[0] = Int::class.javaPrimitiveType
                                types[1] = types[0]
                                method = type.getMethod("", *types)
                                cache[1967474200] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decoded[position] = value
                    }
                    // Read back at the cursor's position, which still equals the index just
                    // written.
                    previous = decoded[cursor.position]
                    // The cursor is passed as both arguments; this call is the only step in the
                    // loop that can change cursor.position.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        val cache = ReflectionLoader.methodCache
                        var method = cache[-497736317]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = (ReflectionLoader.loadClass(
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                69 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                View.combineMeasuredStates(0, 0) + 436
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-497736317] = method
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
            // Runs only for a positive rotation; ArrayUtils.rotate receives chars, a fresh buffer
            // of the same length and the rotation amount.
            if (rotation > 0) {
                val step = decodeCounter + 13
                decodeToggle = step % 128
                step % 2
                val rotated = CharArray(length)
                ArrayUtils.rotate(
                    chars, 0, rotated, 0, length, length, rotation, rotated, 0,
                    chars, rotation, rotated, rotation, chars, 0
                )
            }
            if ((if (reverse) 25 else 14) != 14) {
                val reversed = CharArray(length)
                var i = 0
                while (true) {
                    cursor.position = i
                    i = cursor.position
                    if (i >= length) {
                        break
                    }
                    val step = decodeToggle + 53
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        reversed[i] = chars[(length shl i) / 0]
                        i = i ushr 0
                        continue
                    }
                    // Copies back to front: with length 3, i = 0 reads chars[2] and i = 2 reads
                    // chars[0], so "abc" becomes "cba".
                    reversed[i] = chars[length - i - 1]
                    i++
                }
                chars = reversed
            }
            // A positive shift lowers every character code by params[2]; shift 3 turns 'd' into
            // 'a'. Zero or negative skips the loop.
            if ((if (shift > 0) 0 else 1) != 1) {
                val step = decodeToggle + 37
                decodeCounter = step % 128
                step % 2
                var i = 0
                while (true) {
                    cursor.position = i
                    i = cursor.position
                    if (i >= length) {
                        break
                    }
                    val innerStep = decodeCounter + 125
                    decodeToggle = innerStep % 128
                    innerStep % 2
                    chars[i] = chars[i] - params[2]
                    i++
                }
            }
            // Callers cast slot 0 to String and intern it.
            out[0] = String(chars)
        }
    }

    /**
     * Each read builds fresh collaborators and calls configure on the shared module again, so two
     * reads configure it twice; configure's result is returned.
     */
    private val document: CaptureModule
        get() {
            // This app key goes, together with the decoded bundle id, into the security SDK
            // constructor below.
            val biOn = AppKeyProvider(appContext).getAppKey()
            val module = CaptureModule.shared
            // This instance is discarded; the matcher comes from the static create call.
            CaptureMatcherFactory()
            // Uses the current dialogHandler field, so the matcher reflects whatever
            // initLoggerPlugin last stored.
            val matcher = CaptureMatcherFactory.create(
                appContext,
                dialogHandler,
                MatchStrategyAdapter(MatchStrategies.Standard())
            )
            val heightRepository = HeightRepository(HeightDataSource(heightProvider))
            val serviceName = arrayOfNulls<Any>(1)
            // The decoded name is passed to getSystemService; !! throws NullPointerException if no
            // service is returned, and the cast throws ClassCastException if it is not a
            // LocationManager.
            decodeString(false, intArrayOf(), "", serviceName)
            val locationManager =
                appContext.getSystemService((serviceName[0] as String).intern())!! as LocationManager
            // The Geocoder takes the device default locale at the moment document is read.
            val geocoder = Geocoder(appContext, Locale.getDefault())
            val locationRepository = LocationRepository(LocationResolver(locationManager, geocoder))
            // Fully qualified because this class has the same simple name as the SDK type.
            val loggerFactory = io.unico.sdk.capture.LoggerPluginFactory(locationRepository)
            val eventLoop = EventLoop()
            val bundleId = arrayOfNulls<Any>(1)
            // Decoded with the same arguments as CAPTURE_BUNDLE_ID in the companion initializer.
            decodeString(true, intArrayOf(), "", bundleId)
            val securityProvider = SecurityResultFetcher(
                UnicoSecuritySDK(appContext, biOn, (bundleId[0] as String).intern())
            )
            val activity = DocumentXActivity()
            // Arguments are named, so each collaborator reaches the parameter written beside it,
            // e.g. the height repository goes to captureWebView and the security fetcher to
            // device.
            val result = module.configure(
                CameraXBaseActivity(
                    eventLoop = eventLoop,
                    captureWebView = heightRepository,
                    hookServices = loggerFactory,
                    matcher = matcher,
                    activity = activity,
                    device = securityProvider
                )
            )
            // With flowSeed at 1, flowState becomes (1 + 23) % 128 = 24.
            val step = flowSeed + 23
            flowState = step % 128
            step % 2
            return result
        }

    /**
     * Stores the three collaborators, triggers configuration by reading document, and returns this
     * so calls can chain.
     */
    fun initLoggerPlugin(
        dialogHandler: DialogHandler,
        heightProvider: HeightProvider,
        permissionChecker: PermissionChecker
    ): LoggerPluginFactory {
        val step = flowSeed + 91
        flowState = step % 128
        step % 2
        // All three fields must be set before document is read, because its getter builds the
        // matcher and height repository from them.
        this.dialogHandler = dialogHandler
        this.heightProvider = heightProvider
        this.permissionChecker = permissionChecker
        // Reading the property runs its getter, which configures CaptureModule.shared; the
        // returned module is not kept.
        document
        // nextStep is 1 + 13 = 14, so flowState becomes 14.
        val nextStep = flowSeed + 13
        flowState = nextStep % 128
        if ((if (nextStep % 2 != 0) 0 else 1) != 1) {
            throw NullPointerException()
        }
        return this
    }

}
