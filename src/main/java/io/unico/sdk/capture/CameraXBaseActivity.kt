/*
 * Adapts injected collaborators to the getColorTextBottomDocument interface: most overrides
 * forward straight to eventLoop or matcher, and a few launch coroutines that fetch a security
 * result or a location snapshot and hand the outcome to matcher. Instance state is the
 * start/startDefault pair, which feeds onErrorAcessoBio() and can be replaced through
 * AcessoBioListener(start, string), plus an item list and flag that grow with each
 * onErrorAcessoBio(Boolean?, item) call. startDefault is first produced by a companion helper at
 * construction. The companion keeps a char table and flags that its three string-building helpers
 * read. Those helpers run every per-character step through reflected methods cached in
 * ReflectionCache.methods.
 */
package io.unico.sdk.capture

import com.privora.acessobio_android.onboarding.IAcessoBioTheme

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import io.unico.sdk.security.ui.dtos.SecurityResult
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All collaborators are injected through the constructor; only the dispatcher has a default,
 * Dispatchers.IO.
 */
class CameraXBaseActivity(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val eventLoop: EventLoop,
    private val captureWebView: HeightRepository,
    private val hookServices: ActionResolver,
    private val matcher: CaptureMatcherFactory.CaptureMatcher,
    private val activity: DocumentXActivity,
    private val device: SecurityResultSource
) : getColorTextBottomDocument, CoroutineScope {

    /**
     * The context holds only the dispatcher, so each launch here starts a job with no parent, and
     * nothing in this class cancels those jobs.
     */
    override val coroutineContext: CoroutineContext = dispatcher

    /**
     * Holds the last non-null flag given to onErrorAcessoBio(Boolean?, item); starts false, and a
     * null argument leaves it unchanged.
     */
    private var selfieXActivity: Boolean = false

    /**
     * Paired with startDefault: both are replaced together by AcessoBioListener(start, string) and
     * read together by onErrorAcessoBio().
     */
    private var start: triggerSearch = triggerSearch.onErrorAcessoBio

    /**
     * Declared without an initializer, so the init block must assign it before any method can read
     * it.
     */
    private var startDefault: String

    /**
     * Only ever appended to, never cleared; duplicates are kept, and the whole list is passed on
     * after each append.
     */
    private val onStop: MutableList<onContextItemSelected> = ArrayList()

    init {
        // The sign of the uptime becomes -1, 0 or 1, so the offset is 127 for a positive uptime
        // and 128 if it reads zero.
        val uptimeMillis = SystemClock.uptimeMillis()
        val out = arrayOfNulls<Any>(1)
        // The companion object is initialized before any instance exists, so callSuccess is
        // already true and the byte branch of the helper runs; that branch ignores the null values
        // and text arguments.
        onUserClosedCameraManually(
            null,
            128 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
            null,
            "",
            out
        )
        // The helper always stores a String in out[0], so the cast holds; intern returns the
        // canonical instance of that string.
        startDefault = (out[0] as String).intern()
    }

    /**
     * The background fetch starts only when eventLoop accepts the value read from captureWebView;
     * otherwise nothing is launched and false is returned.
     */
    override fun AcessoBioListener(): Boolean {
        return if (eventLoop.onUserClosedCameraManually(captureWebView.onUserClosedCameraManually())) {
            startFun()
        } else {
            false
        }
    }

    /**
     * Returns true as soon as the coroutine is launched, so the result means the work was started,
     * not that it succeeded.
     */
    private fun startFun(): Boolean {
        launch(coroutineContext) {
            // An Exception thrown by either the fetch or the mapping becomes an empty map, so
            // matcher is still called with a label.
            val map = try {
                val result: SecurityResult = device.fetch()
                activity.onErrorAcessoBio(result)
            } catch (e: Exception) {
                emptyMap()
            }
            val out = arrayOfNulls<Any>(1)
            // The count comes from the low byte of the modifier meta-state mask, and the helper
            // keeps only that many leading chars of its result.
            onSystemClosedCameraTimeoutSession("", 7 - KeyEvent.getModifierMetaStateMask().toByte(), out)
            matcher.onSystemClosedCameraTimeoutSession(
                showLockTaskEscapeMessage((out[0] as String).intern(), map)
            )
        }
        return true
    }

    /**
     * Runs asynchronously. A null snapshot from hookServices still reaches matcher, as a
     * LocationSnapshot whose fields are all null, because each field is read through a safe call.
     */
    private fun onUserClosedCameraManually() {
        launch(coroutineContext) {
            val menu: LocationSnapshot? = hookServices.resolveAction()
            matcher.onErrorAcessoBio(
                LocationSnapshot(
                    menu?.latitude,
                    menu?.longitude,
                    menu?.altitude,
                    menu?.accuracy,
                    menu?.city,
                    menu?.state,
                    menu?.country,
                    menu?.postalCode,
                    menu?.addressLabel,
                    menu?.neighbourhood,
                    menu?.geoHash
                )
            )
        }
    }

    override fun onSystemChangedTypeCameraTimeoutFaceInference() {
        eventLoop.AcessoBioListener()
    }

    /**
     * Uses whatever pair was last set by AcessoBioListener(start, string), or the construction
     * defaults; matcher's nullable answer is returned unchanged.
     */
    override fun onErrorAcessoBio(): Boolean? =
        matcher.onErrorAcessoBio(
            setShowWhenLocked(startDefault, start, getSearchEvent.AcessoBioListener)
        )

    override fun AcessoBioListener(
        start: triggerSearch,
        onSystemClosedCameraTimeoutSession: String
    ): Boolean {
        // Both fields are overwritten together and the call always reports true.
        this.start = start
        startDefault = onSystemClosedCameraTimeoutSession
        return true
    }

    /**
     * eventLoop receives selected before the second string, and only then is location collection
     * launched; true is returned before the location is resolved.
     */
    override fun onSystemClosedCameraTimeoutSession(
        selected: String,
        AcessoBioListener: String
    ): Boolean {
        eventLoop.onErrorAcessoBio(selected)
        eventLoop.onSystemChangedTypeCameraTimeoutFaceInference(AcessoBioListener)
        onUserClosedCameraManually()
        return true
    }

    override fun onUserClosedCameraManually(l: Long) {
        eventLoop.onUserClosedCameraManually(l)
    }

    override fun onUserClosedCameraManually(
        onUserClosedCameraManually: Long,
        onSystemClosedCameraTimeoutSession: Long,
        AcessoBioListener: Long
    ) {
        eventLoop.onSystemClosedCameraTimeoutSession(
            onUserClosedCameraManually,
            onSystemClosedCameraTimeoutSession,
            AcessoBioListener
        )
    }

    /**
     * Worked example: a call with (true, a) and then one with (null, b) leaves the flag true and
     * passes [a, b] on the second call.
     */
    override fun onErrorAcessoBio(
        LivenessXP: Boolean?,
        livenessCameraXFourFaceListFragment: onContextItemSelected
    ) {
        onStop.add(livenessCameraXFourFaceListFragment)
        selfieXActivity = LivenessXP ?: selfieXActivity
        eventLoop.onSystemChangedTypeCameraTimeoutFaceInference(
            closeContextMenu(selfieXActivity, onStop)
        )
    }

    override fun onSystemClosedCameraTimeoutSession(
        theme: IAcessoBioTheme
    ): Boolean =
        eventLoop.onErrorAcessoBio(theme)

    /**
     * eventLoop is notified before the choice is made; the flag picks one of two getAssets values,
     * and matcher builds the returned string from it and the given string.
     */
    override fun AcessoBioListener(
        isAcessoBio: Boolean,
        acessoBioListener: String
    ): String {
        eventLoop.onSystemChangedTypeCameraTimeoutFaceInference()
        val url = if (isAcessoBio) {
            getAssets.onSystemClosedCameraTimeoutSession
        } else {
            getAssets.AcessoBioListener
        }
        return matcher.onUserClosedCameraManually(url, acessoBioListener)
    }

    override fun onSystemClosedCameraTimeoutSession(
        setTimeRecording: Int,
        end: String
    ) {
        // The middle argument of onCreateNavigateUpTaskStack is always null here.
        matcher.onSystemClosedCameraTimeoutSession(
            onCreateNavigateUpTaskStack(setTimeRecording, null, end)
        )
    }

    override fun onSystemClosedCameraTimeoutSession(setTimeRecording: Int) {
        eventLoop.onSystemClosedCameraTimeoutSession(setTimeRecording)
    }

    override fun onErrorAcessoBio(solidColor: registerForContextMenu) {
        eventLoop.onSystemClosedCameraTimeoutSession(solidColor)
    }

    /**
     * Shared by every instance: the table and flags below are static state that the helpers read
     * on each call.
     */
    companion object onUserClosedCameraManually {

        /**
         * When non-null, each char is mapped through a reflected function into a local copy before
         * use as the lookup table; the field itself is never changed by the helpers.
         */
        private var setCameraBioManager: CharArray? = null
        /**
         * Passed through a reflected call to produce the value subtracted from every table char.
         */
        private var onBackPressed: Int = 0
        /**
         * Checked first: when true, the helper builds its result from the encoded bytes.
         */
        private var callSuccess: Boolean = false
        /**
         * Checked only when callSuccess is false: when true, the helper builds its result from the
         * text chars.
         */
        private var insertLogoUnico: Boolean = false
        /**
         * XORed with a fixed constant to form the mask applied to every code in AcessoBioListener.
         */
        private var getHeightPixels: Long = 0L

        /**
         * Assigned once in the companion init and interned.
         */
        private val setAnalizy: String

        /**
         * sessionKey0 and sessionKey2 are XORed with a long constant and cut to a char before
         * mixing; sessionKey1 and sessionKey3 are passed unchanged to the reflected round
         * function.
         */
        private const val sessionKey0: Char = '\u0feb'
        private const val sessionKey1: Char = '\u7161'
        private const val sessionKey2: Char = '\u6fd0'
        private const val sessionKey3: Char = '\ub6a0'

        /**
         * The reset must run first, since the helper below depends on the table and flags it
         * assigns.
         */
        init {
            onSystemClosedCameraTimeoutSession()
            val out = arrayOfNulls<Any>(1)
            // The seed is computed at runtime from a platform call plus a constant.
            AcessoBioListener("", ExpandableListView.getPackedPositionType(0L) + 58061, out)
            setAnalizy = (out[0] as String).intern()
        }

        /**
         * JvmStatic makes it callable as a static method from Java; it reassigns all five fields,
         * so calling it again restores the starting values.
         */
        @JvmStatic
        fun onSystemClosedCameraTimeoutSession() {
            setCameraBioManager = charArrayOf()
            onBackPressed = -947164411
            callSuccess = true
            insertLogoUnico = true
            getHeightPixels = -5290443935731236563L
        }

        // Decodes an obfuscated string; the result is written to out[0].
        private fun AcessoBioListener(text: String, seed: Int, out: Array<Any?>) {
            // afar carries the seed and the loop index; neither loop here increments the index
            // itself, so the reflected call that receives afar is what moves it forward.
            val chars = text.toCharArray()
            val afar = maskAfar()
            afar.onSystemClosedCameraTimeoutSession = seed
            val length = chars.size
            val codes = LongArray(length)
            afar.onSystemChangedTypeCameraTimeoutFaceInference = 0
            while (afar.onSystemChangedTypeCameraTimeoutFaceInference < chars.size) {
                val index = afar.onSystemChangedTypeCameraTimeoutFaceInference
                val c = chars[index]
                // A cache shared by all helpers, keyed by int: each Method is resolved on first
                // use and reused afterwards.
                val lookup = ReflectionCache.methods
                val longValue = try {
                    var method: Any? = lookup[-326547833]
                    if (method == null) {
                        // The class to load is chosen by three arguments computed from platform
                        // calls at runtime.
                        method = (ReflectionCache.loadClass(
                            (KeyEvent.getDeadChar(0, 0) + 43018).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 90,
                            73 - Color.red(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        lookup[-326547833] = method
                    }
                    (method as Method).invoke(null, c.code, afar, afar) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException;
                    // rethrowing the cause gives callers the original exception.
                    throw e.cause ?: e
                }
                // Every code is masked the same way, so the output depends on getHeightPixels
                // still holding its reset value.
                codes[index] = longValue xor (getHeightPixels xor 0x306d9873b0f795e0L)
                try {
                    var method: Any? = lookup[714703773]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (ReflectionCache.loadClass(
                            Color.blue(0).toChar(),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 68,
                            484 - AndroidCharacter.getMirror('0').code
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        lookup[714703773] = method
                    }
                    (method as Method).invoke(null, afar, afar)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets the index to 0 and again depends on the reflected call to
            // advance it.
            val result = CharArray(length)
            afar.onSystemChangedTypeCameraTimeoutFaceInference = 0
            while (afar.onSystemChangedTypeCameraTimeoutFaceInference < chars.size) {
                val index = afar.onSystemChangedTypeCameraTimeoutFaceInference
                // toInt keeps the low 32 bits of the masked code and toChar keeps the low 16.
                result[index] = codes[index].toInt().toChar()
                try {
                    val lookup = ReflectionCache.methods
                    var method: Any? = lookup[714703773]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            Color.blue(0).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 68,
                            435 - MotionEvent.axisFromString("")
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        lookup[714703773] = method
                    }
                    (method as Method).invoke(null, afar, afar)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        // Decodes an obfuscated string from bytes, chars or codes through the char table; the result is written to out[0].
        private fun onUserClosedCameraManually(
            values: IntArray?,
            offset: Int,
            text: String?,
            encoded: String?,
            out: Array<Any?>
        ) {
            val bytes = encoded?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            // child carries the length and index shared by whichever branch runs below.
            val child = isChild()
            var table = setCameraBioManager
            // The local table becomes the remapped copy, so all three branches index the mapped
            // chars.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                var index = 0
                while (index < length) {
                    val c = table[index]
                    val charValue = try {
                        val lookup = ReflectionCache.methods
                        var method: Any? = lookup[-1493233087]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                                68 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                207 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            lookup[-1493233087] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = charValue
                    index++
                }
                table = mapped
            }
            // Computed once per call and subtracted from every table char in all branches.
            val intValue = try {
                val lookup = ReflectionCache.methods
                var method: Any? = lookup[690284959]
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    method = (ReflectionCache.loadClass(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 68,
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 436
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    lookup[690284959] = method
                }
                (method as Method).invoke(null, onBackPressed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Only one branch runs, chosen by callSuccess, then insertLogoUnico, then falling back
            // to values; the input of the chosen branch must be non-null, or the !! throws
            // NullPointerException.
            if (callSuccess) {
                child.onSystemChangedTypeCameraTimeoutFaceInference = bytes!!.size
                val result = CharArray(child.onSystemChangedTypeCameraTimeoutFaceInference)
                child.onSystemClosedCameraTimeoutSession = 0
                while (child.onSystemClosedCameraTimeoutSession < child.onSystemChangedTypeCameraTimeoutFaceInference) {
                    val index = child.onSystemClosedCameraTimeoutSession
                    val last = child.onSystemChangedTypeCameraTimeoutFaceInference - 1
                    // Input is read back to front: with three bytes, output index 0 reads byte 2.
                    // Bytes are signed, -128 to 127, and adding the offset must land inside the
                    // table.
                    result[index] = (table!![bytes[last - index] + offset].code - intValue).toChar()
                    // The index is advanced only by this reflected call on child, not in the loop.
                    try {
                        val lookup = ReflectionCache.methods
                        var method: Any? = lookup[-1050237786]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            method = (ReflectionCache.loadClass(
                                (43018 - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1)).toChar(),
                                Color.blue(0) + 90,
                                73 - Color.blue(0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            lookup[-1050237786] = method
                        }
                        (method as Method).invoke(null, child, child)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            if (insertLogoUnico) {
                child.onSystemChangedTypeCameraTimeoutFaceInference = chars!!.size
                val result = CharArray(child.onSystemChangedTypeCameraTimeoutFaceInference)
                child.onSystemClosedCameraTimeoutSession = 0
                while (child.onSystemClosedCameraTimeoutSession < child.onSystemChangedTypeCameraTimeoutFaceInference) {
                    val index = child.onSystemClosedCameraTimeoutSession
                    val last = child.onSystemChangedTypeCameraTimeoutFaceInference - 1
                    // This branch subtracts the offset from each char code, while the byte branch
                    // adds it to each byte.
                    result[index] = (table!![chars[last - index].code - offset].code - intValue).toChar()
                    try {
                        val lookup = ReflectionCache.methods
                        var method: Any? = lookup[-1050237786]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43018 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                Gravity.getAbsoluteGravity(0, 0) + 90,
                                73 - KeyEvent.getDeadChar(0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            lookup[-1050237786] = method
                        }
                        (method as Method).invoke(null, child, child)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // In this fallback branch the loop advances its own index without a reflected call.
            child.onSystemChangedTypeCameraTimeoutFaceInference = values!!.size
            val result = CharArray(child.onSystemChangedTypeCameraTimeoutFaceInference)
            child.onSystemClosedCameraTimeoutSession = 0
            while (child.onSystemClosedCameraTimeoutSession < child.onSystemChangedTypeCameraTimeoutFaceInference) {
                val index = child.onSystemClosedCameraTimeoutSession
                val last = child.onSystemChangedTypeCameraTimeoutFaceInference - 1
                result[index] = (table!![values[last - index] - offset].code - intValue).toChar()
                child.onSystemClosedCameraTimeoutSession = index + 1
            }
            out[0] = String(result)
        }

        // Decodes an obfuscated string in 16-round blocks of two chars; the first count chars are written to out[0].
        private fun onSystemClosedCameraTimeoutSession(text: String, count: Int, out: Array<Any?>) {
            val chars = text.toCharArray()
            // manager carries the index of the current pair.
            val manager = getWindowManager()
            val result = CharArray(chars.size)
            manager.onUserClosedCameraManually = 0
            val pair = CharArray(2)
            // Each step reads positions start and start + 1, so the input length must be even.
            while (manager.onUserClosedCameraManually < chars.size) {
                val start = manager.onUserClosedCameraManually
                pair[0] = chars[start]
                pair[1] = chars[start + 1]
                // sum starts from a fixed value and drops by a fixed step after each of the 16
                // rounds, so each round mixes in a different amount.
                var sum = 58224
                for (round in 0 until 16) {
                    val second = pair[1]
                    val first = pair[0]
                    // Mixes the first char with the running sum and with its own value shifted
                    // left by four plus a key char; the right-shifted value is passed separately
                    // to the round function.
                    val firstMix = (first.code + sum) xor
                        ((first.code shl 4) + (sessionKey0.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val firstShift = first.code ushr 5
                    val lookup = ReflectionCache.methods
                    val charValue = try {
                        var method: Any? = lookup[-1041015389]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 68,
                                207 - View.MeasureSpec.getMode(0)
                            ) as Class<*>).getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            lookup[-1041015389] = method
                        }
                        (method as Method).invoke(null, second.code, firstMix, firstShift, sessionKey1.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The second char is replaced first, and its new value drives the update of
                    // the first char; swapping these steps would give a different result.
                    pair[1] = charValue
                    val updatedFirst = pair[0]
                    val secondMix = (charValue.code + sum) xor
                        ((charValue.code shl 4) + (sessionKey2.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val secondShift = charValue.code ushr 5
                    val nextValue = try {
                        var method: Any? = lookup[-1041015389]
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = (ReflectionCache.loadClass(
                                TextUtils.indexOf("", "", 0, 0).toChar(),
                                KeyEvent.getDeadChar(0, 0) + 68,
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 206
                            ) as Class<*>).getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            lookup[-1041015389] = method
                        }
                        (method as Method).invoke(null, updatedFirst.code, secondMix, secondShift, sessionKey3.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = nextValue
                    sum -= 40503
                }
                // After 16 rounds the pair is written back to the same two positions it was read
                // from.
                val position = manager.onUserClosedCameraManually
                result[position] = pair[0]
                result[position + 1] = pair[1]
                try {
                    val lookup = ReflectionCache.methods
                    var method: Any? = lookup[704718405]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (ReflectionCache.loadClass(
                            (android.os.Process.myPid() shr 22).toChar(),
                            69 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1),
                            TextUtils.indexOf("", '0', 0) + 208
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        lookup[704718405] = method
                    }
                    (method as Method).invoke(null, manager, manager)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first count chars, so count must not exceed the input length.
            out[0] = String(result, 0, count)
        }
    }
}
