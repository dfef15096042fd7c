/*
 * Sends one request through the HeaderClient with a map of five string pairs and returns its
 * ClientResponse unchanged. Every key, and every value but the first, is built at call time by one
 * of two companion decoders from an input and an integer seed or key taken from platform calls.
 * The first value is a decoded prefix joined to SessionInfo.getShouldStart() and Base64-encoded.
 * Both decoders read xorKey and charKey, and the integer counters are companion state shared by
 * every instance, each kept in 0..127 by % 128.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

class StringDecoder(
    private val faceInference: HeaderClient,
    private val sessionClosed: SessionInfo
) : RequestSender {

    companion object {
        // Opaque counters, updated by the decoders and the methods below
        private var decoderState = 0
        private var decoderAltState = 1
        private var charKey = 0L
        private var xorKey = 0L
        private var instanceState = 1
        private var instanceAltState = 0

        private val keyStart: String

        private val keyPermission: String

        private val keyStartDefault: String

        private val keyRequestPermissions: String

        private val keyCameraXBase: String

        private val keyUserClosed: String

        private val keyListener: String

        /**
         * Runs once at class load; initKeys must come first because both decoders read xorKey and
         * charKey, then each key field is decoded from its own seed or key.
         */
        init {
            initKeys()
            // convertQuartSecToDecDegrees(0) is 0.0, so the sign term below is 0 and the seed is
            // 1.
            val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val startSeed = 1 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
            val startOut = arrayOfNulls<Any>(1)
            decodeString("", startSeed, startOut)
            keyStart = (startOut[0] as String).intern()

            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            // A positive elapsed CPU time gives seed 1, zero gives 0 and a negative value gives
            // -1.
            val permissionSeed = if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1
            val permissionOut = arrayOfNulls<Any>(1)
            decodeString("", permissionSeed, permissionOut)
            keyPermission = (permissionOut[0] as String).intern()

            val scrollFriction = ViewConfiguration.getScrollFriction()
            // The sign of the scroll friction is subtracted, so any positive friction gives key
            // 32957.
            val startDefaultKey = 32958 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val startDefaultOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", startDefaultKey, startDefaultOut)
            keyStartDefault = (startDefaultOut[0] as String).intern()

            val requestPermissionsSeed = -TextUtils.lastIndexOf("", '0', 0)
            val requestPermissionsOut = arrayOfNulls<Any>(1)
            decodeString("", requestPermissionsSeed, requestPermissionsOut)
            keyRequestPermissions = (requestPermissionsOut[0] as String).intern()

            val cameraXBaseKey = TextUtils.indexOf("", "") + 9497
            val cameraXBaseOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", cameraXBaseKey, cameraXBaseOut)
            keyCameraXBase = (cameraXBaseOut[0] as String).intern()

            // Shifting the tap timeout right by 16 gives 0 for any timeout under 65536 ms, so the
            // seed is then 1.
            val userClosedSeed = (ViewConfiguration.getTapTimeout() shr 16) + 1
            val userClosedOut = arrayOfNulls<Any>(1)
            decodeString("", userClosedSeed, userClosedOut)
            keyUserClosed = (userClosedOut[0] as String).intern()

            // getDefaultSize(0, 0) returns size 0 for an unspecified measure spec, giving key
            // 8663.
            val listenerKey = View.getDefaultSize(0, 0) + 8663
            val listenerOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", listenerKey, listenerOut)
            keyListener = (listenerOut[0] as String).intern()

            val step = instanceState + 21
            instanceAltState = step % 128
        }

        /**
         * Sets the two 64-bit keys the decoders read; each decoder XORs its key with a fixed
         * constant before use, and calling this again resets both to these values.
         */
        @JvmStatic
        fun initKeys() {
            xorKey = 723136544647581956L
            charKey = 1166197896508904030L
        }

        // Decodes an obfuscated string into out[0]
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            // A null input leaves chars null, and that null is handed on to CipherState.prepare.
            val chars: CharArray?
            if (encoded == null) {
                chars = null
            } else {
                val step = decoderState + 69
                decoderAltState = step % 128
                if (step % 2 == 0) {
                    chars = encoded.toCharArray()
                    val trap = 9 / 0
                } else {
                    chars = encoded.toCharArray()
                }
            }
            val state = XorDecodeState()
            // prepare turns the input and seed into the working array; its first four chars act as
            // a header that every later char is mixed with, and they are left out of the result.
            val decoded = io.unico.sdk.capture.CipherState.prepare(xorKey xor 0x27afa5817d7ba9bL, chars, seed)
            state.position = 4
            // Walks from index 4 to the end; state.position is moved only by the reflected call at
            // the bottom of the loop, so that call must advance it or the loop never ends.
            while (true) {
                val index = state.position
                if (index >= decoded.size) break
                val step = decoderState + 29
                decoderAltState = step % 128
                val offset = index - 4
                state.offset = offset
                // Each char is XORed with one header char picked by index % 4; for example index 6
                // is mixed with decoded[2] and passed offset 2.
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                // Reflected methods are cached under fixed integer ids, so class loading and
                // getMethod run only the first time an id is missing.
                val methods = ReflectionCache.methods
                val decodedChar = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = xorKey
                    args[1] = offset.toLong()
                    args[0] = mixed
                    var method = methods[308283771]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            Color.green(0).toChar(),
                            TextUtils.indexOf("", "", 0) + 68,
                            207 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = cls.getMethod("", longType, longType, longType)
                        methods[308283771] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // invoke wraps thrown exceptions in InvocationTargetException; rethrowing its
                    // cause lets callers see the underlying exception.
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // The returned char overwrites the working char in place, so after the loop the
                // array holds the decoded text behind the header.
                decoded[index] = decodedChar
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = methods[220702380]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                            90 - View.getDefaultSize(0, 0),
                            KeyEvent.getDeadChar(0, 0) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[220702380] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
            }
            // Drops the four header chars, so prepare must return at least four chars or this
            // String call throws.
            val result = String(decoded, 4, decoded.size - 4)
            val step = decoderAltState + 61
            decoderState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // The result comes back through out[0] rather than a return value, which is why every
            // caller allocates a one-element array and casts its first slot.
            out[0] = result
        }

        // Decodes an obfuscated string with the given key into out[0]
        private fun decodeKeyedString(encoded: String?, key: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (encoded != null) {
                val step = decoderState + 87
                decoderAltState = step % 128
                chars = encoded.toCharArray()
                val nextStep = decoderState + 115
                decoderAltState = nextStep % 128
            } else {
                chars = null
            }
            // The key reaches the reflected calls only inside this state object, not as a direct
            // argument.
            val state = KeyedDecodeState()
            state.key = key
            // The !! makes a null input throw NullPointerException here, whereas decodeString
            // passes null on.
            val length = chars!!.size
            val values = LongArray(length)
            state.position = 0
            // First pass: each char code is turned into a Long by the reflected method and then
            // masked with the derived key.
            while (true) {
                val index = state.position
                if (index >= chars.size) break
                val step = decoderAltState + 41
                decoderState = step % 128
                val c = chars[index]
                val methods = ReflectionCache.methods
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    var method = methods[-326547833]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        // For a positive zoom controls timeout the sign term is 1, so the first
                        // argument becomes char 43018.
                        method = (ReflectionCache.loadClass(
                            (43019 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 90,
                            73 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        methods[-326547833] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // charKey is itself XORed with a fixed constant before masking, so changing
                // initKeys changes every decoded char.
                values[index] = value xor (charKey xor 0x306d9873b0f795e0L)
                // Uses cache id 714703773, the same id as in the second pass, so whichever pass
                // runs first loads the method for both.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = methods[714703773]
                    if (method == null) {
                        val firstChar = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = (ReflectionCache.loadClass(
                            firstChar,
                            68 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                            TextUtils.indexOf("", "", 0, 0) + 436
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[714703773] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
            }
            // Second pass: position is reset to 0 because the first pass left it at the end of the
            // input.
            val result = CharArray(length)
            state.position = 0
            while (true) {
                val index = state.position
                if (index >= chars.size) break
                val step = decoderAltState + 59
                decoderState = step % 128
                // toInt().toChar() keeps only the low 16 bits of each masked Long.
                result[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val methods = ReflectionCache.methods
                    var method = methods[714703773]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 68,
                            435 - MotionEvent.axisFromString("")
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[714703773] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
            }
            // Unlike decodeString, no header is dropped: the result has exactly as many chars as
            // the input.
            out[0] = String(result)
        }
    }

    /**
     * Decodes every key and value anew on each call instead of reading the companion key fields,
     * then sends all five pairs in a single request.
     */
    override suspend fun send(): ClientResponse {
        val step = instanceAltState + 7
        instanceState = step % 128
        val client = faceInference

        val firstKeyOut = arrayOfNulls<Any>(1)
        // For any maximum key code under 65536 the shift is 0, so the seed is 1.
        decodeString("", 1 - (KeyEvent.getMaxKeyCode() shr 16), firstKeyOut)
        val firstKey = (firstKeyOut[0] as String).intern()
        val firstValue = getMessage()

        val secondKeyOut = arrayOfNulls<Any>(1)
        // resolveSize(0, 0) with an unspecified spec returns 0, giving key 32957, the same key
        // init uses for keyStartDefault when scroll friction is positive.
        decodeKeyedString("", 32957 - View.resolveSize(0, 0), secondKeyOut)
        val secondKey = (secondKeyOut[0] as String).intern()
        val secondValueOut = arrayOfNulls<Any>(1)
        // MeasureSpec.getSize(0) is 0, so the seed is 1.
        decodeString("", 1 - View.MeasureSpec.getSize(0), secondValueOut)
        val secondValue = (secondValueOut[0] as String).intern()

        val thirdKeyOut = arrayOfNulls<Any>(1)
        // A fading edge length under 65536 shifts to 0, so the seed is 1.
        decodeString("", (ViewConfiguration.getFadingEdgeLength() shr 16) + 1, thirdKeyOut)
        val thirdKey = (thirdKeyOut[0] as String).intern()
        val thirdValueOut = arrayOfNulls<Any>(1)
        decodeKeyedString("", MotionEvent.axisFromString("") + 5078, thirdValueOut)
        val thirdValue = (thirdValueOut[0] as String).intern()

        // PointF.length(0, 0) is 0.0, so the sign term below is 0 and the key is 9497.
        val length = PointF.length(0.0f, 0.0f)
        val fourthKeyOut = arrayOfNulls<Any>(1)
        decodeKeyedString("", 9497 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), fourthKeyOut)
        val fourthKey = (fourthKeyOut[0] as String).intern()
        val fourthValueOut = arrayOfNulls<Any>(1)
        decodeString("", -TextUtils.lastIndexOf("", '0', 0), fourthValueOut)
        val fourthValue = (fourthValueOut[0] as String).intern()

        val fifthKeyOut = arrayOfNulls<Any>(1)
        // A jump tap timeout under 65536 ms shifts to 0, giving key 8663, the same key init uses
        // for keyListener.
        decodeKeyedString("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 8663, fifthKeyOut)
        val fifthKey = (fifthKeyOut[0] as String).intern()
        val fifthValueOut = arrayOfNulls<Any>(1)
        decodeString("", -TextUtils.lastIndexOf("", '0', 0, 0), fifthValueOut)
        val fifthValue = (fifthValueOut[0] as String).intern()

        // mapOf keeps insertion order; if two decoded keys were equal, the later pair would
        // replace the earlier one.
        val response = client.request(
            mapOf(
                firstKey to firstValue,
                secondKey to secondValue,
                thirdKey to thirdValue,
                fourthKey to fourthValue,
                fifthKey to fifthValue
            )
        )
        val endStep = instanceState + 123
        instanceAltState = endStep % 128
        return response
    }

    private fun getMessage(): String {
        val prefixOut = arrayOfNulls<Any>(1)
        // Color.green(0) is 0, so the prefix is decoded with key 4327.
        decodeKeyedString("", 4327 - Color.green(0), prefixOut)
        // getShouldStart() is called on SessionInfo itself, not on the sessionClosed field, and
        // its value is appended as text after the prefix before encoding.
        val message = encodeBase64((prefixOut[0] as String).intern() + SessionInfo.getShouldStart() + "")
        val step = instanceAltState + 109
        instanceState = step % 128
        if (step % 2 == 0) {
            val trap = 17 / 0
        }
        return message
    }

    private fun encodeBase64(data: String): String {
        val step = instanceState + 15
        instanceAltState = step % 128
        // Flag 2 is Base64.NO_WRAP, so the output is a single line with no trailing newline,
        // encoded from the text's UTF-8 bytes.
        val encoded = android.util.Base64.encodeToString(
            data.toByteArray(charset = Charsets.UTF_8), 2
        )
        val endStep = instanceAltState + 53
        instanceState = endStep % 128
        if (endStep % 2 == 0) {
            throw NullPointerException()
        }
        return encoded
    }
}
