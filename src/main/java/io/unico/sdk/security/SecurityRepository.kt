/*
 * Sends a security request and turns its response into a ResultHolder. getSecurityResult builds
 * the request from the reader's key, a URL produced at call time by decodeLabel, the caller's
 * headers and a body carrying the code. It then copies the payload's cursors and flags into the
 * holder. decodeLabel reads the companion's masked byte table, so the table, the key constants and
 * every call's arguments must stay in step.
 */
package io.unico.sdk.security

import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import java.util.concurrent.CancellationException

internal class SecurityRepository(
    private val requestBuilder: RequestBuilder,
    private val securityReader: SecurityReader
) : RequestSender {

    /**
     * Throws only coroutine cancellation. Any other failure, including a null response rejected by
     * the !! below, becomes an empty, not-done ResultHolder.
     */
    override suspend fun getSecurityResult(code: String, headers: Map<String, String>): ResultHolder {
        return try {
            // The key is read before the URL is built; an exception from readKey, decodeLabel or
            // execute ends in the generic catch.
            val response = requestBuilder.withKey(securityReader.readKey())
                .url(
                    decodeLabel(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toByte(),
                        -1078055498 + TextUtils.getTrimmedLength(""),
                        (TextUtils.lastIndexOf("", '0', 0) - 18).toShort(),
                        514321324 + SystemClock.currentThreadTimeMillis().compareTo(-1L),
                        -41 - (ViewConfiguration.getEdgeSlop() shr 16)
                    ).intern()
                )
                .headers(headers)
                .body(
                    SecurityRequest(
                        id = code
                    )
                )
                .execute(SecurityResponse::class.java)!!

            // Payload cursor becomes challenge, nextCursor becomes token, hasMore becomes
            // suspended and isDone becomes done.
            ResultHolder(
                challenge = response.payload().cursor(),
                token = response.payload().nextCursor(),
                suspended = response.payload().flags().hasMore(),
                done = response.payload().flags().isDone()
            )
        } catch (ex: CancellationException) {
            // This clause has to stay above the Exception clause, since CancellationException is
            // itself an Exception and would otherwise turn into an empty holder.
            throw ex
        } catch (ex: Exception) {
            ResultHolder(challenge = "", token = "", suspended = false, done = false)
        }
    }

    companion object {
        /**
         * Every table byte and each of the three keys below is xored with MASK before use.
         */
        private const val MASK = 0x4ea019fc
        private const val INDEX_KEY = 249678774
        private const val LENGTH_KEY = 1319115209
        private const val CHAR_KEY = -1342698168

        private val table: ByteArray? = byteArrayOf(-20, -36, -84, 48, -34, -19, -73, 38, -5, -18, -37, 60, 50, 66, 52, 51, 58, 48, 41, -16, 125, 65, 40, 71, -36, 62, 119, 63, 57, 62, 45, 50, -9, 44, 120, 64, 48, 46, 54, 48, -9, 62, 119, 61, 61, 55, 43, 64, -24, 44, -122, 56, -31, -127, 53, 40, 59, -4, -4)
        private val wideTable: ShortArray? = null

        // Decoded once when the class is loaded; the value is not read afterwards.
        private val initialLabel = decodeLabel(
            (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toByte(),
            -1078055497 - android.os.Process.getElapsedCpuTime().compareTo(0L),
            (-18 - SystemClock.uptimeMillis().compareTo(0L)).toShort(),
            514321325 - (ViewConfiguration.getLongPressTimeout() shr 16),
            -40 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
        ).intern()

        // Rebuilds an obfuscated string by walking the table backwards from the given offset.
        private fun decodeLabel(xorKey: Byte, offset: Int, step: Short, keyPrimary: Int, keySecondary: Int): String {
            val callback = DeviceIdCallback()
            val sb = StringBuilder()
            // cursor is the character count: keySecondary plus the unmasked LENGTH_KEY, unless
            // that sum is -1, in which case the count is read from the table.
            var cursor = keySecondary + (LENGTH_KEY xor MASK)
            val lengthFromTable = cursor == -1
            if (lengthFromTable) {
                val rawBytes = table
                val decoded = if (rawBytes != null) {
                    ByteArray(rawBytes.size) { index -> (rawBytes[index].toInt() xor MASK).toByte() }
                } else {
                    null
                }
                // The count byte sits at offset past the unmasked INDEX_KEY; the sum with the
                // unmasked LENGTH_KEY is cut to a byte, so the count cannot exceed 127.
                cursor = if (decoded != null) {
                    ((table!![(INDEX_KEY xor MASK) + offset].toInt() xor MASK).toByte() + (LENGTH_KEY xor MASK)).toByte().toInt()
                } else {
                    ((wideTable!![(INDEX_KEY xor MASK) + offset].toInt() xor MASK).toShort() + (LENGTH_KEY xor MASK)).toShort().toInt()
                }
            }
            // A count of zero or less gives an empty string.
            if (cursor > 0) {
                // Reads run downward for count - 1 entries and end at offset plus the unmasked
                // INDEX_KEY, one higher when the count came from the table so that the count byte
                // is skipped; for example, count 3 read from the table starts two above that byte.
                callback.index = offset + cursor - 2 + (INDEX_KEY xor MASK) + (if (lengthFromTable) 1 else 0)
                // The first char comes from keyPrimary alone, not from the table.
                callback.current = (keyPrimary + (CHAR_KEY xor MASK)).toChar()
                sb.append(callback.current)
                callback.previous = callback.current
                val rawBytes = table
                val decoded = if (rawBytes != null) {
                    ByteArray(rawBytes.size) { index -> (rawBytes[index].toInt() xor MASK).toByte() }
                } else {
                    null
                }
                val byteBased = decoded != null
                callback.count = 1
                // Each later char is the previous char code plus the step-shifted entry, cut to a
                // byte and xored with xorKey, so the table stores differences between chars.
                while (callback.count < cursor) {
                    if (byteBased) {
                        val entry = (table!![callback.index--].toInt() xor MASK).toByte()
                        callback.current = (callback.previous.code + ((entry + step).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val entry = (wideTable!![callback.index--].toInt() xor MASK).toShort()
                        callback.current = (callback.previous.code + ((entry + step).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    sb.append(callback.current)
                    callback.previous = callback.current
                    callback.count++
                }
            }
            return sb.toString()
        }
    }

}
