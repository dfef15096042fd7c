/*
 * Holds three optional capture settings and turns them into either a keyed map or a labelled
 * string. Every key and label is produced at runtime by the companion's decode routine rather than
 * written as a literal. decode writes its result into a one-slot array, which the caller then
 * casts to String and interns. The per-character work goes through static methods found by
 * reflection and cached in ReflectionCache.methods, so the first decode call pays the lookup cost
 * and later calls reuse the cached methods.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * As a data class, equality, hashCode and copy cover all three nullable fields, while toString is
 * overridden below.
 */
data class BioCaptureConfig(

    val faceInferenceTimeout: Int?,
    val sessionTimeout: Int?,
    val scale: Double?
) {
    /**
     * Decodes three keys and pairs each one with its field. A null field stays as a null value,
     * and if two decoded keys were equal, mapOf would keep only the later pair.
     */
    fun decodedMap(): Map<String, Any?> {
        // Uses a one-element holder because decode returns nothing and writes its String into slot
        // 0.
        val faceInferenceKey = arrayOfNulls<Any>(1)
        decode(
            "",
            1 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            1 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            157 - TextUtils.getCapsMode("", 0, 0),
            true,
            faceInferenceKey
        )
        val sessionKey = arrayOfNulls<Any>(1)
        decode(
            "",
            1 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            -KeyEvent.getModifierMetaStateMask().toByte(),
            142 - KeyEvent.normalizeMetaState(0),
            false,
            sessionKey
        )
        val scaleKey = arrayOfNulls<Any>(1)
        decode(
            "",
            ExpandableListView.getPackedPositionChild(0L) + 4,
            11 - View.resolveSizeAndState(0, 0, 0),
            ImageFormat.getBitsPerPixel(0) + 143,
            false,
            scaleKey
        )
        return mapOf(
            (faceInferenceKey[0] as String).intern() to faceInferenceTimeout,
            (sessionKey[0] as String).intern() to sessionTimeout,
            (scaleKey[0] as String).intern() to scale,
        )
    }

    /**
     * Builds the prefix, faceInferenceTimeout, session label, sessionTimeout, scale label and
     * scale in that order. Null fields appear as the text null.
     */
    override fun toString(): String {
        val maxVolume = AudioTrack.getMaxVolume()
        // The if chain below reduces maxVolume to its sign, which is -1, 0 or 1, before it goes
        // into the length argument.
        val prefix = arrayOfNulls<Any>(1)
        decode(
            "",
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 8,
            9 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
            128 - Color.alpha(0),
            false,
            prefix
        )
        val sessionLabel = arrayOfNulls<Any>(1)
        decode(
            "",
            View.MeasureSpec.getSize(0) + 3,
            4 - View.getDefaultSize(0, 0),
            KeyEvent.getDeadChar(0, 0) + 98,
            true,
            sessionLabel
        )
        val complexToFloat = TypedValue.complexToFloat(0)
        val complexToFloat1 = TypedValue.complexToFloat(0)
        val scaleLabel = arrayOfNulls<Any>(1)
        decode(
            "",
            Color.blue(0) + 11,
            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 14,
            130 - (if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1),
            false,
            scaleLabel
        )
        return (prefix[0] as String).intern() + faceInferenceTimeout +
            (sessionLabel[0] as String).intern() + sessionTimeout +
            (scaleLabel[0] as String).intern() + scale + ""
    }

    companion object {
        /**
         * Passed as the second int argument to every per-character transform, and only read in
         * this code.
         */
        private var charKey: Int = 684662609

        // Decodes an encoded string and stores the result in result[0]
        private fun decode(
            encoded: String?,
            rotation: Int,
            length: Int,
            offset: Int,
            reverse: Boolean,
            result: Array<Any?>
        ) {
            // A null encoded value with a positive length throws NullPointerException at source!!
            // on the first character.
            val source = encoded?.toCharArray()
            // The cursor is shared with the reflective advance call. index drives both loops,
            // current holds the raw char and shift holds the rotation amount.
            val state = DecodeCursor()
            var data: CharArray = CharArray(length)
            state.index = 0
            // The loop relies on the advance call to move state.index, because nothing else in the
            // body changes it.
            while (state.index < length) {
                val position = state.index
                state.current = source!![position]
                // First adds offset to the char code, so offset 3 on 'a' (97) gives 'd' (100). The
                // transform result then overwrites this slot.
                val c = (offset + state.current.code).toChar()
                data[position] = c
                val methods = ReflectionCache.methods
                val charValue: Char
                try {
                    // Found once by reflection and cached under this integer key, then invoked as
                    // a static method with the shifted code and charKey.
                    var decodeMethod = methods[116924779]
                    if (decodeMethod == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 68,
                            437 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        decodeMethod = owner.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        methods[116924779] = decodeMethod
                    }
                    charValue = (decodeMethod as Method).invoke(null, c.code, charKey) as Char
                } catch (th: Throwable) {
                    val cause: Throwable? = th.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw th
                }
                data[position] = charValue
                try {
                    var advanceMethod = methods[-2138604629]
                    if (advanceMethod == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        advanceMethod = (ReflectionCache.loadClass(
                            (43019 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                            90 - (ViewConfiguration.getTouchSlop() shr 8),
                            73 - View.getDefaultSize(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[-2138604629] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (th2: Throwable) {
                    val cause2: Throwable? = th2.cause
                    if (cause2 != null) {
                        throw cause2
                    }
                    throw th2
                }
            }
            // Left-rotates by rotation: data2 snapshots data, its first shift chars go to the end
            // and the rest move to the front, so abcde with rotation 2 becomes cdeab. A rotation
            // of zero or less skips this step.
            if (rotation > 0) {
                state.shift = rotation
                val data2: CharArray = CharArray(length)
                data.copyInto(
                    destination = data2,
                    destinationOffset = 0,
                    startIndex = 0,
                    endIndex = length
                )
                data2.copyInto(
                    destination = data,
                    destinationOffset = length - state.shift,
                    startIndex = 0,
                    endIndex = state.shift
                )
                data2.copyInto(
                    destination = data,
                    destinationOffset = 0,
                    startIndex = state.shift,
                    endIndex = length
                )
            }
            // Copies data backwards into data3, so cdeab becomes baedc, and steps with the same
            // cached advance method.
            if (reverse) {
                val data3: CharArray = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    data3[state.index] = data[length - state.index - 1]
                    try {
                        val methods = ReflectionCache.methods
                        var advanceMethod = methods[-2138604629]
                        if (advanceMethod == null) {
                            advanceMethod = (ReflectionCache.loadClass(
                                (43018 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 90,
                                73 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[-2138604629] = advanceMethod
                        }
                        (advanceMethod as Method).invoke(null, state, state)
                    } catch (th3: Throwable) {
                        val cause3: Throwable? = th3.cause
                        if (cause3 != null) {
                            throw cause3
                        }
                        throw th3
                    }
                }
                data = data3
            }
            // Slot 0 is the only output, and callers cast it to String.
            result[0] = String(data)
        }

    }
}
