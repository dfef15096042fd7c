/*
 * Holds nine optional flag and text values with value-based equality, and renders them as text
 * whose label pieces are rebuilt at run time from two private character tables. toString calls the
 * two companion decoders once per field. Each decoder writes its result into slot 0 of a fresh
 * one-element array, which is cast to String and interned before the field value is appended. The
 * three Boolean values are read only by equals, hashCode and toString, while the six text values
 * also have plain getters.
 */
package io.unico.sdk.security

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewConfiguration

class SecurityInfo2(
    private val first: Boolean?,
    private val second: Boolean?,
    private val third: Boolean?,
    private val fourth: String?,
    private val fifth: String?,
    private val sixth: String,
    private val seventh: String?,
    private val eighth: String?,
    private val ninth: String?
) {
    companion object {
        /**
         * Read only by decodeString, which XORs each entry with a 64-bit constant and narrows it
         * to a Char before slicing it.
         */
        private var stringTable: CharArray? = charArrayOf()

        private var charTable: CharArray? = charArrayOf()

        /**
         * Combined with the constant that decodeChars uses for its table, giving the key
         * subtracted from every character looked up there.
         */
        private var charKey = 2123008066
        /**
         * These flags pick the input that decodeChars reads: bytes when useByteInput is set, else
         * characters when useCharInput is set, else the int array. Neither flag is changed in this
         * class, so the byte branch is taken.
         */
        private var useByteInput = true
        private var useCharInput = true

        // Builds a string from a slice of stringTable, then optionally rotates, reverses and shifts it.
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeString(s: String?, z: Boolean, ints: IntArray, os: Array<Any?>) {
            // The string's bytes act as one flag per output character in the step below. A null
            // string skips that step.
            val bs = (s as java.lang.String?)?.getBytes("")

            // ints holds the table start index, the character count, a value subtracted from every
            // character at the end, and a left-rotation count.
            val start = ints[0]
            val length = ints[1]
            val offset = ints[2]
            val rotation = ints[3]

            var table = stringTable
            if (table != null) {
                val source = table
                // Decodes into a new array, so the stored table is left as it is. The 64-bit XOR
                // result keeps its low 32 bits, then its low 16 via toChar.
                table = CharArray(source.size) { index ->
                    (source[index].code.toLong() xor 0xc8b7f46697853addUL.toLong()).toInt().toChar()
                }
            }
            val cs = CharArray(length)
            // The slice from start through start + length must lie inside the table.
            System.arraycopy(table, start, cs, 0, length)

            // Each output character is twice the table character, plus one where the flag byte is
            // 1, minus the previous output character. For codes 3 and 5 with flags 0 and 1, this
            // gives 6 - 0 = 6, then 10 + 1 - 6 = 5.
            var cs1 = if (bs != null) {
                CharArray(length).also {
                    var c = '\u0000'
                    for (i in 0 until length) {
                        if (bs[i].toInt() == 1) {
                            it[i] = (cs[i].code * 2 + 1 - c.code).toChar()
                        } else {
                            it[i] = (cs[i].code * 2 - c.code).toChar()
                        }
                        c = it[i]
                    }
                }
            } else {
                cs
            }

            // Rotate the characters left by the given count.
            if (rotation > 0) {
                // With length 5 and rotation 2, abcde becomes cdeab: the first two characters move
                // to the end and the rest shift to the front.
                val copy = CharArray(length)
                System.arraycopy(cs1, 0, copy, 0, length)
                System.arraycopy(copy, 0, cs1, length - rotation, rotation)
                System.arraycopy(copy, rotation, cs1, 0, length - rotation)
            }

            // When z is set, the characters are reversed into a new array, so abc becomes cba.
            cs1 = if (z) {
                val cs2 = CharArray(length)
                for (i in 0 until length) {
                    cs2[i] = cs1[length - i - 1]
                }
                cs2
            } else {
                cs1
            }

            if (offset > 0) {
                for (i in 0 until length) {
                    // Uses ints[2], the same value as offset. For example, code 70 with offset 3
                    // becomes 67.
                    cs1[i] = (cs1[i].code - ints[2]).toChar()
                }
            }

            // The result is handed back through the caller's array rather than returned.
            os[0] = String(cs1)
        }

        // Maps each input element, read from the end, to a character of charTable.
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeChars(ints: IntArray?, s: String?, i: Int, s1: String?, os: Array<Any?>) {
            // Only one of s1's bytes, s's characters or ints is read, as chosen by the two flags,
            // so the unused inputs may be null.
            val bs = (s1 as java.lang.String?)?.getBytes("")
            val cs = s?.toCharArray()

            var table = charTable
            if (table != null) {
                val source = table
                table = CharArray(source.size) { index ->
                    (source[index].code.toLong() xor 0xd48512917e8a8807UL.toLong()).toInt().toChar()
                }
            }
            // The key is the low 32 bits of the constant XOR charKey.
            val key = (0xd48512917e8a8807UL.toLong() xor charKey.toLong()).toInt()

            if (useByteInput) {
                val size = bs!!.size
                val cs2 = CharArray(size)
                for (index in 0 until size) {
                    // Output position index takes input element size - 1 - index, so the output
                    // comes out reversed. The signed byte plus i selects the table entry, so a
                    // byte of 3 with i 127 reads entry 130.
                    cs2[index] = (table!![bs[size - 1 - index] + i].code - key).toChar()
                }
                os[0] = String(cs2)
            } else if (useCharInput) {
                val size = cs!!.size
                val cs2 = CharArray(size)
                for (index in 0 until size) {
                    // Character input subtracts i from the character code instead of adding it.
                    cs2[index] = (table!![cs[size - 1 - index].code - i].code - key).toChar()
                }
                os[0] = String(cs2)
            } else {
                val size = ints!!.size
                val cs2 = CharArray(size)
                for (index in 0 until size) {
                    // The int branch also subtracts i, like the character branch.
                    cs2[index] = (table!![ints[size - 1 - index] - i].code - key).toChar()
                }
                os[0] = String(cs2)
            }
        }
    }

    fun ninth(): String? {
        return ninth
    }

    fun fourth(): String? {
        return fourth
    }

    /**
     * Compares all nine values with ==, which treats two nulls as equal. hashCode covers the same
     * fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SecurityInfo2) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        if (third != other.third) {
            return false
        }
        if (fourth != other.fourth) {
            return false
        }
        if (fifth != other.fifth) {
            return false
        }
        if (sixth != other.sixth) {
            return false
        }
        if (seventh != other.seventh) {
            return false
        }
        if (eighth != other.eighth) {
            return false
        }
        if (ninth != other.ninth) {
            return false
        }

        return true
    }

    fun seventh(): String? {
        return seventh
    }

    fun sixth(): String = sixth

    override fun hashCode(): Int {
        // Folds the fields in constructor order with multiplier 31, counting null as 0. sixth is
        // non-null, so it is hashed directly.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        result = 31 * result + (fifth?.hashCode() ?: 0)
        result = 31 * result + sixth.hashCode()
        result = 31 * result + (seventh?.hashCode() ?: 0)
        result = 31 * result + (eighth?.hashCode() ?: 0)
        result = 31 * result + (ninth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null field values are appended as the text null.
        val builder = StringBuilder()

        var os = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), os)
        builder.append((os[0] as String).intern()).append(first)

        os = arrayOfNulls<Any>(1)
        decodeString("", true, intArrayOf(), os)
        builder.append((os[0] as String).intern()).append(second)

        // i is 127 adjusted by a platform value, and decodeChars adds it to each byte to find the
        // table entry.
        var i = 127 - Drawable.resolveOpacity(0, 0)
        os = arrayOfNulls<Any>(1)
        decodeChars(null, null, i, "", os)
        builder.append((os[0] as String).intern()).append(third)

        i = View.MeasureSpec.getSize(0) + 127
        os = arrayOfNulls<Any>(1)
        decodeChars(null, null, i, "", os)
        builder.append((os[0] as String).intern()).append(fourth)

        i = (ViewConfiguration.getWindowTouchSlop() shr 8) + 127
        os = arrayOfNulls<Any>(1)
        decodeChars(null, null, i, "", os)
        builder.append((os[0] as String).intern()).append(fifth)

        os = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), os)
        builder.append((os[0] as String).intern()).append(sixth)

        i = 127 - (ViewConfiguration.getEdgeSlop() shr 16)
        os = arrayOfNulls<Any>(1)
        decodeChars(null, null, i, "", os)
        builder.append((os[0] as String).intern()).append(seventh)

        i = 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        os = arrayOfNulls<Any>(1)
        decodeChars(null, null, i, "", os)
        builder.append((os[0] as String).intern()).append(eighth)

        i = (ViewConfiguration.getEdgeSlop() shr 16) + 127
        os = arrayOfNulls<Any>(1)
        decodeChars(null, null, i, "", os)
        builder.append((os[0] as String).intern())

        // The ninth value and a closing parenthesis end the text.
        return builder.append(ninth).append(')').toString()
    }

    fun eighth(): String? {
        return eighth
    }

    fun fifth(): String? {
        return fifth
    }

}
