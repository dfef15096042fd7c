/*
 * Models a security-check response whose JSON keys are bound through Gson's @SerializedName: a
 * success flag, an endpoint, a date-time, an extra body and a nested body holding a token, a
 * validation time and two logging switches. Each of the three classes compares and hashes all of
 * its own fields, and the outer results fold in the inner ones, so body equality depends on
 * features equality. Each toString builds its labels at run time through a private decode in its
 * own companion and appends the field values after them. The outer text includes the body text,
 * which includes the features text. Every lateinit field must be set by deserialization before a
 * getter, equals, hashCode or toString reads it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.nio.charset.Charset

/**
 * Only body has a public getter at this level; the other response fields are read only by equals,
 * hashCode and toString.
 */
class SecurityResponse {
    /**
     * The JSON key is given explicitly, so renaming the Kotlin property does not change which key
     * fills it.
     */
    @SerializedName("success")
    private var success: Boolean = false

    @SerializedName("endPointValidate")
    private lateinit var endPointValidate: String

    @SerializedName("dateTime")
    private lateinit var dateTime: String

    @SerializedName("body")
    private lateinit var body: SecurityBody

    @SerializedName("extraBody")
    private lateinit var extraBody: String


    /**
     * Declared without inner, so it holds no reference to the enclosing response.
     */
    class SecurityBody {
        @SerializedName("token")
        private lateinit var token: String

        @SerializedName("validateAt")
        private lateinit var validateAt: String

        @SerializedName("features")
        private lateinit var features: SecurityFeatures

        fun getToken(): String {
            return token
        }

        fun getValidateAt(): String {
            return validateAt
        }

        fun getFeatures(): SecurityFeatures {
            return features
        }

        override fun toString(): String {
            // Each decode argument is a constant moved by -1, 0 or +1 according to the sign of a
            // platform value; here the packed position for group 0 sets that offset for the
            // length.
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val tokenLabel = decode(
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 11,
                (ExpandableListView.getPackedPositionType(0L) + 121).toByte(),
                ""
            ).intern()
            val minVolume = AudioTrack.getMinVolume()
            val validateAtLabel = decode(
                TextUtils.lastIndexOf("", '0', 0, 0) + 14,
                ((if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 41).toByte(),
                ""
            ).intern()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // Color.green(0) is 0, so the shift byte passed here is 5 - 0 = 5.
            val featuresLabel = decode(
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 10,
                (5 - Color.green(0)).toByte(),
                ""
            ).intern()
            // Appending features calls SecurityFeatures.toString, so the flag text appears inside
            // this string.
            return tokenLabel + token + validateAtLabel + validateAt + featuresLabel + features + ""
        }

        /**
         * Compares the same three fields that hashCode combines, so equal bodies also get equal
         * hashes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SecurityBody) return false

            if (token != other.token) return false
            if (validateAt != other.validateAt) return false
            if (features != other.features) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds fields with multiplier 31 in the order token, validateAt, features; features
            // contributes its own hashCode.
            var result = token.hashCode()
            result = 31 * result + validateAt.hashCode()
            result = 31 * result + features.hashCode()
            return result
        }

        /**
         * Both switches stay false when the JSON leaves them out.
         */
        class SecurityFeatures {
            @SerializedName("statusLogs")
            private var statusLogs: Boolean = false

            @SerializedName("geolocationsLogs")
            private var geolocationsLogs: Boolean = false

            fun getStatusLogs(): Boolean {
                return statusLogs
            }

            fun getGeolocationsLogs(): Boolean {
                return geolocationsLogs
            }

            override fun toString(): String {
                val builder = StringBuilder()
                val uptimeMillis = SystemClock.uptimeMillis()
                // Uptime since boot is positive, so the length passed is 21 - 1 = 20.
                val statusLogsLabel = decode(
                    "",
                    21 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                ).intern()
                builder.append(statusLogsLabel).append(statusLogs)
                // Color.alpha(0) is 0, so this label keeps 19 chars.
                val geolocationsLogsLabel = decode("", 19 - Color.alpha(0)).intern()
                // The closing parenthesis is appended as is, not decoded.
                builder.append(geolocationsLogsLabel).append(geolocationsLogs).append(')')
                return builder.toString()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SecurityFeatures) return false

                if (statusLogs != other.statusLogs) return false
                if (geolocationsLogs != other.geolocationsLogs) return false

                return true
            }

            override fun hashCode(): Int {
                // Booleans count as 1 or 0: statusLogs true with geolocationsLogs false gives 31 *
                // 1 + 0 = 31, and both true gives 32.
                var result = if (statusLogs) 1 else 0
                result = 31 * result + (if (geolocationsLogs) 1 else 0)
                return result
            }

            companion object {
                private const val KEY_MASK = -0x12a1df663d336278L
                private const val firstShiftKey = '\u87f5'
                private const val firstUnsignedShiftKey = '\uad91'
                private const val secondShiftKey = '\u9275'
                private const val secondUnsignedShiftKey = '\u5333'

                /**
                 * Xors the key char with the 64-bit mask and keeps the low 16 bits through the Int
                 * to Char conversion.
                 */
                private fun unmask(key: Char): Int {
                    return (key.code.toLong() xor KEY_MASK).toInt().toChar().code
                }

                // Decodes a string stored as 16-round two-char blocks and keeps the first `length` chars
                private fun decode(text: String?, length: Int): String {
                    // The input must be non-null and of even length, because blocks are read two
                    // chars at a time.
                    val chars = text?.toCharArray()
                    val decoded = CharArray(chars!!.size)
                    val block = CharArray(2)
                    var index = 0
                    while (index < chars.size) {
                        block[0] = chars[index]
                        block[1] = chars[index + 1]
                        // Each round subtracts a mix of the left half from the right half, then a
                        // mix of the new right half from the left; sum starts at 58224 and drops
                        // by 40503 per round, and every toChar wraps the result to 16 bits.
                        var sum = 58224
                        for (round in 0 until 16) {
                            val right = block[1].code
                            val left = block[0].code
                            val newRight = (right - ((left + sum)
                                    xor ((left shl 4) + unmask(firstShiftKey))
                                    xor ((left ushr 5) + unmask(firstUnsignedShiftKey)))).toChar()
                            block[1] = newRight
                            val mixed = (newRight.code + sum) xor ((newRight.code shl 4) + unmask(secondShiftKey))
                            block[0] = (left - (((newRight.code ushr 5) + unmask(secondUnsignedShiftKey)) xor mixed)).toChar()
                            sum -= 40503
                        }
                        decoded[index] = block[0]
                        decoded[index + 1] = block[1]
                        index += 2
                    }
                    // Only the first length chars are kept; length must not exceed the input size,
                    // or the String constructor throws.
                    return String(decoded, 0, length)
                }
            }
        }

        companion object {
            private const val TABLE_MASK = 0x209a0c3a7f3264a3L
            private val tableChars: CharArray? = charArrayOf()
            private const val tableKey = '\u64a6'

            // Decodes a string by char pairs looked up in a square table, then xors every char
            private fun decode(length: Int, shift: Byte, text: String?): String {
                val chars = text?.toCharArray()
                // The table is rebuilt on every call by xoring each stored char with TABLE_MASK
                // and keeping the low 16 bits.
                val table = tableChars?.let { source ->
                    CharArray(source.size) { position -> (source[position].code.toLong() xor TABLE_MASK).toInt().toChar() }
                }
                // Row width of the square table; a char code c sits at row c / columns and at
                // column c % columns.
                val columns = (tableKey.code.toLong() xor TABLE_MASK).toInt().toChar().code
                val decoded = CharArray(length)
                val pairLength: Int
                // An odd length leaves one trailing char outside the pairs; that char is shifted
                // on its own, and the pair loop stops before it.
                if (length % 2 != 0) {
                    pairLength = length - 1
                    decoded[pairLength] = (chars!![pairLength].code - shift).toChar()
                } else {
                    pairLength = length
                }
                if (pairLength > 1) {
                    var index = 0
                    while (index < pairLength) {
                        val first = chars!![index]
                        val second = chars[index + 1]
                        // Identical chars in a pair are not looked up in the table; shift is
                        // subtracted from both.
                        if (first != second) {
                            val firstRow = first.code / columns
                            val firstColumn = first.code % columns
                            val secondRow = second.code / columns
                            val secondColumn = second.code % columns
                            if (firstColumn != secondColumn) {
                                // Same row: each char takes the entry one column to its left, and
                                // column 0 wraps to the last column; with 4 columns, codes 5 and 6
                                // (row 1, columns 1 and 2) become the entries at row 1, columns 0
                                // and 1.
                                if (firstRow == secondRow) {
                                    decoded[index] = table!![firstRow * columns + (firstColumn + columns - 1) % columns]
                                    decoded[index + 1] = table[secondRow * columns + (secondColumn + columns - 1) % columns]
                                } else {
                                    // Different row and different column: the two chars swap
                                    // columns and each keeps its own row, giving the other two
                                    // corners of their rectangle.
                                    decoded[index] = table!![firstRow * columns + secondColumn]
                                    decoded[index + 1] = table[secondRow * columns + firstColumn]
                                }
                            } else {
                                // Same column: each char takes the entry one row up, and row 0
                                // wraps to the last row.
                                decoded[index] = table!![((firstRow + columns - 1) % columns) * columns + firstColumn]
                                decoded[index + 1] = table[((secondRow + columns - 1) % columns) * columns + secondColumn]
                            }
                        } else {
                            decoded[index] = (first.code - shift).toChar()
                            decoded[index + 1] = (second.code - shift).toChar()
                        }
                        index += 2
                    }
                }
                // Every output char, shifted ones included, is xored with the same fixed value as
                // the last step.
                for (position in 0 until length) {
                    decoded[position] = (decoded[position].code xor 0x359a).toChar()
                }
                return String(decoded)
            }
        }
    }

    /**
     * Returns the lateinit body, so this throws if deserialization did not set it.
     */
    fun getBody(): SecurityBody {
        return body
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // Labels come from the top-level decode with a computed offset; for example,
        // TypedValue.complexToFloat(0) is 0, so the extra-body offset below is 0 + 127 = 127.
        builder.append(decode(null, 127 - TextUtils.getCapsMode("", 0, 0), null, "").intern()).append(dateTime)
        builder.append(decode(null, 127 - (Process.myPid() shr 22), null, "").intern()).append(endPointValidate)
        builder.append(decode(null, TextUtils.getTrimmedLength("") + 127, null, "").intern()).append(success)
        builder.append(decode(null, 126 - TextUtils.indexOf("", '0', 0, 0), null, "").intern()).append(body)
        val complexToFloat = TypedValue.complexToFloat(0)
        val extraBodyLabel = decode(
            null,
            (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1) + 127,
            null,
            ""
        ).intern()
        // Appending body runs SecurityBody.toString, whose text in turn includes the features
        // text.
        builder.append(extraBodyLabel).append(extraBody).append(')')
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityResponse) return false

        if (dateTime != other.dateTime) return false
        if (endPointValidate != other.endPointValidate) return false
        if (success != other.success) return false
        if (body != other.body) return false
        if (extraBody != other.extraBody) return false

        return true
    }

    /**
     * Folds fields in the order dateTime, endPointValidate, success, body, extraBody; success
     * counts as 1 or 0, and the body hash already includes features.
     */
    override fun hashCode(): Int {
        var result = dateTime.hashCode()
        result = 31 * result + endPointValidate.hashCode()
        result = 31 * result + (if (success) 1 else 0)
        result = 31 * result + body.hashCode()
        result = 31 * result + extraBody.hashCode()
        return result
    }

    companion object {
        private const val KEY_MASK = -0x2b7aed6e817577f9L
        private val keyChars: CharArray? = charArrayOf()
        private const val keyShift = 2123008042
        private const val decodeFromBytes = true
        private const val decodeFromChars = true

        // Decodes a string by reverse lookup of its codes in the unmasked key table
        private fun decode(ints: IntArray?, offset: Int, text: String?, bytesText: String?): String {
            val bytes = bytesText?.toByteArray(Charset.forName(""))
            val chars = text?.toCharArray()
            // The key table is unmasked on every call by xoring each stored char with KEY_MASK and
            // keeping the low 16 bits; shift is derived from keyShift with the same mask.
            val key = keyChars?.let { source ->
                CharArray(source.size) { position -> (source[position].code.toLong() xor KEY_MASK).toInt().toChar() }
            }
            val shift = (keyShift.toLong() xor KEY_MASK).toInt()
            if (decodeFromBytes) {
                val length = bytes!!.size
                val decoded = CharArray(length)
                for (index in 0 until length) {
                    // Bytes are read from last to first, so output position i uses byte length - 1
                    // - i; that byte plus offset indexes the key table, and shift is subtracted
                    // from the entry found there.
                    decoded[index] = (key!![bytes[length - 1 - index] + offset].code - shift).toChar()
                }
                return String(decoded)
            }
            if (decodeFromChars) {
                val length = chars!!.size
                val decoded = CharArray(length)
                for (index in 0 until length) {
                    decoded[index] = (key!![chars[length - 1 - index].code - offset].code - shift).toChar()
                }
                return String(decoded)
            }
            val length = ints!!.size
            val decoded = CharArray(length)
            for (index in 0 until length) {
                decoded[index] = (key!![ints[length - 1 - index] - offset].code - shift).toChar()
            }
            return String(decoded)
        }
    }
}
