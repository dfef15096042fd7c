/*
 * Holds a nullable label and six nullable flags as a value type whose equals and hashCode use all
 * seven fields. toString builds its text by running the private decode routine once per field to
 * get a prefix, then appending that field's value after it. decode reads a fixed table from the
 * companion, masks it, and maps each input code through it in reverse order. The results are
 * handed back through a one-element array.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

/**
 * Any field may be null, and a null value is printed as "null" by toString.
 */
data class DeviceProfile(
    val label: String?,
    val flagA: Boolean?,
    val flagB: Boolean?,
    val flagC: Boolean?,
    val flagD: Boolean?,
    val flagE: Boolean?,
    val flagF: Boolean?,
) {

    /**
     * Shared fixed inputs for decode: a mask, a table, a key, and two switches that choose which
     * input decode reads.
     */
    private companion object {

        // 0xd48512917e8a8807
        private const val TABLE_MASK = -0x2b7aed6e817577f9L

        /**
         * Each entry is XORed with TABLE_MASK into a fresh copy before use, so this array itself
         * is never changed.
         */
        private val encodedTable: CharArray? = charArrayOf()
        private val tableKey = 2123008243
        /**
         * decode checks the switches in order. While useByteInput is true, it reads bytes and
         * returns before useCharInput or codes are looked at.
         */
        private val useByteInput = true
        private val useCharInput = true

        /**
         * Decodes an obfuscated string and stores it in resultParam[0].
         */
        @JvmStatic
        private fun `decode`(
            codes: IntArray?,
            offset: Int,
            chars: String?,
            bytes: String?,
            resultParam: Array<Any?>
        ) {
            // The byte branch needs bytes to be non-null, because it dereferences encodedBytes
            // with !!.
            val encodedBytes: ByteArray? = bytes?.toByteArray(charset(""))
            val encodedChars: CharArray? = chars?.let {
                chars.toCharArray()
            }
            val s = DecodeResponse()
            var table = encodedTable
            if (table != null) {
                val source = table
                // toInt().toChar() keeps only the low 16 bits of the masked Long for each entry.
                table = CharArray(source.size) { (source[it].code.toLong() xor TABLE_MASK).toInt().toChar() }
            }
            // The Long XOR result is narrowed to its low 32 bits.
            val key = (TABLE_MASK xor tableKey.toLong()).toInt()
            if (useByteInput) {
                s.length = encodedBytes!!.size
                val dst = CharArray(s.length)
                s.index = 0
                // Output position k reads input index length-1-k, so the output is reversed; for
                // length 3, k=0 reads index 2. Each byte plus offset picks a table entry, and key
                // is subtracted from it.
                while (s.index < s.length) {
                    val k = s.index
                    dst[k] = (table!![encodedBytes[s.length - 1 - k] + offset].code - key).toChar()
                    s.index = k + 1
                }
                val decodedString = String(dst)
                resultParam[0] = decodedString
                return
            }
            if (useCharInput) {
                s.length = encodedChars!!.size
                val dst = CharArray(s.length)
                s.index = 0
                while (s.index < s.length) {
                    val k = s.index
                    // Unlike the byte branch, this branch subtracts offset from the character
                    // code.
                    dst[k] = (table!![encodedChars[s.length - 1 - k].code - offset].code - key).toChar()
                    s.index = k + 1
                }
                resultParam[0] = String(dst)
                return
            }
            s.length = codes!!.size
            val dst = CharArray(s.length)
            s.index = 0
            while (s.index < s.length) {
                val k = s.index
                dst[k] = (table!![codes[s.length - 1 - k] - offset].code - key).toChar()
                s.index = k + 1
            }
            resultParam[0] = String(dst)
        }
    }

    /**
     * Fields are compared in declaration order with ==, which treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is DeviceProfile) return false

        if (label != other.label) return false
        if (flagA != other.flagA) return false
        if (flagB != other.flagB) return false
        if (flagC != other.flagC) return false
        if (flagD != other.flagD) return false
        if (flagE != other.flagE) return false
        return flagF == other.flagF
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so a profile with every field null hashes to 0.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (flagA?.hashCode() ?: 0)
        result = 31 * result + (flagB?.hashCode() ?: 0)
        result = 31 * result + (flagC?.hashCode() ?: 0)
        result = 31 * result + (flagD?.hashCode() ?: 0)
        result = 31 * result + (flagE?.hashCode() ?: 0)
        result = 31 * result + (flagF?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        // decode writes its result into index 0; the String cast fails if nothing was written.
        val labelText = arrayOfNulls<Any>(1)
        // Each offset mixes a constant with a platform call's return value.
        decode(null, 127 - KeyEvent.getDeadChar(0, 0), null, "", labelText)
        val labelPrefix = (labelText[0] as String).intern()
        val lbl_Dev = label
        val flagAText = arrayOfNulls<Any>(1)
        decode(null, 127 - ExpandableListView.getPackedPositionType(0L), null, "", flagAText)
        val flagAPrefix = (flagAText[0] as String).intern()
        val strA = flagA.toString()
        val flagBText = arrayOfNulls<Any>(1)
        decode(null, 127 - TextUtils.getCapsMode("", 0, 0), null, "", flagBText)
        val flagBPrefix = (flagBText[0] as String).intern()
        val strB = flagB.toString()
        val flagCText = arrayOfNulls<Any>(1)
        decode(null, Color.rgb(0, 0, 0) + 16777343, null, "", flagCText)
        val flagCPrefix = (flagCText[0] as String).intern()
        val strC = flagC.toString()
        val flagDText = arrayOfNulls<Any>(1)
        decode(null, KeyEvent.normalizeMetaState(0) + 127, null, "", flagDText)
        val flagDPrefix = (flagDText[0] as String).intern()
        val strD = flagD.toString()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val flagEText = arrayOfNulls<Any>(1)
        // The sign of the timeout becomes -1, 0 or 1, so the offset is 125, 126 or 127; a positive
        // timeout gives 127.
        decode(
            null,
            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 126,
            null,
            "",
            flagEText
        )
        val flagEPrefix = (flagEText[0] as String).intern()
        val strE = flagE.toString()
        val minVolume = AudioTrack.getMinVolume()
        val flagFText = arrayOfNulls<Any>(1)
        // A positive minimum volume gives 126, zero gives 127, and a negative value gives 128.
        decode(
            null,
            127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
            null,
            "",
            flagFText
        )
        val flagFPrefix = (flagFText[0] as String).intern()
        val strF = flagF.toString()
        // Each prefix comes directly before its own field's value, in declaration order.
        var prefix = labelPrefix + lbl_Dev +
                flagAPrefix + strA +
                flagBPrefix + strB +
                flagCPrefix + strC +
                flagDPrefix + strD +
                flagEPrefix + strE +
                flagFPrefix + strF + ""
        return prefix
    }


}
