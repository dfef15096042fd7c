/*
 * Holds ten nullable strings that are set once at construction, returns nine of them through
 * read-only properties, and gives the class value equality, hashing over the same fields in the
 * same order, and a labelled text form. Most members also advance two counters kept in the
 * companion object. Every instance and every call therefore share and change the same state, and
 * several members throw when a counter sum has a given parity. The text form gets each field label
 * from one of two companion helpers, which rebuild the characters at run time from key constants,
 * and appends the field after it.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

/**
 * Every constructor value is a private val, so an instance never changes after creation.
 * sourceUnicoSecuritySdk has no property of its own and is read only by equals, hashCode and
 * toString.
 */
class SecurityInfo(
    private val sourceValues: String?,
    private val sourceViewModel: String?,
    private val sourceSecurityResult: String?,
    private val sourceUnicoSecuritySdk: String?,
    private val sourceValueOf: String?,
    private val sourceAuthenticationFailed: String?,
    private val sourceAccessViewModel: String?,
    private val sourceAppSecResultException: String?,
    private val sourceDeviceId: String?,
    private val sourceDeviceInfo: String?
) {
    /**
     * Returns sourceAccessViewModel, not the field with the matching name. The properties below
     * also map to their backing fields crosswise, so check the returned field before relying on a
     * property name. This getter sets successCounter to (callbackCounter + 27) mod 128 and throws
     * when that sum is odd. From the starting callbackCounter of 1 the sum is 28, so the value
     * comes back.
     */
    val appSecResultException: String?
        get() {
            val next = callbackCounter + 27
            successCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return sourceAccessViewModel
        }

    /**
     * Returns sourceDeviceInfo. An odd callbackCounter + 45 throws before any read. An even one
     * stores the sum mod 128 in successCounter, then sets callbackCounter to that value + 41,
     * wrapping at 128.
     */
    val authenticationFailed: String?
        get() {
            val next = callbackCounter + 45
            val counter = next % 128
            successCounter = counter
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val value = sourceDeviceInfo
            callbackCounter = (counter + 41) % 128
            return value
        }

    /**
     * Returns sourceSecurityResult and has no throwing branch. It moves successCounter to
     * callbackCounter + 29 and callbackCounter to that result + 91, both mod 128.
     */
    val unicoSecuritySdk: String?
        get() {
            val next = callbackCounter + 29
            val counter = next % 128
            successCounter = counter
            val value = sourceSecurityResult
            callbackCounter = (counter + 91) % 128
            return value
        }

    /**
     * Returns sourceAppSecResultException. Both writes to callbackCounter start from the same
     * successCounter snapshot, so only the second, successCounter + 79 mod 128, survives. For
     * example, successCounter 10 leaves callbackCounter at 89.
     */
    val accessViewModel: String?
        get() {
            val counter = successCounter
            callbackCounter = (counter + 51) % 128
            val value = sourceAppSecResultException
            callbackCounter = (counter + 79) % 128
            return value
        }

    /**
     * Returns sourceDeviceId and uses successCounter, not callbackCounter, as its base. An even
     * successCounter + 45 throws after callbackCounter has already been updated. Otherwise
     * callbackCounter ends at successCounter + 89 mod 128. For example, successCounter 0 gives the
     * odd sum 45 and leaves callbackCounter at 89.
     */
    val deviceId: String?
        get() {
            var counter = successCounter
            val next = counter + 45
            callbackCounter = next % 128
            val value = sourceDeviceId
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            counter += 89
            callbackCounter = counter % 128
            return value
        }

    /**
     * Returns sourceValues after two parity checks on successCounter: the sums with 109 and with
     * 57 must both be odd. Both constants are odd, so the two sums always share parity. An even
     * successCounter passes both checks, and an odd one fails at the first.
     */
    val securityResult: String?
        get() {
            var counter = successCounter
            val next = counter + 109
            callbackCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val value = sourceValues
            counter += 57
            callbackCounter = counter % 128
            if (counter % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

    /**
     * Returns sourceValueOf. successCounter becomes callbackCounter + 61 mod 128, and
     * callbackCounter becomes that value + 125 mod 128; an even second sum throws. From
     * callbackCounter 1 the steps are 62, then 187 stored as 59, which is odd, so the value is
     * returned.
     */
    val viewModel: String?
        get() {
            val next = callbackCounter + 61
            val counter = next % 128
            successCounter = counter
            val value = sourceValueOf
            val after = counter + 125
            callbackCounter = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

    /**
     * Returns sourceViewModel. It sets callbackCounter to successCounter + 79 mod 128 and throws
     * when that sum is even, which happens exactly when successCounter is odd.
     */
    val valueOf: String?
        get() {
            val next = successCounter + 79
            callbackCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return sourceViewModel
        }

    /**
     * Returns sourceAuthenticationFailed only when the new successCounter (callbackCounter + 77
     * mod 128) is even, because adding 93 to it must give an odd sum. For example, callbackCounter
     * 1 gives 78, then 171 stored as 43, so the value is returned.
     */
    val values: String?
        get() {
            val next = callbackCounter + 77
            val counter = next % 128
            successCounter = counter
            val value = sourceAuthenticationFailed
            val after = counter + 93
            callbackCounter = after % 128
            if (after % 2 != 0) {
                return value
            }
            throw ArithmeticException("/ by zero")
        }

    /**
     * Compares the ten backing fields in constructor order with ==, stopping at the first
     * difference. For String? this matches on content and treats two nulls as equal. Some mismatch
     * branches also move the shared counters before returning.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityInfo) return false

        if (sourceValues != other.sourceValues) {
            val next = callbackCounter + 7
            successCounter = next % 128
            return false
        }
        if (sourceViewModel != other.sourceViewModel) {
            return false
        }
        if (sourceSecurityResult != other.sourceSecurityResult) {
            val next = successCounter + 123
            callbackCounter = next % 128
            return false
        }
        if (sourceUnicoSecuritySdk != other.sourceUnicoSecuritySdk) {
            return false
        }
        if (sourceValueOf != other.sourceValueOf) {
            return false
        }
        if (sourceAuthenticationFailed != other.sourceAuthenticationFailed) {
            return false
        }
        if (sourceAccessViewModel != other.sourceAccessViewModel) {
            return false
        }
        if (sourceAppSecResultException != other.sourceAppSecResultException) {
            return false
        }
        if (sourceDeviceId != other.sourceDeviceId) {
            val next = successCounter + 125
            callbackCounter = next % 128
            return false
        }
        if (sourceDeviceInfo != other.sourceDeviceInfo) {
            val next = successCounter + 77
            val counter = next % 128
            callbackCounter = counter
            val after = counter + 71
            successCounter = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        return true
    }

    /**
     * Folds the fields in the same order as equals with the multiply-by-31 pattern, so the same
     * contents in different fields give different results. Int overflow wraps silently. A null
     * field adds 0 in most branches, but the null branches for sourceValues and
     * sourceSecurityResult pick 0 or 1 from a counter parity test.
     */
    override fun hashCode(): Int {
        val valuesHash = if (sourceValues == null) {
            val next = successCounter + 111
            callbackCounter = next % 128
            if (next % 2 == 0) 1 else 0
        } else {
            sourceValues.hashCode()
        }
        var hash = valuesHash * 31
        hash = (hash + (sourceViewModel?.hashCode() ?: 0)) * 31
        val securityResultHash = if (sourceSecurityResult == null) {
            val next = callbackCounter + 25
            successCounter = next % 128
            if (next % 2 != 0) 1 else 0
        } else {
            val resultHash = sourceSecurityResult.hashCode()
            val next = successCounter + 55
            callbackCounter = next % 128
            resultHash
        }
        hash = (hash + securityResultHash) * 31
        val unicoSecuritySdkHash = if (sourceUnicoSecuritySdk != null) {
            sourceUnicoSecuritySdk.hashCode()
        } else {
            val next = successCounter + 35
            callbackCounter = next % 128
            0
        }
        hash = (hash + unicoSecuritySdkHash) * 31
        val valueOfHash = if (sourceValueOf == null) {
            val next = callbackCounter + 101
            successCounter = next % 128
            0
        } else {
            sourceValueOf.hashCode()
        }
        hash = (hash + valueOfHash) * 31
        hash = (hash + (sourceAuthenticationFailed?.hashCode() ?: 0)) * 31
        val accessViewModelHash = if (sourceAccessViewModel != null) {
            sourceAccessViewModel.hashCode()
        } else {
            val next = successCounter + 17
            callbackCounter = next % 128
            0
        }
        hash = (hash + accessViewModelHash) * 31
        val appSecResultExceptionHash = if (sourceAppSecResultException == null) {
            val next = successCounter + 63
            callbackCounter = next % 128
            0
        } else {
            sourceAppSecResultException.hashCode()
        }
        hash = (hash + appSecResultExceptionHash) * 31
        val deviceIdHash = if (sourceDeviceId == null) {
            val next = callbackCounter + 35
            successCounter = next % 128
            0
        } else {
            sourceDeviceId.hashCode()
        }
        hash = (hash + deviceIdHash) * 31
        return hash + (sourceDeviceInfo?.hashCode() ?: 0)
    }

    /**
     * Builds the text as label then field for all ten fields in constructor order and closes with
     * ')'. Each label is decoded into a one-slot array, cast to String and interned. Its length,
     * offset and key come from platform calls that matter only by sign, by a right shift, or for a
     * fixed argument.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()

        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // The sign of the zoom timeout (-1, 0 or 1) is added to 13, so a positive timeout gives
        // length 14.
        val valuesLabelLength = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 13
        val valuesLabel = arrayOfNulls<Any>(1)
        decodeStringChunk("", valuesLabelLength, valuesLabel)
        val appendValues2 = stringBuilder.append((valuesLabel[0] as String).intern()).append(sourceValues)

        // Thread priorities range from -20 to 19, so priority + 20 lies in 0..39. Shifting right
        // by 6 gives 0, which leaves the length at 8.
        val viewModelLabelLength = 8 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        val viewModelLabel = arrayOfNulls<Any>(1)
        decodeStringChunk("", viewModelLabelLength, viewModelLabel)
        val appendViewModel2 = appendValues2.append((viewModelLabel[0] as String).intern()).append(sourceViewModel)

        // getMode(0) masks the mode bits of 0 and returns 0, so the length is 9. indexOf of "" in
        // "" is 0. The repeat delay shifted right 16 bits is 0 for any delay under 65536 ms.
        val securityResultLabelLength = 9 - View.MeasureSpec.getMode(0)
        val securityResultLabelOffset = TextUtils.indexOf("", "")
        val securityResultLabelKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
        val securityResultLabel = arrayOfNulls<Any>(1)
        decodeFloatChunk(securityResultLabelLength, securityResultLabelOffset, securityResultLabelKey, securityResultLabel)
        val appendSecurityResult2 = appendViewModel2.append((securityResultLabel[0] as String).intern())
            .append(sourceSecurityResult)

        val pointLength = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0, so the sign term is 0 and the length stays 5.
        val unicoSecuritySdkLabelLength = 5 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
        val unicoSecuritySdkLabel = arrayOfNulls<Any>(1)
        decodeStringChunk("", unicoSecuritySdkLabelLength, unicoSecuritySdkLabel)
        val appendUnicoSecuritySdk2 = appendSecurityResult2.append((unicoSecuritySdkLabel[0] as String).intern())
            .append(sourceUnicoSecuritySdk)

        val valueOfLabelLength = 5 - android.os.Process.getGidForName("")
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // The packed position's sign maps to -1, 0 or 1 and is subtracted from 8, giving an offset
        // of 9, 8 or 7. The tap timeout shifted right 16 bits is 0 while the timeout is under
        // 65536.
        val valueOfLabelOffset = 8 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
        val valueOfLabelKey = (ViewConfiguration.getTapTimeout() shr 16).toChar()
        val valueOfLabel = arrayOfNulls<Any>(1)
        decodeFloatChunk(valueOfLabelLength, valueOfLabelOffset, valueOfLabelKey, valueOfLabel)
        val appendValueOf2 = appendUnicoSecuritySdk2.append((valueOfLabel[0] as String).intern()).append(sourceValueOf)

        // Color.blue(0) reads the low byte of 0, so the length is 5.
        val authenticationFailedLabelLength = 5 - Color.blue(0)
        val authenticationFailedLabel = arrayOfNulls<Any>(1)
        decodeStringChunk("", authenticationFailedLabelLength, authenticationFailedLabel)
        val appendAuthenticationFailed2 = appendValueOf2.append((authenticationFailedLabel[0] as String).intern())
            .append(sourceAuthenticationFailed)

        // The minimum fling velocity shifted right 16 bits is 0 while the velocity is under 65536,
        // giving length 14.
        val accessViewModelLabelLength = 14 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val accessViewModelLabel = arrayOfNulls<Any>(1)
        decodeStringChunk("", accessViewModelLabelLength, accessViewModelLabel)
        val appendAccessViewModel2 = appendAuthenticationFailed2.append((accessViewModelLabel[0] as String).intern())
            .append(sourceAccessViewModel)

        // indexOf finds no '0' in an empty string and returns -1, so the length is 16.
        val appSecResultExceptionLabelLength = TextUtils.indexOf("", '0', 0) + 17
        val appSecResultExceptionLabel = arrayOfNulls<Any>(1)
        decodeStringChunk("", appSecResultExceptionLabelLength, appSecResultExceptionLabel)
        val appendStringObject = appendAccessViewModel2.append((appSecResultExceptionLabel[0] as String).intern())
            .append(sourceAppSecResultException)

        // Color.alpha(0) is 0, so the length is 24. While uptime is positive the offset is 15, and
        // the key is 19785 minus the shifted fling velocity.
        val deviceIdLabelLength = 24 - Color.alpha(0)
        val uptimeMillis = SystemClock.uptimeMillis()
        val deviceIdLabelOffset = 16 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
        val deviceIdLabelKey = (19785 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
        val deviceIdLabel = arrayOfNulls<Any>(1)
        decodeFloatChunk(deviceIdLabelLength, deviceIdLabelOffset, deviceIdLabelKey, deviceIdLabel)
        val appendDeviceId2 = appendStringObject.append((deviceIdLabel[0] as String).intern()).append(sourceDeviceId)

        // indexOf returns -1 for an empty string, so the length is 16.
        val deviceInfoLabelLength = 15 - TextUtils.indexOf("", '0')
        val deviceInfoLabel = arrayOfNulls<Any>(1)
        decodeStringChunk("", deviceInfoLabelLength, deviceInfoLabel)
        val result = appendDeviceId2.append((deviceInfoLabel[0] as String).intern())
            .append(sourceDeviceInfo)
            .append(')')
            .toString()
        // After the text is built, successCounter moves to callbackCounter + 59 mod 128, and an
        // odd sum throws. The result is therefore returned only when callbackCounter is odd.
        val next = callbackCounter + 59
        successCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        /**
         * decodeCounterA and decodeCounterB are changed only by the two decode helpers and are
         * separate from the pair used by the instance members.
         */
        private var decodeCounterA: Int = 0

        private var decodeCounterB: Int = 1

        private val networkFailedKey: Char = '\ua500'
        private val unknownKey: Char = '\u88b2'
        private val unknownResponseKey: Char = '\u5f7d'
        private val deviceIdKey: Char = '\u9560'
        /**
         * callbackCounter and successCounter are shared by every SecurityInfo instance. Each
         * member reads one of them and writes the other, and every write in the class is reduced
         * mod 128, so both stay in 0..127.
         */
        private var callbackCounter: Int = 1
        private var successCounter: Int = 0
        private val securityResultFailedChars: CharArray = charArrayOf()
        private val keyValue: Long = -7442594842631490508L
        /**
         * toLong() reinterprets the unsigned literal's 64 bits as a signed Long, so the mask keeps
         * the exact bit pattern written.
         */
        private val charKeyMask: Long = 0xed5e2099c2cc9d88uL.toLong()
        private val tableKeyMask: Long = 0xdb778fd2453c4aaeuL.toLong()

        // Decrypts the chars in pairs with 16 rounds of a TEA-style cipher.
        private fun decodeStringChunk(s: String, length: Int, out: Array<Any?>) {
            // decodeCounterB becomes decodeCounterA + 95 mod 128, and an even sum throws. Decoding
            // therefore proceeds only while decodeCounterA is odd, as it is not at its start value
            // of 0, which gives 95.
            val start = decodeCounterA + 95
            decodeCounterB = start % 128
            if (start % 2 == 0) {
                throw NullPointerException()
            }
            val chars = s.toCharArray()
            val cursor = TextCursor()
            val results = CharArray(chars.size)
            cursor.index = 0
            val chunk = CharArray(2)
            // Each pass reads the chars at index and index + 1 and writes both results back at the
            // same two positions, so the input is consumed in pairs.
            while (cursor.index < chars.size) {
                val step = decodeCounterA + 83
                decodeCounterB = step % 128
                var position = cursor.index
                chunk[0] = chars[position]
                position++
                chunk[1] = chars[position]
                // The round key is a plain Int that starts at 58224 and drops by 40503 per round:
                // 17721 in the second round and negative from the third. toChar() keeps only the
                // low 16 bits of each update.
                var key = 58224
                var round = 0
                while (round < 16) {
                    val second = chunk[1].code
                    val first = chunk[0].code
                    // The second char is updated first from the current first char. The first
                    // char's update then uses the already updated second char, so the order of the
                    // two steps affects the result.
                    val decodedSecond = (second - ((first + key)
                        xor ((first shl 4) + ((unknownResponseKey.code.toLong() xor charKeyMask).toInt() and 0xFFFF))
                        xor ((first ushr 5) + ((unknownKey.code.toLong() xor charKeyMask).toInt() and 0xFFFF)))).toChar()
                    chunk[1] = decodedSecond
                    val mixed = (decodedSecond.code + key) xor
                        ((decodedSecond.code shl 4) + ((networkFailedKey.code.toLong() xor charKeyMask).toInt() and 0xFFFF))
                    chunk[0] = (first - (((decodedSecond.code ushr 5) +
                        ((deviceIdKey.code.toLong() xor charKeyMask).toInt() and 0xFFFF)) xor mixed)).toChar()
                    key -= 40503
                    round++
                    val roundStep = decodeCounterB + 101
                    decodeCounterA = roundStep % 128
                }
                val index = cursor.index
                results[index] = chunk[0]
                results[index + 1] = chunk[1]
                cursor.index = index + 2
            }
            // Only the first length chars of the decoded buffer become the string, so length must
            // not exceed the number of chars decoded.
            out[0] = String(results, 0, length)
        }

        // Decodes chars from the key table with a position-dependent XOR.
        private fun decodeFloatChunk(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The first pass builds one Long per output char from the table entry at offset +
            // position. The entry is XORed with tableKeyMask and masked to 16 bits, then XORed
            // with position times (tableKeyMask xor keyValue) and with the key. At position 0 the
            // middle term is 0, so the value is just the masked entry XOR key.
            val cursor = ValueCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                // offset + length - 1 must be a valid index into securityResultFailedChars.
                values[position] = ((securityResultFailedChars[offset + position].code.toLong() xor tableKeyMask).toInt() and 0xFFFF).toLong() xor
                    (position.toLong() * (tableKeyMask xor keyValue)) xor
                    key.code.toLong()
                cursor.index = position + 1
            }
            val results = CharArray(length)
            cursor.index = 0
            // These counter updates touch only the decode counters and do not affect the chars
            // produced.
            val start = decodeCounterB + 17
            decodeCounterA = start % 128
            while (cursor.index < length) {
                val step = decodeCounterB + 33
                decodeCounterA = step % 128
                val position = cursor.index
                // toInt().toChar() keeps only the low 16 bits of each Long, so the high bits of
                // the position term never reach the output.
                results[position] = values[position].toInt().toChar()
                cursor.index = position + 1
            }
            out[0] = String(results)
        }
    }
}
