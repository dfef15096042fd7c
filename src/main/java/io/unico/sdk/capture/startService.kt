/*
 * Wraps one immutable string, which equality, hashing and a plain getter are all based on.
 * Instances come only from the public no-argument constructor, which passes a fixed value.
 * toString puts a label in front of that value. The label is built by the companion's overloaded
 * onUserClosedCameraManually, which shifts each input char by an offset, passes it through a
 * cached reflective helper together with a companion key, and then optionally rotates and reverses
 * the array. Instance methods and the builder both move companion counters shared across all
 * instances.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * The primary constructor is private, so the no-argument constructor is the only way to create an
 * instance.
 */
class startService private constructor(
    private val onErrorAcessoBio: String,
) {

    /**
     * Every instance made here stores the same value, so any two compare equal and share a hash
     * code.
     */
    constructor() : this("")

    fun onUserClosedCameraManually(): String {
        val androidEntitlementsGetsub = counterA + 73
        lastState = androidEntitlementsGetsub % 128
        val str: String
        if (androidEntitlementsGetsub % 2 != 0) {
            str = onErrorAcessoBio
            val quotient = 91 / 0
        } else {
            str = onErrorAcessoBio
        }
        return str
    }

    /**
     * Identity returns true at once. Otherwise only another startService holding an equal string
     * matches, and null fails the is check.
     */
    override fun equals(other: Any?): Boolean {
        val i = counterA + 107
        var i1 = i % 128
        lastState = i1
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        if (this !== other) {
            if (other !is startService) {
                i1 += 125
                counterA = i1 % 128
                val parity = i1 % 2
                return false
            }
            // Structural String comparison, consistent with hashCode below.
            return this.onErrorAcessoBio == other.onErrorAcessoBio
        }
        return true
    }

    /**
     * Delegates to String.hashCode, so equal values hash equally.
     */
    override fun hashCode(): Int {
        val i = counterA + 17
        lastState = i % 128
        if (i % 2 != 0) {
            this.onErrorAcessoBio.hashCode()
            throw NullPointerException()
        }
        return this.onErrorAcessoBio.hashCode()
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        // Color.red(0) is 0, giving a rotation of 9. getMirror('0') is '0', giving a length of 62
        // - 48 = 14. A long-press timeout below 65536 shifts to 0, giving an offset of 244.
        val i = Color.red(0) + 9
        val i1 = 62 - AndroidCharacter.getMirror('0').code
        val i2 = (ViewConfiguration.getLongPressTimeout() shr 16) + 244
        val androidEntitlementsGetsub = arrayOfNulls<Any>(1)
        onUserClosedCameraManually("", i, i1, i2, true, androidEntitlementsGetsub)
        // The label is followed by the stored value and a closing parenthesis.
        val str = stringBuilder.append((androidEntitlementsGetsub[0] as String).intern())
            .append(this.onErrorAcessoBio)
            .append(')')
            .toString()
        val i3 = counterA + 97
        lastState = i3 % 128
        if (i3 % 2 != 0) {
            throw NullPointerException()
        }
        return str
    }

    /**
     * The state counters are shared by all instances and by the builder, which alternates writes
     * between stateA and stateB.
     */
    companion object {
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var lastState: Int = 0
        private var counterA: Int = 1
        /**
         * Passed as the second argument to the per-character helper; nothing in this class
         * reassigns it.
         */
        private var onSystemChangedTypeCameraTimeoutFaceInference: Int = 684662755

        // Builds a string of the given length from the input into out[0], optionally rotated and reversed.
        private fun onUserClosedCameraManually(input: String?, rotation: Int, length: Int, offset: Int, reverse: Boolean, out: Array<Any?>) {
            // input must be non-null and hold at least length chars, or the !! check or the index
            // read throws.
            val inputChars = input?.toCharArray()
            val view = DecodeCursor()
            // The array is sized by length, not by the input size, so input chars past length are
            // ignored.
            var chars = CharArray(length)
            view.index = 0
            // The loop exits only when view.index reaches length. It never increments the index
            // itself, so progress depends on the helper invoked at the end of each pass.
            while (true) {
                val index = view.index
                if (index >= length) {
                    break
                }
                val step = stateA + 41
                stateB = step % 128
                val parity = step % 2
                view.current = inputChars!![index]
                // The offset is added to the char code and toChar keeps the low 16 bits. For
                // example, code 65 with offset 244 gives 309.
                val c = (offset + view.current.code).toChar()
                // Stored first, then overwritten by the helper's result below.
                chars[index] = c
                val key = onSystemChangedTypeCameraTimeoutFaceInference
                val dpToPx = ReflectionCache.methods
                // The helper takes the shifted code and the companion key and returns the final
                // char; it is cached under its own integer key.
                val charValue = try {
                    val args = arrayOf<Any?>(c.code, key)
                    var method: Any? = dpToPx.get(116924779)
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val cls = ReflectionCache.loadClass(
                            ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 1).toChar(),
                            68 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            436 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>
                        method = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        dpToPx.put(116924779, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                chars[index] = charValue
                try {
                    // Receives the cursor twice, and its return value is discarded.
                    val args = arrayOf<Any?>(view, view)
                    var method: Any? = dpToPx.get(-2138604629)
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val classKey = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 43017).toChar()
                        val classIndex = KeyEvent.keyCodeFromString("") + 90
                        val minVolume = AudioTrack.getMinVolume()
                        method = (ReflectionCache.loadClass(
                            classKey,
                            classIndex,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        dpToPx.put(-2138604629, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val step2 = stateB + 63
                stateA = step2 % 128
                val parity2 = step2 % 2
            }
            // Rotates left by rotation places; for example, length 5 with rotation 2 turns abcde
            // into cdeab. Rotation must not exceed length, or arraycopy gets a negative length and
            // throws. Zero or negative values skip this step.
            if (rotation > 0) {
                val step = stateA + 61
                stateB = step % 128
                val parity = step % 2
                view.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val shift = view.shift
                // The first shift chars of the copy go to the tail, and the next line moves the
                // rest to the front.
                System.arraycopy(copy, 0, chars, length - shift, shift)
                val shift2 = view.shift
                System.arraycopy(copy, shift2, chars, 0, length - shift2)
                val step2 = stateB + 47
                stateA = step2 % 128
                val parity2 = step2 % 2
            }
            // Reversal runs after rotation. Continuing the example, cdeab becomes baedc.
            if (reverse) {
                val step = stateA + 47
                stateB = step % 128
                val parity = step % 2
                val reversed = CharArray(length)
                view.index = 0
                while (true) {
                    val index = view.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    try {
                        val args = arrayOf<Any?>(view, view)
                        val dpToPx = ReflectionCache.methods
                        // Uses the same cache key as the first loop, so once that loop has run the
                        // cached method is reused and these loadClass arguments are never
                        // evaluated.
                        var method: Any? = dpToPx.get(-2138604629)
                        if (method == null) {
                            val classKey = (43018 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = (ReflectionCache.loadClass(
                                classKey,
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 89,
                                74 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            dpToPx.put(-2138604629, method)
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
                // The reversed array replaces chars, so the result string reflects both steps.
                chars = reversed
            }
            val result = String(chars)
            val step = stateB + 13
            stateA = step % 128
            val parity = step % 2
            // The result is delivered only through slot 0 of the caller's array.
            out[0] = result
        }

    }
}
