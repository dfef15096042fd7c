/*
 * Configures time-window code generation: the window length defaults to 30 seconds and can be
 * changed through a chained setter. `build` captures the current time, so a built generator stays
 * tied to that moment. The base class reaches this object through `self`. The companion decoder
 * rebuilds the setter's error message only when validation fails.
 */
package io.unico.sdk.security

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import cipher.KeyMixer

class TimeWindowConfig private constructor(
    private val timeUtils: TimeUtils
) : OtpGenerator.ViewModel() {

    private var interval: Int = 30

    constructor() : this(TimeUtils())

    private fun getThis(): TimeWindowConfig = this

    fun build() = TimeWindowCode(this, TimeUtils.currentTimeMillis())

    fun interval() = interval

    override fun self(): OtpGenerator.ViewModel {
        return getThis()
    }

    /**
     * Returns this object so calls can be chained. Values below 1 are rejected, which keeps the
     * time-step division in the generator away from zero.
     */
    fun setInterval(value: Int): TimeWindowConfig {
        // The message block only runs on failure, and `require` then throws
        // IllegalArgumentException.
        require(value >= 1) {
            val maxVolume = AudioTrack.getMaxVolume()
            decode(
                Drawable.resolveOpacity(0, 0),
                "",
                (50987 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                "\u0000\u0000\u0000\u0000",
                ""
            ).intern()
        }

        interval = value
        return this
    }

    companion object {
        private const val SEED_LONG = -5028295008518163497L
        private const val SEED_INT = -1352158249
        private const val SEED_CHAR = '\ud105'

        // 0xba37e854af67b3d7 as a signed long
        private const val MASK = -0x45c817ab50984c29L

        // Decodes an obfuscated string with a rolling four-character key.
        private fun decode(shift: Int, data: String, salt: Char, keyB: String, keyA: String): String {
            val keyAChars = keyA.toCharArray()
            val keyBChars = keyB.toCharArray()
            val dataChars = data.toCharArray()
            val state = CipherState()
            val rollA = CharArray(keyAChars.size)
            val rollB = CharArray(keyBChars.size)
            System.arraycopy(keyAChars, 0, rollA, 0, keyAChars.size)
            System.arraycopy(keyBChars, 0, rollB, 0, keyBChars.size)
            // Before the loop, the first character of key A is XORed with the salt, and the third
            // character of key B is shifted.
            rollA[0] = (rollA[0].code xor salt.code).toChar()
            rollB[2] = (rollB[2].code + shift).toChar()
            val result = CharArray(dataChars.size)
            state.index = 0
            while (state.index < dataChars.size) {
                val index = state.index
                // Positions cycle modulo 4. Index 0 reads key B slot 2 and rewrites slot 3, while
                // index 1 reads slot 3 and rewrites slot 0.
                val source = (index + 2) % 4
                val target = (index + 3) % 4
                val sourceChar = rollB[source]
                // Each step's key depends on key A at the index modulo 4 and on the key B slot
                // just read. Writing it back into key A makes later characters depend on earlier
                // ones.
                val key = ((rollA[index % 4].code * 32718 + sourceChar.code) % 65535).toChar()
                state.lastKey = key
                rollB[target] = KeyMixer.mix(rollA[target], 32718, sourceChar, 65535).toChar()
                rollA[target] = key
                // The data character is XORed with the step key and three fixed constants derived
                // from the seeds and mask, then truncated to 16 bits.
                result[index] = (dataChars[index].code.toLong() xor
                    key.code.toLong() xor
                    (SEED_LONG xor MASK) xor
                    (SEED_INT.toLong() xor MASK).toInt().toLong() xor
                    (SEED_CHAR.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = index + 1
            }
            return String(result)
        }
    }
}
