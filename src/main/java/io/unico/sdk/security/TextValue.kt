/*
 * Wraps one nullable label and exposes it as a single-entry map, along with equality, hashing and
 * a string form. values and toString get their key and prefix text from the companion decode,
 * which deciphers the input two chars at a time over 16 rounds with four char keys, then keeps
 * only the first size chars. The methods step companion counters flipState and flipCounter, which
 * all instances share.
 */
package io.unico.sdk.security

import android.os.Process
import android.widget.ExpandableListView

/**
 * The label may be null, and values then maps its key to null.
 */
class TextValue(private val label: String?) {

    override fun equals(other: Any?): Boolean {
        var counter = flipCounter
        val i = counter + 27
        flipState = i % 128
        var result = true
        if (this === other) {
            return true
        }
        if (other !is TextValue) {
            counter += 63
            flipState = counter % 128
            return counter % 2 == 0
        }
        // == on String? treats two null labels as equal, so this branch is reached only when the
        // labels differ.
        if (label != other.label) {
            val i2 = flipState + 113
            flipCounter = i2 % 128
            if (i2 % 2 == 0) {
                result = false
            }
        }
        return result
    }

    override fun hashCode(): Int {
        val i = flipCounter + 121
        var i1 = i % 128
        flipState = i1
        val value = this.label
        var result = 0
        if (value != null) {
            // A non-null label hashes as its String hash; for example, "ab" gives 97*31+98 = 3105.
            result = value.hashCode()
        } else {
            i1 += 73
            flipCounter = i1 % 128
            if (i1 % 2 != 0) {
                result = 1
            }
        }
        val i4 = flipState + 103
        flipCounter = i4 % 128
        return result
    }

    fun values(): Map<String, Any?> {
        val i = flipCounter + 97
        flipState = i % 128
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        // This is 10 minus the sign of the packed position, so the size is 9, 10 or 11.
        val length = 10 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        val key = (out[0] as String).intern()
        // The map has exactly one entry.
        val result = mapOf(key to label)
        val i3 = flipState + 43
        flipCounter = i3 % 128
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // For any pid below 4194304 the shift yields 0, so the size is 17.
        val length = 17 - (Process.myPid() shr 22)
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        // StringBuilder appends a null label as the text null, and a closing parenthesis follows.
        val text = builder.append((out[0] as String).intern()).append(label).append(')').toString()
        val i1 = flipCounter + 75
        flipState = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        private var flipState: Int = 1
        private var flipCounter: Int = 0
        private var toggleState: Int = 0
        private var toggleCounter: Int = 1
        /**
         * Each key char is XORed with a long constant inside decode, and the toInt then toChar
         * conversion keeps only its low 16 bits.
         */
        private var keyA: Char = '\u99fb'
        private var keyB: Char = '\ub15c'
        private var keyC: Char = '\ue0b0'
        private var keyD: Char = '\u94bf'

        // Decodes an encoded string constant, two chars per block over 16 rounds, into out[0].
        private fun decode(app: String?, size: Int, out: Array<Any?>) {
            val i1 = toggleCounter + 51
            toggleState = i1 % 128
            val charArray: CharArray? = if (app != null) {
                val converted = app.toCharArray()
                val i3 = toggleState + 79
                toggleCounter = i3 % 128
                converted
            } else {
                null
            }
            val heapContext = AppSecResultException.NetworkFailed()
            // A null app fails at the !! with NullPointerException.
            val charArray1 = CharArray(charArray!!.size)
            heapContext.position = 0
            val block = CharArray(2)
            // The input length must be even, because each block also reads the char at position+1
            // and an odd length indexes past the end.
            while (heapContext.position < charArray.size) {
                var position = heapContext.position
                block[0] = charArray[position]
                position++
                block[1] = charArray[position]
                // sum starts at 58224 and drops by 40503 each round, so it reaches 58224 -
                // 16*40503 = -589824 after the loop.
                var sum = 58224
                for (round in 0 until 16) {
                    val c = block[1]
                    val c1 = block[0]
                    // block[1] is updated from the current block[0], sum and keys D and C.
                    val c2 = (c.code - ((c1.code + sum) xor
                            ((c1.code shl 4) + (keyD.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code) xor
                            ((c1.code ushr 5) + (keyC.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code))).toChar()
                    block[1] = c2
                    // block[0] is then updated from the new block[1], sum and keys B and A, so the
                    // order of these two updates matters.
                    val i5 = (c2.code + sum) xor
                            ((c2.code shl 4) + (keyB.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code)
                    block[0] = (c1.code - (((c2.code ushr 5) +
                            (keyA.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code) xor i5)).toChar()
                    sum -= 40503
                }
                val index = heapContext.position
                // Each deciphered pair goes back to the same two positions it was read from.
                charArray1[index] = block[0]
                charArray1[index + 1] = block[1]
                heapContext.position = index + 2
            }
            // Only the first size chars are kept, and a size larger than the input length makes
            // the String constructor throw IndexOutOfBoundsException.
            val text = String(charArray1, 0, size)
            val i3 = toggleState + 11
            toggleCounter = i3 % 128
            if (i3 % 2 == 0) {
                throw NullPointerException()
            }
            // out acts as an out-parameter, and callers cast out[0] to String.
            out[0] = text
        }
    }
}
