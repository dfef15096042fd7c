/*
 * Holds seven nullable Boolean flags, each defaulting to false, with value equality, a hash and a
 * text form. equals and hashCode walk the same seven fields in the same order, so equal instances
 * hash alike, and null counts as a value distinct from false in both. toString joins each flag
 * after a label made by the companion's decode.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView

class BooleanFlags(
    val first: Boolean? = false,
    val second: Boolean? = false,
    val third: Boolean? = false,
    val fourth: Boolean? = false,
    val fifth: Boolean? = false,
    val sixth: Boolean? = false,
    val seventh: Boolean? = false
) {

    /**
     * Compares field by field and returns at the first mismatch; a flag set to null equals only
     * another null, never false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is BooleanFlags)
            return false
        if (this.first != other.first)
            return false
        if (this.second != other.second)
            return false
        if (this.third != other.third)
            return false
        if (this.fourth != other.fourth)
            return false
        if (this.fifth != other.fifth)
            return false
        if (this.sixth != other.sixth)
            return false
        val currentContext = this.seventh
        val obj = other.seventh
        return currentContext == obj
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31 in declaration order, and null adds 0. For
        // example, first = true with every other flag null gives true.hashCode() times 31 to the
        // sixth power, and Int overflow wraps.
        var result = first?.hashCode() ?: 0
        result = result * 31 + (second?.hashCode() ?: 0)
        result = result * 31 + (third?.hashCode() ?: 0)
        result = result * 31 + (fourth?.hashCode() ?: 0)
        result = result * 31 + (fifth?.hashCode() ?: 0)
        result = result * 31 + (sixth?.hashCode() ?: 0)
        result = result * 31 + (seventh?.hashCode() ?: 0)
        return result
    }

    /**
     * Each label comes from decode with a seed taken from a platform call and is interned before
     * its flag's value, so the flags print in declaration order.
     */
    override fun toString(): String = (decode(
        "", 1 - (android.os.Process.getThreadPriority(0) + 20 shr 6)
    )[0] as String).intern() + first + (decode(
        "", 1 - Color.argb(0, 0, 0, 0)
    )[0] as String).intern() + second + (decode(
        "", 1 - TextUtils.indexOf("", "", 0, 0)
    )[0] as String).intern() + third + (decode(
        "", 1 + (ViewConfiguration.getMaximumFlingVelocity() shr 16)
    )[0] as String).intern() + fourth + (decode(
        "", -ExpandableListView.getPackedPositionChild(0L)
    )[0] as String).intern() + fifth + (decode(
        "", SystemClock.currentThreadTimeMillis().let { if (it < -1L) -1 else if (it == -1L) 0 else 1 }
    )[0] as String).intern() + sixth + (decode(
        "", ViewConfiguration.getZoomControlsTimeout().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 }
    )[0] as String).intern() + seventh + ""

    companion object {
        /**
         * Every use XORs this with decodeMask, so the combined value is the key that decode works
         * with.
         */
        private var keyLong: Long = 6344973865550210647L
        private val decodeMask: Long = 0x9c1d8449b7f74e80uL.toLong()

        // Decodifica uma string ofuscada; os 4 primeiros caracteres servem de chave e são descartados
        private fun decode(typed: String, seed: Int): Array<Any> {
            val encrypted = typed.toCharArray()
            val cipher = StringCipher()
            val decoded = io.unico.sdk.capture.CipherState.prepare(keyLong xor decodeMask, encrypted, seed)
            cipher.position = 4
            while (cipher.position < decoded.size) {
                val offset = cipher.position - 4
                cipher.offset = offset
                // Each char is XORed with one of the four leading key chars, chosen by position
                // mod 4, and with offset times the combined key, keeping the low 16 bits. For
                // example, position 6 uses decoded[2] and twice the key.
                decoded[cipher.position] = ((decoded[cipher.position].code xor decoded[cipher.position % 4].code).toLong() xor offset * (keyLong xor decodeMask)).toInt().toChar()
                cipher.position++
            }
            return arrayOf(String(decoded, 4, decoded.size - 4))
        }
    }
}
