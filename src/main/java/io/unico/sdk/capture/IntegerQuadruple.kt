/*
 * IntegerQuadruple holds four nullable Ints and gives them value-style equality, hashing, text and
 * map forms. The labels in toString and the keys in toMap are not literals. Each one is built at
 * run time by readString, which takes a char array from CipherState.prepare and rewrites it one
 * character at a time through two methods looked up by reflection. Those Method objects are cached
 * in ReflectionCache.methodCache under integer keys. Every method also updates the companion
 * counters, which all instances share.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.PointF
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Each of the four fields may be null. equals, hashCode, toString and toMap all read them in the
 * same order: first, second, third, fourth.
 */
class IntegerQuadruple(
    private val first: Int?,
    private val second: Int?,
    private val third: Int?,
    private val fourth: Int?,
) {
    /**
     * The counters start at 0 or 1 and are only ever raised by positive amounts and then reduced %
     * 128, so each stays in the range 0..127.
     */
    companion object {
        private var stateSeedA: Int = 0
        private var stateSeedB: Int = 1
        private var stateSeedC: Int = 1
        private var stateCounter: Int = 0
        private var keySeed: Long = 4431562422557902048L

        // Decodes an obfuscated string; the cipher state is advanced by reflectively loaded helpers.
        private fun readString(str: String?, length: Int, out: Array<Any?>) {
            val transform: CharArray?
            if (str == null) {
                transform = null
            } else {
                val before = stateSeedA + 91
                stateSeedB = before % 128
                transform = str.toCharArray()
                val after = stateSeedB + 69
                stateSeedA = after % 128
            }
            val state = CipherState()
            // The first four chars of decodeResult are kept only as XOR partners and never become
            // output. For a 10-char array, the loop rewrites indices 4..9 and out[0] gets 6 chars.
            val decodeResult: CharArray = io.unico.sdk.capture.CipherState.prepare(keySeed xor 0x27afa5817d7ba9bL, transform, length)
            state.index = 4
            while (true) {
                val offset = state.index
                if (offset >= decodeResult.size) {
                    out[0] = String(decodeResult, 4, decodeResult.size - 4)
                    return
                }
                val step = stateSeedA + 125
                stateSeedB = step % 128
                // position is the zero-based index into the output. It is also recorded in
                // state.offset for the second helper.
                val position = offset - 4
                state.offset = position
                // offset % 4 chooses one of the four leading chars. For example, offset 5 is
                // paired with index 1, and offset 8 with index 0.
                val xor: Long = (decodeResult[offset].code xor decodeResult[offset % 4].code).toLong()
                val key = keySeed
                val charForOffset: Char = try {
                    val methodCache = ReflectionCache.methodCache
                    // Thanks to the cache, the class load and getMethod run only the first time
                    // this key is missing. Later characters reuse the stored Method.
                    var method = methodCache[308283771]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            68 - Color.argb(0, 0, 0, 0),
                            207 - KeyEvent.keyCodeFromString("")
                        ) as Class<*>
                        val longType = java.lang.Long.TYPE
                        method = owner.getMethod("", longType, longType, longType)
                        methodCache[308283771] = method
                    }
                    (method as Method).invoke(null, xor, position.toLong(), key) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException.
                    // Rethrowing the cause shows the caller the original exception.
                    throw e.cause ?: e
                }
                // The write happens in place at offset 4 or later, so the four leading chars read
                // by offset % 4 are never changed.
                decodeResult[offset] = charForOffset
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[220702380]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.getTrimmedLength("") + 43018).toChar(),
                            AndroidCharacter.getMirror('0').code + 42,
                            72 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[220702380] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        val out0: Array<Any?> = arrayOfNulls(1)
        // Each decoded label is interned, so every toString call reuses one shared String per
        // label.
        readString("", (ViewConfiguration.getLongPressTimeout() shr 16) + 1, out0)
        sb.append((out0[0] as String).intern()).append(first)
        val out1: Array<Any?> = arrayOfNulls(1)
        readString("", -TextUtils.indexOf("", '0', 0, 0), out1)
        sb.append((out1[0] as String).intern()).append(second)
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val out2: Array<Any?> = arrayOfNulls(1)
        readString("", -(if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1), out2)
        sb.append((out2[0] as String).intern()).append(third)
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val out3: Array<Any?> = arrayOfNulls(1)
        readString("", 1 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1), out3)
        // StringBuilder.append on a null Int? writes "null". A null field therefore still produces
        // text.
        val text = sb.append((out3[0] as String).intern()).append(fourth).append(')').toString()
        val step = stateSeedC + 79
        stateCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * This uses the usual 31-multiplier fold, and a null field counts as 0. For example, (1, 2,
     * null, null) gives 1, then 33, then 1023, then 31713.
     */
    override fun hashCode(): Int {
        var result: Int
        if (first != null) {
            result = first.hashCode()
            val step = stateSeedC + 79
            stateCounter = step % 128
        } else {
            result = 0
        }
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        val fourthHash: Int
        if (fourth == null) {
            val step = stateCounter + 37
            stateSeedC = step % 128
            val next = stateSeedC + 93
            stateCounter = next % 128
            fourthHash = 0
        } else {
            fourthHash = fourth.hashCode()
        }
        result = 31 * result + fourthHash
        return result
    }

    /**
     * The checks run in order: identity, then type, then each field. The Int? comparisons use
     * value equality, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        var step = (stateCounter + 41) % 128
        stateSeedC = step
        if (this === other) {
            step += 125
            stateCounter = step % 128
            return true
        }
        if (other !is IntegerQuadruple) {
            step += 71
            stateCounter = step % 128
            return false
        }
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) {
            var counter = stateCounter
            val probe = counter + 33
            stateSeedC = probe % 128
            val result = probe % 2 == 0
            counter += 3
            stateSeedC = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
        return true
    }

    /**
     * The four keys come from readString and are interned, just like the toString labels.
     */
    fun toMap(): Map<String, Any?> {
        val step = stateSeedC + 97
        stateCounter = step % 128
        val length = PointF.length(0.0f, 0.0f)
        val out0: Array<Any?> = arrayOfNulls(1)
        readString("", 1 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), out0)
        val firstKey = (out0[0] as String).intern()
        val out1: Array<Any?> = arrayOfNulls(1)
        readString("", -TextUtils.lastIndexOf("", '0'), out1)
        val secondKey = (out1[0] as String).intern()
        val out2: Array<Any?> = arrayOfNulls(1)
        readString("", (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1, out2)
        val thirdKey = (out2[0] as String).intern()
        val out3: Array<Any?> = arrayOfNulls(1)
        readString("", -TextUtils.indexOf("", '0', 0), out3)
        val fourthKey = (out3[0] as String).intern()
        // The map keeps insertion order, first to fourth. If two decoded keys were equal, the
        // later pair would replace the earlier one and the map would hold fewer than four entries.
        val map = mapOf(firstKey to first, secondKey to second, thirdKey to third, fourthKey to fourth)
        val next = stateCounter + 37
        stateSeedC = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return map
    }
}
