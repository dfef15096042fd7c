/*
 * Holds two strings and two flags, and gives them value equality, a 31-based hash and a labelled
 * text form. equals and hashCode both read all four fields, so equal holders hash alike. toString
 * gets each label from the companion's decode routine, which deciphers two chars at a time using
 * four char keys. The companion's counter and mark fields are shared by every instance and
 * rewritten by these methods, so they carry no per-object state.
 */
package io.unico.sdk.security

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

class ResultHolder(
    private val first: String,
    private val second: String,
    private val flagA: Boolean,
    private val flagB: Boolean
) {

    /**
     * Returns the first string; the call also advances the shared counter from mark.
     */
    fun getFirst(): String {

        val next: Int = mark + 75
        counter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return first
    }

    override fun equals(other: Any?): Boolean {
        var i = counter
        val step = i + 115
        mark = step % 128
        val same = if (step % 2 != 0) {
            this === other
        } else {
            val fault = 39 / 0
            this === other
        }
        if (same) {
            i += 9
            mark = i % 128
            return i % 2 != 0
        }
        // Any object that is not a ResultHolder, null included, is unequal.
        if (other !is ResultHolder) {
            i += 81
            mark = i % 128
            val parity = i % 2
            return false
        }
        // Fields are compared in declaration order, and the first mismatch returns false without
        // reading the later fields.
        if (this.first != other.first) {
            return false
        }
        if (this.second != other.second) {
            return false
        }
        if (flagA != other.flagA) {
            val next = counter + 47
            mark = next % 128
            val parity = next % 2
            return false
        }
        if (flagB != other.flagB) {
            val next = counter + 113
            mark = next % 128
            val parity = next % 2
            val after = mark + 29
            counter = after % 128
            val afterParity = after % 2
            return false
        }
        return true
    }

    /**
     * Folds the fields as ((h(first)*31 + h(second))*31 + a)*31 + b, where a and b are 1 for a
     * true flag and 0 for a false one, and Int overflow wraps silently. Example: hashes 2 and 3,
     * flagA true and flagB false give 62, then 2015, then 62496, then 62496.
     */
    override fun hashCode(): Int {
        val base: Int = this.first.hashCode() * 31
        val combined = (base + this.second.hashCode()) * 31
        var flagAValue = if (this.flagA) 1 else 0
        // Starts at 1 and is cleared only when flagB is false, so it ends as that flag's 0 or 1
        // value.
        var flagBValue = 1
        if (flagAValue != 0) {
            val start = counter
            val next = start + 71
            mark = next % 128
            val parity = next % 2
            val after = start + 65
            mark = after % 128
            val afterParity = after % 2
            flagAValue = 1
        }
        val partial = (combined + flagAValue) * 31
        val flagBRaw = if (this.flagB) 1 else 0
        if (flagBRaw != 0) {
            val next = mark + 21
            counter = next % 128
            val parity = next % 2
            val after = counter + 67
            mark = after % 128
            val afterParity = after % 2
        } else {
            flagBValue = flagBRaw
        }
        val hash = partial + flagBValue
        val last = mark + 37
        counter = last % 128
        if (last % 2 != 0) {
            val fault = 27 / 0
        }
        return hash
    }

    /**
     * Builds label + first + label + second + label + flagA + label + flagB + ')', and deciphers
     * each label when the method is called.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        // Each label length is a platform value plus a constant, and it tells decode how many
        // deciphered chars to keep.
        val firstLength = KeyEvent.getModifierMetaStateMask().toByte() + 22
        val firstLabel = arrayOfNulls<Any>(1)
        decode("", firstLength, firstLabel)
        // intern() makes repeated calls share one String instance per label.
        val withFirst = builder.append((firstLabel[0] as String).intern()).append(this.first)
        val secondLength = 12 - TextUtils.lastIndexOf("", '0', 0)
        val secondLabel = arrayOfNulls<Any>(1)
        decode("", secondLength, secondLabel)
        val withSecond = withFirst.append((secondLabel[0] as String).intern()).append(this.second)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // The friction's sign is mapped to -1, 0 or 1 and added to 20.
        val flagALength = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 20
        val flagALabel = arrayOfNulls<Any>(1)
        decode("", flagALength, flagALabel)
        val withFlagA = withSecond.append((flagALabel[0] as String).intern()).append(this.flagA)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // The timeout's sign is mapped to -1, 0 or 1 and subtracted from 20.
        val flagBLength = 20 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val flagBLabel = arrayOfNulls<Any>(1)
        decode("", flagBLength, flagBLabel)
        val text = withFlagA.append((flagBLabel[0] as String).intern()).append(this.flagB).append(')').toString()
        val next = mark + 89
        counter = next % 128
        val parity = next % 2
        return text
    }

    companion object {

        /**
         * These fields are shared across all instances: decode reads and rewrites nextState and
         * state, and the other methods rewrite mark and counter.
         */
        private var nextState = 0
        private var state = 1
        private var mark = 1
        private var counter = 0
        /**
         * Each of the four key chars is XORed with one 64-bit constant and narrowed to a char
         * before decode's rounds use it.
         */
        private var k = '\u37bd'
        private var k2 = '\u3c80'
        private var k3 = '\ucb5d'
        private var k4 = '\ub10b'

        // Deciphers the text two chars at a time in 16 rounds and writes the first length chars to out[0].
        private fun decode(text: String?, length: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (text != null) {
                chars = text.toCharArray()
                val next = state + 45
                nextState = next % 128
                val parity = next % 2
            } else {
                chars = null
            }
            // A null text fails here with a NullPointerException.
            val source = chars!!
            // result has the size of the source, but only the first length chars are kept at the
            // end.
            val result = CharArray(source.size)
            var position = 0
            val block = CharArray(2)
            var step = nextState + 75
            state = step % 128
            while (true) {
                val parity = step % 2
                if (position >= source.size) {
                    break
                }
                block[0] = source[position]
                // Chars are read in pairs, so the source length must be even or source[position +
                // 1] goes out of bounds.
                block[1] = source[position + 1]
                // sum starts at 58224 and drops by 40503 each round, reaching -589824 after 16
                // rounds with no Int overflow.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // Each round first recovers the right half from the left half with keys k4 and
                    // k3, then the left half from the new right half with keys k and k2. toChar
                    // keeps only the low 16 bits.
                    val newRight = (right.code - ((left.code + sum) xor
                            ((left.code shl 4) + (k4.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code) xor
                            ((left.code ushr 5) + (k3.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code))).toChar()
                    block[1] = newRight
                    val mixed = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (k.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code)
                    block[0] = (left.code - (((newRight.code ushr 5) +
                            (k2.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code) xor mixed)).toChar()
                    sum -= 40503
                }
                result[position] = block[0]
                result[position + 1] = block[1]
                position += 2
                step = state + 35
                nextState = step % 128
            }
            // length must not exceed the source size, or the String constructor throws.
            out[0] = String(result, 0, length)
        }
    }
}
