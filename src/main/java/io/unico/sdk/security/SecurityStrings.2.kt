/*
 * Builds a pair of strings for each SecurityStrings subclass when that class loads, and hands them
 * out through the viewModel and unicoSecuritySDK getters. Each companion first fills its key table
 * and key char, then constructs its singleton. The singleton's superclass arguments come from
 * private decoding routines that write their output into a one-slot Any array. Two of these
 * routines substitute characters in pairs through a square lookup table and then XOR every char,
 * while Result's transform offsets, rotates and reverses instead. Mod-128 counters in each
 * companion are shared mutable state, advanced on every decode and getter call, and in decodeSub
 * their parity picks which branch runs.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import io.unico.sdk.security.CipherUtils
import encoding.EncodingDefaults

/**
 * Holds the two strings passed up by each subclass; the getters below are the only way to read
 * them, and both advance the shared companion counters on each read.
 */
sealed class SecurityStrings(private val viewModelValue : String, private val sdkValue : String) {

    /**
     * Singleton whose two values come from firstValue and secondValue, which are evaluated while
     * the companion init builds instance.
     */
    class UnicoSecuritySDK private constructor() : SecurityStrings(firstValue(), secondValue()) {
        companion object {
            /**
             * guardA and guardB are rewritten mod 128 inside decodeSub, and their parity there
             * selects branches, so a decode's output depends on how many decodes ran before it.
             */
            private var guardA = 0

            private var guardB = 1

            private var seedCounter = 0

            /**
             * keys and extra must be set by initKeys before any decode, because decodeSub reads
             * them to build the table and its width.
             */
            private var keys: CharArray? = null

            private var extra = '\u0000'

            private var mixCounter = 1

            val instance: UnicoSecuritySDK

            init {
                // initKeys runs before the constructor because constructing the instance calls
                // firstValue and secondValue, which read keys and extra.
                initKeys()
                instance = UnicoSecuritySDK()
                val step = seedCounter + 83
                mixCounter = step % 128
                if (step % 2 == 0) {
                    34 / 0
                }
            }

            fun initKeys() {
                keys = charArrayOf()
                extra = '\u64a6'
            }

            private fun firstValue(): String {
                // normalizeMetaState(0) returns 0, so the shift is 63; getBitsPerPixel returns -1
                // for the unknown format 0, so length is 11.
                val shift = (63 - KeyEvent.normalizeMetaState(0)).toByte()
                val length = ImageFormat.getBitsPerPixel(0) + 12
                val obj = arrayOfNulls<Any>(1)
                // decodeSub writes its output into obj[0] instead of returning it; intern then
                // shares the result with any equal string already in the pool.
                decodeSub(shift, "", length, obj)
                return (obj[0] as String).intern()
            }

            private fun secondValue(): String {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // Signum of the scroll friction plus 49, so a positive friction gives a shift of
                // 50.
                val shift = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 49).toByte()
                val length = TextUtils.lastIndexOf("", '0', 0, 0) + 48
                val obj = arrayOfNulls<Any>(1)
                decodeSub(shift, "", length, obj)
                return (obj[0] as String).intern()
            }

            /**
             * Decodes source into length chars in three passes: table setup, pairwise
             * substitution, then a per-char XOR, with the result stored in objArr[0]. An odd
             * length leaves the last char to be handled alone by subtracting shift, and the pairs
             * cover indices 0 to end.
             */
            private fun decodeSub(shift: Byte, source: String?, length: Int, objArr: Array<Any?>) {
                val chars = source?.toCharArray()
                val state = Helper()
                val encodedTable = keys
                var table = encodedTable
                // A null keys skips table decoding and leaves table null, and the lookups below
                // dereference it with !!.
                if (encodedTable != null) {
                    val size = encodedTable.size
                    val decodedTable = CharArray(size)
                    val entry = guardA + 99
                    guardB = entry % 128
                    var index = 0
                    while (index < size) {
                        val step = guardA + 17
                        val current = step % 128
                        guardB = current
                        // Only the low 16 bits of the long constant survive the toInt().toChar()
                        // narrowing, so each entry is XORed with those bits alone.
                        decodedTable[index] = (encodedTable[index].code.toLong() xor 0x209A0C3A7F3264A3L).toInt().toChar()
                        index++
                        guardA = (current + 117) % 128
                    }
                    table = decodedTable
                }
                // width is the side of the square table: a char code c sits at row c / width and
                // column c % width, so with width 5 the code 7 maps to row 1, column 2.
                val width = (extra.code.toLong() xor 0x209A0C3A7F3264A3L).toInt().toChar().code
                val result = CharArray(length)
                val end: Int
                if (length % 2 != 0) {
                    end = length - 1
                    result[end] = (chars!![end].code - shift).toChar()
                } else {
                    end = length
                }
                if (end > 1) {
                    state.position = 0
                    while (true) {
                        var position = state.position
                        if (position >= end) {
                            break
                        }
                        val first = chars!![position]
                        state.first = first
                        val second = chars[position + 1]
                        state.second = second
                        // Identical chars in a pair are not looked up in the table.
                        if (first == second) {
                            val step = guardA + 103
                            guardB = step % 128
                            // The parity of the counter chooses between a shift-and-divide variant
                            // and plain subtraction of shift from both chars.
                            if (step % 2 == 0) {
                                result[position] = (first.code shl shift.toInt()).toChar()
                                result[position shr 1] = (second.code / shift).toChar()
                            } else {
                                result[position] = (first.code - shift).toChar()
                                result[position + 1] = (second.code - shift).toChar()
                            }
                        } else {
                            val q1 = first.code / width
                            state.q1 = q1
                            val r1 = first.code % width
                            state.r1 = r1
                            val q2 = second.code / width
                            state.q2 = q2
                            val r2 = second.code % width
                            state.r2 = r2
                            // The cases are checked in this order: same column first, then same
                            // row, then neither.
                            if (r1 != r2) {
                                if (q1 == q2) {
                                    // Same row: each column moves left by one with wraparound, so
                                    // column 0 becomes width - 1; adding width - 1 before the
                                    // modulo keeps the value non-negative.
                                    val column1 = (r1 + width - 1) % width
                                    state.r1 = column1
                                    val column2 = (r2 + width - 1) % width
                                    state.r2 = column2
                                    result[position] = table!![q1 * width + column1]
                                    result[position + 1] = table[q2 * width + column2]
                                } else {
                                    // Different row and column: each char keeps its own row and
                                    // takes the other char's column.
                                    result[position] = table!![q1 * width + r2]
                                    result[position + 1] = table[q2 * width + r1]
                                }
                            } else {
                                // Same column: rows move up by one with wraparound; with width 5
                                // and rows 1 and 2, the chars come from table[0 * 5 + r1] and
                                // table[1 * 5 + r1].
                                val row1 = (q1 + width - 1) % width
                                state.q1 = row1
                                val row2 = (q2 + width - 1) % width
                                state.q2 = row2
                                result[position] = table!![row1 * width + r1]
                                result[position + 1] = table[row2 * width + r2]
                            }
                        }
                        position += 2
                        state.position = position
                    }
                }
                // In the final XOR pass the step parity decides both the mask and the stride; with
                // an odd step the cursor jumps 94 chars, and everything in between keeps its value
                // from the pairwise pass.
                var cursor = 0
                while (cursor < length) {
                    val step = guardB + 77
                    guardA = step % 128
                    if (step % 2 == 0) {
                        result[cursor] = (result[cursor].code xor 0x359a).toChar()
                        cursor++
                        continue
                    }
                    result[cursor] = (result[cursor].code xor 0x178c).toChar()
                    cursor += 94
                }
                objArr[0] = String(result)
            }
        }
    }

    /**
     * Singleton whose first value comes from transform and whose second is the shared empty string
     * from fetch.
     */
    class Result private constructor() : SecurityStrings(decodeName(), SecurityStrings.fetch()) {
        companion object {
            private var guardA = 0

            private var guardB = 1

            private var seedCounter = 1

            private var instanceKey = 0

            val instance: Result

            private var mixCounter = 0

            init {
                // instanceKey must be set before Result() runs, since decodeName reaches
                // transform, which subtracts a value derived from it from every char.
                initKey()
                instance = Result()
                val step = seedCounter + 47
                mixCounter = step % 128
            }

            fun initKey() {
                instanceKey = -101671052
            }

            /**
             * currentThreadTimeMillis never returns less than zero, so the comparison below yields
             * 1 and length is 11.
             */
            private fun decodeName(): String {
                // Compared against -1, not 0
                val length = 12 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                // combineMeasuredStates(0, 0) is 0, so rotation is 10; Color.rgb(0, 0, 0) is
                // opaque black, -16777216, which makes offset 216.
                val rotation = View.combineMeasuredStates(0, 0) + 10
                val offset = -16777000 - Color.rgb(0, 0, 0)
                val obj = arrayOfNulls<Any>(1)
                transform(true, length, rotation, offset, "", obj)
                return (obj[0] as String).intern()
            }

            /**
             * Decodes source by adding offset to each char and subtracting a key-derived value,
             * then rotates the array left by rotation places and, when reverse is set, reverses
             * the whole array.
             */
            private fun transform(reverse: Boolean, length: Int, rotation: Int, offset: Int, source: String?, objArr: Array<Any?>) {
                val chars = source?.toCharArray()
                val shiftState = ShiftState()
                var result = CharArray(length)
                shiftState.index = 0
                while (true) {
                    var index = shiftState.index
                    if (index >= length) {
                        break
                    }
                    val current = chars!![index]
                    shiftState.current = current
                    result[index] = (current.code + offset).toChar()
                    // The subtracted value mixes instanceKey with a long constant and keeps only
                    // the low 32 bits, and the char cast then keeps 16.
                    result[index] = (result[index].code - (instanceKey.toLong() xor 0x3D0AA26AF9F09F04L).toInt()).toChar()
                    index++
                    shiftState.index = index
                    val step = guardA + 81
                    guardB = step % 128
                }
                // This is a left rotation: with length 5, rotation 2 and input abcde, copy[0..2)
                // lands at the end and copy[2..5) at the start, giving cdeab. rotation must not
                // exceed length, or arraycopy receives a negative count.
                if (rotation > 0) {
                    shiftState.count = rotation
                    val copy = CharArray(length)
                    System.arraycopy(result, 0, copy, 0, length)
                    System.arraycopy(copy, 0, result, length - shiftState.count, shiftState.count)
                    System.arraycopy(copy, shiftState.count, result, 0, length - shiftState.count)
                }
                // Reversal runs after rotation, so cdeab becomes baedc.
                if (reverse) {
                    val step = guardB + 1
                    guardA = step % 128
                    val reversed = CharArray(length)
                    shiftState.index = 0
                    while (true) {
                        var index = shiftState.index
                        if (index >= length) {
                            break
                        }
                        reversed[index] = result[length - index - 1]
                        index++
                        shiftState.index = index
                    }
                    result = reversed
                }
                objArr[0] = String(result)
            }
        }
    }

    /**
     * Returns sdkValue unchanged; the writes to networkFailedIndex only advance the shared
     * counter.
     */
    val `unicoSecuritySDK`: String @JvmName(name = "getUnicoSecuritySDK") get() {
        val counter = unknownResponse
        networkFailedIndex = (counter + 65) % 128
        val value = sdkValue
        networkFailedIndex = (counter + 121) % 128
        return value
    }

    /**
     * Returns viewModelValue after advancing networkFailedIndex and unknownResponse mod 128.
     */
    val viewModel: String get() {
        val step = unknownResponse + 105
        val counter = step % 128
        networkFailedIndex = counter
        val value = viewModelValue
        val next = counter + 17
        unknownResponse = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    companion object {
        private var guardA = 0

        private var guardB = 1

        private var networkFailedIndex = 0

        private var unknownKey = '\u0000'

        /**
         * keyChars and unknownKey feed decode's table and width, and initKeys must set them before
         * the first decode.
         */
        private var keyChars: CharArray? = null

        /**
         * These lateinit strings are each filled once, in declaration order, by the init block
         * below.
         */
        private lateinit var deviceInfo: String

        private lateinit var authFailed: String

        private lateinit var deviceId: String

        private lateinit var sdkName: String

        private lateinit var securityResult: String

        private val emptyString: String

        private var unknownResponse = 0

        init {
            unknownResponse = 1
            // initKeys must come before the decode calls because decode reads keyChars and
            // unknownKey.
            initKeys()

            // Color.argb(0, 0, 0, 0) is 0, so deviceInfoLength is 43.
            val deviceInfoLength = 43 - Color.argb(0, 0, 0, 0)
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val deviceInfoShift = (groupPosition.compareTo(0L) + 31).toByte()
            val deviceInfoObj = arrayOfNulls<Any>(1)
            decode(deviceInfoLength, deviceInfoShift, "", deviceInfoObj)
            deviceInfo = (deviceInfoObj[0] as String).intern()

            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val authFailedLength = zoomControlsTimeout.compareTo(0L) + 46
            val authFailedShift = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 22).toByte()
            val authFailedObj = arrayOfNulls<Any>(1)
            decode(authFailedLength, authFailedShift, "", authFailedObj)
            authFailed = (authFailedObj[0] as String).intern()

            // myPid() shr 22 is 0 for any pid below 2^22, which makes deviceIdLength 16.
            val deviceIdLength = (Process.myPid() shr 22) + 16
            val deviceIdShift = (1 - (ViewConfiguration.getPressedStateDuration() shr 16)).toByte()
            val deviceIdObj = arrayOfNulls<Any>(1)
            decode(deviceIdLength, deviceIdShift, "", deviceIdObj)
            deviceId = (deviceIdObj[0] as String).intern()

            // With a positive global action key timeout, compareTo gives 1, so the length is 11
            // and the shift is 125.
            val sdkNameLength = 12 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
            val sdkNameShift = (126 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toByte()
            val sdkNameObj = arrayOfNulls<Any>(1)
            decode(sdkNameLength, sdkNameShift, "", sdkNameObj)
            sdkName = (sdkNameObj[0] as String).intern()

            val securityResultLength = TextUtils.getOffsetBefore("", 0) + 11
            // uptimeMillis is positive once the device is running, so the comparison gives 1 and
            // the shift is 44.
            val securityResultShift = (SystemClock.uptimeMillis().compareTo(0L) + 43).toByte()
            val securityResultObj = arrayOfNulls<Any>(1)
            decode(securityResultLength, securityResultShift, "", securityResultObj)
            securityResult = (securityResultObj[0] as String).intern()

            // An empty byte array decodes to an empty string in any charset, so emptyString is
            // empty.
            emptyString = String(byteArrayOf(), EncodingDefaults.defaultCharset)
            val step = networkFailedIndex + 111
            unknownResponse = step % 128
        }

        /**
         * Result's constructor calls this to get its sdk value.
         */
        fun fetch(): String {
            return emptyValue()
        }

        /**
         * Returns emptyString after advancing networkFailedIndex mod 128.
         */
        fun emptyValue(): String {
            val counter = unknownResponse
            networkFailedIndex = (counter + 65) % 128
            val value = emptyString
            val next = counter + 17
            networkFailedIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        fun initKeys() {
            keyChars = charArrayOf()
            unknownKey = '\u64a5'
        }

        /**
         * Uses the same pairwise scheme as decodeSub without the parity-chosen branches: equal
         * pairs drop by shift, same-column rows move up, same-row columns move left, otherwise
         * columns swap, and every char is then XORed with one mask.
         */
        private fun decode(length: Int, shift: Byte, source: String?, objArr: Array<Any?>) {
            val chars = source?.toCharArray()
            val helper = Helper()
            val encodedTable = keyChars
            var table = encodedTable
            if (encodedTable != null) {
                val size = encodedTable.size
                val decodedTable = CharArray(size)
                var index = 0
                while (index < size) {
                    decodedTable[index] = (encodedTable[index].code.toLong() xor 0x209A0C3A7F3264A3L).toInt().toChar()
                    index++
                    guardA = (guardB + 45) % 128
                }
                table = decodedTable
            }
            // Uses the same narrowing as the table entries, so only the low 16 bits of the
            // constant reach width.
            val width = (0x209A0C3A7F3264A3L xor unknownKey.code.toLong()).toInt().toChar().code
            val result = CharArray(length)
            val end: Int
            if (length % 2 == 0) {
                end = length
            } else {
                guardB = (guardA + 31) % 128
                end = length - 1
                result[end] = (chars!![end].code - shift).toChar()
            }
            if (end > 1) {
                helper.position = 0
                guardB = (guardA + 33) % 128
                while (true) {
                    var position = helper.position
                    if (position >= end) {
                        break
                    }
                    val first = chars!![position]
                    helper.first = first
                    val second = chars[position + 1]
                    helper.second = second
                    if (first == second) {
                        result[position] = (first.code - shift).toChar()
                        result[position + 1] = (second.code - shift).toChar()
                    } else {
                        val q1 = first.code / width
                        helper.q1 = q1
                        val r1 = first.code % width
                        helper.r1 = r1
                        val q2 = second.code / width
                        helper.q2 = q2
                        val r2 = second.code % width
                        helper.r2 = r2
                        if (r1 == r2) {
                            val row1 = (q1 + width - 1) % width
                            helper.q1 = row1
                            val row2 = (q2 + width - 1) % width
                            helper.q2 = row2
                            result[position] = table!![row1 * width + r1]
                            result[position + 1] = table[row2 * width + r2]
                        } else if (q1 == q2) {
                            val step = guardA + 89
                            guardB = step % 128
                            // CipherUtils.wrapIndex supplies the first column here, while the
                            // second column uses the inline left-by-one wrap.
                            val column1 = CipherUtils.wrapIndex(step, 2, r1, width, 1, width)
                            helper.r1 = column1
                            val column2 = (r2 + width - 1) % width
                            helper.r2 = column2
                            result[position] = table!![q1 * width + column1]
                            result[position + 1] = table[q2 * width + column2]
                        } else {
                            result[position] = table!![q1 * width + r2]
                            result[position + 1] = table[q2 * width + r1]
                        }
                    }
                    position += 2
                    helper.position = position
                }
            }
            var cursor = 0
            while (cursor < length) {
                // Unlike decodeSub, every position gets the same mask and none is skipped.
                result[cursor] = (result[cursor].code xor 0x359a).toChar()
                cursor++
            }
            objArr[0] = String(result)
        }
    }
}
