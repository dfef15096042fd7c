/*
 * CaptureKey holds a listener, a label, a tag, an enabled flag and a suffix, and gives them value
 * semantics. equals compares the five fields and hashCode folds them into one hash. toString
 * builds its text by interleaving the field values with separator strings from the companion's
 * unicodeWrap. unicodeWrap runs each input character through two reflectively loaded methods that
 * share one CipherState. Most methods also step companion counters that every instance shares,
 * each kept in 0..127 by a modulo 128.
 */
package io.unico.sdk.capture

import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Every field is private and read only inside this class, so equality, hashing and the text form
 * are the only ways these values are exposed, apart from isEnabled.
 */
class CaptureKey(
    private val listener: CaptureListener,

    private val label: String,

    private val tag: String,

    private val enabled: Boolean,

    private val suffix: String,
) {

    /**
     * Checks identity first, then type, then label, tag, enabled, listener and suffix in that
     * order, and returns at the first field that decides the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CaptureKey) {
            val i = stateC + 123
            stateD = i % 128
            val i1 = i % 2
            return false
        }

        val captureKey = other
        if (label != captureKey.label) return false
        if (tag != captureKey.tag) {
            val i = stateD + 125
            stateC = i % 128
            val i1 = i % 2
            return false
        }
        // The inner expression yields 0 when the enabled flags differ, so this branch runs only on
        // a mismatch.
        if ((if (enabled != captureKey.enabled) 0 else 1) != 1) {
            val i = stateD + 53
            stateC = i % 128
            return (if (i % 2 == 0) 1 else 0) != 0
        }
        // Yields 62 when the listeners are equal, so suffix is compared only in that case: equal
        // suffixes map to 53 and return true. Differing listeners fall through to false.
        if ((if (listener != captureKey.listener) 83 else 62) != 83) {
            return (if (suffix != captureKey.suffix) 28 else 53) == 53
        }
        return false
    }

    /**
     * Uses the usual multiply-by-31 fold over label, tag, enabled bit, listener and suffix,
     * wrapping on Int overflow. With hashes 1, 2, 3 and 4 and enabled true: (2+31)*31=1023,
     * (1023+1)*31=31744, (3+31744)*31=984157, and 984157+4=984161.
     */
    override fun hashCode(): Int {
        val i = stateC + 111
        stateD = i % 128
        val i1 = i % 2
        val result = label.hashCode()
        val end = (tag.hashCode() + result * 31) * 31
        val enabledBit = if (enabled) 1 else 0
        // The nested choice always reduces to enabledBit. A 1 maps to 16 and so to 1, and a 0 maps
        // to 75 and so stays 0.
        val group = (end + (if ((if (enabledBit != 0) 16 else 75) != 75) 1 else enabledBit)) * 31
        val flags = (listener.hashCode() + group) * 31
        val semanticsModifiers = flags + suffix.hashCode()
        val i2 = stateC + 105
        stateD = i2 % 128
        val i3 = i2 % 2
        return semanticsModifiers
    }

    /**
     * Returns whether this key is enabled.
     *
     * @return `true` if this key is enabled. `false` if disabled.
     */
    fun isEnabled(): Boolean {
        val i = stateD + 123
        var i1 = i % 128
        // stateC takes the stepped value, and the same value is then reused to derive stateD. With
        // stateD at 0, i is 123, so stateC becomes 123 and stateD becomes (123+53)%128=48.
        stateC = i1
        if ((if (i % 2 == 0) 1 else 0) == 1) {
            throw NullPointerException()
        }
        val isEnabled = enabled
        i1 += 53
        stateD = i1 % 128
        if ((if (i1 % 2 != 0) 1 else 0) == 1) {
            val unused2: Int = 26 / 0
        }
        return isEnabled
    }

    override fun toString(): String {
        // KeyEvent.normalizeMetaState(0) is 0, so the key here is 49523. intern() returns the
        // pooled instance of the resulting string.
        val descriptorKeyName = unicodeWrap("", KeyEvent.normalizeMetaState(0) + 49523).intern()
        val sb = java.lang.StringBuilder().append(descriptorKeyName).append(label)

        // PointF.length(0, 0) is 0, so the sign expression below gives 0 and the key is 27791.
        val pointLength = PointF.length(0.0f, 0.0f)
        val versionEventVal = unicodeWrap(
            "",
            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 27791
        ).intern()
        val sb2 = sb.append(versionEventVal).append(tag)

        val attestationEnabled = unicodeWrap("", 5717 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).intern()
        val sb3 = sb2.append(attestationEnabled).append(enabled)

        val attestationKey = unicodeWrap("", 55690 - ExpandableListView.getPackedPositionChild(0L)).intern()
        val sb4 = sb3.append(attestationKey).append(listener)

        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val attestationSuffix = unicodeWrap(
            "",
            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 39704
        ).intern()
        val sb5 = sb4.append(attestationSuffix)
        val ks = suffix

        // The closing parenthesis ends the text, so the full form is separator, label, separator,
        // tag, separator, enabled, separator, listener, separator, suffix, then ')'.
        val text = sb5.append(ks).append(')').toString()
        // Only stateD is stepped here, from stateC, so calling toString repeatedly does not change
        // the value it reads.
        val i5 = stateC + 27
        stateD = i5 % 128
        if (i5 % 2 != 0) {
            val unused: Int = 91 / 0
        }
        return text
    }

    companion object {
        // Decodes an obfuscated string with the given key, using cipher steps loaded by reflection.
        private fun unicodeWrap(s: String?, key: Int): String {
            val i = stateB + 53
            var i1 = i % 128
            stateA = i1
            if (i % 2 != 0) {
                val unused: Int = 33 / 0
            }
            // A null input leaves chars null, and the !! below then throws NullPointerException.
            val chars: CharArray? = if (s == null) {
                null
            } else {
                i1 += 105
                stateB = i1 % 128
                val i2 = i1 % 2
                s.toCharArray()
            }
            val cs = chars!!
            // The key and the running index live in this state object because the reflective
            // methods receive it and work on its fields.
            val state = CipherState()
            state.key = key
            val length = cs.size
            val ls = LongArray(length)
            state.index = 0
            val i2 = stateA + 33
            stateB = i2 % 128
            val i3 = i2 % 2
            // Nothing in this loop body changes state.index. The loop ends only because the second
            // invoked method advances it.
            while (state.index < cs.size) {
                val index = state.index
                val c = cs[index]
                val methodCache = ReflectionCache.methodCache
                val longValue: Long = try {
                    // Each reflective method is resolved once and then served from methodCache
                    // under a fixed integer id. Both loops share the 714703773 entry, so whichever
                    // call loads it first fills the cache for the rest.
                    var method = methodCache[-326547833]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43017 - TextUtils.lastIndexOf("", '0')).toChar(),
                            89 - TextUtils.indexOf("", '0'),
                            73 - (ViewConfiguration.getTouchSlop() shr 8)
                        ) as Class<*>).getMethod("", Int::class.java, Any::class.java, Any::class.java)
                        methodCache[-326547833] = method
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException, so
                    // rethrowing the cause gives callers the original exception.
                    throw e.cause ?: e
                }
                // Each stored long is the method's result masked with xorMask combined with a
                // fixed constant, and xorMask is read from the companion on every character.
                ls[index] = longValue xor (xorMask xor 0x306d9873b0f795e0L)
                try {
                    var method = methodCache[714703773]
                    if (method == null) {
                        val classChar = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                        val classOffset = 68 - TextUtils.indexOf("", "")
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = (ReflectionCache.loadClass(
                            classChar,
                            classOffset,
                            437 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[714703773] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass restarts at index 0 and builds the output from the stored longs.
            val decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                // The check yields 36 once index reaches the input length, and that returns the
                // finished string.
                if ((if (index < cs.size) 92 else 36) != 92) {
                    return String(decoded)
                }
                val i4 = stateA + 101
                stateB = i4 % 128
                if (i4 % 2 == 0) {
                    decoded[index] = ls[index].toInt().toChar()
                    try {
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[714703773]
                        if (method == null) {
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val length1 = PointF.length(0.0f, 0.0f)
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (ReflectionCache.loadClass(
                                (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                                (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1) + 68,
                                437 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methodCache[714703773] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                // toInt().toChar() keeps only the low 16 bits of each stored long as the output
                // character.
                decoded[index] = ls[index].toInt().toChar()
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[714703773]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            68 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 436
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[714703773] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val i5 = stateB + 87
                stateA = i5 % 128
                val i6 = i5 % 2
            }
        }
        /**
         * These counters belong to the companion, so every CaptureKey instance reads and writes
         * the same values.
         */
        private var stateA = 0
        private var stateB = 1
        private var stateC = 1
        private var stateD = 0
        private var xorMask = 6266000788942426950L
    }
}
