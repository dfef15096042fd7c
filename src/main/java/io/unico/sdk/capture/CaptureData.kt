/*
 * Holds nine capture settings (six strings, a Boolean flag, a start-default string and a
 * CaptureOptions) as an immutable CaptureModel value, with equals and hashCode computed over all
 * nine fields. toString pairs each field with a label built at call time by one of two private
 * decodeString overloads. Both overloads walk their input one char at a time and call helper
 * methods found by reflection. Those methods are stored in the shared ReflectionCache.methods map
 * on first use, so later calls reuse the lookup. Each overload runs two passes: the first fills a
 * LongArray and the second narrows each long to a char.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Every field is a val set only by the constructor, so equals and hashCode give the same answer
 * for the instance's whole lifetime, provided askPermissionActivity's own equality stays fixed.
 */
class CaptureData(

    val acessoBioListener: String,
    val userClosedCameraManually: String,
    val systemClosedCameraTimeoutSession: String,
    val errorAcessoBio: String,
    val systemChangedTypeCameraTimeoutFaceInference: String,
    val requestPermissionsResult: String,
    val start: Boolean,
    val startDefault: String,
    val askPermissionActivity: CaptureOptions


) : CaptureModel {
    /**
     * The labels are rebuilt on every call rather than cached, so each toString repeats the
     * reflective decoding; intern() then returns the pooled String instance for each label.
     */
    override fun toString(): String {
        val acessoBioListenerLabel = decodeString("", TextUtils.indexOf("", "", 0, 0) + 64319).intern()
        val userClosedCameraManuallyLabel = decodeString("", Color.argb(0, 0, 0, 0) + 6899).intern()
        // The three-argument overload reads a slice of ENCODED_CHARS given by an offset, a length
        // and a key char, while the two-argument form decodes the string it is handed.
        val systemClosedCameraTimeoutSessionLabel = decodeString(
            ViewConfiguration.getMinimumFlingVelocity() shr 16,
            12 - ExpandableListView.getPackedPositionType(0L),
            View.MeasureSpec.getSize(0).toChar()
        ).intern()
        val errorAcessoBioLabel = decodeString("", ((Process.getThreadPriority(0) + 20) shr 6) + 22501).intern()
        val systemChangedTypeCameraTimeoutFaceInferenceLabel = decodeString(
            (ViewConfiguration.getLongPressTimeout() shr 16) + 12,
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 13,
            (60591 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
        ).intern()
        val requestPermissionsResultLabel = decodeString("", 59723 - ExpandableListView.getPackedPositionType(0L)).intern()
        val startLabel = decodeString("", View.MeasureSpec.getMode(0) + 24571).intern()
        val startDefaultLabel = decodeString(
            (ViewConfiguration.getTapTimeout() shr 16) + 25,
            7 - TextUtils.indexOf("", '0', 0),
            AndroidCharacter.getMirror('0') + 9819
        ).intern()
        val askPermissionActivityLabel = decodeString(
            33 - (ViewConfiguration.getScrollBarSize() shr 8),
            View.resolveSize(0, 0) + 11,
            (12197 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
        ).intern()
        // joinToString("") concatenates with no separator, so each label runs straight into its
        // value; start renders as true or false, and askPermissionActivity renders through its own
        // toString.
        return listOf(acessoBioListenerLabel, acessoBioListener, userClosedCameraManuallyLabel, userClosedCameraManually, systemClosedCameraTimeoutSessionLabel, systemClosedCameraTimeoutSession, errorAcessoBioLabel, errorAcessoBio, systemChangedTypeCameraTimeoutFaceInferenceLabel, systemChangedTypeCameraTimeoutFaceInference, requestPermissionsResultLabel, requestPermissionsResult, startLabel, start, startDefaultLabel, startDefault, askPermissionActivityLabel, askPermissionActivity, "").joinToString("")
    }

    /**
     * Folds each field hash with multiplier 31 in the same order equals compares them, so equal
     * objects hash equally; Int arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        var result = acessoBioListener.hashCode()
        result = 31 * result + userClosedCameraManually.hashCode()
        result = 31 * result + systemClosedCameraTimeoutSession.hashCode()
        result = 31 * result + errorAcessoBio.hashCode()
        result = 31 * result + systemChangedTypeCameraTimeoutFaceInference.hashCode()
        result = 31 * result + requestPermissionsResult.hashCode()
        // A Boolean has no hashCode call here, so it contributes 1 for true and 0 for false; for
        // example, a running result of 10 becomes 311 or 310.
        result = 31 * result + (if (start) 1 else 0)
        result = 31 * result + startDefault.hashCode()
        result = 31 * result + askPermissionActivity.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // CaptureData is not open, so this check passes only for CaptureData instances, which
        // keeps equals symmetric.
        if (other !is CaptureData) return false

        if (acessoBioListener != other.acessoBioListener) return false
        if (userClosedCameraManually != other.userClosedCameraManually) return false
        if (systemClosedCameraTimeoutSession != other.systemClosedCameraTimeoutSession) return false
        if (errorAcessoBio != other.errorAcessoBio) return false
        if (systemChangedTypeCameraTimeoutFaceInference != other.systemChangedTypeCameraTimeoutFaceInference) return false
        if (requestPermissionsResult != other.requestPermissionsResult) return false
        if (start != other.start) return false
        if (startDefault != other.startDefault) return false
        // The != operator delegates to CaptureOptions.equals, so this comparison is only as strict
        // as that class defines it.
        if (askPermissionActivity != other.askPermissionActivity) return false

        return true
    }

    // Decodes an obfuscated string char by char through reflectively loaded helper methods.
    private fun decodeString(
        encoded: String,
        key: Int
    ): String {
        val chars = encoded.toCharArray()
        // The state object carries the key and the loop position to the reflective helpers, which
        // receive the same instance in both object slots.
        val state = StringDecodeState()
        state.key = key
        val length = chars.size
        val decoded = LongArray(length)
        state.index = 0
        // No statement in this loop body assigns state.index, so the loop advances and ends only
        // if the reflective call at the bottom changes it.
        while (state.index < chars.size) {
            val index = state.index
            val c = chars[index]
            val cache: MutableMap<Int, Any>
            val value: Long
            try {
                cache = ReflectionCache.methods
                // On a cache miss, the class is resolved through ReflectionCache.loadClass with
                // three computed arguments, and the method found on it is stored under the same
                // fixed key for reuse.
                var method = cache[-326547833]
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    method = (ReflectionCache.loadClass(
                        (43019 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                        90 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 73
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                    cache[-326547833] = method
                }
                // A null receiver means a static method is invoked; it takes the char code and the
                // state and returns a boxed Long.
                value = (method as Method).invoke(null, c.code, state, state) as Long
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so rethrowing its cause surfaces the helper's own
                // exception; e itself is rethrown when it has no cause.
                throw e.cause ?: e
            }
            // XOR_KEY and the literal are both constants, so the mask applied to every char is the
            // same for every call.
            decoded[index] = value xor (XOR_KEY xor 0x306d9873b0f795e0L)
            try {
                // The second loop uses the same key 714703773, so whichever loop resolves this
                // method first fills the cache for the other.
                var method = cache[714703773]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                        68 - KeyEvent.getDeadChar(0, 0),
                        View.resolveSize(0, 0) + 436
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[714703773] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The second pass rewinds the index to 0 and relies on the same advance helper to step
        // through the decoded longs.
        val result = CharArray(length)
        state.index = 0
        while (state.index < chars.size) {
            val index = state.index
            // toInt keeps the low 32 bits and toChar keeps the low 16; for example, 0x10041L
            // becomes the char 0x0041.
            result[index] = decoded[index].toInt().toChar()
            try {
                val cache = ReflectionCache.methods
                var method = cache[714703773]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (Process.myTid() shr 22).toChar(),
                        68 - View.resolveSize(0, 0),
                        TextUtils.indexOf("", '0', 0, 0) + 437
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[714703773] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The result always has exactly as many chars as the input had.
        return String(result)
    }

    // Decodes a slice of the packed char table through reflectively loaded helper methods.
    private fun decodeString(
        offset: Int,
        length: Int,
        key: Char
    ): String {
        // Unlike the string overload, no key is stored in the state here; the key char goes
        // straight to the mixing helper.
        val state = CharDecodeState()
        val decoded = LongArray(length)
        state.index = 0
        while (state.index < length) {
            val index = state.index
            // The caller must keep offset + length within ENCODED_CHARS, or this access throws
            // ArrayIndexOutOfBoundsException.
            val c = ENCODED_CHARS[offset + index]
            val cache: MutableMap<Int, Any>
            val value: Long
            try {
                cache = ReflectionCache.methods
                var method = cache[690106213]
                if (method == null) {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    method = (ReflectionCache.loadClass(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                        (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 67,
                        436 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690106213] = method
                }
                // The first helper maps the char code alone to a long, before the position or any
                // key is involved.
                value = (method as Method).invoke(null, c.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The position is captured as a long before the advance helper runs, so the mix sees
            // the index of the char being decoded.
            val position = state.index.toLong()
            val mixed: Long
            try {
                var method = cache[1806816163]
                if (method == null) {
                    val longType = Long::class.javaPrimitiveType
                    method = (ReflectionCache.loadClass(
                        KeyEvent.keyCodeFromString("").toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 68,
                        -16776780 - Color.rgb(0, 0, 0)
                    ) as Class<*>).getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                    cache[1806816163] = method
                }
                // Mixes the looked-up value with the position, CHAR_KEY and the key char's Int
                // code, so the same encoded char decodes differently at different offsets or under
                // a different key.
                mixed = (method as Method).invoke(null, value, position, CHAR_KEY, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decoded[index] = mixed
            try {
                // Key -1897531230 is shared with the second loop's lookup, so one resolution
                // serves both passes.
                var method = cache[-1897531230]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (TextUtils.indexOf("", "", 0) + 43018).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 90,
                        TextUtils.indexOf("", '0') + 74
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[-1897531230] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val result = CharArray(length)
        state.index = 0
        while (state.index < length) {
            val index = state.index
            // Narrowing matches the string overload: only the low 16 bits of each mixed long
            // become the char.
            result[index] = decoded[index].toInt().toChar()
            try {
                val cache = ReflectionCache.methods
                var method = cache[-1897531230]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (TextUtils.indexOf("", '0', 0, 0) + 43019).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 90,
                        Color.rgb(0, 0, 0) + 16777289
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[-1897531230] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        return String(result)
    }

    /**
     * XOR_KEY is read only by the string overload, while CHAR_KEY and ENCODED_CHARS are read only
     * by the offset overload.
     */
    private companion object {
        private const val XOR_KEY = -6119902095855087404L
        private const val CHAR_KEY = -6792157141914960579L
        private val ENCODED_CHARS = charArrayOf()
    }

}
