/*
 * Attaches a caller-supplied key and a base URL to a header map, builds a request from security
 * data, a path, those headers and a body from the result factory, runs it and maps the typed
 * response. The header names and the path come from two companion decoders rather than from
 * literals. Both decoders read mutable companion state that initKeys sets. The init block
 * therefore has to run before the three decoded properties are initialized. Companion initializers
 * run in textual order, so it does.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import io.unico.sdk.security.appsec.domain.exceptions.AppSecResultException
import kotlin.math.sign

class AppSecRequester(
    private val requestBuilder: RequestBuilder,
    private val baseUrl: String,
    private val resultFactory: SecurityResultFactory,
    private val responseMapper: ResponseMapper,
    private val securityReader: SecurityReader
) : SecurityApi {

    /**
     * The caller's params map is changed in place by gaining two entries before it is sent as
     * headers, so the caller sees those entries afterwards.
     */
    override suspend fun requestSecurityResult(
        params: MutableMap<String, String>,
        deviceProfile: DeviceProfile,
        secKey: String
    ) =
        run {
            try {
                // On these zero or empty inputs the framework call returns 0, so the offset is 127
                // (127 - 0).
                params[decodeTable(null, 127 - View.resolveSizeAndState(0, 0, 0), null, "").intern()] = secKey
                params[decodeShifted(
                    622699733 - View.MeasureSpec.getSize(0),
                    (SystemClock.elapsedRealtimeNanos().sign - 1).toShort(),
                    (TextUtils.getOffsetBefore("", 0) + 14).toByte(),
                    Process.getGidForName("") - 39,
                    MotionEvent.axisFromString("") - 1260485022
                ).intern()] = baseUrl

                // The body is built per call from the device profile, while the security data is
                // read fresh from securityReader for each request.
                val factory = resultFactory.create(deviceProfile)
                val builder = requestBuilder
                    .withSecurity(securityReader.read())
                    .path(decodeTable(null, TextUtils.indexOf("", '0') + 128, null, "").intern())
                    .headers(params)
                    .body(factory)

                // The expected class is passed so execute can produce an AppSecResult2. Any other
                // result is rejected by the check below before mapping.
                val response = builder.execute(AppSecResult2::class.java)
                if (response !is AppSecResult2) {
                    throw AppSecResultException.SecurityResultFailed
                }
                responseMapper.map(response)
            } catch (error: Exception) {
                throw AppSecResultException.NetworkFailed
            }
        }

    companion object {
        /**
         * The decoders XOR these keys with seeds and table entries. Only the low 32, 16 or 8 bits
         * survive, depending on the truncation that follows.
         */
        private val TABLE_KEY: Long = 0xd48512917e8a8807UL.toLong()
        private val SHIFT_KEY: Long = 0x947ab9fe4ea019fcUL.toLong()

        /**
         * This shared state is written only by initKeys in the shown code and is read by both
         * decoders. A call made before initKeys would see zero seeds and null tables.
         */
        private var charTable: CharArray? = null
        private var charShiftSeed: Int = 0
        private var decodeFromBytes: Boolean = false
        private var decodeFromChars: Boolean = false
        private var cursorSeed: Int = 0
        private var lengthSeed: Int = 0
        private var firstCharSeed: Int = 0
        private var byteTable: ByteArray? = null
        private var shortTable: ShortArray? = null

        init {
            initKeys()
        }

        private val baseUrlKey: String = decodeShifted(
            View.MeasureSpec.getSize(0) + 622699733,
            TextUtils.getTrimmedLength("").toShort(),
            (14 - Color.blue(0)).toByte(),
            -40 - (ViewConfiguration.getScrollBarSize() shr 8),
            ImageFormat.getBitsPerPixel(0) - 1260485022
        ).intern()

        private val secKeyName: String =
            decodeTable(null, Drawable.resolveOpacity(0, 0) + 127, null, "").intern()

        private val requestPath: String =
            decodeTable(null, TextUtils.getTrimmedLength("") + 127, null, "").intern()

        /**
         * This resets every seed and flag. It leaves charTable and byteTable empty but non-null,
         * so decodeShifted takes its byte-table path. It does not touch shortTable.
         */
        @JvmStatic
        fun initKeys() {
            charTable = charArrayOf()
            charShiftSeed = 2123008185
            decodeFromBytes = true
            decodeFromChars = true
            cursorSeed = 92364899
            lengthSeed = 1319115219
            firstCharSeed = -1807596926
            byteTable = byteArrayOf()
        }

        // Decodes a string by reading its codes backwards and looking each one up in the character table.
        private fun decodeTable(codes: IntArray?, offset: Int, chars: String?, encoded: String?): String {
            // The branch is picked by flags, not by which argument is non-null. decodeFromBytes
            // wins first, then codes when decodeFromChars is false, otherwise chars.
            val encodedBytes = encoded?.toByteArray(charset(""))
            val charCodes = chars?.toCharArray()
            var table = charTable
            if (table != null) {
                val source = table
                // The loops index this XOR-decoded copy, not charTable itself.
                table = CharArray(source.size) { index -> (source[index].code.toLong() xor TABLE_KEY).toInt().toChar() }
            }
            val shift = (TABLE_KEY xor charShiftSeed.toLong()).toInt()

            if (decodeFromBytes) {
                val bytes = encodedBytes!!
                val result = CharArray(bytes.size)
                for (index in bytes.indices) {
                    // The input is read in reverse. For bytes [x, y], result[0] comes from y and
                    // result[1] from x. The bytes path adds the offset, while the other two paths
                    // subtract it.
                    result[index] = (table!![bytes[bytes.size - 1 - index] + offset].code - shift).toChar()
                }
                return String(result)
            }

            if (!decodeFromChars) {
                val values = codes!!
                val result = CharArray(values.size)
                for (index in values.indices) {
                    result[index] = (table!![values[values.size - 1 - index] - offset].code - shift).toChar()
                }
                return String(result)
            }

            val values = charCodes!!
            val result = CharArray(values.size)
            for (index in values.indices) {
                result[index] = (table!![values[values.size - 1 - index].code - offset].code - shift).toChar()
            }
            return String(result)
        }

        // Decodes a string where each character is the previous one plus a masked table entry.
        private fun decodeShifted(base: Int, salt: Short, mask: Byte, lengthOffset: Int, position: Int): String {
            val builder = StringBuilder()
            // A computed length of exactly -1 switches to reading the length from the table at
            // position plus the cursor seed term.
            var length = lengthOffset + (lengthSeed.toLong() xor SHIFT_KEY).toInt()
            val lengthFromTable = length == -1

            if (lengthFromTable) {
                var bytes = byteTable
                if (bytes != null) {
                    val source = bytes
                    bytes = ByteArray(source.size) { index -> (source[index].toLong() xor SHIFT_KEY).toByte() }
                }
                // The entry read from the table plus the seed term is truncated to a byte or
                // short, so a value above 127 on the byte path wraps to a negative length. That
                // yields an empty string.
                length = if (bytes != null) {
                    ((byteTable!![position + (cursorSeed.toLong() xor SHIFT_KEY).toInt()].toLong() xor SHIFT_KEY).toByte() +
                            (lengthSeed.toLong() xor SHIFT_KEY).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![position + (cursorSeed.toLong() xor SHIFT_KEY).toInt()].toLong() xor SHIFT_KEY).toShort() +
                            (lengthSeed.toLong() xor SHIFT_KEY).toInt()).toShort().toInt()
                }
            }

            if (length > 0) {
                // The cursor starts at the last entry of the run and moves down. For length 3
                // without a table length, it reads position + 1 + cursor term, then one lower.
                var pos = position + length - 2 +
                        (cursorSeed.toLong() xor SHIFT_KEY).toInt() +
                        if (lengthFromTable) 1 else 0

                // The first character needs no table read. It is the seed term plus base,
                // truncated to 16 bits.
                var current = ((firstCharSeed.toLong() xor SHIFT_KEY).toInt() + base).toChar()

                builder.append(current)

                var previous = current

                var bytes = byteTable
                if (bytes != null) {
                    val source = bytes
                    bytes = ByteArray(source.size) { index -> (source[index].toLong() xor SHIFT_KEY).toByte() }
                }
                val useBytes = bytes != null

                var count = 1
                while (count < length) {
                    current = if (useBytes) {
                        val value = (byteTable!![pos--].toLong() xor SHIFT_KEY).toByte()
                        (previous.code + ((value + salt).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![pos--].toLong() xor SHIFT_KEY).toShort()
                        (previous.code + ((value + salt).toShort().toInt() xor mask.toInt())).toChar()
                    }

                    builder.append(current)

                    previous = current
                    count++
                }
            }

            return builder.toString()
        }
    }
}
