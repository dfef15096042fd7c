/*
 * Wraps a string key as a value type. Equality and hashing depend only on the key, and viewModel
 * exposes it. toString puts a label in front of the key, decoded by decode from a masked char
 * table.
 */
package io.unico.sdk.security

import android.view.KeyEvent
import android.view.View

class ViewModelKey(private val key: String) {

    // Decodes `length` masked chars of keyChars, starting at `start`, into os[0].
    private fun decode(seed: Char, length: Int, start: Int, os: Array<Any?>) {
        // Each output char is the table char xored with mask and cut to 16 bits, then xored with i
        // times keyMaskInner and with the seed. Infix xor binds looser than multiplication, so the
        // product is formed first.
        val decoded = LongArray(length)
        val mask = 0xdb778fd2453c4aaeUL.toLong()
        for (i in 0 until length) {
            val keyMaskInner = keyMask xor mask
            val encoded = keyChars[start + i].code.toLong()
            decoded[i] = (encoded xor mask).toInt().toChar().code.toLong() xor
                    i.toLong() * keyMaskInner xor seed.code.toLong()
        }
        val result = CharArray(length)
        for (i in 0 until length) {
            result[i] = decoded[i].toInt().toChar()
        }
        os[0] = String(result)
    }

    private companion object {
        private val keyChars: CharArray = charArrayOf()
        private val keyMask = 3162747424810448137L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewModelKey) return false

        // other.viewModel is the other instance's key, so two instances are equal exactly when
        // their strings match, which agrees with hashCode.
        if (key != other.viewModel) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    val viewModel get() = key

    override fun toString(): String {
        val os = arrayOfNulls<Any>(1)
        // Seed, length and start all come from framework calls with constant arguments. intern
        // then returns the pooled copy of the decoded label.
        decode(
            (View.getDefaultSize(0, 0) + 60221).toChar(),
            6 - KeyEvent.getDeadChar(0, 0),
            View.resolveSizeAndState(0, 0, 0),
            os
        )
        return (os[0] as String).intern() + key + ')'
    }
}
