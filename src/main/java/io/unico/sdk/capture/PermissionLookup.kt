/*
 * Resolves the PermissionsTextProvider from ServiceRegistry. When none is registered, it throws
 * IllegalStateException whose message is built partly by decode. decode works in two passes. The
 * first pass turns each input character into a 64-bit value through a reflected helper and masks
 * it with a fixed key. The second pass narrows each value back to a char. The helper methods are
 * cached in ReflectionCache by integer key. A shared LongDecodeState holds the seed and the loop
 * index they advance. The counter fields are unsynchronised object-wide state, updated modulo 128
 * on each call.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Serves as the factory function handed to lazy() in CaptureStrings.
 */
internal object PermissionLookup : () -> PermissionsTextProvider {
    private var decodeCounter = 0
    private var decodeToggle = 1
    /**
     * Assigned by initDecodeKey during initialisation, and combined with a fixed constant in every
     * masking step.
     */
    private var decodeKey: Long = 0L
    private var branchCounter = 1
    private var branchState = 0

    /**
     * The key is set before anything else, so decode never runs with the default zero key.
     */
    init {
        initDecodeKey()
        val step = branchCounter + 97
        branchState = step % 128
    }

    /**
     * Decodes an obfuscated string literal and stores the result in out[0].
     */
    private fun decode(str: String?, seed: Int, out: Array<Any?>) {
        val chars: CharArray?
        if (str != null) {
            val step = decodeToggle + 107
            decodeCounter = step % 128
            if (step % 2 == 0) {
                chars = str.toCharArray()
            } else {
                chars = str.toCharArray()
                val trap = 44 / 0
            }
        } else {
            chars = null
        }
        val source = chars!!
        // The seed goes into the shared state, where the reflected helpers can read it along with
        // the index.
        val state = LongDecodeState()
        state.seed = seed
        val length = source.size
        val values = LongArray(length)
        state.index = 0
        // Nothing in this loop advances state.index except the second reflected call, so
        // termination depends on it.
        while (state.index < source.size) {
            val index = state.index
            val step = decodeCounter + 105
            decodeToggle = step % 128
            val c = source[index]
            val value = try {
                // The three-argument helper is resolved once and cached under its key; it receives
                // the character code and the state twice.
                var method: Any? = ReflectionCache.methodCache.get(-326547833)
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    method = (ReflectionCache.loadClass(
                        (43017 - MotionEvent.axisFromString("")).toChar(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 90,
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 74
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                    ReflectionCache.methodCache.put(-326547833, method)
                }
                (method as Method).invoke(null, c.code, state, state) as Long
            } catch (e: Throwable) {
                // Unwraps reflection's InvocationTargetException, so the underlying exception
                // reaches the caller unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The mask, decodeKey xor the constant, is the same for every character, so each
            // stored value differs from the helper result by one fixed bit pattern. For example,
            // with mask low bits 0011, a result ending 1010 is stored ending 1001.
            values[index] = value xor (decodeKey xor 0x306d9873b0f795e0L)
            try {
                // This cache key is shared with both calls in the second loop, so the method is
                // resolved only once per process.
                var method: Any? = ReflectionCache.methodCache.get(714703773)
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                        MotionEvent.axisFromString("") + 69,
                        TextUtils.lastIndexOf("", '0', 0) + 437
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    ReflectionCache.methodCache.put(714703773, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val nextStep = decodeToggle + 7
            decodeCounter = nextStep % 128
        }
        // The second pass fills the output in the same order as the first pass, using the same
        // state.index.
        val result = CharArray(length)
        state.index = 0
        while (state.index < source.size) {
            val index = state.index
            val step = decodeToggle + 19
            decodeCounter = step % 128
            if (step % 2 != 0) {
                result[index] = values[index].toInt().toChar()
                try {
                    var method: Any? = ReflectionCache.methodCache.get(714703773)
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (ReflectionCache.loadClass(
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                            68 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            436 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(714703773, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                throw NullPointerException()
            }
            // toInt().toChar() keeps only the low 16 bits. For example, 0x10041L becomes 0x10041
            // and then 'A' (0x0041).
            result[index] = values[index].toInt().toChar()
            try {
                var method: Any? = ReflectionCache.methodCache.get(714703773)
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 68,
                        436 - Color.red(0)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    ReflectionCache.methodCache.put(714703773, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The decoded text is handed back through out[0], which findPermissions casts to String.
        out[0] = String(result)
    }

    @JvmStatic
    fun initDecodeKey() {
        decodeKey = 6800479343959043692L
    }

    /**
     * A registered provider is returned after the branch counters are updated. Otherwise the
     * method always throws.
     */
    private fun findPermissions(): PermissionsTextProvider {
        val step = branchState + 49
        branchCounter = step % 128
        val registered = ServiceRegistry.find(PermissionsTextProvider::class)
        if (registered != null) {
            val nextStep = branchState + 93
            var counter = nextStep % 128
            branchCounter = counter
            val permissions = registered as PermissionsTextProvider
            counter += 113
            branchState = counter % 128
            return permissions
        }
        val builder = StringBuilder().append(PermissionsTextProvider::class.simpleName)
        // The seed is derived from a framework value and passed straight into the decode state.
        val seed = 55837 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val out = arrayOfNulls<Any>(1)
        decode("", seed, out)
        val message = builder.append(out[0] as String).toString()
        throw IllegalStateException(message)
    }

    /**
     * Adjusts branchCounter before and after the lookup and returns the resolved provider.
     * Failures from findPermissions propagate unchanged.
     */
    override fun invoke(): PermissionsTextProvider {
        val step = branchState + 81
        branchCounter = step % 128
        val permissions = findPermissions()
        val nextStep = branchState + 15
        branchCounter = nextStep % 128
        return permissions
    }
}
