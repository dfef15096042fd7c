/*
 * Holds an optional simulatorCheck result and a feature flag. equals and hashCode both use these
 * two fields. toString renders them between two labels, which are produced by decode.
 */
package io.unico.sdk.security

import android.view.KeyEvent
import android.view.ViewConfiguration

class fridaCheck {
    private var securityCheck: simulatorCheck? = null
    private var securityHasFeature: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is fridaCheck) return false

        if (securityCheck != other.securityCheck) return false
        if (securityHasFeature != other.securityHasFeature) return false

        return true
    }

    // Decodes a masked string with the given token into os[0].
    private fun decode(s: String, token: Int, os: Array<Any?>) {
        val chars = s.toCharArray()
        val decrypted = LongArray(chars.size)
        for (i in chars.indices) {
            // Infix xor binds looser than multiplication, so each char is xored with i*token and
            // then with the constant combined with securityMask. The output has the same length as
            // the input.
            decrypted[i] = chars[i].code.toLong() xor i.toLong() * token xor
                    (0xb408a8956c60d538UL.toLong() xor securityMask)
        }
        val stringBuilder = CharArray(decrypted.size)
        for (i in chars.indices) {
            stringBuilder[i] = decrypted[i].toInt().toChar()
        }
        os[0] = String(stringBuilder)
    }

    companion object {
        private val securityMask: Long = -4728965030259071400L
    }

    fun getSecurityResult(): simulatorCheck? {
        return securityCheck
    }

    override fun hashCode(): Int {
        var result = securityCheck?.hashCode() ?: 0
        // This is the usual 31-multiplier combination. For a null check and a true flag, the hash
        // is 31*0+1 = 1.
        result = 31 * result + (if (securityHasFeature) 1 else 0)
        return result
    }

    override fun toString(): String {
        val os = arrayOfNulls<Any>(1)
        decode("", (ViewConfiguration.getWindowTouchSlop() shr 8) + 42557, os)
        val os1 = arrayOfNulls<Any>(1)
        decode("", KeyEvent.keyCodeFromString("") + 41719, os1)
        // securityCheck is concatenated through its own toString, or as the text null when it is
        // absent.
        return (os[0] as String).intern() + securityCheck + (os1[0] as String).intern() + securityHasFeature + ')'
    }
}
