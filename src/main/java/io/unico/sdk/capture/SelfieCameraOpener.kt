/*
 * Reads fourteen integer settings from an Android Bundle into a CameraColorScheme, and readColors
 * keeps five of them for a SelfieCameraCallback. Each key is rebuilt at run time by one of two
 * private decoders and interned before lookup. decodeShift adds an offset to each character,
 * passes it through a method found by reflection, then rotates the result and may reverse it.
 * decodeBlock runs pairs of characters through sixteen Feistel-style rounds whose mixing step is
 * also called by reflection. Both decoders cache resolved Method objects in
 * ReflectionCache.methods and rely on the reflected helpers to advance their per-call state
 * objects.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

object SelfieCameraOpener {
    /**
     * Mutable counters shared by fromBundle and both decoders, rewritten modulo 128; they live on
     * the object, so calls from any thread see each other's updates.
     */
    private var decodeCounter = 0
    private var decodeState = 1
    /**
     * Passed to the reflected unmasking method in decodeShift together with each shifted
     * character's code.
     */
    private const val shiftKey = 684662599
    private var returnState = 0
    /**
     * blockKey0 and blockKey1 are XORed with a long constant and cut to 16 bits inside each
     * round's mix; blockKey3 and blockKey2 go straight to the reflected round function for the
     * right and left halves.
     */
    private const val blockKey0 = '\u01f8'
    private const val blockKey1 = '\u1b1e'
    private const val blockKey2 = '\u7dab'
    private const val blockKey3 = '\uf76e'
    private var returnCounter = 1

    /** Reads the fourteen selfie camera settings from [bundle] under their encoded keys. */
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraColorScheme {
        // Bundle.getInt yields 0 for a missing key rather than failing; Color.alpha(0) is 0, so
        // the decoded key length here is 15.
        val value1 = bundle.getInt(decodeBlock("", Color.alpha(0) + 15).intern())
        val value2 = bundle.getInt(decodeBlock("", 21 - TextUtils.indexOf("", "")).intern())
        // The if-chain below is the sign of maxVolume (1, 0 or -1), so the key length becomes 19,
        // 20 or 21.
        val maxVolume = AudioTrack.getMaxVolume()
        val value3 = bundle.getInt(
            decodeBlock("", 20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).intern()
        )
        val value4 = bundle.getInt(decodeBlock("", (ViewConfiguration.getEdgeSlop() shr 16) + 22).intern())
        // decodeShift also takes a character offset, a rotation and a reverse flag; with reverse
        // true the rotated result is mirrored as well.
        val value5 = bundle.getInt(
            decodeShift(
                "", 15 - Drawable.resolveOpacity(0, 0), View.MeasureSpec.getMode(0) + 151,
                KeyEvent.keyCodeFromString("") + 5, true
            ).intern()
        )
        val value6 = bundle.getInt(decodeBlock("", 16 - View.combineMeasuredStates(0, 0)).intern())
        val value7 = bundle.getInt(decodeBlock("", 25 - Drawable.resolveOpacity(0, 0)).intern())
        val value8 = bundle.getInt(
            decodeBlock("", (ViewConfiguration.getPressedStateDuration() shr 16) + 19).intern()
        )
        // The length, offset and rotation are computed in separate steps here but feed decodeShift
        // the same way as the inline calls.
        val length9 = 31 - KeyEvent.getDeadChar(0, 0)
        val offset9 = 152 - TextUtils.indexOf("", '0', 0)
        val maxVolume1 = AudioTrack.getMaxVolume()
        val rotation9 = 24 - (if (maxVolume1 > 0.0f) 1 else if (maxVolume1 == 0.0f) 0 else -1)
        val value9 = bundle.getInt(decodeShift("", length9, offset9, rotation9, true).intern())
        val length10 = 25 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        val offset10 = 153 - MotionEvent.axisFromString("")
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val rotation10 = 13 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        // Here reverse is false, so only the rotation is applied after unmasking.
        val value10 = bundle.getInt(decodeShift("", length10, offset10, rotation10, false).intern())
        val value11 = bundle.getInt(
            decodeShift(
                "", (ViewConfiguration.getScrollDefaultDelay() shr 16) + 32,
                151 - Drawable.resolveOpacity(0, 0),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 13, false
            ).intern()
        )
        val value12 = bundle.getInt(decodeBlock("", ExpandableListView.getPackedPositionChild(0L) + 27).intern())
        // The sign of degrees, 1, 0 or -1, gives a key length of 28, 29 or 30.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val value13 = bundle.getInt(
            decodeBlock("", 29 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).intern()
        )
        // toByte keeps only the low 8 bits of the meta-state mask before it is subtracted from 22.
        val value14 = bundle.getInt(
            decodeBlock("", 22 - KeyEvent.getModifierMetaStateMask().toByte()).intern()
        )
        // The argument order decides which key fills which CameraColorScheme property; reordering
        // silently swaps settings.
        val callback = CameraColorScheme(
            value1, value2, value3, value4, value5, value6, value7,
            value8, value9, value10, value11, value12, value13, value14
        )
        val next = returnCounter + 17
        returnState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return callback
    }

    /** The document screen's colours, out of the settings that [fromBundle] reads. */
    @JvmStatic
    fun readColors(bundle: Bundle): SelfieCameraCallback {
        // All fourteen keys are still decoded and read even though only five fields are kept, so
        // an exception from any decoder propagates out of this call.
        val scheme = fromBundle(bundle)
        return SelfieCameraCallback(
            scheme.backgroundBottomDocument, scheme.textBottomDocument,
            scheme.backgroundTakePictureButton, scheme.iconTakePictureButton, scheme.silhouetteNeutral
        )
    }

    /**
     * Decodes a string by adding an offset to each character and unmasking it through a resolved
     * method, then rotating and optionally reversing the result.
     */
    private fun decodeShift(
        encoded: String, length: Int, offset: Int, rotation: Int, reverse: Boolean
    ): String {
        // source must hold at least length characters, because indices run up to length - 1;
        // shorter input throws ArrayIndexOutOfBoundsException.
        val source = encoded.toCharArray()
        val state = ShiftDecodeState()
        var decoded = CharArray(length)
        state.index = 0
        // The loop never changes state.index itself; it ends only because the reflected call at
        // the bottom advances the shared state object.
        while (state.index < length) {
            val index = state.index
            state.current = source[index]
            // Example: offset 152 and a character of code 10 give code 162 before unmasking;
            // toChar keeps the sum in the 16-bit Char range.
            val shifted = (offset + state.current.code).toChar()
            // Overwritten a few steps below by the unmasked value.
            decoded[index] = shifted
            val key = shiftKey
            val unmasked = try {
                val methods = ReflectionCache.methods
                // Resolved methods are cached under fixed integer keys, so the class lookup and
                // getMethod run only on the first call and later calls reuse the stored Method.
                var method = methods[116924779]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        67 - TextUtils.lastIndexOf("", '0', 0, 0),
                        435 - MotionEvent.axisFromString("")
                    ) as Class<*>
                    method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    methods[116924779] = method
                }
                (method as Method).invoke(null, shifted.code, key) as Char
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target, so the cause is rethrown
                // when present to surface the original error.
                throw e.cause ?: e
            }
            decoded[index] = unmasked
            try {
                val methods = ReflectionCache.methods
                var method = methods[-2138604629]
                if (method == null) {
                    val first = (KeyEvent.getDeadChar(0, 0) + 43018).toChar()
                    val second = (ViewConfiguration.getEdgeSlop() shr 16) + 90
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = (ReflectionCache.resolveClass(
                        first, second,
                        74 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    methods[-2138604629] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab",
        // as copy[2..4] moves to the front and copy[0..1] to the end; rotation must not exceed
        // length or arraycopy throws.
        if (rotation > 0) {
            state.rotation = rotation
            val copy = CharArray(length)
            System.arraycopy(decoded, 0, copy, 0, length)
            val first = state.rotation
            System.arraycopy(copy, 0, decoded, length - first, first)
            val second = state.rotation
            System.arraycopy(copy, second, decoded, 0, length - second)
        }
        // Reversal reads the already rotated buffer from its end, after state.index is reset to 0
        // so the same state-advancing method can drive this second loop.
        if (reverse) {
            decodeState = (decodeCounter + 113) % 128
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                decodeState = (decodeCounter + 113) % 128
                reversed[index] = decoded[length - index - 1]
                try {
                    val methods = ReflectionCache.methods
                    // Same cache key as the first loop, so whichever loop resolves the method
                    // first stores it for the other.
                    var method = methods[-2138604629]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (43018 - TextUtils.indexOf("", "", 0)).toChar(),
                            90 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            73 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[-2138604629] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeState = (decodeCounter + 7) % 128
            }
            decodeState = (decodeCounter + 21) % 128
            decoded = reversed
        }
        return String(decoded)
    }

    /** Decodes a string two characters at a time over sixteen rounds of a TEA-like cipher. */
    private fun decodeBlock(encoded: String, length: Int): String {
        val next = decodeCounter + 71
        decodeState = next % 128
        if (next % 2 == 0) {
            encoded.toCharArray()
            throw NullPointerException()
        }
        // decoded is sized to the whole source, but only the first length characters are returned.
        val source = encoded.toCharArray()
        val state = BlockDecodeState()
        val decoded = CharArray(source.size)
        state.index = 0
        val block = CharArray(2)
        // Characters are consumed in pairs, block[1] reading index + 1, so source needs an even
        // size.
        while (state.index < source.size) {
            decodeCounter = (decodeState + 57) % 128
            var index = state.index
            block[0] = source[index]
            index++
            block[1] = source[index]
            // sum starts at 58224 and drops by 40503 after each of the sixteen rounds as a plain
            // Int: 17721 after the first round, -22782 after the second.
            var sum = 58224
            for (round in 0 until 16) {
                // Each round is a Feistel step: the right half is updated from a mix of the left,
                // then the left from a mix of the new right, so the two updates cannot be swapped.
                val right = block[1]
                val left = block[0]
                // The left code plus sum is XORed with the left code shifted left by 4 plus a
                // 16-bit key from blockKey0; the ushr 5 term and blockKey3 go to the reflected
                // method, which folds them into the right half.
                val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + ((blockKey0.code.toLong() xor 0x67d93d96a7bbf2dL).toInt() and 0xFFFF))
                val shiftedLeft = left.code ushr 5
                val rightKey = blockKey3
                val newRight = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-1041015389]
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            68 - Color.green(0),
                            207 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod("", intType, intType, intType, intType)
                        methods[-1041015389] = method
                    }
                    (method as Method).invoke(null, right.code, mixedLeft, shiftedLeft, rightKey.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[1] = newRight
                // Pairs with newRight just computed, not the right half from before the round.
                val currentLeft = block[0]
                val mixedRight = (newRight.code + sum) xor
                        ((newRight.code shl 4) + ((blockKey1.code.toLong() xor 0x67d93d96a7bbf2dL).toInt() and 0xFFFF))
                val shiftedRight = newRight.code ushr 5
                val leftKey = blockKey2
                val newLeft = try {
                    val methods = ReflectionCache.methods
                    // Same cache key as the right-half update, so this branch resolves the method
                    // only if that update has not stored it already.
                    var method = methods[-1041015389]
                    if (method == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val type = ReflectionCache.resolveClass(
                            (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 67,
                            207 - Color.red(0)
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod("", intType, intType, intType, intType)
                        methods[-1041015389] = method
                    }
                    (method as Method).invoke(null, currentLeft.code, mixedRight, shiftedRight, leftKey.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                block[0] = newLeft
                sum -= 40503
            }
            // The pair is written back where it was read, then the reflected call advances state
            // for the next pair.
            val target = state.index
            decoded[target] = block[0]
            decoded[target + 1] = block[1]
            try {
                val methods = ReflectionCache.methods
                var method = methods[704718405]
                if (method == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    method = (ReflectionCache.resolveClass(
                        ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                        TextUtils.indexOf("", "") + 68,
                        View.getDefaultSize(0, 0) + 207
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    methods[704718405] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Trims the output to length characters of the decoded buffer.
        return String(decoded, 0, length)
    }
}
