package io.unico.sdk.security

import android.content.Context
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlin.math.sign

class SecurityInfoCollector2(
    private val context: Context,
    private val deviceInfoSource: DeviceInfoSource2
) : SessionFactory {

    /**
     * Gathers nine values in a fixed order and passes them by position to SecurityInfo2, so their
     * order here must match its constructor's parameter order.
     */
    override fun createSecurityInfo(): SecurityInfo2 {
        // Configuration.keyboard equal to 1 is KEYBOARD_NOKEYS, so this is true only when the
        // device reports no hardware keyboard.
        val hasNoKeys: Boolean = context.resources.configuration.keyboard == 1
        val globalSettingEnabled: Boolean = isGlobalSettingEnabled()

        // View.MeasureSpec.getMode(0) returns 0, so rotation is 2, and resolveSizeAndState(0, 0,
        // 0) returns 0, so decode builds a 6-char string.
        val rotation = 2 - View.MeasureSpec.getMode(0)
        val length = 6 - View.resolveSizeAndState(0, 0, 0)
        val offset = 273 - MotionEvent.axisFromString("")
        val storageOut = arrayOfNulls<Any>(1)
        decode(rotation, "", length, true, offset, storageOut)
        // This is true only when the string decoded just above equals the current external storage
        // state; Kotlin == compares content, so intern does not affect the result.
        val storageStateMatches: Boolean =
            (storageOut[0] as String).intern() == Environment.getExternalStorageState()

        val securityLevel: String = deviceInfoSource.securityLevel
        val secrets: String = deviceInfoSource.secrets

        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val constantRotation = 4 - packedPositionForGroup.sign
        // getSize(0) is 0, so the decoded string has 7 chars; elapsedRealtimeNanos is positive
        // after boot, so its sign is 1 and the offset is 274.
        val constantLength = 7 - View.MeasureSpec.getSize(0)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val constantOffset = 275 - elapsedRealtimeNanos.sign
        val constantOut = arrayOfNulls<Any>(1)
        decode(constantRotation, "", constantLength, true, constantOffset, constantOut)
        val decodedConstant: String = (constantOut[0] as String).intern()

        val vendorId: String = deviceInfoSource.vendorId
        val sdm: String = deviceInfoSource.sdm
        val iwp: String = deviceInfoSource.iwp

        return SecurityInfo2(
            hasNoKeys,
            globalSettingEnabled,
            storageStateMatches,
            securityLevel,
            secrets,
            decodedConstant,
            vendorId,
            sdm,
            iwp
        )
    }

    /**
     * Reads a Settings.Global integer whose name is built by decode and returns true only when it
     * is stored as 1; an absent setting falls back to 0 and gives false.
     */
    private fun isGlobalSettingEnabled(): Boolean {
        flowState = (flowSeed + 3) % 128
        val contentResolver = context.contentResolver
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val rotation = 9 - globalActionKeyTimeout.sign
        // Linux process ids stay below 2^22, so the shift yields 0 and the name has 11 chars.
        val length = (android.os.Process.myPid() shr 22) + 11
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val offset = elapsedCpuTime.sign + 268
        val out = arrayOfNulls<Any>(1)
        decode(rotation, "", length, false, offset, out)
        val enabled = Settings.Global.getInt(contentResolver, (out[0] as String).intern(), 0) == 1
        flowState = (flowSeed + 5) % 128
        return enabled
    }

    /**
     * Holds the mutable counters and key that decode reads; the init block runs once, when the
     * class is first used, and fills both constants before any instance method runs.
     */
    companion object {
        private var decodeState = 0
        private var decodeSeed = 1
        private var flowSeed = 0
        private var decodeKey = 0
        private val firstConstant: String
        private val secondConstant: String
        private var flowState = 0

        init {
            flowState = 1
            // decode subtracts a value derived from decodeKey from every char, so the key must be
            // set before the first decode call below.
            initDecodeKey()
            val firstRotation = View.MeasureSpec.getMode(0) + 4
            val firstLength = 7 - TextUtils.getOffsetBefore("", 0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val firstOffset = elapsedRealtime.sign + 273
            val firstOut = arrayOfNulls<Any>(1)
            decode(firstRotation, "", firstLength, true, firstOffset, firstOut)
            firstConstant = (firstOut[0] as String).intern()

            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val secondRotation = 6 - zoomControlsTimeout.sign
            val secondLength = View.getDefaultSize(0, 0) + 10
            // A scroll delay under 65536 ms shifts to 0, giving an offset of 273.
            val secondOffset = 273 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val secondOut = arrayOfNulls<Any>(1)
            decode(secondRotation, "", secondLength, true, secondOffset, secondOut)
            secondConstant = (secondOut[0] as String).intern()

            flowState = (flowSeed + 93) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = -101670995
        }

        /**
         * Decodes an obfuscated string: shifts each char by the offset minus the key,
         * optionally rotates the result and optionally reverses it. The result goes to out[0].
         */
        @JvmStatic
        private fun decode(
            rotation: Int,
            source: String?,
            length: Int,
            reverse: Boolean,
            offset: Int,
            out: Array<Any?>
        ) {
            var chars: Any? = source
            if (source != null) {
                val next = decodeSeed + 47
                decodeState = next % 128
                if (next % 2 != 0) {
                    source.toCharArray()
                    throw NullPointerException()
                }
                chars = source.toCharArray()
            }
            val input = chars as CharArray?
            val state = CipherState()
            var result = CharArray(length)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= length) {
                    break
                }
                val next = decodeSeed + 19
                decodeState = next % 128
                // Each output char is the input char plus offset, minus a fixed amount derived
                // from decodeKey; toChar keeps only the low 16 bits, so sums past 0xFFFF wrap.
                state.current = input!![index]
                result[index] = (state.current.code + offset).toChar()
                result[index] =
                    (result[index].code - (decodeKey.toLong() xor 0x3d0aa26af9f09f04L).toInt()).toChar()
                index++
                state.index = index
            }
            // Rotates left by rotation places, which must not exceed length: for "abcde" with
            // rotation 2, copy[0..1] lands at result[3..4] and copy[2..4] at result[0..2], giving
            // "cdeab".
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, result, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, result, 0, length - head)
            }
            // Reversal runs after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = result[length - index - 1]
                    index++
                    state.index = index
                }
                result = reversed
            }
            // The result is handed back through out[0]; each caller casts it to String and interns
            // it.
            out[0] = String(result)
        }
    }
}
