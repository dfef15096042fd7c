/*
 * Pairs a non-null name with a non-null tag of any type and converts them to a two-key map for
 * FlaggedNamedValues, along with equality, hashing and a string form that use both fields. values
 * and toString take their key and label text from the companion decode, which XORs each input char
 * with a per-index term and a fixed mask. The methods also step the companion counters flipState
 * and flipCounter, which all instances share.
 */
package io.unico.sdk.security

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

class NamedValue(private var name: String, private var tag: Any) {

    fun values(): Map<String, Any> {
        val i = flipCounter + 111
        flipState = i % 128
        // A measure spec of 0 is UNSPECIFIED, so resolveSizeAndState returns the size 0 and the
        // key is 23813.
        val nameKeyLength = View.resolveSizeAndState(0, 0, 0) + 23813
        val out = arrayOfNulls<Any>(1)
        decode("", nameKeyLength, out)
        val nameKey = (out[0] as String).intern()
        // lastIndexOf finds nothing in an empty string and returns -1, giving 27509.
        val tagKeyLength = TextUtils.lastIndexOf("", '0', 0) + 27510
        val out1 = arrayOfNulls<Any>(1)
        decode("", tagKeyLength, out1)
        val tagKey = (out1[0] as String).intern()
        // Name comes first, then tag, and equal decoded keys would collapse into one entry.
        val result = mapOf(nameKey to name, tagKey to tag)
        val i4 = flipState + 77
        flipCounter = i4 % 128
        if (i4 % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        val i = flipCounter + 17
        flipState = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        // Checks run in order: identity, then type, then name by String equality, then tag by its
        // own equals.
        if (this === other) {
            return true
        }
        if (other !is NamedValue) {
            return false
        }
        if (name != other.name) {
            val i1 = flipCounter + 79
            flipState = i1 % 128
            return false
        }
        if (tag == other.tag) {
            return true
        }
        val i2 = flipState + 95
        flipCounter = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
        return false
    }

    override fun hashCode(): Int {
        val i = flipCounter + 81
        flipState = i % 128
        // Hash is 31 times the name hash plus the tag hash; for example, name "a" (97) and Int tag
        // 5 give 3012, matching equals, which uses the same two fields.
        val nameHash = name.hashCode() * 31
        val result = tag.hashCode() + nameHash
        val i4 = flipCounter + 33
        flipState = i4 % 128
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val length = MotionEvent.axisFromString("") + 64998
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        val builder1 = builder.append((out[0] as String).intern()).append(name)
        // indexOf finds nothing in an empty string and returns -1, giving 33377.
        val length1 = TextUtils.indexOf("", '0') + 33378
        val out1 = arrayOfNulls<Any>(1)
        decode("", length1, out1)
        // The tag is appended through its own toString.
        val text = builder1.append((out1[0] as String).intern()).append(tag).append(')').toString()
        val i2 = flipState + 45
        flipCounter = i2 % 128
        return text
    }

    companion object {
        private var flipState: Int = 1
        private var flipCounter: Int = 0
        private var toggleState: Int = 0
        private var toggleCounter: Int = 1
        /**
         * keyL is XORed with a fixed constant in decode to form the per-char mask.
         */
        private var keyL: Long = 8729635757950512651

        // Decodes an encoded string constant into out[0].
        private fun decode(app: String?, key: Int, out: Array<Any?>) {
            val charArray = if (app != null) app.toCharArray() else null
            val heapContext = AppSecResultException()
            heapContext.key = key
            // A null app fails at the !! with NullPointerException.
            val length = charArray!!.size
            val longArray = LongArray(length)
            heapContext.index = 0
            val i = toggleState + 17
            toggleCounter = i % 128
            while (heapContext.index < charArray.size) {
                var index = heapContext.index
                // This uses the same scheme as FlaggedNamedValues.decode: char XOR index times key
                // XOR the fixed mask, with index 0 getting only the mask.
                longArray[index] =
                    charArray[index].code.toLong() xor index.toLong() * heapContext.key xor (keyL xor 0xb408a8956c60d538uL.toLong())
                index++
                heapContext.index = index
            }
            val charArray1 = CharArray(length)
            heapContext.index = 0
            while (heapContext.index < charArray.size) {
                var index = heapContext.index
                val i3 = toggleState + 125
                toggleCounter = i3 % 128
                if (i3 % 2 != 0) {
                    // Only the low 16 bits of each long survive the toInt and toChar conversion.
                    charArray1[index] = longArray[index].toInt().toChar()
                    index++
                } else {
                    charArray1[index] = longArray[index].toInt().toChar()
                    index = index shr 0
                }
                heapContext.index = index
            }
            out[0] = String(charArray1)
        }
    }
}
