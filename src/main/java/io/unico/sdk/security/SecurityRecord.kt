/*
 * Holds seven values describing a security record and gives them value semantics: equals and
 * hashCode cover every field, nullable ones included. toString builds readable text by alternating
 * decoded label strings with each field's text. Each label comes from one of two companion
 * decoders that write their result into a one-element array. decodeA reads a window of the shared
 * charTable, while decodeB transforms a passed-in string under a seed. Both decoders mix in the
 * companion's mutable key1 or key2 with a constant.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Type

class SecurityRecord(
  val key: String,
  val label: String,
  val extras: Map<String, String>?,
  val payload: Any?,
  val tag: String?,
  val config: SecurityConfig2?,
  val type: Type
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityRecord) return false

        if (key != other.key) return false
        if (label != other.label) return false
        if (extras != other.extras) return false
        if (payload != other.payload) return false
        if (tag != other.tag) return false
        if (config != other.config) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the same seven fields that equals compares with the usual 31 multiplier, using 0 for
     * each null field, so equal records always share a hash code.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Every label is decoded into a one-element array and then interned; the platform calls inside
     * the arguments only shift the length, offset, mask or seed, for example
     * View.combineMeasuredStates(0, 0) ORs two zeros and adds 0.
     */
    override fun toString(): String {
        val prefixOut = arrayOfNulls<Any>(1)
        decodeB("", View.combineMeasuredStates(0, 0) + 27827, prefixOut)
        val prefix = (prefixOut[0] as String).intern()

        val labelOut = arrayOfNulls<Any>(1)
        decodeA(
            6 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            View.combineMeasuredStates(0, 0),
            TextUtils.getOffsetAfter("", 0).toChar(),
            labelOut
        )
        val labelName = (labelOut[0] as String).intern()

        val extrasOut = arrayOfNulls<Any>(1)
        decodeA(
            TextUtils.lastIndexOf("", '0', 0, 0) + 10,
            (ViewConfiguration.getTouchSlop() shr 8) + 6,
            (Process.myPid() shr 22).toChar(),
            extrasOut
        )
        val extrasName = (extrasOut[0] as String).intern()
        // extras, payload, tag and config may be null; Kotlin's toString on a nullable value and
        // string concatenation both yield the text null instead of throwing.
        val extrasText = extras.toString()

        // The sign of the maximum volume picks the offset below: a positive value gives 16 - 1 =
        // 15, zero gives 16 and a negative value 17.
        val maxVolume = AudioTrack.getMaxVolume()
        val payloadOut = arrayOfNulls<Any>(1)
        // compareTo on the elapsed clock returns 1 once it is past zero, so a running clock gives
        // a length of 1 + 6 = 7.
        decodeA(
            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 6,
            16 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
            (42972 - Color.green(0)).toChar(),
            payloadOut
        )
        val payloadName = (payloadOut[0] as String).intern()
        val payloadText = payload.toString()

        val tagOut = arrayOfNulls<Any>(1)
        decodeA(
            14 - SystemClock.uptimeMillis().compareTo(0L),
            22 - (ViewConfiguration.getEdgeSlop() shr 16),
            Drawable.resolveOpacity(0, 0).toChar(),
            tagOut
        )
        val tagName = (tagOut[0] as String).intern()

        val configOut = arrayOfNulls<Any>(1)
        decodeB("", -16723599 - Color.rgb(0, 0, 0), configOut)
        val configName = (configOut[0] as String).intern()
        val configText = config.toString()

        val typeOut = arrayOfNulls<Any>(1)
        decodeB("", 17573 - KeyEvent.getDeadChar(0, 0), typeOut)

        // The concatenation order fixes the output, with each decoded label placed before the
        // field it introduces and the type last.
        return prefix + key + labelName + label + extrasName + extrasText + payloadName + payloadText +
            tagName + tag + configName + configText + (typeOut[0] as String).intern() + type + ""
    }

    companion object {
        /**
         * Mutable keys shared by every decoder call; decodeA mixes in key2 and decodeB mixes in
         * key1, so changing either one changes every label decoded afterwards.
         */
        private var key1: Long = -6602329090397958603L
        private var key2: Long = -1238470255720785165L

        // 0xdb778fd2453c4aae as a signed long
        private const val KEY_A: Long = -0x2488702dbac3b552L

        // 0xb408a8956c60d538 as a signed long
        private const val KEY_B: Long = -0x4bf7576a939f2ac8L

        /**
         * Source for decodeA, which reads length characters starting at offset, so offset + length
         * must stay within its size or indexing throws.
         */
        private var charTable: CharArray = charArrayOf()

        // Decodes `length` characters of the char table starting at `offset` into obj[0].
        private fun decodeA(length: Int, offset: Int, mask: Char, obj: Array<Any?>) {
            val cursor = IntCursor()
            // A negative length makes this allocation throw, before any table access.
            val ints = LongArray(length)
            cursor.index = 0
            while (true) {
                if (cursor.index < length) {
                    // Character i is XORed with KEY_A and cut to 16 bits, then XORed with i times
                    // (KEY_A xor key2) and with mask, so equal table characters decode differently
                    // at different positions.
                    ints[cursor.index] = (charTable[offset + cursor.index].code.toLong() xor KEY_A).toInt().toChar().code.toLong() xor cursor.index * (KEY_A xor key2) xor mask.code.toLong()
                    cursor.index = (cursor.index + 1)
                } else {
                    val decodedChars = CharArray(length)
                    cursor.index = 0
                    while (cursor.index < length) {
                        // Keeps only the low 16 bits of each long, which drops the high bits left
                        // by the index product.
                        decodedChars[cursor.index] = ints[cursor.index].toInt().toChar()
                        cursor.index = (cursor.index + 1)
                    }
                    obj[0] = String(decodedChars)
                    return
                }
            }
        }

        // Decodes `encoded` with the given seed into obj[0].
        private fun decodeB(encoded: String, seed: Int, obj: Array<Any?>) {
            // The output always has exactly as many characters as encoded, whatever the seed,
            // because each character maps to one result.
            val charArray = encoded.toCharArray()
            val cursor = CharCursor()
            cursor.seed = seed
            val longArray = LongArray(charArray.size)
            cursor.index = 0
            while (true) {
                if (cursor.index < charArray.size) {
                    // Character i is XORed with i times the seed and with key1 xor KEY_B; at index
                    // 0 only the key term applies.
                    longArray[cursor.index] = charArray[cursor.index].code.toLong() xor cursor.index.toLong() * cursor.seed xor (key1 xor KEY_B)
                    cursor.index = (cursor.index + 1)
                } else {
                    val charArray2 = CharArray(longArray.size)
                    cursor.index = 0
                    while (true) {
                        // Bounded by charArray.size, which equals longArray.size, so every
                        // transformed value is copied.
                        if (cursor.index < charArray.size) {
                            charArray2[cursor.index] = longArray[cursor.index].toInt().toChar()
                            cursor.index = (cursor.index + 1)
                        } else {
                            obj[0] = String(charArray2)
                            return
                        }
                    }
                }
            }
        }
    }
}
