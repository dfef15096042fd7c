/*
 * Fills an Intent with session, camera, status and extra settings read from an
 * AcessoBioConfigDataSource, then registers a listener on the selfie activity and starts that
 * activity from the source's context. launch runs the four put steps first and the activity setup
 * last, so the extras are on the intent before it is sent. Each extra key is built at runtime by
 * decodeString or decodeChars, whose state is advanced by reflected static methods kept in
 * ReflectionCache. The nested ErrorListener forwards session callbacks to the source's result
 * handler.
 */
package io.unico.sdk.capture

import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.privora.acessobio_android.activities.SelfieXActivity
import com.privora.acessobio_android.services.dto.ErrorBio
import java.lang.reflect.Method

/**
 * The intent passed in is changed in place; putExtra replaces any value already under the same
 * key.
 */
class SelfieCameraLauncher(
    private val activity: SelfieXActivity,
    private val intent: Intent
) : CameraLauncher {
    /**
     * Source words for decodeString's round table; its length sets the size of firstPass,
     * secondPass and table, and the rounds read table[0] through table[17].
     */
    private val keyTable: IntArray = IntArray(0 or 0)
    /**
     * This field, xorKeyInt and xorKeyChar are each xored with the mask in decodeChars before they
     * touch an output char.
     */
    private val xorKeyLong: Long = -8158794042441421372L
    private val xorKeyChar: Char = '\uC1E3'
    private val xorKeyInt: Int = -1464554044

    /**
     * setupBioManager must run last because it sends the intent, so extras put after it would not
     * reach the activity. The listener is built from the same source, so callbacks reach the
     * handler of the config being launched.
     */
    override fun launch(source: AcessoBioConfigDataSource) {
        putSourceExtras(source)
        putCaptureExtras(source)
        putStatusExtras(source)
        putExtraSettings(source)
        setupBioManager(source, ErrorListener(source))
    }

    private fun putSourceExtras(source: AcessoBioConfigDataSource) {
        // getMode(0) yields 0, so this key is decoded to 10 characters.
        intent.putExtra(decodeString(intArrayOf(), View.MeasureSpec.getMode(0) + 10).intern(), source.getSessionSettings().getMode())
        // TextUtils.indexOf finds nothing in an empty string and returns -1, so the offset passed
        // is -1 - (-1) = 0.
        intent.putExtra(decodeChars("", (-1 - MotionEvent.axisFromString("")).toChar(), "", -1 - TextUtils.indexOf("", '0', 0), "\u0000\u0000\u0000\u0000").intern(), source.getSessionSettings().getTimeout())
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The decoded length follows the sign of the timeout: positive gives 16, zero gives 17 and
        // negative gives 18.
        intent.putExtra(decodeString(intArrayOf(), 17 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).intern(), source.getSessionSettings().getLocale())
    }

    private fun putCaptureExtras(source: AcessoBioConfigDataSource) {
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // A thread time of 0 or more gives a seed of 44925. The offset subtracts the double-tap
        // timeout's bits above bit 16, which are 0 for any timeout under 65536 ms.
        intent.putExtra(decodeChars("", (44926 - if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1).toChar(), "", -1359929309 - (ViewConfiguration.getDoubleTapTimeout() shr 16), "\u0000\u0000\u0000\u0000").intern(), source.getCameraSettings().getBackgroundColor())
        intent.putExtra(decodeChars("", KeyEvent.keyCodeFromString("").toChar(), "", (View.combineMeasuredStates(0, 0) + 224290835), "\u0000\u0000\u0000\u0000").intern(), source.getCameraSettings().getBoxColor())
        intent.putExtra(decodeChars("", (53560 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(), "", -1322695767 - View.MeasureSpec.getSize(0), "\u0000\u0000\u0000\u0000").intern(), source.getCameraSettings().getBoxTextColor())
        intent.putExtra(decodeChars("", (23469 - View.resolveSizeAndState(0, 0, 0)).toChar(), "", -254966862 - TextUtils.indexOf("", "", 0, 0), "\u0000\u0000\u0000\u0000").intern(), source.getCameraSettings().getSuccessColor())
        intent.putExtra(decodeChars("", (17259 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(), "", ViewConfiguration.getTapTimeout() shr 16, "\u0000\u0000\u0000\u0000").intern(), source.getCameraSettings().getErrorColor())
        // getOffsetAfter at offset 0 of an empty string returns 0, so this key is decoded to 32
        // characters.
        intent.putExtra(decodeString(intArrayOf(), 32 - TextUtils.getOffsetAfter("", 0)).intern(), source.getCameraSettings().getNeutralColor())
        intent.putExtra(decodeChars("", (KeyEvent.normalizeMetaState(0) + 12461).toChar(), "", ExpandableListView.getPackedPositionGroup(0L), "\u0000\u0000\u0000\u0000").intern(), source.getCameraSettings().getProgressColor())
    }

    private fun putStatusExtras(source: AcessoBioConfigDataSource) {
        // The seed is the process id shifted right by 22, so it is nonzero only for ids of 4194304
        // or more.
        intent.putExtra(decodeChars("", (Process.myPid() shr 22).toChar(), "", 1237188235 - ExpandableListView.getPackedPositionGroup(0L), "\u0000\u0000\u0000\u0000").intern(), source.getStatusSettings().getStatusMessage())
        // normalizeMetaState(0) is 0, so this key is decoded to 29 characters.
        intent.putExtra(decodeString(intArrayOf(), KeyEvent.normalizeMetaState(0) + 29).intern(), source.getStatusSettings().getStatusColor())
    }

    private fun putExtraSettings(source: AcessoBioConfigDataSource) {
        intent.putExtra(decodeChars("", (Process.myTid() shr 22).toChar(), "", TextUtils.indexOf("", "", 0), "\u0000\u0000\u0000\u0000").intern(), source.getExtraSettings().getOption())
    }

    private fun setupBioManager(source: AcessoBioConfigDataSource, bioManager: CameraBioManager) {
        // The listener is set before the activity is started, so callbacks raised during capture
        // can reach it.
        activity.`setCameraBioManager`(bioManager)

        // activity::class.java is the runtime class of the given instance, so a subclass of
        // SelfieXActivity is what gets launched.
        intent.setClass(source.getContext(), activity::class.java)
        source.getContext().startActivity(intent)
    }

    // Decodes a string packed as int pairs with a 16-round Feistel scheme over the key table.
    private fun decodeString(keys: IntArray, length: Int): String {
        val state = BlockCipherState()
        val half = CharArray(4)
        val buf = CharArray(keys.size * 2)
        // Each keyTable word passes through a reflected static method taking an Int, cached under
        // key 689957258.
        val firstPass = IntArray(keyTable.size) { index ->
            invokeCached(689957258, {
                (ReflectionCache.loadClass(
                    View.MeasureSpec.getSize(0).toChar(),
                    PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 68,
                    Process.getElapsedCpuTime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 435
                ) as Class<*>).getMethod("", Int::class.java)
            }, keyTable[index]) as Int
        }
        val table = IntArray(firstPass.size)
        // This uses the same cache key as firstPass. Once firstPass has filled the cache, this
        // lookup lambda never runs and both passes call one method.
        val secondPass = IntArray(keyTable.size) { index ->
            invokeCached(689957258, {
                (ReflectionCache.loadClass(
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    SystemClock.uptimeMillis().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 67,
                    Gravity.getAbsoluteGravity(0, 0) + 436
                ) as Class<*>).getMethod("", Int::class.java)
            }, keyTable[index]) as Int
        }
        // Only secondPass reaches table; firstPass supplies just the copy length.
        System.arraycopy(secondPass, 0, table, 0, firstPass.size)
        state.position = 0
        // Nothing in this body writes state.position, so the loop advances only through the
        // reflected call at its end, which receives state.
        while (state.position < keys.size) {
            var position = state.position
            val word = keys[position]
            // For a word of 0x12345678, half[0] is 0x1234 and half[1] is 0x5678; recombining them
            // below gives the word back.
            half[0] = (word shr 16).toChar()
            half[1] = word.toChar()
            half[2] = (keys[position + 1] shr 16).toChar()
            // After this increment keys[position] is the block's second word, so every block start
            // needs a following entry.
            position++
            half[3] = keys[position].toChar()
            state.left = (half[0].code shl 16) + half[1].code
            state.right = (half[2].code shl 16) + half[3].code
            // The paired call after the rounds applies it a second time before the next block.
            io.unico.sdk.security.CipherState.reverseKey(table)
            // Each round xors left with table[round] and mixes it. The reflected call turns state
            // and the mixed value into the new right half, and the old right becomes left.
            for (round in 0 until 16) {
                state.left = state.left xor table[round]
                val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left)
                val result = invokeCached(-2079943880, {
                    (ReflectionCache.loadClass(
                        ((KeyEvent.getMaxKeyCode() shr 16) + 43018).toChar(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 90,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 73
                    ) as Class<*>).getMethod("", Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                }, state, mixed, state, state) as Int
                state.left = state.right
                state.right = result
            }
            val left = state.left
            val right = state.right
            // table[16] and table[17] whiten the halves after the rounds, and the pair is swapped
            // back, undoing the last round's swap.
            val newRight = left xor table[16]
            state.right = newRight
            val newLeft = right xor table[17]
            state.left = newLeft
            // ushr avoids sign extension, and toChar keeps only the low 16 bits of each part.
            half[0] = (newLeft ushr 16).toChar()
            half[1] = newLeft.toChar()
            half[2] = (newRight ushr 16).toChar()
            half[3] = newRight.toChar()
            io.unico.sdk.security.CipherState.reverseKey(table)
            val index = state.position
            // The writes from index*2 to index*2+3 stay inside buf only while the block index is
            // at most keys.size - 2.
            buf[index * 2] = half[0]
            buf[index * 2 + 1] = half[1]
            buf[index * 2 + 2] = half[2]
            buf[index * 2 + 3] = half[3]
            invokeCached(-1232811109, {
                (ReflectionCache.loadClass(
                    (43017 - ImageFormat.getBitsPerPixel(0)).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 90,
                    SystemClock.elapsedRealtimeNanos().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 72
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            }, state, state)
        }
        // length trims chars of the last block. It must not exceed keys.size * 2, or the String
        // constructor throws.
        return String(buf, 0, length)
    }

    // Looks up a cached reflected method, invokes it statically and rethrows the underlying cause on failure.
    private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
        try {
            // Every call site shares this cache, so each call site needs its own key.
            val methodCache = ReflectionCache.methodCache
            var method = methodCache[key]
            // lookup runs only on a miss, so each method is looked up once per key.
            if (method == null) {
                method = lookup()
                methodCache[key] = method
            }
            // A null receiver means every cached method must be static.
            return (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Method.invoke wraps a target's exception in InvocationTargetException, so rethrowing
            // the cause hands callers the original. A failure with no cause, such as a failed
            // lookup, is rethrown as is.
            throw e.cause ?: e
        }
    }

    // Decodes a string with a keyed char stream whose state is advanced through reflected helpers.
    private fun decodeChars(input: String, seed: Char, dataText: String, offset: Int, keyText: String): String {
        val keyChars = keyText.toCharArray()
        val dataChars = dataText.toCharArray()
        val inputChars = input.toCharArray()
        val state = StreamCipherState()

        // adjustedKey starts from dataText and adjustedData from keyText. These are copies, so
        // both texts stay untouched.
        val adjustedKey = dataChars.copyOf()
        val adjustedData = keyChars.copyOf()

        // dataText needs at least one char and keyText at least three. offset.toChar() adds only
        // the offset's low 16 bits.
        adjustedKey[0] = (adjustedKey[0].code xor seed.code).toChar()
        adjustedData[2] = (adjustedData[2].code + offset.toChar().code).toChar()

        val output = CharArray(inputChars.size)
        val mask = 0x8EC6240BA8B4ADC4UL.toLong()
        state.index = 0
        while (state.index < inputChars.size) {
            // dataIndex and keyIndex come from reflected reads of state and index the working
            // arrays, so they must stay within the arrays' lengths.
            val dataIndex = invokeCached(-1824025794, {
                (ReflectionCache.loadClass(
                    (KeyEvent.normalizeMetaState(0) + 43018).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 90,
                    72 - Process.getGidForName("")
                ) as Class<*>).getMethod("", Any::class.java)
            }, state) as Int
            val keyIndex = invokeCached(-979517245, {
                (ReflectionCache.loadClass(
                    View.combineMeasuredStates(0, 0).toChar(),
                    68 - TextUtils.indexOf("", ""),
                    435 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>).getMethod("", Any::class.java)
            }, state) as Int
            // index % 4 cycles over the first four key chars. At index 5 it reads adjustedKey[1],
            // so adjustedKey needs four chars.
            val scaledKey = adjustedKey[state.index % 4].code * 32718
            val dataChar = adjustedData[dataIndex]
            // The result is discarded, so only this call's effect on state matters.
            invokeCached(-1939484447, {
                (ReflectionCache.loadClass(
                    (43018 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    91 - Process.getElapsedCpuTime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                    73 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>).getMethod("", Any::class.java, Int::class.java, Int::class.java)
            }, state, scaledKey, dataChar.code)
            val mixedKey = adjustedKey[keyIndex].code * 32718
            val mixedData = adjustedData[dataIndex]
            val mixed = invokeCached(1146979569, {
                (ReflectionCache.loadClass(
                    AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar(),
                    68 - KeyEvent.normalizeMetaState(0),
                    (KeyEvent.getMaxKeyCode() shr 16) + 436
                ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
            }, mixedKey, mixedData.code) as Char
            // Replacing chars of both arrays at keyIndex makes the key stream depend on the chars
            // already produced.
            adjustedData[keyIndex] = mixed
            // This method never writes state.current, so its value comes from the reflected calls
            // that received state.
            adjustedKey[keyIndex] = state.current
            val current = adjustedKey[keyIndex]
            val index = state.index
            // Only the low 16 bits survive the final toChar. Each output char is therefore the
            // input char xored with the current key char and one fixed 16-bit value built from the
            // three key fields and mask.
            val combined = (current.code xor inputChars[index].code).toLong() xor (xorKeyLong xor mask)
            output[index] = ((xorKeyInt.toLong() xor mask).toInt().toLong() xor combined xor (xorKeyChar.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
            state.index = index + 1
        }
        return String(output)
    }

    /**
     * Forwards every session callback, not only errors, and reads the handler from source on each
     * call.
     */
    class ErrorListener(
        private val source: AcessoBioConfigDataSource
    ) : CameraBioManager {
        override fun onSessionClosed() = source.getResultHandler()
            .onEvent(SessionEvent.CLOSED)

        override fun onStatusChanged() = source.getResultHandler()
            .onStatus(SessionStatus.CHANGED)

        /**
         * The handler receives only the ErrorBio's code and description.
         */
        override fun onError(bio: ErrorBio) = source.getResultHandler()
            .onError(bio.getCode(), bio.getDescription())

        override fun onResult(opener: DocumentCameraOpener) = source.getResultHandler()
            .onResult(opener)

        /**
         * This reports through the same onResult call as onResult, so the handler cannot tell the
         * two apart.
         */
        override fun onAlternateResult(opener: DocumentCameraOpener) = source.getResultHandler()
            .onResult(opener)

        /**
         * Cancelling and closing both arrive through onEvent and differ only in the SessionEvent
         * value.
         */
        override fun onSessionCancelled() = source.getResultHandler()
            .onEvent(SessionEvent.CANCELLED)
    }
}
