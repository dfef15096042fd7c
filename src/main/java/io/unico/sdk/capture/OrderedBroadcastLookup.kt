/*
 * Resolves the OrderedTextProvider registered in ServiceRegistry and returns it to callers such as
 * CaptureStrings. When nothing is registered, the lookup builds an error message and throws
 * IllegalStateException. The message is the provider's simple class name plus a suffix produced by
 * decode. decode turns each input character into an output character through reflected helper
 * methods cached in ReflectionCache. It then optionally rotates and reverses the result. The
 * object's counter fields are shared mutable state that every call updates modulo 128, so
 * concurrent callers race on them.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Acts as a factory function, which lets CaptureStrings pass it straight to lazy().
 */
internal object OrderedBroadcastLookup : () -> OrderedTextProvider {
    private var decodeCounter = 0
    private var decodeToggle = 1
    /**
     * Set once by initDecodeKey during object initialisation, and passed to the per-character
     * decode helper.
     */
    private var decodeKey: Int = 0
    private var branchCounter = 1
    private var branchState = 0

    /**
     * initDecodeKey must run before any decode call, because decode reads decodeKey on every
     * character.
     */
    init {
        initDecodeKey()
        val step = branchCounter + 9
        branchState = step % 128
    }

    private fun findOrdered(): OrderedTextProvider {
        val step = branchState + 71
        branchCounter = step % 128
        // A registered instance is cast and returned; otherwise control falls through to the error
        // path.
        val registered = ServiceRegistry.find(OrderedTextProvider::class)
        if (registered != null) {
            val nextStep = branchState + 73
            branchCounter = nextStep % 128
            return registered as OrderedTextProvider
        }
        // The message starts with the interface's simple name, and the decoded suffix is appended
        // after it.
        val builder = StringBuilder().append(OrderedTextProvider::class.simpleName)
        // These three decode parameters are computed from framework calls. length fixes how many
        // characters decode emits.
        val rotation = (ViewConfiguration.getJumpTapTimeout() shr 16) + 15
        val length = (KeyEvent.getMaxKeyCode() shr 16) + 28
        val offset = 287 - Drawable.resolveOpacity(0, 0)
        val out = arrayOfNulls<Any>(1)
        decode("", rotation, length, offset, false, out)
        val message = builder.append(out[0] as String).toString()
        // Reaching this point always ends in an exception, so callers never receive a null
        // provider.
        throw IllegalStateException(message)
    }

    /**
     * Decodes an obfuscated string literal and stores the result in out[0].
     */
    private fun decode(str: String?, rotation: Int, length: Int, offset: Int, reverse: Boolean, out: Array<Any?>) {
        val chars: CharArray?
        if (str != null) {
            val step = decodeCounter + 65
            decodeToggle = step % 128
            chars = str.toCharArray()
        } else {
            chars = null
        }
        // The state object carries the loop index and current character between this method and
        // the reflected helpers.
        val state = CharDecodeState()
        var result = CharArray(length)
        state.index = 0
        // Nothing in this loop changes state.index except the reflected call below, so the loop
        // ends only if that call advances the index.
        while (state.index < length) {
            val index = state.index
            state.current = chars!![index]
            // The offset-shifted character is stored first, then replaced by the helper's output
            // at the same index.
            val shifted = (offset + state.current.code).toChar()
            result[index] = shifted
            val key = decodeKey
            val decoded = try {
                // The reflected method is looked up once and cached under a fixed integer key, so
                // later characters skip the class and method lookup.
                var method: Any? = ReflectionCache.methodCache.get(116924779)
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val pointLength = PointF.length(0.0f, 0.0f)
                    method = (ReflectionCache.loadClass(
                        Color.green(0).toChar(),
                        68 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 436
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    ReflectionCache.methodCache.put(116924779, method)
                }
                (method as Method).invoke(null, shifted.code, key) as Char
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException, so the cause is rethrown
                // and callers see the original exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            result[index] = decoded
            try {
                // The same cache key is used again in the reverse loop, so whichever loop runs
                // first fills the cache for the other.
                var method: Any? = ReflectionCache.methodCache.get(-2138604629)
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 43018).toChar(),
                        89 - KeyEvent.getModifierMetaStateMask().toByte(),
                        73 - (ViewConfiguration.getTapTimeout() shr 16)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    ReflectionCache.methodCache.put(-2138604629, method)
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
        // This is a left rotation by rotation places. With length 5 and rotation 2, "abcde"
        // becomes "cdeab". rotation must not exceed length, or arraycopy throws
        // IndexOutOfBoundsException.
        if (rotation > 0) {
            val step = decodeToggle + 37
            decodeCounter = step % 128
            state.rotation = rotation
            val copy = CharArray(length)
            System.arraycopy(result, 0, copy, 0, length)
            System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
            System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
        }
        // This builds a mirrored copy, so "abc" becomes "cba". The reflected call is again the
        // only thing that moves state.index forward.
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            val step = decodeToggle + 87
            decodeCounter = step % 128
            while (state.index < length) {
                val index = state.index
                reversed[index] = result[length - index - 1]
                try {
                    var method: Any? = ReflectionCache.methodCache.get(-2138604629)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 90,
                            TextUtils.lastIndexOf("", '0', 0) + 74
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(-2138604629, method)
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
            result = reversed
        }
        // Callers read out[0] and cast it to String.
        out[0] = String(result)
    }

    @JvmStatic
    fun initDecodeKey() {
        decodeKey = 684662707
    }

    /**
     * Updates the branch counters and returns whatever provider findOrdered resolves.
     */
    override fun invoke(): OrderedTextProvider {
        val step = branchState + 39
        branchCounter = step % 128
        val broadcast: OrderedTextProvider
        if (step % 2 != 0) {
            broadcast = findOrdered()
        } else {
            broadcast = findOrdered()
            val trap = 41 / 0
        }
        return broadcast
    }
}
