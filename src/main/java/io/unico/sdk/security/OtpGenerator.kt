/*
 * Produces numeric one-time passwords from a counter in the HOTP style. The counter is written as
 * eight bytes and signed with HMAC under the configured key. The digest is then cut down, by
 * dynamic truncation, to a fixed number of decimal digits. Settings come from a builder, and the
 * constructor checks and copies its digits, algorithm and key once. A companion holds shared
 * static state that its initializer fills before any instance runs. Message texts, the key-spec
 * name and the pin format string are produced at run time from that state.
 */
package io.unico.sdk.security

import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import i90.a_2
import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.pow

/**
 * Generates HMAC-based one-time passwords.
 */
open class OtpGenerator(builder: DefaultOtpGenerator.Builder) {
    /**
     * Creates an OTP for a specific counter.
     *
     * @param timeCounter Counter value, must not be negative
     * @return a generated pin
     */
    @Throws(IllegalStateException::class)
    fun generate(timeCounter: Long): String {
        // A negative counter is rejected before any hashing happens, and the error message is
        // built by decodeShifted.
        if (timeCounter < 0) {
            val minVolume = AudioTrack.getMinVolume()
            val message = decodeShifted(
                false,
                TextUtils.indexOf("", '0', 0) + 43,
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 5,
                TextUtils.getTrimmedLength("") + 119,
                "",
            ).intern()
            throw IllegalArgumentException(message)
        }
        // The stored key passes through decodeKey before signing, and toBytes turns the counter
        // into its message; for example, counter 1 becomes seven zero bytes followed by 0x01.
        val hash = hmac(decodeKey(key), toBytes(timeCounter))
        return formatOtp(hash)
    }

    private fun formatOtp(hash: ByteArray): String {
        // The low four bits of the last digest byte give an offset from 0 to 15, so the four bytes
        // read next stay in range for any digest of at least 19 bytes.
        val offset = hash[hash.size - 1].toInt() and 0xf
        // The four bytes are read big-endian, the sign bit is masked off, and the value is reduced
        // modulo 10^digits; for example, 0x50EF7F19 gives 1357872921, and with 6 digits that
        // becomes 872921.
        val binary =
            (ByteBuffer.wrap(byteArrayOf(hash[offset], hash[offset + 1], hash[offset + 2], hash[offset + 3])).int.toLong() and 0x7fffffff) % 10.0.pow(
                digits.toDouble()
            ).toLong()
        // The pattern is a prefix from decodeString, followed by the digit count and 'd', and it
        // is applied to binary as a decimal integer.
        val pinFormat = decodeString(null, 127 - (ViewConfiguration.getJumpTapTimeout() shr 16), null, "").intern() + digits + 'd'
        return String.format(pinFormat, binary)
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun hmac(keyBytes: ByteArray, data: ByteArray): ByteArray {
        // The key-spec name comes from decodeString, while the Mac itself is created from the
        // configured algorithm's algorithmName(); init must run before doFinal.
        val spec = SecretKeySpec(keyBytes, decodeString(null, 127 - TextUtils.indexOf("", ""), null, "").intern())
        val mac = Mac.getInstance(algorithm!!.algorithmName())
        mac.init(spec)
        return mac.doFinal(data)
    }

    /**
     * The builder is generic over its own type, so each setter stores its value and returns
     * self(), and a chain of calls on a subclass keeps the subclass type. The defaults are 6
     * digits, the default algorithm and an empty key; the constructor rejects an empty key, so
     * key(...) must always be called.
     */
    abstract class Builder<T : OtpGenerator?, B : Builder<T, B>?> {
        var digits: Int = 6
            private set
        var algorithm: HmacAlgorithm = defaultAlgorithm
            private set
        var key: ByteArray = ByteArray(0)
            private set

        fun digits(digits: Int): B {
            this.digits = digits
            return self()
        }

        fun key(key: ByteArray): B {
            this.key = key
            return self()
        }

        fun algorithm(algorithm: HmacAlgorithm): B {
            this.algorithm = algorithm
            return self()
        }

        abstract fun self(): B

        companion object {
            @Deprecated("NFBXeLllYllbhLq5UGlmljXWhRa2Kb68hdZCayxYgvPwdCtbHYe1svLtOZk8H8A=")
            private val defaultAlgorithm: HmacAlgorithm = HmacAlgorithm.DEFAULT
        }
    }

    private var digits: Int
    private var algorithm: HmacAlgorithm?
    private var key: ByteArray

    /**
     * Digits are accepted only in the range 6 to 8, and an empty key is rejected; the fields are
     * copied only after both checks pass.
     */
    init {
        if (!isValidDigits(builder.digits)) {
            throw IllegalArgumentException(decodeString(null, 127 - View.combineMeasuredStates(0, 0), null, "").intern())
        }
        if (builder.key.isEmpty()) {
            throw IllegalArgumentException(decodeString(null, 127 - View.resolveSizeAndState(0, 0, 0), null, "").intern())
        }
        digits = builder.digits
        algorithm = builder.algorithm
        key = builder.key
    }

    companion object {
        /**
         * This mask is XORed with every table character and with tableKey inside decodeString.
         */
        private val TABLE_MASK = 0xd48512917e8a8807uL.toLong()

        private var charTable: CharArray? = null
        private var tableKey = 0
        private var decodeFromBytes = false
        private var decodeFromChars = false
        private var shiftKey = 0

        /**
         * Running initStringTables while the companion initializes sets the table, key and flags
         * before decodeString or decodeShifted can be called.
         */
        init {
            initStringTables()
        }

        @JvmStatic
        fun initStringTables() {
            charTable = charArrayOf()
            tableKey = 2123008119
            decodeFromBytes = true
            decodeFromChars = true
            shiftKey = -101671144
        }

        // Maps each encoded value, read back to front, through the masked character table.
        private fun decodeString(codes: IntArray?, offset: Int, chars: String?, bytes: String?): String {
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = chars?.toCharArray()
            var table = charTable
            if (table != null) {
                val source = table
                table = CharArray(source.size)
                for (index in source.indices) {
                    table[index] = (source[index].code.toLong() xor TABLE_MASK).toInt().toChar()
                }
            }
            val key = (tableKey.toLong() xor TABLE_MASK).toInt()
            // initStringTables sets this flag, so this byte branch is the one taken. The
            // ISO-8859-1 reading gives one byte per character, and each byte plus the offset
            // indexes the table, taken from the end of the input backwards.
            if (decodeFromBytes) {
                val length = byteData!!.size
                val result = CharArray(length)
                for (index in 0 until length) {
                    result[index] = (table!![byteData[length - 1 - index] + offset].code - key).toChar()
                }
                return String(result)
            }
            if (decodeFromChars) {
                val length = charData!!.size
                val result = CharArray(length)
                for (index in 0 until length) {
                    result[index] = (table!![charData[length - 1 - index].code - offset].code - key).toChar()
                }
                return String(result)
            }
            val length = codes!!.size
            val result = CharArray(length)
            for (index in 0 until length) {
                result[index] = (table!![codes[length - 1 - index] - offset].code - key).toChar()
            }
            return String(result)
        }

        // Shifts each character, then optionally rotates and reverses the result.
        private fun decodeShifted(reverse: Boolean, length: Int, rotation: Int, delta: Int, encoded: String?): String {
            val chars = encoded?.toCharArray()
            var result = CharArray(length)
            for (index in 0 until length) {
                val shifted = (chars!![index].code + delta).toChar()
                // Each character first gets the delta added and then has a masked shiftKey
                // subtracted.
                result[index] = (shifted.code - (shiftKey.toLong() xor 0x3d0aa26af9f09f04L).toInt()).toChar()
            }
            // This rotates the characters left by the rotation amount; for example, "abcde" with
            // rotation 2 becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - rotation, rotation)
                System.arraycopy(copy, rotation, result, 0, length - rotation)
            }
            // When asked, the rotated result is reversed as the final step.
            if (reverse) {
                val reversed = CharArray(length)
                for (index in 0 until length) {
                    reversed[index] = result[length - index - 1]
                }
                result = reversed
            }
            return String(result)
        }

        private fun decodeKey(key: ByteArray): ByteArray {
            return a_2().b(key)
        }

        private fun isValidDigits(digits: Int): Boolean {
            return digits >= 6 && digits < 9
        }

        /**
         * ByteBuffer writes big-endian by default, so the result is always 8 bytes with the most
         * significant byte first.
         */
        private fun toBytes(input: Long): ByteArray {
            return ByteBuffer.allocate(java.lang.Long.BYTES).putLong(input).array()
        }
    }
}
