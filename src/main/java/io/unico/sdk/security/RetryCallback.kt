/*
 * Holds a set of nullable device-check results (root, hook, fingerprint, status, snapshot,
 * location and a result list among them) and exposes them through getters, value equality, hashing
 * and a labelled text form. Every getter, and some branches of equals, hashCode and toString,
 * advance two counters in the companion object modulo 128. All instances share these counters, and
 * each call changes them. Several getters throw when the advanced sum is even or odd, so whether
 * they return depends on the order of earlier calls. toString takes its field labels from the
 * private decode and build helpers, which rebuild text from static tables and from keys set in the
 * companion's init block.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import strings.StringBuilderUtils
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

/**
 * Instances keep no counter state of their own; resultCounter and rankCounter live in the
 * companion, so calls on any instance move the same two values.
 */
class RetryCallback {

    /**
     * Each field starts null and the getters return the stored reference as is; equals, hashCode
     * and toString go through all of them in one fixed order, including the fields that have no
     * getter.
     */
    private var prefix: String? = null
    private var middle: String? = null
    private var head: String? = null
    private var root: RootResult? = null
    private var suffix: String? = null
    /**
     * ratio and deviceScore are boxed Doubles, so the equality and hashing below go through
     * Double.equals and Double.hashCode rather than a numeric comparison.
     */
    private var ratio: Double? = null
    private var deviceScore: Double? = null
    private var status: SecurityStatus? = null
    private var snapshot: ConfigSnapshot? = null
    private var title: String? = null
    private var enabled: Boolean? = null
    private var fingerprint: DeviceFingerprint? = null
    private var timeout: Long? = null
    private var label: String? = null
    private var hook: HookResult? = null
    private var longitude: LocationResult? = null
    private var items: List<ResultEntry>? = null

    /**
     * Reads rankCounter once and writes resultCounter twice from that same value, so the net
     * effect is resultCounter = (rank + 11) % 128; with rankCounter at 1 it becomes 12. This
     * getter never throws.
     */
    fun getSnapshot(): ConfigSnapshot? {
        val rank = rankCounter
        resultCounter = (rank + 59) % 128
        val value = snapshot
        resultCounter = (rank + 11) % 128
        return value
    }

    /**
     * The parity test uses the sum before the modulo. With resultCounter 0, next is 3 (odd) and
     * the field is returned. With resultCounter 1, next is 4 and NullPointerException is thrown,
     * leaving rankCounter at 4 instead of the later value.
     */
    fun getEnabled(): Boolean? {
        val counter = resultCounter
        val next = counter + 3
        rankCounter = next % 128
        if (next % 2 == 0) throw NullPointerException()
        val value = enabled
        rankCounter = (counter + 59) % 128
        return value
    }

    /**
     * Returns items only when rankCounter + 47 is even, that is when rankCounter is odd; with the
     * initial rankCounter of 1, next is 48 and the list is returned.
     */
    fun getItems(): List<ResultEntry>? {
        val next = rankCounter + 47
        resultCounter = next % 128
        if (next % 2 != 0) throw NullPointerException()
        return items
    }

    /**
     * Returns timeout only when resultCounter + 77 is odd, that is when resultCounter is even; the
     * initial value 0 passes.
     */
    fun getTimeout(): Long? {
        val next = resultCounter + 77
        rankCounter = next % 128
        if (next % 2 == 0) throw NullPointerException()
        return timeout
    }

    /**
     * As in getSnapshot, both writes derive from the same rank, so resultCounter ends as (rank +
     * 73) % 128 and the call never throws.
     */
    fun getHead(): String? {
        val rank = rankCounter
        resultCounter = (rank + 9) % 128
        val value = head
        resultCounter = (rank + 73) % 128
        return value
    }

    /**
     * Passes only when resultCounter is even. rankCounter is updated before the check, so a
     * throwing call still changes shared state.
     */
    fun getTitle(): String? {
        val next = resultCounter + 53
        rankCounter = next % 128
        if (next % 2 == 0) throw NullPointerException()
        return title
    }

    /**
     * rankCounter is written twice. After a normal return it holds (counter + 55) % 128, while a
     * throwing call leaves (counter + 79) % 128.
     */
    fun getFingerprint(): DeviceFingerprint? {
        val counter = resultCounter
        val next = counter + 79
        rankCounter = next % 128
        if (next % 2 == 0) throw NullPointerException()
        val value = fingerprint
        rankCounter = (counter + 55) % 128
        return value
    }

    /**
     * Both branches read status, but the even branch throws ArithmeticException instead of
     * returning it; the value comes back only when resultCounter is even.
     */
    fun getStatus(): SecurityStatus? {
        val next = resultCounter + 63
        rankCounter = next % 128
        val value: SecurityStatus?
        if (next % 2 == 0) {
            value = status
            throw ArithmeticException("/ by zero")
        } else {
            value = status
        }
        return value
    }

    /**
     * The check comes after the field is read and after the first counter write has been replaced.
     * rankCounter ends as (counter + 29) % 128 whether or not the call throws, and the throw
     * happens when counter is odd.
     */
    fun getMiddle(): String? {
        val counter = resultCounter
        rankCounter = (counter + 95) % 128
        val value = middle
        val next = counter + 29
        rankCounter = next % 128
        if (next % 2 == 0) throw NullPointerException()
        return value
    }

    /**
     * Never throws; resultCounter ends as (rank + 85) % 128.
     */
    fun getRoot(): RootResult? {
        val rank = rankCounter
        resultCounter = (rank + 53) % 128
        val value = root
        resultCounter = (rank + 85) % 128
        return value
    }

    /**
     * Chains the two counters: resultCounter becomes (rank + 95) % 128, and rankCounter is then
     * derived from that new value. For example, rank 1 gives resultCounter 96 and rankCounter 119.
     */
    fun getPrefix(): String? {
        val next = rankCounter + 95
        val counter = next % 128
        resultCounter = counter
        val value = prefix
        rankCounter = (counter + 23) % 128
        return value
    }

    /**
     * Same chaining as getPrefix with other offsets: rank 1 gives resultCounter 112 and
     * rankCounter (112 + 93) % 128 = 77.
     */
    fun getSuffix(): String? {
        val next = rankCounter + 111
        val counter = next % 128
        resultCounter = counter
        val value = suffix
        rankCounter = (counter + 93) % 128
        return value
    }

    /**
     * Fields are compared in a fixed order, and the first mismatch ends the call, so later fields
     * are not looked at. Some mismatch branches also advance the shared counters before returning.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetryCallback) return false

        if (root != other.root) return false
        if (head != other.head) {
            resultCounter = (rankCounter + 99) % 128
            return false
        }
        if (middle != other.middle) return false
        if (prefix != other.prefix) {
            val next = resultCounter + 73
            rankCounter = next % 128
            return next % 2 == 0
        }
        if (suffix != other.suffix) return false
        // compara como objetos (equals de Double), não pelo valor IEEE
        if (ratio as Any? != other.ratio as Any?) return false
        // Uses the same boxed comparison as ratio, so two NaN scores count as equal while 0.0 and
        // -0.0 do not.
        if (deviceScore as Any? != other.deviceScore as Any?) return false
        if (status != other.status) return false
        if (snapshot != other.snapshot) {
            resultCounter = (rankCounter + 31) % 128
            return false
        }
        if (title != other.title) return false
        if (enabled != other.enabled) {
            rankCounter = (resultCounter + 71) % 128
            return false
        }
        if (fingerprint != other.fingerprint) return false
        if (timeout != other.timeout) {
            resultCounter = (rankCounter + 73) % 128
            return false
        }
        if (label != other.label) {
            rankCounter = (resultCounter + 33) % 128
            return false
        }
        if (hook != other.hook) {
            rankCounter = (resultCounter + 85) % 128
            return false
        }
        if (longitude != other.longitude) return false
        // List equality compares size and then each ResultEntry in order through its equals.
        if (items != other.items) return false

        return true
    }

    /**
     * Folds the same seventeen fields, in the same order as equals, with a multiplier of 31 and 0
     * for each null. For example, root null and head with hash h give 31 * 0 + h = h after two
     * steps, and each later field multiplies the running value by 31 before adding its own hash;
     * Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = root?.hashCode() ?: 0
        result = 31 * result + (head?.hashCode() ?: 0)
        result = 31 * result + (middle?.hashCode() ?: 0)
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        // Double.hashCode is derived from the value's bits, which matches the boxed equality used
        // in equals: NaN values hash alike, while 0.0 and -0.0 differ.
        result = 31 * result + (ratio?.hashCode() ?: 0)
        result = 31 * result + (deviceScore?.hashCode() ?: 0)

        // For status, snapshot and title, a null value also advances a shared counter but still
        // contributes 0, so the hash itself does not depend on counter state.
        val currentStatus = status
        val statusHash = if (currentStatus == null) {
            rankCounter = (resultCounter + 39) % 128
            0
        } else {
            currentStatus.hashCode()
        }
        result = 31 * result + statusHash

        val currentSnapshot = snapshot
        val snapshotHash = if (currentSnapshot == null) {
            resultCounter = (rankCounter + 121) % 128
            0
        } else {
            currentSnapshot.hashCode()
        }
        result = 31 * result + snapshotHash

        val currentTitle = title
        val titleHash = if (currentTitle == null) {
            rankCounter = (resultCounter + 71) % 128
            0
        } else {
            currentTitle.hashCode()
        }
        result = 31 * result + titleHash

        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (fingerprint?.hashCode() ?: 0)
        result = 31 * result + (timeout?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (hook?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)

        return result
    }

    /**
     * For each of the seventeen fields, appends a label and then the field value, in the same
     * order as equals. Each label comes back in element 0 of a fresh one-element array filled by
     * decode or build, and is interned before it is appended. A null field is appended as null
     * text by StringBuilder.append.
     */
    override fun toString(): String {
        val builder = StringBuilder()

        val part1 = arrayOfNulls<Any>(1)
        // The boolean tells decode whether to reverse the rebuilt characters before handing them
        // back.
        decode("", true, intArrayOf(), part1)
        builder.append((part1[0] as String).intern()).append(root)

        val part2 = arrayOfNulls<Any>(1)
        decode("", false, intArrayOf(), part2)
        builder.append((part2[0] as String).intern()).append(head)

        val part3 = arrayOfNulls<Any>(1)
        decode("", false, intArrayOf(), part3)
        builder.append((part3[0] as String).intern()).append(middle)

        val part4 = arrayOfNulls<Any>(1)
        decode("", true, intArrayOf(), part4)
        builder.append((part4[0] as String).intern()).append(prefix)

        // Each build argument joins a constant with a platform call whose result is fixed for
        // these inputs. MeasureSpec.getMode(0) and Drawable.resolveOpacity(0, 0) give 0, and
        // TextUtils.indexOf on an empty string gives -1, so mask5 is -52 - (-1) = -51.
        val charOffset5 = View.MeasureSpec.getMode(0) - 1306625791
        val addend5 = Drawable.resolveOpacity(0, 0).toShort()
        val mask5 = (-52 - TextUtils.indexOf("", '0', 0)).toByte()
        val uptimeMillis = SystemClock.uptimeMillis()
        // The sign of uptimeMillis is folded to -1, 0 or 1. Uptime since boot is positive on a
        // running device, so lengthKey5 is normally 1 - 111 = -110.
        val lengthKey5 = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 111
        val tableIndex5 = 753652887 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val part5 = arrayOfNulls<Any>(1)
        build(charOffset5, addend5, mask5, lengthKey5, tableIndex5, part5)
        builder.append((part5[0] as String).intern()).append(suffix)

        val part6 = arrayOfNulls<Any>(1)
        decode("", false, intArrayOf(), part6)
        builder.append((part6[0] as String).intern()).append(ratio)

        // Shifting a thread id right by 22 gives 0 for any id below 4194304, which leaves
        // charOffset7 at the bare constant.
        val charOffset7 = -1306625791 - (android.os.Process.myTid() shr 22)
        val addend7 = (ViewConfiguration.getKeyRepeatDelay() shr 16).toShort()
        val mask7 = (View.combineMeasuredStates(0, 0) + 119).toByte()
        val lengthKey7 = (ViewConfiguration.getDoubleTapTimeout() shr 16) - 100
        val tableIndex7 = 753652893 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val part7 = arrayOfNulls<Any>(1)
        build(charOffset7, addend7, mask7, lengthKey7, tableIndex7, part7)
        builder.append((part7[0] as String).intern()).append(deviceScore)

        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        val charOffset8 = -1306625791 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
        val addend8 = Drawable.resolveOpacity(0, 0).toShort()
        val mask8 = (Color.argb(0, 0, 0, 0) + 38).toByte()
        val lengthKey8 = TextUtils.lastIndexOf("", '0') - 103
        val tableIndex8 = (android.os.Process.myTid() shr 22) + 753652909
        val part8 = arrayOfNulls<Any>(1)
        build(charOffset8, addend8, mask8, lengthKey8, tableIndex8, part8)
        builder.append((part8[0] as String).intern()).append(status)

        val part9 = arrayOfNulls<Any>(1)
        decode("", false, intArrayOf(), part9)
        builder.append((part9[0] as String).intern()).append(snapshot)

        val charOffset10 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) - 1306625791
        val addend10 = TextUtils.indexOf("", "").toShort()
        val mask10 = (-27 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte()
        val lengthKey10 = -99 - Gravity.getAbsoluteGravity(0, 0)
        val tableIndex10 = KeyEvent.keyCodeFromString("") + 753652921
        val part10 = arrayOfNulls<Any>(1)
        build(charOffset10, addend10, mask10, lengthKey10, tableIndex10, part10)
        builder.append((part10[0] as String).intern()).append(title)

        val charOffset11 = (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 1306625791
        val addend11 = TextUtils.getTrimmedLength("").toShort()
        val mask11 = (View.combineMeasuredStates(0, 0) - 118).toByte()
        val lengthKey11 = -95 - (ViewConfiguration.getEdgeSlop() shr 16)
        val tableIndex11 = View.MeasureSpec.getSize(0) + 753652938
        val part11 = arrayOfNulls<Any>(1)
        build(charOffset11, addend11, mask11, lengthKey11, tableIndex11, part11)
        builder.append((part11[0] as String).intern()).append(enabled)

        // AndroidCharacter.getMirror('0') returns '0' itself because digits have no mirror form,
        // so charOffset12 works out to -1306625743 - 48 = -1306625791, the same start offset as
        // the other build calls.
        val charOffset12 = -1306625743 - AndroidCharacter.getMirror('0').code
        val packedPosition1 = ExpandableListView.getPackedPositionForGroup(0)
        val addend12 = (if (packedPosition1 < 0L) -1 else if (packedPosition1 == 0L) 0 else 1).toShort()
        val threadTimeMillis = SystemClock.currentThreadTimeMillis()
        // currentThreadTimeMillis is compared with -1 rather than 0, so any non-negative thread
        // time yields 1 and makes mask12 equal to 89.
        val mask12 = (90 - (if (threadTimeMillis < -1L) -1 else if (threadTimeMillis == -1L) 0 else 1)).toByte()
        val lengthKey12 = -108 - View.MeasureSpec.getMode(0)
        val tableIndex12 = TextUtils.getTrimmedLength("") + 753652959
        val part12 = arrayOfNulls<Any>(1)
        build(charOffset12, addend12, mask12, lengthKey12, tableIndex12, part12)
        builder.append((part12[0] as String).intern()).append(fingerprint)

        val part13 = arrayOfNulls<Any>(1)
        decode(null, true, intArrayOf(), part13)
        builder.append((part13[0] as String).intern()).append(timeout)

        val part14 = arrayOfNulls<Any>(1)
        decode("", true, intArrayOf(), part14)
        builder.append((part14[0] as String).intern()).append(label)

        val part15 = arrayOfNulls<Any>(1)
        decode("", false, intArrayOf(), part15)
        builder.append((part15[0] as String).intern()).append(hook)

        val part16 = arrayOfNulls<Any>(1)
        decode("", true, intArrayOf(), part16)
        builder.append((part16[0] as String).intern()).append(longitude)

        val part17 = arrayOfNulls<Any>(1)
        decode(null, true, intArrayOf(), part17)
        // Only the last segment goes through StringBuilderUtils.appendClosing, which receives the
        // builder, items and ')'; its return value is what toString returns.
        val text = StringBuilderUtils.appendClosing(builder.append((part17[0] as String).intern()), items, ')')

        // The counter update comes after the text is built, so a call that fails inside decode or
        // build never reaches it.
        resultCounter = (rankCounter + 73) % 128
        return text
    }

    companion object {
        /**
         * These static tables are read by decode (charTable) and build (byteTable, shortTable).
         * init sets the first two to empty arrays and shortTable to null.
         */
        private var charTable: CharArray? = null
        private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = null

        /**
         * keyA, keyB and keyC are used only after an XOR with a fixed 64-bit constant and
         * truncation to Int. They then serve as a table start offset, a length adjustment and the
         * first character, in that order.
         */
        private var keyA: Int = 0
        private var keyB: Int = 0
        private var keyC: Int = 0

        /**
         * stepA and stepB do for decode and build what resultCounter and rankCounter do for the
         * instance methods; they start at 0 and 1.
         */
        private var stepA = 0
        private var stepB = 1
        /**
         * Every getter touches these two counters, and each update reduces modulo 128, which keeps
         * them in 0..127.
         */
        private var resultCounter = 0
        private var rankCounter = 1

        init {
            charTable = CharArray(0)
            byteTable = ByteArray(0)
            shortTable = null
            keyA = -1649134955
            keyB = 1319115145
            keyC = 54632151
        }

        // decodifica um trecho da tabela de caracteres conforme params (início, tamanho, deslocamento, rotação)
        private fun decode(
            input: String?,
            reverse: Boolean,
            params: IntArray,
            output: Array<Any?>
        ) {
            // Entry check: with stepB at its starting value 1, first is 114 and the call proceeds;
            // an odd sum throws before any work is done.
            var step = stepB
            val first = step + 113
            stepA = first % 128
            if (first % 2 != 0) {
                throw NullPointerException()
            }
            var bytes: ByteArray? = null
            if (input != null) {
                step += 77
                stepA = step % 128
                if (step % 2 != 0) {
                    (input as java.lang.String).getBytes("")
                    throw NullPointerException()
                }
                bytes = (input as java.lang.String).getBytes("")
            }
            // ctx only carries the loop index shared by the character loops below.
            val ctx = DecodeInfo()

            // By how the code uses them, params[0] is the start in the table, params[1] the
            // length, params[2] an amount subtracted from every char and params[3] a left-rotation
            // count.
            val rotateToggle: Int = params[0]
            val reverseToggle: Int = params[1]
            val offsetToggle: Int = params[2]
            val reserved: Int = params[3]

            // Works on a copy: each table char is XORed with the constant's low 16 bits, so
            // charTable itself stays unchanged between calls.
            var temp = charTable
            if (temp != null) {
                val size = temp.size
                val tempArray: CharArray = CharArray(size)
                for (idx in 0 until size) {
                    stepB = (stepA + 115) % 128
                    tempArray[idx] = (temp[idx].code.toLong() xor -0x37480B99687AC523L).toInt().toChar()
                }
                temp = tempArray
            }
            val length: Int = reverseToggle
            val segment: CharArray = CharArray(length)
            // Copies length chars starting at the start index; if start plus length runs past the
            // table, this throws IndexOutOfBoundsException.
            System.arraycopy(temp, rotateToggle, segment, 0, length)

            val plain: CharArray
            // When input is given, its bytes act as per-position flags and each char depends on
            // the previous one: plain[i] = 2 * segment[i] - plain[i-1], plus 1 when the flag is 1.
            // With segment codes 10 and 12 and flags 0 and 1, plain[0] = 20 - 0 = 20 and plain[1]
            // = 24 - 20 + 1 = 5.
            if (bytes != null) {
                plain = CharArray(length)
                var prev: Char = 0.toChar()
                ctx.index = 0
                while (ctx.index < length) {
                    if (bytes[ctx.index].toInt() == 1) {
                        stepB = (stepA + 99) % 128
                        plain[ctx.index] = (2 * segment[ctx.index].code - prev.code + 1).toChar()
                    } else {
                        plain[ctx.index] = (2 * segment[ctx.index].code - prev.code).toChar()
                    }
                    prev = plain[ctx.index]
                    ctx.index++
                }
            } else {
                plain = segment
            }

            // Left rotation by reserved. For "abcde" with reserved 2, the last two slots receive
            // "ab" and the first three receive "cde", giving "cdeab"; a reserved value above
            // length throws.
            if (reserved > 0) {
                val rotated = CharArray(length)
                System.arraycopy(plain, 0, rotated, 0, length); System.arraycopy(rotated, 0, plain, length - reserved, reserved); System.arraycopy(rotated, reserved, plain, 0, length - reserved)
            }

            var finalArray = plain
            // Reversal runs after the rotation, so "cdeab" would become "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                ctx.index = 0
                while (ctx.index < length) {
                    reversed[ctx.index] = finalArray[length - ctx.index - 1]
                    ctx.index++
                }
                stepA = (stepB + 89) % 128
                finalArray = reversed
            }
            // The subtraction is applied last, after any reversal; with an offset of 3, the char
            // 'd' becomes 'a'.
            if (offsetToggle > 0) {
                ctx.index = 0
                while (ctx.index < length) {
                    stepA = (stepB + 15) % 128
                    finalArray[ctx.index] = (finalArray[ctx.index].code - params[2]).toChar()
                    ctx.index++
                }
            }
            // The result goes back through output[0], and callers cast it to String.
            output[0] = String(finalArray)
        }

        // monta uma string a partir das tabelas de bytes/shorts, caractere a caractere
        private fun build(
            charOffset: Int,
            addend: Short,
            mask: Byte,
            lengthKey: Int,
            tableIndex: Int,
            output: Array<Any?>,
        ) {

            // callback holds the running index, the current and previous chars, and the count
            // while the loop runs.
            val callback = DecodeState()
            val builder = StringBuilder()
            // The requested length is lengthKey plus the decoded keyB. A sum of exactly -1 means
            // the length is read from a table instead.
            var totalIters = lengthKey + (keyB.toLong() xor -7747675707045570052L).toInt()
            var fromTable = false
            if (totalIters == -1) {
                val current = stepA
                stepB = (current + 79) % 128
                stepB = (current + 19) % 128
                fromTable = true
            }
            // On the table path, the length is the table entry at tableIndex plus the decoded
            // keyA, narrowed to byte (or to short when byteTable is null) after adding the decoded
            // keyB. It therefore wraps: a byte sum of 150 becomes -106 and yields an empty string.
            if (fromTable) {
                var step = (stepB + 81) % 128
                stepA = step
                val arr = byteTable
                var local = arr
                // local serves only to choose between the byte table and the short table below.
                if (arr != null) {
                    step += 25
                    stepB = step % 128
                    val size = arr.size
                    val clone = ByteArray(size)
                    var idx = 0
                    while (idx < size) {
                        clone[idx] = (arr[idx].toLong() xor -7747675707045570052L).toInt().toByte()
                        idx++
                    }
                    local = clone
                }
                val keyOffset = (keyA.toLong() xor -7747675707045570052L).toInt()
                if (local == null) {
                    totalIters = ((shortTable!![tableIndex + keyOffset].toLong() xor -7747675707045570052L).toInt()
                        .toShort() + (keyB.toLong() xor -7747675707045570052L).toInt()).toShort().toInt()
                } else {
                    totalIters = ((byteTable!![tableIndex + keyOffset].toLong() xor -7747675707045570052L).toInt()
                        .toByte() + (keyB.toLong() xor -7747675707045570052L).toInt()).toByte().toInt()
                }
            }
            // Nothing is appended when the length is 0 or negative, so output[0] becomes an empty
            // string.
            if (totalIters > 0) {
                // The walk below goes downward from this index, one entry per character after the
                // first; the table path starts one position higher.
                val startIndex =
                    tableIndex + totalIters - 2 + (keyA.toLong() xor -7747675707045570052L).toInt() + (if (fromTable) {
                        1
                    } else 0)
                callback.index = startIndex
                // The first char is not read from a table; it is the decoded keyC plus charOffset.
                callback.current =
                    ((keyC.toLong() xor -7747675707045570052L).toInt() + charOffset).toChar()
                builder.append(callback.current)
                callback.previous = callback.current
                val arr2 = byteTable
                var local2 = arr2
                if (arr2 != null) {
                    val size2 = arr2.size
                    val clone2 = ByteArray(size2)
                    var idx2 = 0
                    while (idx2 < size2) {
                        clone2[idx2] = (arr2[idx2].toLong() xor -7747675707045570052L).toInt().toByte()
                        idx2++
                    }
                    local2 = clone2
                }
                // init sets byteTable to an empty array rather than null, so the byte branch is
                // the one taken; the short branch runs only when byteTable is null.
                val hasBytes = local2 != null
                callback.count = 1
                // Each further char is the previous char plus a delta, so the chars form a running
                // sum. count starts at 1 because the first char is already in the builder.
                while (callback.count < totalIters) {
                    if (!hasBytes) {
                        val key = (shortTable!![callback.index--].toLong() xor -7747675707045570052L).toInt()
                            .toShort()
                        // The sum is narrowed to short before the XOR; for example, a key of 30000
                        // plus an addend of 10000 wraps to -25536.
                        val combined = (key + addend).toShort().toInt() xor mask.toInt()
                        callback.current = (callback.previous.code + combined).toChar()
                    } else {
                        val step = stepB + 95
                        stepA = step % 128
                        val next: Int
                        if (step % 2 != 0) {
                            val table = byteTable
                            val index = callback.index
                            callback.index = index ushr 0
                            val key = (table!![index] - -7747675707045570052L).toInt().toByte()
                            next = callback.previous.code / ((key % addend).toByte().toInt() xor mask.toInt())
                        } else {
                            // The post-decrement moves the index one step down per char. The byte
                            // sum is narrowed to byte, so 100 + 50 becomes -106 before the XOR
                            // with mask.
                            val key = (byteTable!![callback.index--].toLong() xor -7747675707045570052L).toInt()
                                .toByte()
                            next = callback.previous.code + ((key + addend).toByte().toInt() xor mask.toInt())
                        }
                        callback.current = next.toChar()
                    }
                    builder.append(callback.current)
                    callback.previous = callback.current
                    callback.count++
                }
            }

            // The result goes back through element 0 of output, as in decode.
            output[0] = builder.toString()
        }
    }
}
