/*
 * Defines a Gson-mapped payload with two optional parts: a device-information string and a group
 * of 32 nullable check results, each bound to a JSON key by @SerializedName. Equality and hashing
 * work field by field down the nesting, so two payloads are equal only when both parts match, and
 * null matches null. Each toString builds its text the same way. A private decode routine in the
 * companion turns constant inputs into a label, the label is interned, and then the field value is
 * appended. Each companion holds its own routines and constants.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import arithmetic.CharArithmetic
import arrays.ArrayCopies
import com.google.gson.annotations.SerializedName
import text.BuilderStrings

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. An instance built
 * that way starts with both parts null.
 */
class SecurityPayload(
    @SerializedName("hseData")
                                private var hseData: HseData? = null,
    @SerializedName("security_sdk")
                                private var securitySdk: SecuritySdk? = null
) {

    /**
     * Holds one device-information string under the JSON key deviceInfo. Equality, hashing and
     * text all depend on that single field.
     */
    class HseData (
        @SerializedName("deviceInfo")
                               private var deviceInfo : String? = null
    ) {
        /**
         * Equal only to another HseData whose deviceInfo matches by String equality. Two nulls
         * count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is HseData) return false

            if (deviceInfo != other.deviceInfo) return false

            return true
        }

        override fun hashCode(): Int {
            // A null deviceInfo hashes to 0, which agrees with equals treating two nulls as equal.
            return deviceInfo?.hashCode() ?: 0
        }

        override fun toString(): String {
            // decode returns nothing and writes its result to out[0], so the label comes back
            // through this one-slot array.
            val builder = StringBuilder()
            val out = arrayOfNulls<Any>(1)
            // The arguments map in order to increment, input, mask, rightKey, leftKey and out. The
            // first and third are computed from platform calls combined with constants.
            decode(
                -703391441 - (android.os.Process.myTid() shr 22),
                "",
                (KeyEvent.normalizeMetaState(0) + 19235).toChar(),
                "\u0000\u0000\u0000\u0000",
                "",
                out
            )
            // The interned label is appended first. BuilderStrings.appendKeyedString then receives
            // the builder, deviceInfo and a closing ')' char, and its return value is the method's
            // result.
            return BuilderStrings.appendKeyedString(builder.append((out[0] as String).intern()), deviceInfo, ')')
        }

        companion object {
            /**
             * These four seeds are only ever XOR-combined inside decode, and none of those terms
             * depends on the loop index. Together they act as one fixed mask on every output char,
             * and after the final toInt().toChar() only their low 16 bits matter.
             */
            private const val LONG_SEED = -5028295008518163497L
            private const val INT_SEED = -1352158249
            private const val CHAR_SEED = '\ub34b'
            private const val SEED_MASK = -0x45c817ab50984c29L

            // Decodes an obfuscated label into out[0] using a rolling four-slot key state.
            private fun decode(increment: Int, input: String, mask: Char, rightKey: String, leftKey: String, out: Array<Any?>) {
                // left[0] and right[2] are written unconditionally, so leftKey needs at least one
                // char and rightKey at least three. Once input is non-empty, both keys need four
                // chars, because slots up to 3 are read and written.
                val leftSource = leftKey.toCharArray()
                val rightSource = rightKey.toCharArray()
                val data = input.toCharArray()
                val left = CharArray(leftSource.size)
                val right = CharArray(rightSource.size)
                System.arraycopy(leftSource, 0, left, 0, leftSource.size)
                System.arraycopy(rightSource, 0, right, 0, rightSource.size)
                // Seeds the state from the call. The mask char is XORed into left[0], and the
                // increment, cut to 16 bits by toChar, is added to right[2]. Both results wrap
                // modulo 65536 through toChar.
                left[0] = (left[0].code xor mask.code).toChar()
                right[2] = (right[2].code + increment.toChar().code).toChar()
                val result = CharArray(data.size)
                // Each step reads left at index%4 and right at (index+2)%4, then overwrites slot
                // (index+3)%4 in both arrays, so every char depends on all the steps before it.
                // For index 0 it reads left[0] and right[2] and writes slot 3. For index 5 it
                // reads left[1] and right[3] and writes slot 0.
                for (index in data.indices) {
                    val nextIndex = (index + 2) % 4
                    val lastIndex = (index + 3) % 4
                    val product = left[index % 4].code * 32718
                    val carry = right[nextIndex]
                    // The product stays below Int.MAX_VALUE even for 65535*32718 plus the largest
                    // carry, so % never sees a negative. Example: left slot 7 and carry 10 give
                    // (229026+10)%65535 = 32431.
                    val value = ((product + carry.code) % 65535).toChar()
                    // right's slot takes CharArithmetic.mulAddMod of the old left slot, 32718, the
                    // carry and 65535. The next line then overwrites left, so swapping these two
                    // lines would feed the new value in instead of the old one.
                    right[lastIndex] = CharArithmetic.mulAddMod(left[lastIndex].code, 32718, carry.code, 65535).toChar()
                    left[lastIndex] = value
                    // The output char is the input char XOR the step value XOR the fixed seed
                    // mask. XOR undoes itself, so running the same keys over the output restores
                    // the input.
                    result[index] = ((data[index].code xor value.code).toLong() xor
                            (LONG_SEED xor SEED_MASK) xor
                            (INT_SEED.toLong() xor SEED_MASK).toInt().toLong() xor
                            (CHAR_SEED.code.toLong() xor SEED_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                }
                out[0] = String(result)
            }
        }
    }

    /**
     * The primary constructor is private, so outside code can only create an empty instance
     * through the no-argument constructor. Gson, which the annotations target, sets fields
     * reflectively by their keys. Most fields are Boolean?; rootDetection is Int?, and cameras and
     * unreliableCameras are string lists. webBordersInCapture uses a JSON key unlike its name, so
     * renaming the property leaves the wire format alone, but editing the annotation changes it.
     */
    class SecuritySdk private constructor(
        @SerializedName("adbEnabledAndUsing")
                                   private var adbEnabledAndUsing               : Boolean?,
        @SerializedName("analiseActivity")
                                   private var analiseActivity                  : String?,
        @SerializedName("analiseMetaData")
                                   private var analiseMetaData                  : String?,
        @SerializedName("analiseProviders")
                                   private var analiseProviders                 : String?,
        @SerializedName("appCertificateCheck")
                                   private var appCertificateCheck              : Boolean?,
        @SerializedName("cameras")
                                   private var cameras                          : List<String>?,
        @SerializedName("changeToLandscape")
                                   private var changeToLandscape                : Boolean?,
        @SerializedName("debugUSB")
                                   private var debugUSB                         : Boolean?,
        @SerializedName("debugger")
                                   private var debugger                         : Boolean?,
        @SerializedName("defaultRootDevice")
                                   private var defaultRootDevice                : Boolean?,
        @SerializedName("emulator")
                                   private var emulator                         : Boolean?,
        @SerializedName("flagGPS")
                                   private var flagGPS                          : Boolean?,
        @SerializedName("hook")
                                   private var hook                             : Boolean?,
        @SerializedName("installerCheck")
                                   private var installerCheck                   : Boolean?,
        @SerializedName("KeepAlive")
                                   private var keepAlive                        : Boolean?,
        @SerializedName("keyboardPlugger")
                                   private var keyboardPlugger                  : Boolean?,
        @SerializedName("magistic")
                                   private var magistic                         : Boolean?,
        @SerializedName("monkeyRunner")
                                   private var monkeyRunner                     : Boolean?,
        @SerializedName("mousePlugger")
                                   private var mousePlugger                     : Boolean?,
        @SerializedName("navigatorNewTabMinimize")
                                   private var navigatorNewTabMinimize          : Boolean?,
        @SerializedName("navigatorUseOpenConsole")
                                   private var navigatorUseOpenConsole          : Boolean?,
        @SerializedName("remoteConnection")
                                   private var remoteConnection                 : Boolean?,
        @SerializedName("remoteDebug")
                                   private var remoteDebug                      : Boolean?,
        @SerializedName("root")
                                   private var root                             : Boolean?,
        @SerializedName("rootDetection")
                                   private var rootDetection                    : Int?,
        @SerializedName("turnOffDisplay")
                                   private var turnOffDisplay                   : Boolean?,
        @SerializedName("unlockOEM")
                                   private var unlockOEM                        : Boolean?,
        @SerializedName("unreliableCameras")
                                   private var unreliableCameras                : List<String>?,
        @SerializedName("usbPlugged")
                                   private var usbPlugged                       : Boolean?,
        @SerializedName("webCaptureWithConsoleOpen")
                                   private var webCaptureWithConsoleOpen        : Boolean?,
        @SerializedName("webHasBlackOrWhiteBordersInCaptureArea")
                                   private var webBordersInCapture  : Boolean?,
        @SerializedName("webIsEmulator")
                                   private var webIsEmulator                    : Boolean?

    ) {
        // Passes null for all 32 parameters in declaration order. Adding a property means adding a
        // null here and updating equals, hashCode and toString.
        constructor() : this(
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null
        )

        // Compares all 32 properties in declaration order and stops at the first difference.
        // Nullable == lets null equal only null, and the two lists compare element by element in
        // order.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SecuritySdk) return false

            if (adbEnabledAndUsing != other.adbEnabledAndUsing) return false
            if (analiseActivity != other.analiseActivity) return false
            if (analiseMetaData != other.analiseMetaData) return false
            if (analiseProviders != other.analiseProviders) return false
            if (appCertificateCheck != other.appCertificateCheck) return false
            if (cameras != other.cameras) return false
            if (changeToLandscape != other.changeToLandscape) return false
            if (debugUSB != other.debugUSB) return false
            if (debugger != other.debugger) return false
            if (defaultRootDevice != other.defaultRootDevice) return false
            if (emulator != other.emulator) return false
            if (flagGPS != other.flagGPS) return false
            if (hook != other.hook) return false
            if (installerCheck != other.installerCheck) return false
            if (keepAlive != other.keepAlive) return false
            if (keyboardPlugger != other.keyboardPlugger) return false
            if (magistic != other.magistic) return false
            if (monkeyRunner != other.monkeyRunner) return false
            if (mousePlugger != other.mousePlugger) return false
            if (navigatorNewTabMinimize != other.navigatorNewTabMinimize) return false
            if (navigatorUseOpenConsole != other.navigatorUseOpenConsole) return false
            if (remoteConnection != other.remoteConnection) return false
            if (remoteDebug != other.remoteDebug) return false
            if (root != other.root) return false
            if (rootDetection != other.rootDetection) return false
            if (turnOffDisplay != other.turnOffDisplay) return false
            if (unlockOEM != other.unlockOEM) return false
            if (unreliableCameras != other.unreliableCameras) return false
            if (usbPlugged != other.usbPlugged) return false
            if (webCaptureWithConsoleOpen != other.webCaptureWithConsoleOpen) return false
            if (webBordersInCapture != other.webBordersInCapture) return false
            if (webIsEmulator != other.webIsEmulator) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the 31-multiplier fold over the same 32 properties that equals checks, with
            // null counting as 0, and Int overflow wraps silently. Example: with only
            // webBordersInCapture = true and webIsEmulator = false set, the fold is 0 until 1231,
            // then 31*1231 + 1237 = 39398.
            var result = adbEnabledAndUsing?.hashCode() ?: 0
            result = 31 * result + (analiseActivity?.hashCode() ?: 0)
            result = 31 * result + (analiseMetaData?.hashCode() ?: 0)
            result = 31 * result + (analiseProviders?.hashCode() ?: 0)
            result = 31 * result + (appCertificateCheck?.hashCode() ?: 0)
            result = 31 * result + (cameras?.hashCode() ?: 0)
            result = 31 * result + (changeToLandscape?.hashCode() ?: 0)
            result = 31 * result + (debugUSB?.hashCode() ?: 0)
            result = 31 * result + (debugger?.hashCode() ?: 0)
            result = 31 * result + (defaultRootDevice?.hashCode() ?: 0)
            result = 31 * result + (emulator?.hashCode() ?: 0)
            result = 31 * result + (flagGPS?.hashCode() ?: 0)
            result = 31 * result + (hook?.hashCode() ?: 0)
            result = 31 * result + (installerCheck?.hashCode() ?: 0)
            result = 31 * result + (keepAlive?.hashCode() ?: 0)
            result = 31 * result + (keyboardPlugger?.hashCode() ?: 0)
            result = 31 * result + (magistic?.hashCode() ?: 0)
            result = 31 * result + (monkeyRunner?.hashCode() ?: 0)
            result = 31 * result + (mousePlugger?.hashCode() ?: 0)
            result = 31 * result + (navigatorNewTabMinimize?.hashCode() ?: 0)
            result = 31 * result + (navigatorUseOpenConsole?.hashCode() ?: 0)
            result = 31 * result + (remoteConnection?.hashCode() ?: 0)
            result = 31 * result + (remoteDebug?.hashCode() ?: 0)
            result = 31 * result + (root?.hashCode() ?: 0)
            result = 31 * result + (rootDetection?.hashCode() ?: 0)
            result = 31 * result + (turnOffDisplay?.hashCode() ?: 0)
            result = 31 * result + (unlockOEM?.hashCode() ?: 0)
            result = 31 * result + (unreliableCameras?.hashCode() ?: 0)
            result = 31 * result + (usbPlugged?.hashCode() ?: 0)
            result = 31 * result + (webCaptureWithConsoleOpen?.hashCode() ?: 0)
            result = 31 * result + (webBordersInCapture?.hashCode() ?: 0)
            result = 31 * result + (webIsEmulator?.hashCode() ?: 0)
            return result
        }

        // For each property in declaration order, emits a label followed by the value; append
        // writes null values as "null" and lists through their own toString. Labels come from
        // decode, which is driven only by its arguments, or from decodeFromTable, which slices
        // encodedTable using an IntArray of parameters.
        override fun toString(): String = buildString {
            val out1 = arrayOfNulls<Any>(1)
            // decode's arguments are, in order, rotation, input, length, reverse, shift and out.
            // Each numeric argument is a constant adjusted by a platform call or by signOf.
            decode(TextUtils.getOffsetBefore("", 0) + 9, "", 31 - (KeyEvent.getMaxKeyCode() shr 16), false,
                (ViewConfiguration.getTouchSlop() shr 8) + 224, out1)
            // Interning means repeated toString calls reuse one pooled String for each distinct
            // label text.
            append((out1[0] as String).intern())
            append(adbEnabledAndUsing)

            val out2 = arrayOfNulls<Any>(1)
            decodeFromTable(false, intArrayOf(), "", out2)
            append((out2[0] as String).intern())
            append(analiseActivity)

            val out3 = arrayOfNulls<Any>(1)
            // toByte() keeps only the low 8 bits of the modifier mask, sign-extended, before 13 is
            // added. The rotation therefore depends on that byte, not on the full Int.
            decode(KeyEvent.getModifierMetaStateMask().toByte() + 13, "", 18 - Drawable.resolveOpacity(0, 0), true,
                signOf(ExpandableListView.getPackedPositionForGroup(0)) + 218, out3)
            append((out3[0] as String).intern())
            append(analiseMetaData)

            val out4 = arrayOfNulls<Any>(1)
            decode(12 - KeyEvent.getDeadChar(0, 0), "", 18 - TextUtils.indexOf("", '0', 0, 0), false,
                223 - (ViewConfiguration.getScrollBarSize() shr 8), out4)
            append((out4[0] as String).intern())
            append(analiseProviders)

            val out5 = arrayOfNulls<Any>(1)
            decode(5 - Drawable.resolveOpacity(0, 0), "",
                signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 22, true,
                220 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), out5)
            append((out5[0] as String).intern())
            append(appCertificateCheck)

            val out6 = arrayOfNulls<Any>(1)
            decodeFromTable(false, intArrayOf(), "", out6)
            append((out6[0] as String).intern())
            append(cameras)

            val out7 = arrayOfNulls<Any>(1)
            decode(1 - TextUtils.getTrimmedLength(""), "", 20 - signOf(TypedValue.complexToFloat(0)), true,
                219 - signOf(ExpandableListView.getPackedPositionForGroup(0)), out7)
            append((out7[0] as String).intern())
            append(changeToLandscape)

            val out8 = arrayOfNulls<Any>(1)
            decode((ViewConfiguration.getScrollDefaultDelay() shr 16) + 11, "", 11 - signOf(TypedValue.complexToFloat(0)),
                false, (ViewConfiguration.getJumpTapTimeout() shr 16) + 207, out8)
            append((out8[0] as String).intern())
            append(debugUSB)

            val out9 = arrayOfNulls<Any>(1)
            // signOf reduces elapsed CPU time to -1, 0 or 1, so the rotation here is always 5, 4
            // or 3.
            decode(4 - signOf(android.os.Process.getElapsedCpuTime()), "",
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 11, true, 215 - KeyEvent.normalizeMetaState(0), out9)
            append((out9[0] as String).intern())
            append(debugger)

            val out10 = arrayOfNulls<Any>(1)
            decode(14 - TextUtils.indexOf("", '0', 0), "", 20 - (android.os.Process.myTid() shr 22), true,
                221 - signOf(AudioTrack.getMinVolume()), out10)
            append((out10[0] as String).intern())
            append(defaultRootDevice)

            val out11 = arrayOfNulls<Any>(1)
            // reverse is true here, so the table slice is reversed after the rotation step and
            // before the subtrahend is applied.
            decodeFromTable(true, intArrayOf(), "", out11)
            append((out11[0] as String).intern())
            append(emulator)

            val out12 = arrayOfNulls<Any>(1)
            decode(ExpandableListView.getPackedPositionType(0L) + 1, "", View.resolveSize(0, 0) + 10, true,
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 205, out12)
            append((out12[0] as String).intern())
            append(flagGPS)

            val out13 = arrayOfNulls<Any>(1)
            decodeFromTable(false, intArrayOf(), "", out13)
            append((out13[0] as String).intern())
            append(hook)

            val out14 = arrayOfNulls<Any>(1)
            decodeFromTable(true, intArrayOf(), "", out14)
            append((out14[0] as String).intern())
            append(installerCheck)

            val out15 = arrayOfNulls<Any>(1)
            // Shifting the drawing cache size right by 24 means only bits 24 and up adjust the
            // length of 12.
            decode(TextUtils.indexOf("", '0', 0, 0) + 8, "", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 12,
                true, 215 - signOf(SystemClock.uptimeMillis()), out15)
            append((out15[0] as String).intern())
            append(keepAlive)

            val out16 = arrayOfNulls<Any>(1)
            decode(8 - TextUtils.getCapsMode("", 0, 0), "", Gravity.getAbsoluteGravity(0, 0) + 18, false,
                ExpandableListView.getPackedPositionChild(0L) + 223, out16)
            append((out16[0] as String).intern())
            append(keyboardPlugger)

            val out17 = arrayOfNulls<Any>(1)
            decodeFromTable(true, intArrayOf(), "", out17)
            append((out17[0] as String).intern())
            append(magistic)

            val out18 = arrayOfNulls<Any>(1)
            decodeFromTable(false, intArrayOf(), "", out18)
            append((out18[0] as String).intern())
            append(monkeyRunner)

            val out19 = arrayOfNulls<Any>(1)
            decode(KeyEvent.getModifierMetaStateMask().toByte() + 15, "", View.MeasureSpec.getMode(0) + 15, true,
                Color.alpha(0) + 221, out19)
            append((out19[0] as String).intern())
            append(mousePlugger)

            val out20 = arrayOfNulls<Any>(1)
            // The rotation is signOf(elapsedRealtime()), so it is -1, 0 or 1, and 0 or less skips
            // rotation entirely. The length is 28, 27 or 26, depending on the sign of the
            // nanosecond clock.
            decode(signOf(SystemClock.elapsedRealtime()), "", 27 - signOf(SystemClock.elapsedRealtimeNanos()), true,
                223 - ExpandableListView.getPackedPositionType(0L), out20)
            append((out20[0] as String).intern())
            append(navigatorNewTabMinimize)

            val out21 = arrayOfNulls<Any>(1)
            decodeFromTable(false, intArrayOf(), "", out21)
            append((out21[0] as String).intern())
            append(navigatorUseOpenConsole)

            val out22 = arrayOfNulls<Any>(1)
            decode(5 - Color.blue(0), "", (ViewConfiguration.getWindowTouchSlop() shr 8) + 19, false,
                223 - Color.argb(0, 0, 0, 0), out22)
            append((out22[0] as String).intern())
            append(remoteConnection)

            val out23 = arrayOfNulls<Any>(1)
            // Passing null for the flag string skips the doubling pass in decodeFromTable. The
            // slice is then only rotated, reversed and reduced.
            decodeFromTable(true, intArrayOf(), null, out23)
            append((out23[0] as String).intern())
            append(remoteDebug)

            val out24 = arrayOfNulls<Any>(1)
            decode((ViewConfiguration.getScrollDefaultDelay() shr 16) + 1, "", TextUtils.indexOf("", '0') + 8, false,
                (ViewConfiguration.getTouchSlop() shr 8) + 211, out24)
            append((out24[0] as String).intern())
            append(root)

            val out25 = arrayOfNulls<Any>(1)
            decodeFromTable(false, intArrayOf(), "", out25)
            append((out25[0] as String).intern())
            append(rootDetection)

            val out26 = arrayOfNulls<Any>(1)
            decode(2 - TextUtils.indexOf("", "", 0, 0), "", signOf(ExpandableListView.getPackedPositionForChild(0, 0)) + 18,
                false, Drawable.resolveOpacity(0, 0) + 221, out26)
            append((out26[0] as String).intern())
            append(turnOffDisplay)

            val out27 = arrayOfNulls<Any>(1)
            decodeFromTable(false, intArrayOf(), "", out27)
            append((out27[0] as String).intern())
            append(unlockOEM)

            val out28 = arrayOfNulls<Any>(1)
            decode((KeyEvent.getMaxKeyCode() shr 16) + 18, "", TextUtils.getOffsetBefore("", 0) + 20, false,
                221 - View.getDefaultSize(0, 0), out28)
            append((out28[0] as String).intern())
            append(unreliableCameras)

            val out29 = arrayOfNulls<Any>(1)
            decode(TextUtils.indexOf("", "", 0) + 12, "", signOf(AudioTrack.getMinVolume()) + 13, false,
                217 - ((android.os.Process.getThreadPriority(0) + 20) shr 6), out29)
            append((out29[0] as String).intern())
            append(usbPlugged)

            val out30 = arrayOfNulls<Any>(1)
            decodeFromTable(false, intArrayOf(), "", out30)
            append((out30[0] as String).intern())
            append(webCaptureWithConsoleOpen)

            val out31 = arrayOfNulls<Any>(1)
            decode(40 - (ViewConfiguration.getPressedStateDuration() shr 16), "", Color.green(0) + 41, true,
                222 - ((android.os.Process.getThreadPriority(0) + 20) shr 6), out31)
            append((out31[0] as String).intern())
            append(webBordersInCapture)

            val out32 = arrayOfNulls<Any>(1)
            // This is the last label, and the webIsEmulator value closes the text with nothing
            // appended after it.
            decode(11 - signOf(AudioTrack.getMaxVolume()), "", (KeyEvent.getMaxKeyCode() shr 16) + 16, true,
                219 - (android.os.Process.myTid() shr 22), out32)
            append((out32[0] as String).intern())
            append(webIsEmulator)
        }

        companion object {
            /**
             * The XOR of SHIFT_SEED and SHIFT_MASK, cut to Int, is subtracted from every shifted
             * char in decode. TABLE_MASK is XORed into each encodedTable entry, and only its low
             * 16 bits survive the toInt().toChar() cut.
             */
            private const val SHIFT_SEED = -101671045
            private const val SHIFT_MASK = 0x3d0aa26af9f09f04L
            private const val TABLE_MASK = -0x37480b99687ac523L
            private val encodedTable = charArrayOf()

            /**
             * Three-way sign used to turn the results of platform calls into -1, 0 or 1 before
             * they adjust label arguments.
             */
            private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

            /**
             * NaN fails both tests and yields -1, while -0.0f equals 0.0f and yields 0.
             */
            private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

            /**
             * Same mapping as the Float overload: NaN yields -1 and -0.0 yields 0.
             */
            private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

            // Decodes a label by shifting each char, then optionally rotating and reversing the result.
            private fun decode(rotation: Int, input: String, length: Int, reverse: Boolean, shift: Int, out: Array<Any?>) {
                // length drives the loop, not the input size, so input needs at least length
                // chars. Each char has shift added and the seed value subtracted, both wrapping
                // modulo 65536; for example, 'a' (97) with shift 3 becomes 100 before the seed
                // value is removed.
                val source = input.toCharArray()
                var chars = CharArray(length)
                for (index in 0 until length) {
                    val shifted = (source[index].code + shift).toChar()
                    chars[index] = (shifted.code - (SHIFT_SEED.toLong() xor SHIFT_MASK).toInt()).toChar()
                }
                // Rotates left by rotation places: the first rotation chars move to the end and
                // the rest slide forward, so "abcde" with rotation 2 becomes "cdeab". A rotation
                // above length gives arraycopy negative positions and throws; 0 or less skips this
                // step.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    System.arraycopy(copy, 0, chars, length - rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 0, length - rotation)
                }
                // Reversal runs after rotation, so "cdeab" comes out as "baedc". Swapping the two
                // steps would change the result whenever rotation is positive.
                if (reverse) {
                    val reversed = CharArray(length)
                    for (index in 0 until length) {
                        reversed[index] = chars[length - index - 1]
                    }
                    chars = reversed
                }
                out[0] = String(chars)
            }

            // Decodes a label from a slice of the masked table; params holds offset, length, subtrahend and rotation.
            private fun decodeFromTable(reverse: Boolean, params: IntArray, bits: String?, out: Array<Any?>) {
                // A null bits value skips the doubling pass. Otherwise its bytes serve as
                // per-position flags, and at least length of them are read.
                val flags = bits?.toByteArray(charset(""))
                // All four entries are read unconditionally, so params must hold at least four
                // ints: offset, length, subtrahend and rotation.
                val offset = params[0]
                val length = params[1]
                val subtrahend = params[2]
                val rotation = params[3]
                // The whole table is unmasked on every call, although only the slice from offset
                // to offset+length is used, and that slice must fit inside the table.
                val table = CharArray(encodedTable.size)
                for (index in table.indices) {
                    table[index] = (encodedTable[index].code.toLong() xor TABLE_MASK).toInt().toChar()
                }
                var chars = CharArray(length)
                System.arraycopy(table, offset, chars, 0, length)
                if (flags != null) {
                    // Each output char is twice the table char, plus 1 where the flag byte equals
                    // 1, minus the previous output char, which starts at 0. Any other flag value
                    // counts as 0. Example: chars 5 and 7 with flags 1 and 0 give 5*2+1-0 = 11,
                    // then 7*2-11 = 3.
                    val expanded = CharArray(length)
                    var previous = '\u0000'
                    for (index in 0 until length) {
                        if (flags[index].toInt() == 1) {
                            expanded[index] = (chars[index].code * 2 + 1 - previous.code).toChar()
                        } else {
                            expanded[index] = (chars[index].code * 2 - previous.code).toChar()
                        }
                        previous = expanded[index]
                    }
                    chars = expanded
                }
                // With a positive rotation, ArrayCopies.rotate receives chars, a scratch array of
                // equal size and the rotation amount, together with the source and target
                // positions.
                if (rotation > 0) {
                    val rotated = CharArray(length)
                    ArrayCopies.rotate(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation,
                        rotated, rotation, chars, 0)
                }
                // Reversal comes after the doubling pass and rotation, because the doubling pass
                // depends on the order of the chars.
                if (reverse) {
                    val reversed = CharArray(length)
                    for (index in 0 until length) {
                        reversed[index] = chars[length - index - 1]
                    }
                    chars = reversed
                }
                // A positive subtrahend is taken from every char. Doing this after reversal gives
                // the same result as doing it before, since it changes each char independently.
                if (subtrahend > 0) {
                    for (index in 0 until length) {
                        chars[index] = (chars[index].code - params[2]).toChar()
                    }
                }
                out[0] = String(chars)
            }
        }

    }

    /**
     * Equal only when both nested parts are equal by their own equals, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SecurityPayload) return false

        if (hseData != other.hseData) return false
        if (securitySdk != other.securitySdk) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-fold as the nested classes: with hseData null and securitySdk hashing
        // to h, the result is 31*0 + h = h.
        var result = hseData?.hashCode() ?: 0
        result = 31 * result + (securitySdk?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is a decoded prefix, hseData's own toString, a decoded separator, then
     * securitySdk's toString. append writes "null" for a missing part.
     */
    override fun toString(): String = buildString {
        val prefix = arrayOfNulls<Any>(1)
        // The arguments map to mask, length and offset. The prefix length is 21 minus a
        // TextUtils.indexOf result, read from keyChars starting at the combineMeasuredStates
        // result.
        decode((ViewConfiguration.getFadingEdgeLength() shr 16).toChar(), 21 - TextUtils.indexOf("", '0', 0),
            View.combineMeasuredStates(0, 0), prefix)
        append((prefix[0] as String).intern())
        append(hseData)
        val separator = arrayOfNulls<Any>(1)
        // Color.blue sets both the length (its value plus 14) and the offset (22 minus its value),
        // so the two move in opposite directions from the same term.
        decode((62806 - ExpandableListView.getPackedPositionGroup(0L)).toChar(), Color.blue(0) + 14,
            22 - Color.blue(0), separator)
        append((separator[0] as String).intern())
        append(securitySdk)
    }

    companion object {
        /**
         * KEY_MASK is XORed into each keyChars entry, and KEY_MASK XOR KEY_SEED forms the
         * per-index step value in decode. Only the low 16 bits of each reach the output.
         */
        private const val KEY_SEED = 7466035492563206797L
        private const val KEY_MASK = -0x2488702dbac3b552L
        private val keyChars = charArrayOf()

        // Decodes length chars of the masked key table starting at offset into out[0].
        private fun decode(mask: Char, length: Int, offset: Int, out: Array<Any?>) {
            // Each char is keyChars[offset+index] XOR the low 16 bits of KEY_MASK, then XOR index
            // times the step value, then XOR mask; the Long product may overflow, but only its low
            // 16 bits survive. Index 0 gets no step term and index 2 gets twice the step value.
            // offset+length must stay within keyChars.
            val decoded = LongArray(length)
            for (index in 0 until length) {
                decoded[index] = (keyChars[offset + index].code.toLong() xor KEY_MASK).toInt().toChar().code.toLong() xor
                        (index * (KEY_MASK xor KEY_SEED)) xor mask.code.toLong()
            }
            // The second pass narrows each Long to a char, keeping its low 16 bits, which matches
            // the truncation already done in the first pass.
            val chars = CharArray(length)
            for (index in 0 until length) {
                chars[index] = decoded[index].toInt().toChar()
            }
            out[0] = String(chars)
        }
    }
}
