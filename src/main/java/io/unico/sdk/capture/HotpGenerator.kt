/*
 * Computes counter-based one-time codes: the constructor takes a digit count, an HMAC algorithm
 * and a secret from a builder, and generate turns a non-negative counter into a decimal code.
 * generate Base64-decodes the stored secret, signs the counter's eight bytes with HMAC, and
 * formatKey truncates the digest to a number below 10^digits and formats it. Exception messages,
 * the key algorithm name and the format prefix are built at run time by two companion decoders.
 * Those decoders read key fields that initCipherKeys sets from the companion's init, and they
 * reach helper methods through reflection, caching each Method in ReflectionCache.methodCache
 * under a fixed integer id.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import codec.Base64Decoder
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.and
import kotlin.math.pow
import io.unico.sdk.capture.OtpGenerator.Builder as ListenerSource

/**
 * Holds a validated configuration copied from the builder when the object is constructed.
 * Construction either sets all three fields or throws, so a built instance never has a zero digit
 * count or a null algorithm.
 */
open class HotpGenerator(
    builder: ListenerSource
) {
    private var digits = 0
    private var secret = byteArrayOf()
    private var algorithm: HmacAlgorithm? = null

    init {
        // The digit count is checked before the secret, so a builder with 5 digits and an empty
        // secret gets the digit-count exception, not the secret one.
        if (isValidDigits(builder.getDigits())) {
            // Only emptiness is checked here; whether the bytes are valid Base64 is found out only
            // when generate decodes them.
            if (builder.getSecret().isNotEmpty()) {
                digits = builder.getDigits()
                algorithm = builder.getAlgorithm()
                secret = builder.getSecret()
            } else {
                // The message text is produced by decodeChars, and intern() returns the pooled
                // copy of that string.
                throw IllegalArgumentException(
                    decodeChars(
                        "",
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        "",
                        TextUtils.lastIndexOf("", '0', 0) + 1,
                        "\u0000\u0000\u0000\u0000"
                    ).intern()
                )
            }
        } else {
            throw IllegalArgumentException(
                decodeString(
                    TextUtils.lastIndexOf("", '0', 0) - 952791955,
                    (20 - View.combineMeasuredStates(0, 0)).toByte(),
                    (2 - ((Process.getThreadPriority(0) + 20) shr 6)).toShort(),
                    (ViewConfiguration.getTouchSlop() shr 8) - 57,
                    1589892053 - TextUtils.lastIndexOf("", '0', 0, 0)
                ).intern()
            )
        }
    }

    /**
     * Wraps the raw key in a SecretKeySpec whose algorithm name comes from decodeString, then runs
     * a Mac for the configured HmacAlgorithm over data; Mac.getInstance throws
     * NoSuchAlgorithmException if no provider offers that name.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun hmac(key: ByteArray, data: ByteArray): ByteArray {
        // These two platform values feed only the decoder arguments below, not the HMAC itself.
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val secretKeySpec = SecretKeySpec(
            key,
            decodeString(
                -952791868 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (-109 - ImageFormat.getBitsPerPixel(0)).toByte(),
                ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 1).toShort(),
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 58,
                1589892056 + (Process.myTid() shr 22)
            ).intern()
        )
        // The !! holds after construction because init assigns algorithm whenever it does not
        // throw.
        val mac = Mac.getInstance(algorithm!!.getAlgorithmName())
        mac.init(secretKeySpec)
        return mac.doFinal(data)
    }

    @Throws(IllegalStateException::class)
    open fun generate(counter: Long): String {
        // Counter zero is accepted; only negative values are rejected, before any hashing happens.
        if (counter < 0) {
            val length = PointF.length(0.0f, 0.0f)
            throw IllegalArgumentException(
                decodeString(
                    TextUtils.getOffsetAfter("", 0) - 952791910,
                    (View.getDefaultSize(0, 0) - 41).toByte(),
                    ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) - 100).toShort(),
                    -57 - KeyEvent.normalizeMetaState(0),
                    1589892040 - TextUtils.lastIndexOf("", '0', 0)
                ).intern()
            )
        }

        // The secret is kept in encoded form and Base64-decoded on every call. longToBytes gives
        // the counter as eight bytes, so counter 1 is signed as 00 00 00 00 00 00 00 01.
        val hmac = hmac(decodeBase64(secret), longToBytes(counter))
        return formatKey(hmac)
    }

    /**
     * Uses the low nibble of the last digest byte as an offset, reads four bytes from there as a
     * 31-bit big-endian number and keeps its last digits decimal digits. The offset can reach 15,
     * so the digest needs at least 19 bytes; a 20-byte digest always fits.
     */
    private fun formatKey(hashBytes: ByteArray): String {
        // Masking with 0x0f before widening yields 0..15, never negative. For example, a last byte
        // of 0x5a gives offset 10, so bytes 10 to 13 are read.
        val offset = (hashBytes[hashBytes.size - 1] and 0x0f.toByte()).toInt()
        // Clearing the top bit of the first byte keeps the combined value non-negative. Each
        // following byte is masked with 0xff so that sign extension does not spill into the upper
        // bits.
        val binaryKey = ((hashBytes[offset].toInt() and 0x7f.toByte().toInt()) shl 24 or
                ((hashBytes[offset + 1].toInt() and 0xff) shl 16) or
                ((hashBytes[offset + 2].toInt() and 0xff) shl 8) or
                (hashBytes[offset + 3].toInt() and 0xff)).toLong()
        // For 6 to 8 digits the power of ten is exact as a double. Example: a binaryKey of
        // 1284755224 with 6 digits gives 1284755224 % 1000000 = 755224.
        val truncatedKey = binaryKey % 10.0.pow(digits.toDouble()).toLong()
        val prefix = decodeString(
            KeyEvent.normalizeMetaState(0) - 952791865,
            (View.resolveSizeAndState(0, 0, 0) - 49).toByte(),
            (-71 - KeyEvent.getDeadChar(0, 0)).toShort(),
            KeyEvent.getModifierMetaStateMask().toByte() - 56,
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1589892011
        ).intern()
        // The format string is the decoded prefix followed by the digit count and "d", so 6 digits
        // yields the prefix plus "6d".
        return String.format("$prefix${digits}d", truncatedKey)
    }

    private fun decodeBase64(key: ByteArray): ByteArray {
        return Base64Decoder().decode(key)
    }

    /**
     * ByteBuffer writes in big-endian order by default, so the most significant byte of the
     * counter comes first in the eight-byte array.
     */
    private fun longToBytes(input: Long): ByteArray {
        val buffer = ByteBuffer.allocate(8)
        buffer.putLong(input)
        return buffer.array()
    }

    companion object {
        /**
         * The stored key fields are kept XOR-masked with this constant, and decodeString unmasks
         * them by XOR-ing with it again just before use.
         */
        private const val XOR_MASK = 0x6d6934637057eb51L
        /**
         * The literal is written as unsigned because it exceeds Long.MAX_VALUE. toLong keeps the
         * same bit pattern as a negative Long, and decodeChars uses it to unmask longKey, intKey
         * and charKey.
         */
        private val LONG_MASK = 0x8ec6240ba8b4adc4uL.toLong()

        /**
         * Mutable decoder keys shared by both decoders. They hold zero values until initCipherKeys
         * runs.
         */
        private var offsetKey = 0
        private var lengthKey = 0
        private var seedKey = 0
        private var encodedBytes: ByteArray? = null
        private var longKey = 0L
        private var charKey = '\u0000'
        private var intKey = 0
        private var encodedShorts: ShortArray? = null

        /**
         * Runs when the companion is first initialised, so the keys are set before any decoder in
         * the companion can run.
         */
        init {
            initCipherKeys()
        }

        /**
         * Public and static for Java callers. Calling it again only rewrites the same constants,
         * including resetting encodedBytes to a new empty array.
         */
        @JvmStatic
        fun initCipherKeys() {
            offsetKey = 1218287813
            lengthKey = 1884810089
            seedKey = -781465813
            encodedBytes = byteArrayOf()
            longKey = -8158794042441421372L
            charKey = '\u75e9'
            intKey = -1464554044
        }

        private fun isValidDigits(digits: Int): Boolean {
            // Accepts 6, 7 or 8 digits; 9 already fails the strict upper bound.
            return 6 <= digits && digits < 9
        }

        // Decodes an obfuscated string constant from the encoded byte or short table.
        private fun decodeString(index: Int, xorKey: Byte, shift: Short, lengthSeed: Int, seed: Int): String {
            // Gets a length from a reflected helper using lengthSeed and lengthKey. A result of -1
            // means the length is read from the table instead. A reflected call then supplies the
            // first character, and the loop derives each later character from the previous one
            // while walking the table backwards. A length of zero or less returns an empty string.
            val state = DecoderState()
            val builder = StringBuilder()
            val methodCache = ReflectionCache.methodCache
            var length = try {
                // The same id, -14478325, caches the method looked up again below, so whichever
                // lookup runs first fills the cache for the other.
                var method = methodCache[-14478325]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        Drawable.resolveOpacity(0, 0).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 68,
                        Color.blue(0) + 207
                    ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                    methodCache[-14478325] = method
                }
                (method as Method).invoke(null, lengthSeed, lengthKey) as Int
            } catch (e: Throwable) {
                // Reflection wraps the helper's exception, so rethrowing the cause lets the caller
                // see the helper's own exception type.
                throw e.cause ?: e
            }
            val fromTable = length == -1
            if (fromTable) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    // Each byte goes through a reflected one-argument helper into a new array.
                    // encodedBytes itself is left unchanged, and only the local bytes variable
                    // points to the copy.
                    for (i in bytes.indices) {
                        decoded[i] = try {
                            var method = methodCache[-2119964568]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (TextUtils.indexOf("", "", 0) + 43018).toChar(),
                                    90 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    73 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                ) as Class<*>).getMethod("", Int::class.java)
                                methodCache[-2119964568] = method
                            }
                            (method as Method).invoke(null, bytes[i].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    // The position lookup and the length byte read from encodedBytes itself, not
                    // from the transformed copy.
                    val source = encodedBytes
                    val position = try {
                        var method = methodCache[-14478325]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                Gravity.getAbsoluteGravity(0, 0).toChar(),
                                67 - TextUtils.lastIndexOf("", '0', 0),
                                207 - KeyEvent.normalizeMetaState(0)
                            ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                            methodCache[-14478325] = method
                        }
                        (method as Method).invoke(null, index, offsetKey) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table byte plus the unmasked lengthKey is cut back to a byte, so a
                    // length taken from the table lies between -128 and 127.
                    length = ((source!![position].toLong() xor XOR_MASK).toInt().toByte() +
                            (lengthKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // This branch runs only when encodedBytes is null. It reads the length from
                    // encodedShorts at the unmasked offset and cuts it to a short.
                    length = ((encodedShorts!![index + (offsetKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toShort() + (lengthKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // Points at the last character of the run, because the loop below reads downwards.
                // When the length came from the table, one extra slot is skipped to account for
                // the length entry.
                state.position = index + length - 2 + (offsetKey.toLong() xor XOR_MASK).toInt() + (if (fromTable) 1 else 0)
                val appended = try {
                    var method = methodCache[716303990]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            68 - TextUtils.getCapsMode("", 0, 0),
                            207 - ((Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                        methodCache[716303990] = method
                    }
                    (method as Method).invoke(null, state, seed, seedKey, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        decoded[i] = (bytes[i].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                // The choice between the byte table and the short table depends only on whether
                // encodedBytes is non-null. The loop reads the original table and unmasks each
                // entry itself.
                val useBytes = bytes != null
                // The count starts at 1 because one character is already appended, so a length of
                // 3 appends exactly two more in the loop.
                state.count = 1
                while (state.count < length) {
                    if (useBytes) {
                        val value = (encodedBytes!![state.position--].toLong() xor XOR_MASK).toInt().toByte()
                        // Each character equals the previous character's code plus ((entry +
                        // shift) cut to a byte, XOR xorKey). Because every character depends on
                        // the one before it, the characters must be produced strictly in order.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.position--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }

        // Decodes an obfuscated string constant by mixing it with the seed and table characters.
        private fun decodeChars(data: String, key: Char, seed: String, shift: Int, table: String): String {
            val tableChars = table.toCharArray()
            val seedChars = seed.toCharArray()
            val dataChars = data.toCharArray()
            val state = CipherState()
            seedChars[0] = (seedChars[0].code xor key.code).toChar()
            // Writes index 2 of the table, so the table must have at least three characters.
            tableChars[2] = (tableChars[2].code + shift).toChar()
            val result = CharArray(dataChars.size)
            val methodCache = ReflectionCache.methodCache
            state.index = 0
            while (state.index < dataChars.size) {
                val tableIndex = try {
                    var method = methodCache[-1824025794]
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        method = (ReflectionCache.loadClass(
                            ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 43017).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 90,
                            73 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>).getMethod("", Any::class.java)
                        methodCache[-1824025794] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val seedIndex = try {
                    var method = methodCache[-979517245]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            KeyEvent.normalizeMetaState(0).toChar(),
                            KeyEvent.normalizeMetaState(0) + 68,
                            Color.alpha(0) + 436
                        ) as Class<*>).getMethod("", Any::class.java)
                        methodCache[-979517245] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The seed character is chosen by position modulo 4 and scaled before being passed
                // to the state-updating helper together with the current table character.
                val seedValue = seedChars[state.index % 4].code * 32718
                val tableValue = tableChars[tableIndex]
                try {
                    var method = methodCache[-1939484447]
                    if (method == null) {
                        val uptime = SystemClock.uptimeMillis()
                        method = (ReflectionCache.loadClass(
                            ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 43017).toChar(),
                            90 - View.resolveSize(0, 0),
                            Gravity.getAbsoluteGravity(0, 0) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        methodCache[-1939484447] = method
                    }
                    (method as Method).invoke(null, state, seedValue, tableValue.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixValue = seedChars[seedIndex].code * 32718
                val mixTableValue = tableChars[tableIndex]
                val mixedChar = try {
                    var method = methodCache[1146979569]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            View.getDefaultSize(0, 0).toChar(),
                            AndroidCharacter.getMirror('0').code + 20,
                            436 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                        methodCache[1146979569] = method
                    }
                    (method as Method).invoke(null, mixValue, mixTableValue.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mixed character and the state's character are written back into the table
                // and the seed, which changes the inputs for the following iterations.
                tableChars[seedIndex] = mixedChar
                val stateChar = state.value
                seedChars[seedIndex] = stateChar
                val current = state.index
                // The state character is XOR-ed with the data character, then with longKey, intKey
                // and charKey after each is unmasked with LONG_MASK. The result is cut to a Char.
                val mixed = (stateChar.code xor dataChars[current].code).toLong() xor (longKey xor LONG_MASK)
                result[current] = ((intKey.toLong() xor LONG_MASK).toInt().toLong() xor mixed xor
                        (charKey.code.toLong() xor LONG_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // The index advances from the value read before the write, so each data position
                // is produced exactly once.
                state.index = current + 1
            }
            return String(result)
        }
    }

    /**
     * A self-typed builder: subclasses implement self() to return themselves, so chained setters
     * keep the subclass type. The defaults are 6 digits, HmacAlgorithm.DEFAULT and an empty
     * secret, and the constructor rejects an empty secret, so setSecret must be called with
     * non-empty bytes.
     */
    abstract class Builder<T : HotpGenerator, B : Builder<T, B>> {
        private var digitCount = 6
        private var hmacAlgorithm = HmacAlgorithm.DEFAULT
        private var secretBytes = byteArrayOf()

        abstract fun self(): B

        /**
         * No range check happens here; values outside 6 to 8 are rejected only when HotpGenerator
         * is constructed.
         */
        fun setDigits(digits: Int): B {
            this.digitCount = digits
            return self()
        }

        fun setAlgorithm(hmacAlgorithm: HmacAlgorithm): B {
            this.hmacAlgorithm = hmacAlgorithm
            return self()
        }

        fun setSecret(input: ByteArray): B {
            // Stores the caller's array reference without copying it, so later changes to that
            // array show up in getSecret.
            this.secretBytes = input
            return self()
        }

        fun getDigits(): Int {
            return digitCount
        }

        fun getAlgorithm(): HmacAlgorithm {
            return hmacAlgorithm
        }

        fun getSecret(): ByteArray {
            return secretBytes
        }
    }
}
