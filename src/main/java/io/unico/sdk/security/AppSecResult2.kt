/*
 * Holds a validation response that Gson fills from JSON keys named in the @SerializedName
 * annotations: a nested Body with device ID and ranking, a date-time string, an endpoint string, a
 * success flag and an untyped extra body. The shown code never assigns the fields after their null
 * defaults, and only body leaves the class, through getBody. equals and hashCode use all five
 * fields. toString builds text that alternates runtime-decoded labels with field values; each
 * companion's decode function returns its label through a one-element array.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.Cursor

import io.unico.sdk.capture.DecodeState

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName

class AppSecResult2 {

    @SerializedName("body")
    private var body: Body? = null

    @SerializedName("dateTime")
    private var dateTime: String? = null

    @SerializedName("endPointValidate")
    private var endPointValidate: String? = null

    @SerializedName("success")
    private var success: Boolean? = null

    @SerializedName("extraBody")
    private var extraBody: Any? = null

    /**
     * Kotlin's == on nullable values is null-safe, so two instances with every field null are
     * equal; this matches hashCode, which reads the same five fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppSecResult2) {
            return false
        }

        if (body != other.body) {
            return false
        }

        if (dateTime != other.dateTime) {
            return false
        }

        if (endPointValidate != other.endPointValidate) {
            return false
        }

        if (extraBody != other.extraBody) {
            return false
        }

        if (success != other.success) {
            return false
        }

        return true
    }


    override fun hashCode(): Int {
        // Each step folds the next field as 31 * result + hash, with null contributing 0; an
        // instance with all fields null hashes to 0.
        var result = (body?.hashCode() ?: 0)

        result = 31 * result + (dateTime?.hashCode() ?: 0)

        result = 31 * result + (endPointValidate?.hashCode() ?: 0)

        result = 31 * result + (extraBody?.hashCode() ?: 0)

        result = 31 * result + (success?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        // The field labels are stored encoded and decoded at runtime
        val complexToFloat = TypedValue.complexToFloat(0)
        // Thread CPU time is never negative, so the comparison below yields 1 and the fifth
        // argument is 222 - 1 = 221.
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val bodyLabel = arrayOfNulls<Any>(1)
        // complexToFloat(0) is 0.0f, so the third argument, the label length, is 20 - 0 = 20.
        decode(
            TextUtils.indexOf("", "", 0, 0) + 16,
            "",
            20 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
            false,
            222 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
            bodyLabel
        )
        val label1 = (bodyLabel[0] as String).intern()

        val uptimeMillis = SystemClock.uptimeMillis()
        val dateTimeLabel = arrayOfNulls<Any>(1)
        decode(
            11 - (ViewConfiguration.getTouchSlop() shr 8),
            "",
            12 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
            false,
            210 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            dateTimeLabel
        )
        val label2 = (dateTimeLabel[0] as String).intern()

        val endPointLabel = arrayOfNulls<Any>(1)
        // A delay below 65536 shifts to 0, giving 16. getTrimmedLength("") is 0, so the length is
        // 19. This call also reverses the result.
        decode(
            16 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            "",
            TextUtils.getTrimmedLength("") + 19,
            true,
            217 - TextUtils.getOffsetBefore("", 0),
            endPointLabel
        )
        val label3 = (endPointLabel[0] as String).intern()

        val scrollFriction = ViewConfiguration.getScrollFriction()
        val extraBodyLabel = arrayOfNulls<Any>(1)
        // Scroll friction is positive, so the rotation is 11 - 1 = 10. Thread priority runs from
        // -20 to 19, so adding 20 and shifting right by 6 yields 0, and the last offset is 214.
        decode(
            11 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
            "",
            View.combineMeasuredStates(0, 0) + 12,
            true,
            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 214,
            extraBodyLabel
        )
        val label4 = (extraBodyLabel[0] as String).intern()

        val successLabel = arrayOfNulls<Any>(1)
        // Color.green(0) is 0, giving length 10. resolveSizeAndState(0, 0, 0) returns 0, giving
        // 213, and the edge slop shifted by 16 adds 0 to 4.
        decode(
            (ViewConfiguration.getEdgeSlop() shr 16) + 4,
            "",
            Color.green(0) + 10,
            true,
            213 - View.resolveSizeAndState(0, 0, 0),
            successLabel
        )
        val label5 = (successLabel[0] as String).intern()

        // Each label precedes its field; null fields print as "null".
        return "$label1$body$label2$dateTime$label3$endPointValidate$label4$extraBody$label5$success"
    }

    fun getBody(): Body? {
        return body
    }


    private companion object {
        private val decodeKey = -101671048

        /**
         * Decodes a label: adds an offset to each char, subtracts the key,
         * rotates left by [actionCode] when positive and reverses when asked.
         */
        private fun decode(actionCode: Int, deviceFingerprint: String?, behavioralMetrics: Int, activityPattern: Boolean, scanAttempt: Int, detectionFlag: Array<Any?>) {
            // Only the first behavioralMetrics chars are read, so the input must be at least that
            // long.
            val appSecId: CharArray? = deviceFingerprint?.toCharArray()

            val obfuscationState = DecodeState()
            val payload = CharArray(behavioralMetrics)
            obfuscationState.index = 0
            while (obfuscationState.index < behavioralMetrics) {
                obfuscationState.current = appSecId!![obfuscationState.index]
                // Char plus Int wraps within 16 bits, so a large offset cannot overflow past the
                // Char range.
                payload[obfuscationState.index] = obfuscationState.current + scanAttempt
                // The subtrahend is the low 32 bits of decodeKey widened to Long, XORed with the
                // constant and truncated back to Int.
                payload[obfuscationState.index] = payload[obfuscationState.index] - (decodeKey.toLong() xor 0x3d0aa26af9f09f04L).toInt()
                obfuscationState.index++
            }
            // A positive actionCode rotates left; it must not exceed behavioralMetrics, or
            // arraycopy throws. Example: "abcde" with shift 2 becomes "cdeab".
            if ((actionCode <= 0).not()) {
                obfuscationState.shift = actionCode
                val tempBuffer = CharArray(behavioralMetrics)
                System.arraycopy(payload, 0, tempBuffer, 0, behavioralMetrics)
                // The first shift chars of the copy move to the tail of payload.
                System.arraycopy(tempBuffer, 0, payload, behavioralMetrics - obfuscationState.shift, obfuscationState.shift)
                // The remaining chars move to the front.
                System.arraycopy(tempBuffer, obfuscationState.shift, payload, 0, behavioralMetrics - obfuscationState.shift)
            }
            val result: CharArray
            // Reversal runs after the rotation, so "cdeab" becomes "baedc".
            if (activityPattern) {
                val sdkConfig = CharArray(behavioralMetrics)
                obfuscationState.index = 0
                while (obfuscationState.index < behavioralMetrics) {
                    sdkConfig[obfuscationState.index] = payload[behavioralMetrics - obfuscationState.index - 1]
                    obfuscationState.index++
                }
                result = sdkConfig
            } else {
                result = payload
            }

            // The caller reads the decoded string from slot 0 and casts it to String.
            detectionFlag[0] = String(result)
        }
    }


    class Body {

        @SerializedName("deviceID")
        private var deviceIdRaw: String? = null

        @SerializedName("ranking")
        private var rankingRaw: String? = null

        override fun equals(other: Any?): Boolean {
            // Identity short-circuits to true; otherwise both nullable fields must match.
            return if (this !== other) {
                other is Body
                        && deviceIdRaw == other.deviceIdRaw
                        && rankingRaw == other.rankingRaw
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            var result: Int = 0
            // Kotlin's hashCode on a nullable receiver returns 0 for null, so neither line throws.
            result = result * 31 + deviceIdRaw.hashCode()
            result = result * 31 + rankingRaw.hashCode()
            return result
        }

        val ranking: String?
            get() = rankingRaw

        val deviceId: String?
            get() = deviceIdRaw

        override fun toString(): String {
            val builder = StringBuilder()
            val deviceIdLabel = arrayOfNulls<Any>(1)
            // A double-tap timeout below 65536 ms shifts to 0, so the label keeps 14 chars.
            decode("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 14, deviceIdLabel)
            val builder1 = builder.append((deviceIdLabel[0] as String).intern()).append(deviceIdRaw)
            val minVolume = AudioTrack.getMinVolume()
            val rankingLabel = arrayOfNulls<Any>(1)
            // AudioTrack.getMinVolume() is 0.0f, so the label length is 10.
            decode("", 10 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), rankingLabel)
            return builder1.append((rankingLabel[0] as String).intern())
                .append(rankingRaw)
                .append(')')
                .toString()
        }


        private companion object {
            /**
             * These four chars, each XORed with one constant and truncated to a Char, form the
             * round keys; no shown code reassigns them.
             */
            private var cursorA: Char = '\u7b1d'
            private var cursorB: Char = '\ua822'
            private var cursorC: Char = '\u83c5'
            private var cursorD: Char = '\u0679'

            /**
             * Decrypts the label two chars at a time with 16 TEA-style rounds
             * and keeps the first [behavioralMetrics] chars.
             */
            private fun decode(deviceFingerprint: String?, behavioralMetrics: Int, detectionFlag: Array<Any?>) {
                val appSecId: CharArray = deviceFingerprint!!.toCharArray()
                val state = Cursor()
                val payload = CharArray(appSecId.size)
                state.index = 0
                val obfuscationPass = CharArray(2)

                // Input is consumed in pairs, so an odd length reads past the end at index + 1.
                while (state.index < appSecId.size) {
                    obfuscationPass[0] = appSecId[state.index]
                    obfuscationPass[1] = appSecId[state.index + 1]

                    // Sum starts at 58224 and drops by 40503 each round; the Int arithmetic is cut
                    // to 16 bits only when converted back to Char.
                    var sum = 58224
                    var round = 0
                    while (round < 16) {
                        val second = obfuscationPass[1].code
                        val first = obfuscationPass[0].code
                        // The second char is updated first from the current first char, then the
                        // first char from the new second, undoing one round in reverse order.
                        val newSecond = (second - ((first + sum)
                                xor ((first shl 4) + (cursorA.code.toLong() xor -0x12a1df663d336278L).toInt().toChar().code)
                                xor ((first ushr 5) + (cursorB.code.toLong() xor -0x12a1df663d336278L).toInt().toChar().code))).toChar()
                        obfuscationPass[1] = newSecond
                        val mixed = (newSecond.code + sum) xor
                                ((newSecond.code shl 4) + (cursorC.code.toLong() xor -0x12a1df663d336278L).toInt().toChar().code)
                        obfuscationPass[0] = (first - (((newSecond.code ushr 5)
                                + (cursorD.code.toLong() xor -0x12a1df663d336278L).toInt().toChar().code) xor mixed)).toChar()
                        sum -= 40503
                        round++
                    }

                    payload[state.index] = obfuscationPass[0]
                    payload[state.index + 1] = obfuscationPass[1]
                    state.index = state.index + 2
                }

                // Only the first behavioralMetrics decoded chars form the label, and the rest of
                // the padded pair output is dropped.
                detectionFlag[0] = String(payload, 0, behavioralMetrics)
            }
        }
    }

}
