/*
 * Holds a latitude/longitude pair whose equality and hash come from the bit patterns of the two
 * doubles. Its text form is two decoded labels placed around the coordinates. toString calls the
 * private decrypt twice, each time with arguments computed from platform calls, and receives each
 * label through a one-element array. The companion counters are shared by every instance and are
 * rewritten by decrypt, equals, hashCode and toString.
 */
package io.unico.sdk.security.ui.dtos

import io.unico.sdk.capture.IndexHolder

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

data class GeolocationResult(
    val latitude: Double,
    val longitude: Double
) {

    /**
     * Companion fields are static, so their values persist across calls and are shared by all
     * GeolocationResult instances.
     */
    companion object {
        private var cursorA = 0
        private var cursorB = 1
        private var seed = 0
        private var phase = 1
        private var encrypted = charArrayOf()
        private var key =
            7932018768817289616L
    }

    // Decodes `length` chars of the encrypted table starting at `offset` into out[0].
    private fun decrypt(mask: Char, length: Int, offset: Int, out: Array<Any?>)
    {
        val indexHolder = IndexHolder()
        val buf = LongArray(length)
        indexHolder.index = 0
        while (indexHolder.index < length) {
            val i2 = cursorB + 43
            cursorA = i2 % 128
            val i3 = i2 % 2
            val index = indexHolder.index
            // Each char is formed in three steps: the table char is XORed with the constant and
            // narrowed to 16 bits, then XORed with index times (constant XOR key), then XORed with
            // mask. Because of the index term, the same table char decodes differently at
            // different positions.
            buf[index] =
                (encrypted[offset + index].code.toLong() xor 0xdb778fd2453c4aaeUL.toLong()).toInt().toChar().code.toLong() xor
                        (index * (0xdb778fd2453c4aaeUL.toLong() xor key)) xor mask.code.toLong()
            indexHolder.index = index + 1
        }
        val cArray = CharArray(length)
        indexHolder.index = 0
        while (true) {
            val index = indexHolder.index
            // After all length chars are copied, the string is built and handed back through
            // out[0], which the caller reads.
            if (index >= length) {
                val result = String(cArray)
                val i2 = cursorA + 27
                cursorB = i2 % 128
                if (i2 % 2 == 0) {
                    throw NullPointerException()
                }
                out[0] = result
                return
            }
            // Converting through toInt().toChar() keeps only the low 16 bits of the long built in
            // the first loop.
            cArray[index] =
                buf[index].toInt().toChar()
            indexHolder.index = index + 1
            val i2 = cursorA + 81
            cursorB = i2 % 128
            val i3 = i2 % 2
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GeolocationResult) {
            val i = phase + 111
            seed = i % 128
            val i1 = i % 2
            return false
        }

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits values hashed in hashCode.
        if (java.lang.Double.compare(latitude, other.latitude) != 0) {
            val i = phase + 59
            seed = i % 128
            val i1 = i % 2
            return false
        }
        if (java.lang.Double.compare(longitude, other.longitude) != 0) {
            val i = seed + 107
            phase = i % 128
            val i1 = i % 2
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = phase + 63
        seed = i % 128
        val i1 = i % 2
        var result: Int
        var temp = java.lang.Double.doubleToLongBits(this.latitude)
        // Folds the 64-bit pattern to 32 bits by XORing its high and low halves. For example, bits
        // 0x0000000100000002 give 1 xor 2 = 3.
        result =
            (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(this.longitude)
        // The latitude hash is multiplied by 31 before longitude is added, so swapping the two
        // coordinates usually changes the hash.
        result =
            31 * result + (temp ushr 32 xor temp).toInt()
        val i3 = seed + 35
        phase = i3 % 128
        if (i3 % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val objArray = arrayOfNulls<Any>(1)
        // The first decoded string is placed before latitude. intern() returns the pooled instance
        // of the text.
        decrypt(
            mask = (26003 - TextUtils.getTrimmedLength("")).toChar(),
            length = (ViewConfiguration.getLongPressTimeout() shr 16) + 27,
            offset = Process.getThreadPriority(0) + 20 shr 6,
            out = objArray)
        val append = builder.append((objArray[0] as String).intern()).append(latitude)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val a = arrayOfNulls<Any>(1)
        decrypt(
            mask = (java.lang.Long.signum(elapsedRealtime) + 60108).toChar(),
            length = View.getDefaultSize(0, 0) + 12,
            offset = TextUtils.indexOf("", '0') + 28,
            out = a)
        // The second decoded string goes between latitude and longitude, and ')' closes the text.
        val text = append.append((a[0] as String).intern()).append(longitude).append(')').toString()
        val i = seed + 69
        phase = i % 128
        val i1 = i % 2
        return text
    }
}
