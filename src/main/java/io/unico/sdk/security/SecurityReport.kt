/*
 * Models a report with an optional integer code and three optional lists of ReportEntry, with
 * value equality over all four. Both toString and toMap get their label and key strings at runtime
 * through decodeLong. Each decodeLong call writes one string into a single-slot array, which is
 * read back and interned. toMap flattens the entry lists through toMaps into plain lists of maps,
 * so the result holds only maps, lists and the nullable code. decodeLong derives a per-character
 * stream from two four-character seeds and XORs it with the input.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

class SecurityReport {
    private var code: Int? = null
    private var extraEntries: List<ReportEntry>? = null
    private var secondaryEntries: List<ReportEntry>? = null
    private var primaryEntries: List<ReportEntry>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityReport) return false

        if (code != other.code) return false
        if (primaryEntries != other.primaryEntries) return false
        if (secondaryEntries != other.secondaryEntries) return false
        if (extraEntries != other.extraEntries) return false

        return true
    }

    override fun hashCode(): Int {
        // A null code or list contributes 0, so a report whose fields are all null hashes to 0.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (primaryEntries?.hashCode() ?: 0)
        result = 31 * result + (secondaryEntries?.hashCode() ?: 0)
        result = 31 * result + (extraEntries?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val first = arrayOfNulls<Any>(1)
        decodeLong(
            ExpandableListView.getPackedPositionType(0L),
            "",
            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
            "\u0000\u0000\u0000\u0000",
            "",
            first
        )
        // The sign of the friction is mapped to 1, 0 or -1 and then reduced by 1 to form the
        // shift. The friction is read once, so both comparisons use the same value.
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val second = arrayOfNulls<Any>(1)
        decodeLong(
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1,
            "",
            TextUtils.indexOf("", "", 0, 0).toChar(),
            "\u0000\u0000\u0000\u0000",
            "",
            second
        )
        val third = arrayOfNulls<Any>(1)
        decodeLong(
            View.MeasureSpec.getMode(0) - 1898781367,
            "",
            (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
            "\u0000\u0000\u0000\u0000",
            "",
            third
        )
        val fourth = arrayOfNulls<Any>(1)
        decodeLong(
            Color.red(0),
            "",
            (47206 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
            "\u0000\u0000\u0000\u0000",
            "",
            fourth
        )
        // A literal closing parenthesis is appended after extraEntries.
        return "${(first[0] as String).intern()}$code${(second[0] as String).intern()}$primaryEntries${(third[0] as String).intern()}$secondaryEntries${(fourth[0] as String).intern()}$extraEntries)"
    }

    fun toMap(): Map<String, Any?> {
        val codeKey = arrayOfNulls<Any>(1)
        decodeLong(
            ViewConfiguration.getLongPressTimeout() shr 16,
            "",
            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 59637).toChar(),
            "\u0000\u0000\u0000\u0000",
            "",
            codeKey
        )
        val primaryKey = arrayOfNulls<Any>(1)
        decodeLong(
            SystemClock.currentThreadTimeMillis().compareTo(-1L) - 541494099,
            "",
            (27849 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
            "\u0000\u0000\u0000\u0000",
            "",
            primaryKey
        )
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val secondaryKey = arrayOfNulls<Any>(1)
        decodeLong(
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1,
            "",
            (Color.green(0) + 8043).toChar(),
            "\u0000\u0000\u0000\u0000",
            "",
            secondaryKey
        )
        val extraKey = arrayOfNulls<Any>(1)
        decodeLong(
            1196592258 - (KeyEvent.getMaxKeyCode() shr 16),
            "",
            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 46054).toChar(),
            "\u0000\u0000\u0000\u0000",
            "",
            extraKey
        )
        // If two decoded keys were equal, mapOf would keep only the last pair.
        return mapOf(
            (codeKey[0] as String).intern() to code,
            (primaryKey[0] as String).intern() to toMaps(primaryEntries),
            (secondaryKey[0] as String).intern() to toMaps(secondaryEntries),
            (extraKey[0] as String).intern() to toMaps(extraEntries)
        )
    }

    companion object {

        @JvmStatic
        private val xorLong: Long = -5028295008518163497L

        private const val xorInt: Int = -1352158249

        private val xorChar: Char = '\uc3ce'

        private val MASK: Long = 0xBA37E854AF67B3D7UL.toLong()

        private fun toMaps(entries: List<ReportEntry>?): List<Map<String, Any?>> {
            // A null list becomes an empty list, so the three list values in the map are never
            // null, unlike code.
            return entries?.map { it.toMap() }.orEmpty()
        }

        // Decodes an obfuscated string and stores the result in out[0].
        @JvmStatic
        private fun decodeLong(
            shift: Int,
            encoded: String,
            mask: Char,
            valueSeed: String,
            indexSeed: String,
            out: Array<Any?>
        ) {
            val alIdxArr = indexSeed.toCharArray()
            val alValueArr = valueSeed.toCharArray()
            val obfArr = encoded.toCharArray()

            // Works on copies, so the caller's seed strings are left untouched. Both seeds need at
            // least four characters, because the indexes below reach 3.
            val alIdx = alIdxArr.copyOf()
            val alValue = alValueArr.copyOf()
            // mask alters the first index-seed character and shift alters the third value-seed
            // character, so different arguments give different streams from the same seeds.
            alIdx[0] = (alIdx[0].code xor mask.code).toChar()
            alValue[2] = (alValue[2].code + shift).toChar()

            val deObf = obfArr.indices.map { i ->
                val ai = (i + 2) % 4
                val aj = (i + 3) % 4
                val c1 = alValue[ai].code
                // The next stream character is alIdx[i % 4] * 32718 plus the value just read,
                // reduced modulo 65535 so it fits in a Char.
                val alEl = ((alIdx[i % 4].code * 32718 + c1) % 65535).toChar()
                alValue[aj] = ((alIdx[aj].code * 32718 + c1) % 65535).toChar()
                alIdx[aj] = alEl
                (obfArr[i].code.toLong() xor alEl.code.toLong() xor (xorLong xor MASK) xor (xorInt.toLong() xor MASK).toInt().toLong() xor (xorChar.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
            }
            out[0] = deObf.toCharArray().concatToString()
        }
    }
}
