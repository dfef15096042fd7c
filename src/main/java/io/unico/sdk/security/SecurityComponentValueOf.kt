/*
 * Supplies the SecurityResultEvaluator used by SecurityComponent's lazy evaluator field. invoke
 * looks up RootedCheck, AnalysisCheck, DetectedCheck and HookCheck in ServiceRegistry, in that
 * order, and combines them. The first missing service stops the build with IllegalStateException,
 * whose message is that type's simple name followed by text from decodeMessage. As an object, its
 * keys and table are set once by loadKeys during init, and every caller shares them.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import io.unico.sdk.capture.ServiceRegistry

import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

internal object SecurityComponentValueOf : () -> SecurityResultEvaluator {
    /**
     * Same mask value as PreferencesStoreFactory's. Only its low bits matter, because every result
     * is narrowed.
     */
    private val XOR_MASK = 0x947ab9fe4ea019fcUL.toLong()
    private var decodeCount = 0
    private var decodeTick = 1
    private var encodedShorts: ShortArray? = null
    private var invokeCount = 0
    private var charKey = 0
    private var offsetKey = 0
    private var encodedBytes: ByteArray? = null
    private var lengthKey = 0
    private var invokeMirror = 0

    /**
     * loadKeys must run here, before any decodeMessage call, because decodeMessage depends on
     * offsetKey, lengthKey, charKey and encodedBytes.
     */
    init {
        invokeMirror = 1
        loadKeys()
        val step = invokeCount + 11
        invokeMirror = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    // Decodes an obfuscated message part into out[0].
    private fun decodeMessage(mask: Byte, offset: Int, addend: Short, firstChar: Int, lengthSeed: Int, out: Array<Any?>) {
        // Uses the same running-delta scheme as PreferencesStoreFactory.decodeName. The length is
        // lengthSeed plus decoded lengthKey, with -1 meaning it is stored in the table. The first
        // char comes from firstChar plus decoded charKey, and each later char adds a masked delta
        // read from the table going downward.
        val state = DecodeState()
        val builder = StringBuilder()
        var length = lengthSeed + (lengthKey.toLong() xor XOR_MASK).toInt()
        val fromTable = if (length == -1) 1 else 0
        if (fromTable != 0) {
            val step = decodeTick + 21
            decodeCount = step % 128
            val parity = step % 2
            var bytes = encodedBytes
            if (bytes != null) {
                val size = bytes.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    decoded[index] = (bytes[index].toLong() xor XOR_MASK).toInt().toByte()
                }
                bytes = decoded
            }
            if (bytes != null) {
                val tableStep = decodeCount + 109
                decodeTick = tableStep % 128
                length = (if (tableStep % 2 == 0) {
                    ((encodedBytes!![offset / (offsetKey.toLong() / -7747675707045570052L).toInt()].toLong() % -7747675707045570052L)
                        .toInt().toByte().toInt()) * ((lengthKey.toLong() - -7747675707045570052L).toInt())
                } else {
                    (encodedBytes!![(offsetKey.toLong() xor XOR_MASK).toInt() + offset].toLong() xor XOR_MASK)
                        .toInt().toByte().toInt() + (lengthKey.toLong() xor XOR_MASK).toInt()
                }).toByte().toInt()
            } else {
                length = ((encodedShorts!![(offsetKey.toLong() xor XOR_MASK).toInt() + offset].toLong() xor XOR_MASK)
                    .toInt().toShort() + (lengthKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                val after = decodeCount + 87
                decodeTick = after % 128
                val afterParity = after % 2
            }
        }
        // When length is zero or less, nothing is appended, and the thrown message is just the
        // simple class name.
        if (length > 0) {
            // Reading starts at offset + length - 2 plus decoded offsetKey, plus 1 when the length
            // was read from the table.
            state.position = offset + length - 2 + (offsetKey.toLong() xor XOR_MASK).toInt() + (if (fromTable != 0) 1 else 0)
            state.current = (firstChar + (charKey.toLong() xor XOR_MASK).toInt()).toChar()
            builder.append(state.current)
            state.previous = state.current
            var bytes = encodedBytes
            if (bytes != null) {
                val size = bytes.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    decoded[index] = (bytes[index].toLong() xor XOR_MASK).toInt().toByte()
                }
                bytes = decoded
            }
            // encodedBytes is non-null after loadKeys, so the byte branch is taken; encodedShorts
            // is only read when encodedBytes is null.
            val useBytes = if (bytes != null) 1 else 0
            state.count = 1
            // Produces length - 1 more chars after the first. For a length of 3, two table entries
            // are read, at position and at position - 1.
            while (state.count < length) {
                if (useBytes != 0) {
                    val step = decodeTick + 75
                    decodeCount = step % 128
                    val parity = step % 2
                    val value = (encodedBytes!![state.position--].toLong() xor XOR_MASK).toInt().toByte()
                    state.current = (state.previous.code + ((value + addend).toByte().toInt() xor mask.toInt())).toChar()
                } else {
                    val value = (encodedShorts!![state.position--].toLong() xor XOR_MASK).toInt().toShort()
                    state.current = (state.previous.code + ((value + addend).toShort().toInt() xor mask.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current
                state.count++
            }
        }
        out[0] = builder.toString()
    }

    /**
     * Builds the evaluator from four registry services. Each branch derives its own decode
     * arguments from Android calls that give fixed results for these constant inputs, and throws
     * when its service is absent.
     */
    private fun buildEvaluator(): SecurityResultEvaluator {
        val rootedLookup = ServiceRegistry.resolve(RootedCheck::class)
        if (rootedLookup == null) {
            val builder = StringBuilder().append(RootedCheck::class.simpleName)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The comparison expression maps the clock value to its sign, -1, 0 or 1, so the mask
            // moves by at most one from -92.
            val mask = (-92 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toByte()
            val offset = 398942434 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val addend = (AndroidCharacter.getMirror('0').code - 44).toShort()
            val firstChar = -9861821 - TextUtils.lastIndexOf("", '0', 0, 0)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val lengthSeed = -81 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            val out = arrayOfNulls<Any>(1)
            decodeMessage(mask, offset, addend, firstChar, lengthSeed, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }
        // The four services are resolved in a fixed order, so a missing RootedCheck is reported
        // even if the later three are also absent.
        val rooted = rootedLookup as RootedCheck
        val analysisLookup = ServiceRegistry.resolve(AnalysisCheck::class)
        if (analysisLookup == null) {
            val builder = StringBuilder().append(AnalysisCheck::class.simpleName)
            val mask = (-94 - TextUtils.indexOf("", '0', 0)).toByte()
            val offset = 398942434 - View.MeasureSpec.getMode(0)
            val addend = (View.combineMeasuredStates(0, 0) + 4).toShort()
            val firstChar = -9861820 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val lengthSeed = Color.green(0) - 82
            val out = arrayOfNulls<Any>(1)
            decodeMessage(mask, offset, addend, firstChar, lengthSeed, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }
        val analysis = analysisLookup as AnalysisCheck
        val detectedLookup = ServiceRegistry.resolve(DetectedCheck::class)
        if (detectedLookup == null) {
            val builder = StringBuilder().append(DetectedCheck::class.simpleName)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val mask = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 94).toByte()
            val offset = (ViewConfiguration.getTouchSlop() shr 8) + 398942434
            val addend = (Color.rgb(0, 0, 0) + 16777220).toShort()
            val firstChar = -9861820 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val lengthSeed = -81 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            val out = arrayOfNulls<Any>(1)
            decodeMessage(mask, offset, addend, firstChar, lengthSeed, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }
        val detected = detectedLookup as DetectedCheck
        val hookLookup = ServiceRegistry.resolve(HookCheck::class)
        if (hookLookup == null) {
            val builder = StringBuilder().append(HookCheck::class.simpleName)
            val uptimeMillis = SystemClock.uptimeMillis()
            val mask = (-92 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toByte()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val offset = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 398942433
            val addend = (TextUtils.lastIndexOf("", '0') + 5).toShort()
            val firstChar = View.resolveSizeAndState(0, 0, 0) - 9861820
            val lengthSeed = View.resolveSizeAndState(0, 0, 0) - 82
            val out = arrayOfNulls<Any>(1)
            decodeMessage(mask, offset, addend, firstChar, lengthSeed, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }
        val hook = hookLookup as HookCheck
        // Argument order must match the SecurityResultEvaluator constructor: rooted, analysis,
        // detected, hook.
        return SecurityResultEvaluator(rooted, analysis, detected, hook)
    }

    @JvmStatic
    fun loadKeys() {
        offsetKey = -1499953525
        lengthKey = 1319115181
        charKey = 1312187168
        encodedBytes = byteArrayOf()
    }

    /**
     * Called by SecurityComponent's lazy property. Each call performs all four registry lookups
     * again and builds a new evaluator.
     */
    override fun invoke(): SecurityResultEvaluator {
        val step = invokeMirror + 65
        invokeCount = step % 128
        val parity = step % 2
        val evaluator = buildEvaluator()
        val next = invokeCount + 21
        invokeMirror = next % 128
        val nextParity = next % 2
        return evaluator
    }
}
