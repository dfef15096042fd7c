/*
 * Builds a map of string keys and values for a security report, with the payload's own pair first
 * and the resolved package name last. The companion's static initializer calls initKeys first,
 * because both string builders read the keys, flags and tables it sets. It then fills a set of
 * fixed strings through decodeDelta and decodeIndexed, and collectInfo builds its further keys and
 * values with the same two routines. Each routine writes its result into slot 0 of a one-element
 * array supplied by the caller. The companion counters cycleStart, cycleEnd, stepCount and
 * stepState are shared, each update stores a sum modulo 128, and their parity picks between
 * branches.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeCursor

import io.unico.sdk.capture.DecodeState

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import collections.PairMaps
import tuples.Pair2

/**
 * Keeps the payload, context and optional package name for one collection; when packageName is
 * null, collectInfo falls back to context.packageName.
 */
internal class SecurityInfoCollector(
    private val payload: JsonPayload,
    private val context: Context,
    private val packageName: String?,
) : SecurityInfoProvider {

    /**
     * State here is shared by every instance and is written during collection as well as at class
     * load.
     */
    companion object {

        /**
         * Starts at 0 and is changed only by sums taken modulo 128, so it stays between 0 and 127;
         * cycleEnd below works the same way, starting at 1.
         */
        private var cycleStart = 0

        private var cycleEnd = 1

        /**
         * XORed with the 64-bit constant in decodeDelta and added to base, which gives the first
         * character of each decodeDelta result.
         */
        private var networkFailedKey: Int = 0

        /**
         * Byte table read by decodeDelta, both for a stored length and for the per-character
         * deltas; initKeys sets it to an empty array.
         */
        private var securityResultBytes: ByteArray? = null

        /**
         * XORed with the same constant and added to start, which gives the index in the table
         * where a stored length is read.
         */
        private var unknownKey: Int = 0

        /**
         * XORed and added to seed, which gives the string length; it is also added to a length
         * read from a table.
         */
        private var unknownResponseKey: Int = 0

        /**
         * XORed with decodeIndexed's constant and truncated to Int, then subtracted from every
         * looked-up character.
         */
        private var deviceInfoKey: Int = 0

        /**
         * Character table for decodeIndexed; each call works on an XORed copy and leaves this
         * array unchanged.
         */
        private var resultChars: CharArray? = null

        /**
         * Only read when useBytesFlag is false: a false value makes decodeIndexed read from
         * indices, otherwise it reads from text.
         */
        private var securityFlag: Boolean = false

        private var stepCount = 0

        /**
         * When true, decodeIndexed reads the encoded bytes and ignores indices and text; initKeys
         * sets it to true.
         */
        private var useBytesFlag: Boolean = false

        /**
         * Read by decodeDelta in place of securityResultBytes when that array is null or when the
         * counter parity does not select the bytes.
         */
        private var shortTable: ShortArray? = null

        /**
         * These names and keys are each filled once by the static initializer and interned.
         */
        private var deviceIdName: String = ""
        private var deviceIdKey: String = ""
        private var exceptionKey: String = ""
        private var authenticationFailedKey: String = ""
        private var viewModelKey: String = ""
        private var deviceInfoName: String = ""
        private var securityResultName: String = ""

        private var stepState = 0

        /**
         * Runs once at class load; initKeys must come before the first decode call, because both
         * routines read what it sets.
         */
        init {
            stepState = 1
            initKeys()

            var mask = (TextUtils.indexOf("", '0', 0) + 1).toByte()
            // Each argument is a fixed number adjusted by a platform call; thread priorities lie
            // between -20 and 19, so (priority + 20) shr 6 is 0 and start is 1836254858.
            var start = 1836254858 - ((Process.getThreadPriority(0) + 20) shr 6)
            val threadTime = SystemClock.currentThreadTimeMillis()
            // compareTo yields -1, 0 or 1; a thread time that is not negative compares above -1,
            // giving 1 - 1 = 0 for shift.
            var shift = (threadTime.compareTo(-1L) - 1).toShort()
            var base = 1603187468 - KeyEvent.getDeadChar(0, 0)
            var seed = -110 - View.combineMeasuredStates(0, 0)
            var out = arrayOfNulls<Any>(1)
            // The result arrives in out[0] and is cast to String and interned before it is stored.
            decodeDelta(mask, start, shift, base, seed, out)
            deviceIdName = (out[0] as String).intern()

            val uptime = SystemClock.uptimeMillis()
            // Uptime is positive, so compareTo gives 1 and offset is 127; decodeIndexed adds the
            // offset to every table index.
            var offset = uptime.compareTo(0L) + 126
            out = arrayOfNulls(1)
            decodeIndexed(null, null, offset, "", out)
            deviceIdKey = (out[0] as String).intern()

            mask = (TextUtils.indexOf("", '0', 0) + 1).toByte()
            start = (ViewConfiguration.getPressedStateDuration() shr 16) + 1836254825
            shift = TextUtils.getOffsetAfter("", 0).toShort()
            base = TextUtils.indexOf("", '0', 0, 0) + 1603187483
            seed = -111 - Process.getGidForName("")
            out = arrayOfNulls(1)
            decodeDelta(mask, start, shift, base, seed, out)
            exceptionKey = (out[0] as String).intern()

            offset = TextUtils.indexOf("", '0', 0, 0) + 128
            out = arrayOfNulls(1)
            decodeIndexed(null, null, offset, "", out)
            authenticationFailedKey = (out[0] as String).intern()

            val pointLength = PointF.length(0.0f, 0.0f)
            // PointF.length(0, 0) is 0, which leaves offset at 127.
            offset = 127 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
            out = arrayOfNulls(1)
            decodeIndexed(null, null, offset, "", out)
            viewModelKey = (out[0] as String).intern()

            // Shifting a configuration value below 65536 right by 16 gives 0, so the mask depends
            // only on how large that value is.
            mask = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte()
            start = 1836254843 - ExpandableListView.getPackedPositionGroup(0L)
            shift = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toShort()
            val minVolume = AudioTrack.getMinVolume()
            base = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1603187499
            val cpuTime = Process.getElapsedCpuTime()
            seed = cpuTime.compareTo(0L) - 103
            out = arrayOfNulls(1)
            decodeDelta(mask, start, shift, base, seed, out)
            deviceInfoName = (out[0] as String).intern()

            mask = Drawable.resolveOpacity(0, 0).toByte()
            start = Color.argb(0, 0, 0, 0) + 1836254832
            shift = ExpandableListView.getPackedPositionGroup(0L).toShort()
            base = 1603187469 - View.combineMeasuredStates(0, 0)
            seed = KeyEvent.normalizeMetaState(0) - 106
            out = arrayOfNulls(1)
            decodeDelta(mask, start, shift, base, seed, out)
            securityResultName = (out[0] as String).intern()

            // Records the step counter after the fixed strings are built; collectInfo reads
            // stepState next.
            val step = stepCount + 31
            stepState = step % 128
        }

        @JvmStatic
        fun initKeys() {
            unknownKey = -601038741
            unknownResponseKey = 1319115146
            networkFailedKey = -288271158
            securityResultBytes = ByteArray(0)
            resultChars = CharArray(0)
            deviceInfoKey = 2123008295
            useBytesFlag = true
            securityFlag = true
        }

        /**
         * Builds a string by looking up characters of the decoded character table
         * at positions taken from the encoded bytes, the indices or the text.
         */
        @JvmStatic
        private fun decodeIndexed(indices: IntArray?, text: String?, offset: Int, encoded: String?, out: Array<Any?>) {
            // A null encoded gives null bytes, which the bytes branch below does not allow,
            // because it forces them non-null.
            val bytes = if (encoded != null) (encoded as java.lang.String).getBytes("") else null
            val chars = text?.toCharArray()
            val state = DecodeState()
            // XORing a char with the 64-bit constant and truncating to Int and then Char keeps
            // only its low 16 bits.
            var table = resultChars
            if (table != null) {
                val size = table.size
                val copy = CharArray(size)
                var idx = 0
                while (idx < size) {
                    val step = cycleEnd + 63
                    cycleStart = step % 128
                    if (step % 2 != 0) {
                        copy[idx] = (table[idx].code.toLong() xor 0xd48512917e8a8807UL.toLong()).toInt().toChar()
                        idx *= 1
                        continue
                    }
                    copy[idx] = (table[idx].code.toLong() xor 0xd48512917e8a8807UL.toLong()).toInt().toChar()
                    ++idx
                }
                table = copy
            }
            // Truncated to Int once here, then subtracted from each character the branches look
            // up.
            val keyXored = (0xd48512917e8a8807UL.toLong() xor deviceInfoKey.toLong()).toInt()
            // Branch order is fixed: encoded bytes when useBytesFlag is true, then indices when
            // securityFlag is false, and text otherwise.
            if (useBytesFlag) {
                state.size = bytes!!.size
                val output = CharArray(state.size)
                state.index = 0
                while (true) {
                    var index = state.index
                    var size = state.size
                    if (index >= size) {
                        break
                    }
                    val step = cycleStart + 5
                    cycleEnd = step % 128
                    size--
                    output[index] = (table!![bytes[size - index] + offset].code - keyXored).toChar()
                    index++
                    state.index = index
                }
                val result = String(output)
                val step = cycleEnd + 125
                cycleStart = step % 128
                if (step % 2 != 0) {
                    val trap = 81 / 0
                    out[0] = result
                    return
                }
                // The string is returned through out[0], not as a return value.
                out[0] = result
                return
            }
            // The indices path takes the same backward walk but subtracts offset from each index
            // instead of adding it.
            if (!securityFlag) {
                state.size = indices!!.size
                val output = CharArray(state.size)
                state.index = 0
                while (true) {
                    var index = state.index
                    var size = state.size
                    if (index >= size) {
                        out[0] = String(output)
                        return
                    }
                    val step = cycleStart + 3
                    cycleEnd = step % 128
                    if (step % 2 == 0) {
                        size += 0
                        output[index] = (table!![indices[size shr index] - offset].code % keyXored).toChar()
                        index /= 0
                    } else {
                        size--
                        output[index] = (table!![indices[size - index] - offset].code - keyXored).toChar()
                        index++
                    }
                    state.index = index
                }
            }
            // The text path takes each character's code, minus offset, as the table index, again
            // reading from the end.
            state.size = chars!!.size
            val output = CharArray(state.size)
            state.index = 0
            val step = cycleEnd + 117
            cycleStart = step % 128
            while (true) {
                var index = state.index
                var size = state.size
                if (index >= size) {
                    out[0] = String(output)
                    return
                }
                val next = cycleEnd + 109
                cycleStart = next % 128
                if (next % 2 != 0) {
                    output[index] = (table!![chars[size shl 0 ushr index].code % offset].code * keyXored).toChar()
                    index *= 0
                } else {
                    size--
                    output[index] = (table!![chars[size - index].code - offset].code - keyXored).toChar()
                    index++
                }
                state.index = index
            }
        }

        /**
         * Builds a string whose first character comes from [base] and where every
         * further character is the previous one plus a masked table entry.
         */
        @JvmStatic
        private fun decodeDelta(mask: Byte, start: Int, shift: Short, base: Int, seed: Int, out: Array<Any?>) {
            val cursor = DecodeCursor()
            val builder = StringBuilder()
            // A length of -1 means the real length is stored in the table at start plus the XORed
            // unknownKey.
            var length = seed + (unknownResponseKey.toLong() xor 0x947ab9fe4ea019fcUL.toLong()).toInt()
            val readLength = length == -1
            if (readLength) {
                var counter = cycleEnd
                val step = counter + 37
                cycleStart = step % 128
                // The XORed copy only serves as a null check; the later reads go to
                // securityResultBytes directly and apply the XOR per element.
                var bytes = securityResultBytes
                if (bytes != null) {
                    counter += 25
                    cycleStart = counter % 128
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (idx in 0 until size) {
                        val next = cycleEnd + 33
                        cycleStart = next % 128
                        copy[idx] = (bytes[idx].toLong() xor 0x947ab9fe4ea019fcUL.toLong()).toInt().toByte()
                    }
                    bytes = copy
                }
                // The entry is XORed, truncated to Byte or Short, and offset by the XORed
                // unknownResponseKey; the sum is truncated again, so the length is at most 127 for
                // bytes.
                length = if (bytes != null) {
                    ((securityResultBytes!![(unknownKey.toLong() xor 0x947ab9fe4ea019fcUL.toLong()).toInt() + start].toLong()
                            xor 0x947ab9fe4ea019fcUL.toLong()).toInt().toByte() + (unknownResponseKey.toLong()
                            xor 0x947ab9fe4ea019fcUL.toLong()).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![(unknownKey.toLong() xor 0x947ab9fe4ea019fcUL.toLong()).toInt() + start].toLong()
                            xor 0x947ab9fe4ea019fcUL.toLong()).toInt().toShort() + (unknownResponseKey.toLong()
                            xor 0x947ab9fe4ea019fcUL.toLong()).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips the loop, and the result is then an empty string.
            if (length > 0) {
                // The position starts at the far end of the run (start + length - 2 + key), plus 1
                // when the length was stored in the table, and moves down one per character.
                val offset = start + length - 2 +
                        (unknownKey.toLong() xor 0x947ab9fe4ea019fcUL.toLong()).toInt()
                val extra: Int
                if (readLength) {
                    val step = cycleEnd + 115
                    cycleStart = step % 128
                    extra = 1
                } else {
                    extra = 0
                }
                cursor.position = offset + extra
                // The first character comes from base alone; every later character is built
                // relative to the one before it.
                cursor.current = (base + (networkFailedKey.toLong() xor 0x947ab9fe4ea019fcUL.toLong()).toInt()).toChar()
                builder.append(cursor.current)
                cursor.previous = cursor.current
                var bytes = securityResultBytes
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (idx in 0 until size) {
                        copy[idx] = (bytes[idx].toLong() xor 0x947ab9fe4ea019fcUL.toLong()).toInt().toByte()
                    }
                    val step = cycleStart + 5
                    cycleEnd = step % 128
                    bytes = copy
                }
                // The bytes are used only when securityResultBytes is not null and the counter
                // step is odd; otherwise shortTable is read.
                val useBytes: Boolean
                if (bytes != null) {
                    val step = cycleStart + 53
                    cycleEnd = step % 128
                    useBytes = step % 2 != 0
                } else {
                    useBytes = false
                }
                cursor.count = 1
                // Each entry is truncated, added to shift, truncated again and XORed with mask,
                // and the outcome is added to the previous code; with previous 'A' (65), an entry
                // of 3, shift 0 and mask 0, the next character is 'D'.
                while (cursor.count < length) {
                    if (useBytes) {
                        val value = (securityResultBytes!![cursor.position--].toLong()
                                xor 0x947ab9fe4ea019fcUL.toLong()).toInt().toByte()
                        cursor.current = (cursor.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![cursor.position--].toLong()
                                xor 0x947ab9fe4ea019fcUL.toLong()).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            // Slot 0 always receives a string, and it is empty when length was not positive.
            out[0] = builder.toString()
        }
    }

    /**
     * Returns the payload entry followed by the decoded key/value pairs,
     * the last of which holds the resolved package name.
     */
    override suspend fun collectInfo(): Map<String, String> {
        // Advances stepCount from the stepState that the initializer or the previous call left.
        var step = stepState + 65
        stepCount = step % 128
        // The payload's own pair goes into the map before every decoded pair.
        val first = payload.toPair()

        var mask = TextUtils.getOffsetBefore("", 0).toByte()
        var start = 1836254825 + (Process.myPid() shr 22)
        var shift = (ViewConfiguration.getEdgeSlop() shr 16).toShort()
        var base = 1603187482 - (ViewConfiguration.getTapTimeout() shr 16)
        var seed = -110 - Color.blue(0)
        var out = arrayOfNulls<Any>(1)
        decodeDelta(mask, start, shift, base, seed, out)
        val key1 = (out[0] as String).intern()
        val complexValue = TypedValue.complexToFloat(0)
        // complexToFloat(0) is 0.0, so offset is 127.
        var offset = 127 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
        out = arrayOfNulls(1)
        decodeIndexed(null, null, offset, "", out)
        val value1 = (out[0] as String).intern()
        val second = Pair(key1, value1)

        offset = 126 - TextUtils.lastIndexOf("", '0')
        out = arrayOfNulls(1)
        decodeIndexed(null, null, offset, "", out)
        val key2 = (out[0] as String).intern()
        val cpuTime = Process.getElapsedCpuTime()
        // A positive elapsed CPU time compares as 1, giving offset 127.
        offset = 128 - cpuTime.compareTo(0L)
        out = arrayOfNulls(1)
        decodeIndexed(null, null, offset, "", out)
        val value2 = (out[0] as String).intern()
        val third = Pair(key2, value2)

        // The key and the value of this pair are built by two calls that receive identical
        // arguments.
        offset = 127 - TextUtils.indexOf("", "", 0, 0)
        out = arrayOfNulls(1)
        decodeIndexed(null, null, offset, "", out)
        val key3 = (out[0] as String).intern()
        offset = 127 - TextUtils.indexOf("", "", 0, 0)
        out = arrayOfNulls(1)
        decodeIndexed(null, null, offset, "", out)
        val value3 = (out[0] as String).intern()
        val fourth = Pair(key3, value3)

        // The key and the value here both come from decodeDelta, each with its own start, base and
        // seed.
        mask = ExpandableListView.getPackedPositionGroup(0L).toByte()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        start = 1836254833 - elapsedRealtime.compareTo(0L)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        shift = (1 - zoomControlsTimeout.compareTo(0L)).toShort()
        base = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1603187469
        seed = -107 - TextUtils.lastIndexOf("", '0', 0)
        out = arrayOfNulls(1)
        decodeDelta(mask, start, shift, base, seed, out)
        val key4 = (out[0] as String).intern()
        mask = ((Process.getThreadPriority(0) + 20) shr 6).toByte()
        val elapsedRealtimeAgain = SystemClock.elapsedRealtime()
        start = elapsedRealtimeAgain.compareTo(0L) + 1836254842
        shift = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toShort()
        base = Process.getGidForName("") + 1603187500
        seed = -102 - TextUtils.indexOf("", "", 0, 0)
        out = arrayOfNulls(1)
        decodeDelta(mask, start, shift, base, seed, out)
        val value4 = (out[0] as String).intern()
        val fifth = Pair(key4, value4)

        mask = View.getDefaultSize(0, 0).toByte()
        start = 1836254858 + (ViewConfiguration.getFadingEdgeLength() shr 16)
        shift = (-1 - TextUtils.indexOf("", '0')).toShort()
        base = 1603187467 - Process.getGidForName("")
        seed = -110 - Color.blue(0)
        out = arrayOfNulls(1)
        decodeDelta(mask, start, shift, base, seed, out)
        val key5 = (out[0] as String).intern()
        // The value paired with the last key is the constructor's package name, or the context's
        // when that is null.
        val value5 = resolvePackageName()
        val sixth = Pair(key5, value5)

        // The pairs are passed in this order: payload, then the five decoded pairs, with the
        // package name last.
        val pairs = arrayOf(first, second, third, fourth, fifth, sixth)
        val map = PairMaps.toLinkedMap(*pairs)
        // Updates stepState after the map is built so the next call starts from a new step.
        step = stepCount + 25
        stepState = step % 128
        return map
    }

    /**
     * Returns the constructor's packageName when it is not null; otherwise it reads
     * context.packageName, and it updates the step counters on the way.
     */
    private fun resolvePackageName(): String {
        var name = packageName
        if (name == null) {
            val step = stepCount + 75
            stepState = step % 128
            if (step % 2 == 0) {
                context.packageName
                throw NullPointerException()
            }
            val resolved: String = context.packageName
            name = resolved
        }
        // The counter update runs on both paths, whether or not the context had to be read.
        val step = stepState + 63
        stepCount = step % 128
        return name
    }
}
