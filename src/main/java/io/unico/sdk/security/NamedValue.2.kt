/*
 * Holds a nullable name and a value, with equality and hashing over both, and builds a readable
 * form from two labels unmasked by decode. decode rebuilds a slice of charTable by XORing each
 * character with masks made from longKey, its index and a key character. Every member moves the
 * shared counters nameCounter and deviceCounter, each kept in 0..127, and some branches depend on
 * the parity of those counters.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeCursor

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.view.ViewConfiguration
import android.widget.ExpandableListView

class NamedValue {
    constructor(name: String?, value: String) {
        rawName = name
        rawValue = value
    }

    /**
     * The parity of deviceCounter + 23 picks the branch: starting from 1, 1 + 23 = 24 is even, so
     * rawName is returned directly.
     */
    val name: String?
        get() {
            val counter: Int = deviceCounter + 23
            nameCounter = counter % 128
            if (counter % 2 == 0) {
                return rawName
            } else {
                val name1 = rawName
                92 / 0
                return name1
            }
        }

    val value: String
        get() {
            // Both counter updates start from the same read of nameCounter, so the second one
            // overwrites the first; the value is returned unchanged.
            val counter: Int = nameCounter
            deviceCounter = (counter + 91) % 128
            val result = rawValue
            deviceCounter = (counter + 115) % 128
            return result
        }

    override fun equals(that: Any?): Boolean {
        val counter: Int = deviceCounter + 73
        nameCounter = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        if (this === that) {
            return true
        }
        if (that !is NamedValue) {
            return false
        }
        // Names compare with Kotlin ==, so two null names count as equal.
        if (rawName != that.rawName) {
            return false
        }
        if (rawValue != that.rawValue) {
            val next = nameCounter + 21
            deviceCounter = next % 128
            return next % 2 == 0
        }
        return true
    }

    /**
     * The result is the value hash plus 31 times the name hash: name "a" (97) and value "b" (98)
     * give 98 + 3007 = 3105.
     */
    override fun hashCode(): Int {
        val counter: Int = nameCounter + 61
        var step = counter % 128
        deviceCounter = step
        val currentName = rawName
        var nameHash = 0
        if (currentName != null) {
            nameHash = currentName.hashCode()
        } else {
            step += 57
            nameCounter = step % 128
            if (step % 2 != 0) {
                nameHash = 1
            }
        }
        return rawValue.hashCode() + nameHash * 31
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // Pressed-state duration shifted right by 16 is 0 for any duration below 65536, which
        // leaves key character 64069.
        val nameKey = (64069 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
        val nameLength = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 15
        val nameStart = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
        val nameOut = arrayOfNulls<Any>(1)
        decode(nameKey, nameLength, nameStart, nameOut)
        val withName = builder.append((nameOut[0] as String).intern()).append(rawName)
        // Color.argb(0, 0, 0, 0) packs to 0, so the value label is decoded with key character 0.
        val valueKey = Color.argb(0, 0, 0, 0).toChar()
        val minVolume = AudioTrack.getMinVolume()
        // A minimum volume of 0.0 gives 0 + 7 = 7 characters.
        val valueLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 7
        // A positive elapsed CPU time makes compareTo return 1, so the value label starts at index
        // 15 of charTable.
        val valueStart = Process.getElapsedCpuTime().compareTo(0L) + 14
        val valueOut = arrayOfNulls<Any>(1)
        decode(valueKey, valueLength, valueStart, valueOut)
        // The text runs label, name, label, value, then ')'; a null name is appended as the text
        // null.
        val stringToConvert = withName.append((valueOut[0] as String).intern()).append(rawValue).append(')').toString()
        val counter = nameCounter + 3
        deviceCounter = counter % 128
        if (counter % 2 == 0) {
            61 / 0
        }
        return stringToConvert
    }

    private val rawName: String?
    private val rawValue: String

    private companion object {
        private var stepA: Int = 0
        private var stepB: Int = 1
        private var nameCounter: Int = 0
        private var deviceCounter: Int = 1
        private var charTable: CharArray = CharArray(0)
        /**
         * Mixed into the per-index mask used by decode.
         */
        private var longKey: Long = -4695737261593935723L

        // Unmasks size characters of charTable starting at start, keyed with key; the result goes to out[0].
        private fun decode(key: Char, size: Int, start: Int, out: Array<Any?>) {
            // In the first pass, character i is charTable[start + i] XORed with the constant and
            // cut to 16 bits, then XORed with i times (constant xor longKey) and with key; at i =
            // 0 the index term is 0.
            val cursor = DecodeCursor()
            val ls = LongArray(size)
            cursor.index = 0
            val counter: Int = stepB + 3
            stepA = counter % 128
            while (true) {
                val index = cursor.index
                if (index >= size) {
                    break
                }
                val step = stepA + 5
                stepB = step % 128
                ls[index] = (charTable[start + index].code.toLong() xor -0x2488702dbac3b552L).toInt().toChar().code.toLong() xor (index * (-0x2488702dbac3b552L xor longKey)) xor key.code.toLong()
                cursor.index = index + 1
            }
            // The second pass keeps the low 16 bits of each long as one char; start + size must
            // stay within charTable.
            val cs = CharArray(size)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= size) {
                    break
                }
                cs[index] = ls[index].toInt().toChar()
                cursor.index = index + 1
            }
            out[0] = String(cs)
        }
    }
}
