/*
 * Holds four nullable integers and gives them value equality, a hash, a text form and a map view.
 * equals compares the fields in order from first to fourth, and hashCode combines the same four,
 * so equal instances hash alike. toString and toMap get their label text and map keys at run time
 * from the companion's decodeString. Each call passes an index built from a platform call plus a
 * constant, along with a one-slot array that receives the decoded text. The companion holds shared
 * mutable state: a counter that equals updates, plus the table, key and flags that decodeString
 * reads.
 */
package io.unico.sdk.security

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView

class DeviceFingerprint(
    private val first: Int?,
    private val second: Int?,
    private val third: Int?,
    private val fourth: Int?,
) {
    /**
     * Identity returns true at once. Otherwise a non-DeviceFingerprint is unequal, and the fields
     * are then compared in order so the first mismatch returns false. The errorState updates stay
     * within 0..127 and never change the result.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            errorState = (errorState + 11) % 128
            true
        } else {
            when {
                other !is DeviceFingerprint -> {
                    false
                }
                first != other.first -> {
                    errorState = (errorState + 121) % 128
                    false
                }
                second != other.second -> {
                    false
                }
                third != other.third -> {
                    false
                }
                else -> {
                    fourth == other.fourth
                }
            }
        }
    }

    /**
     * Each field is folded in as 31 * result + hash, with null counting as 0. For fields 1, 2, 3
     * and 4 the steps are 1, 33, 1026 and 31810.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)

        return result
    }

    /**
     * Each label is decoded, interned and followed by its field value, and a closing parenthesis
     * ends the text.
     */
    override fun toString(): String {
        val keys = arrayOfNulls<Any>(1)
        decodeString(null, (java.lang.Long.signum(SystemClock.uptimeMillis()) + 126), null, "", keys)
        val sb = StringBuilder()
        sb.append((keys[0] as String).intern())
        sb.append(first)
        val keys2 = arrayOfNulls<Any>(1)
        decodeString(null, (View.MeasureSpec.getSize(0) + 127), null, "", keys2)
        sb.append((keys2[0] as String).intern()).append(second)
        val keys3 = arrayOfNulls<Any>(1)
        decodeString(null, 126 - KeyEvent.getModifierMetaStateMask().toByte(), null, "", keys3)
        sb.append((keys3[0] as String).intern()).append(third)
        val keys4 = arrayOfNulls<Any>(1)
        decodeString(null, (ExpandableListView.getPackedPositionGroup(0L) + 127), null, "", keys4)
        sb.append((keys4[0] as String).intern()).append(fourth)
        sb.append(')')
        return sb.toString()
    }

    /**
     * Decodes one key per field the same way toString gets its labels. mapOf keeps insertion
     * order, and if two decoded keys were equal the later pair would replace the earlier one.
     */
    fun toMap(): Map<String, Any?> {
        val keys = arrayOfNulls<Any>(1)
        decodeString(null, View.MeasureSpec.makeMeasureSpec(0, 0) + 127, null, "", keys)
        val firstKey = (keys[0] as String).intern()
        val keys2 = arrayOfNulls<Any>(1)
        decodeString(null, java.lang.Long.signum(SystemClock.elapsedRealtime()) + 126, null, "", keys2)
        val secondKey = (keys2[0] as String).intern()
        val keys3 = arrayOfNulls<Any>(1)
        decodeString(null, TextUtils.indexOf("", '0') + 128, null, "", keys3)
        val thirdKey = (keys3[0] as String).intern()
        val keys4 = arrayOfNulls<Any>(1)
        decodeString(null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), null, "", keys4)
        val fourthKey = (keys4[0] as String).intern()
        return mapOf(firstKey to first, secondKey to second, thirdKey to third, fourthKey to fourth)
    }

    companion object {
        /**
         * Shared counter kept within 0..127 by equals. It is not read anywhere in this class.
         */
        private var errorState = 1
        private var deviceInfoState = 0
        /**
         * Lookup table for decodeString. It must be non-null for the lookups inside decodeString.
         */
        private var keyChars: CharArray? = charArrayOf()
        /**
         * Mixed with a fixed long constant to form the value subtracted from every looked-up char.
         */
        private var keyInt = 2123008303
        /**
         * Together with directFlag, selects which argument decodeString reads: input bytes when
         * set, otherwise the codes array or the codeword chars.
         */
        private var authFlag = true
        private var directFlag = true

        // Decodes an obfuscated string through the lookup table and stores it in keys[0]
        private fun decodeString(
            codes: IntArray?,
            index: Int,
            codewordKey: String?,
            input: String?,
            keys: Array<Any?>
        ) {
            // Converted only when input is non-null; a null input leaves bytes null.
            val bytes: ByteArray? = input?.toByteArray(charset(""))
            val indices = codewordKey?.toCharArray()

            // Used only to hold the loop length and position.
            val decoder = AppSecResultException.UnknownResponse()

            // Decoding works on a transformed copy in which each table char is XORed with the
            // constant and cut to 16 bits, so keyChars itself is left unchanged.
            var xorTable = keyChars
            if (xorTable != null) {
                val decoded = CharArray(xorTable.size)
                for (charIndex in xorTable.indices) {
                    decoded[charIndex] = (xorTable[charIndex].code.toLong() xor -0x2b7aed6e817577f9L).toInt().toChar()
                }
                xorTable = decoded
            }
            val xorKey = (-0x2b7aed6e817577f9L xor keyInt.toLong()).toInt()
            val result: CharArray

            // Every branch fills the output in reverse: position p reads source element
            // length-1-p, so for a source [a, b], result[0] comes from b. The bytes branch adds
            // index before the table lookup, the other two subtract it, and then xorKey is
            // subtracted from the looked-up char.
            if (authFlag) {
                result = CharArray(bytes!!.size)
                decoder.length = bytes.size
                decoder.position = 0
                while (decoder.position < decoder.length) {
                    result[decoder.position] =
                        (xorTable!![bytes[decoder.length - 1 - decoder.position].toInt() + index].code - xorKey).toChar()
                    decoder.position++
                }
            } else
                result = if (!directFlag) {
                    CharArray(codes!!.size).also { result ->
                        decoder.length = codes.size
                        decoder.position = 0
                        while (decoder.position < decoder.length) {
                            result[decoder.position] =
                                (xorTable!![codes[decoder.length - 1 - decoder.position] - index].code - xorKey).toChar()
                            decoder.position++
                        }
                    }
                } else
                    CharArray(indices!!.size).also { result ->
                        decoder.length = indices.size
                        decoder.position = 0
                        while (decoder.position < decoder.length) {
                            result[decoder.position] =
                                (xorTable!![indices[decoder.length - 1 - decoder.position].code - index].code - xorKey).toChar()
                            decoder.position++
                        }
                    }
            // Callers cast this slot to String.
            keys[0] = String(result)
        }
    }

}
