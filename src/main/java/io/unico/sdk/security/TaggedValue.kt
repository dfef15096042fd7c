/*
 * Holds an integer code, a name and an optional value with field-wise equality and hashing.
 * toString renders each field after a decoded label and closes with a parenthesis. The labels come
 * from decodePair, which runs sixteen add-and-xor rounds over each two-character block of its
 * input. It returns a prefix of the result through a one-element array.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.PairCursor

import android.text.TextUtils

class TaggedValue(
  val code: Int,
  val name: String,
  val value: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaggedValue) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is seeded with code itself rather than a hash of it, then name and value are
        // folded in with the 31 multiplier, using 0 for a null value.
        var result = code
        result = 31 * result + name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val codeOut = arrayOfNulls<Any>(1)
        // TextUtils.lastIndexOf on an empty string finds nothing and returns -1, so this label's
        // length is 14; the next two calls likewise give 10 and 7.
        decodePair("", TextUtils.lastIndexOf("", '0') + 15, codeOut)
        builder.append((codeOut[0] as String).intern()).append(code)
        val nameOut = arrayOfNulls<Any>(1)
        decodePair("", TextUtils.indexOf("", '0', 0, 0) + 11, nameOut)
        builder.append((nameOut[0] as String).intern()).append(name)
        val valueOut = arrayOfNulls<Any>(1)
        decodePair("", TextUtils.indexOf("", '0', 0) + 8, valueOut)
        builder.append((valueOut[0] as String).intern())
        // A null value is appended as the text null.
        return builder.append(value).append(')').toString()
    }

    companion object {
        private const val CHAR_C: Char = '\u5b7e'
        private const val CHAR_B: Char = '\u77db'
        private const val CHAR_A: Char = '\ue71e'
        private const val CHAR_D: Char = '\ud1f3'

        // 0xed5e2099c2cc9d88 as a signed long
        private const val CHAR_MASK: Long = -0x12a1df663d336278L

        // Decrypts `encoded` two characters at a time in 16 rounds and stores its first `length` characters in obj[0].
        private fun decodePair(encoded: String, length: Int, obj: Array<Any?>) {
            // encoded must have an even length because each step also reads index + 1, and length
            // must not exceed its size or the final String constructor throws.
            val charArray = encoded.toCharArray()
            val cArray = CharArray(charArray.size)
            val cursor = PairCursor()
            var left: Char
            var right: Char
            cursor.index = 0
            val caPair = CharArray(2)
            while (true) {
                if (cursor.index < charArray.size) {
                    caPair[0] = charArray[cursor.index]
                    caPair[1] = charArray[cursor.index + 1]
                    // sum starts at 58224 and drops by 40503 after every round, so each round uses
                    // a different offset; all arithmetic runs in Int and is truncated to a char,
                    // wrapping modulo 65536.
                    var sum = 58224
                    for (round in 0..15) {
                        left = caPair[0]
                        // The second char is reduced by a mix of the first char shifted left by 4
                        // and right by 5 plus sum, each shift offset by a 16-bit key taken from a
                        // CHAR_ constant XORed with CHAR_MASK; the next line reduces the first
                        // char using the updated second char and the other two keys.
                        caPair[1] = (caPair[1].code - ((left.code + sum) xor ((left.code shl 4) + (CHAR_C.code.toLong() xor CHAR_MASK).toInt().toChar().code) xor ((left.code ushr 5) + (CHAR_A.code.toLong() xor CHAR_MASK).toInt().toChar().code))).toChar()
                        right = caPair[1]
                        caPair[0] = (left.code - (((right.code ushr 5) + (CHAR_D.code.toLong() xor CHAR_MASK).toInt().toChar().code) xor ((right.code + sum) xor ((right.code shl 4) + (CHAR_B.code.toLong() xor CHAR_MASK).toInt().toChar().code)))).toChar()
                        sum -= 40503
                    }
                    val position = cursor.index
                    // Results go back to the same two positions they were read from, so the output
                    // keeps the input's order.
                    cArray[position] = caPair[0]
                    cArray[position + 1] = caPair[1]
                    cursor.index = (position + 2)
                } else {
                    obj[0] = String(cArray, 0, length)
                    return
                }
            }
        }
    }
}
