/*
 * Holds a five-field label record with value equality and a toString that places fixed text pieces
 * between the fields. Each text piece comes from decodeString, which works block by block over an
 * Int array, keyed by keyTable, and writes its result into slot 0 of a caller-supplied array.
 * toString calls it five times, each with a fresh one-slot array, appends label, name, enabled,
 * mode and id between the pieces, and closes with ')'. equals and hashCode use the same five
 * fields, so they stay consistent.
 */
package io.unico.sdk.security

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration

data class DecodedLabel(
    private val label: String,
    private val name: String,
    val enabled: Boolean,
    private val mode: CheckMode,
    private val id: String,
) {
    companion object {
        /**
         * Raw key words that roundKeys is derived from; the rounds read indices 0..15 and the
         * final step reads 16 and 17, so at least 18 entries are needed.
         */
        private val keyTable: IntArray = intArrayOf()
    }

    // Decrypts an obfuscated string with a 16-round Feistel cipher and stores the first pc chars in state[0]
    private fun decodeString(param: IntArray, pc: Int, state: Array<Any?>) {
        val cipherState = CipherState()
        val block = CharArray(4)
        val out = CharArray(param.size * 2)

        // Each word is XORed as a Long with a fixed mask and then truncated to 32 bits, so only
        // the mask's low 32 bits affect each round key.
        val roundKeys = IntArray(keyTable.size) { i -> (keyTable[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt() }
        cipherState.index = 0
        // Consumes two Ints per pass, so param.size must be even or param[i + 1] goes out of
        // bounds.
        while (cipherState.index < param.size) {
            val i = cipherState.index

            // Each Int splits into a high and a low 16-bit char, so 0x12345678 yields 0x1234 and
            // then 0x5678.
            val b3 = (param[i] ushr 16).toChar()
            val b4 = param[i].toChar()
            val b5 = (param[i + 1] ushr 16).toChar()
            val b6 = param[i + 1].toChar()
            block[0] = b3
            block[1] = b4
            block[2] = b5
            block[3] = b6

            // Rebuilds the Ints from the chars; masking each half with 0xFFFF keeps it unsigned,
            // so 0x1234 shl 16 plus 0x5678 gives 0x12345678 again.
            cipherState.left = ((b3.code and 0xFFFF) shl 16) + (b4.code and 0xFFFF)
            cipherState.upper = ((b5.code and 0xFFFF) shl 16) + (b6.code and 0xFFFF)

            // reverseKey runs on roundKeys here and again after each block is produced, so the two
            // calls bracket every block and must stay paired.
            io.unico.sdk.security.CipherState.reverseKey(roundKeys)

            // Each round XORs a key into left, passes it through roundFunction, XORs the result
            // into upper, then swaps the halves.
            for (round in 0..15) {
                cipherState.left = cipherState.left xor roundKeys[round]

                val t = io.unico.sdk.security.CipherState.roundFunction(cipherState.left)
                val t2 = t xor cipherState.upper

                cipherState.upper = cipherState.left
                cipherState.left = t2
            }
            // Cancels the last round's swap so the halves line up for the two closing key XORs.
            run {
                val t = cipherState.upper
                cipherState.upper = cipherState.left
                cipherState.left = t
            }

            cipherState.upper = cipherState.upper xor roundKeys[16]
            cipherState.left = cipherState.left xor roundKeys[17]

            block[0] = (cipherState.left ushr 16).toChar()
            block[1] = (cipherState.left and 0xFFFF).toChar()
            block[2] = (cipherState.upper ushr 16).toChar()
            block[3] = (cipherState.upper and 0xFFFF).toChar()

            io.unico.sdk.security.CipherState.reverseKey(roundKeys)

            // Four chars go to out[2i] through out[2i+3]; because i steps by 2, blocks never
            // overlap, and out holds param.size * 2 chars, so every block fits.
            out[i * 2] = block[0]
            val outIndex = (i * 2) + 1
            out[outIndex] = block[1]
            out[(i * 2) + 2] = block[2]
            out[(i * 2) + 3] = block[3]
            cipherState.index = i + 2

        }

        // Only the first pc chars are kept; pc must lie between 0 and out.size or the String
        // constructor throws.
        state[0] = String(out, 0, pc)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DecodedLabel) return false
        if (label != other.label) return false
        if (name != other.name) return false
        if (enabled != other.enabled) return false
        if (mode != other.mode) return false
        return id == other.id
    }

    /**
     * Uses the usual multiply-by-31 fold, with enabled contributing 1 or 0.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + mode.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        val out = arrayOfNulls<Any>(1)
        // Each piece has its own one-slot array; the cast to String depends on decodeString having
        // filled slot 0, and intern() returns the pooled instance.
        decodeString(intArrayOf(), TextUtils.indexOf("", "") + 28, out)
        val part0 = (out[0] as String).intern()
        val part1 = label
        val out2 = arrayOfNulls<Any>(1)
        // getEdgeSlop() shr 16 is 0 for any slop below 65536, which gives a length of 19.
        decodeString(intArrayOf(), (ViewConfiguration.getEdgeSlop() shr 16) + 19, out2)
        val part2 = (out2[0] as String).intern()
        val part3 = name
        val out3 = arrayOfNulls<Any>(1)
        // A long-press timeout below 65536 ms likewise shifts to 0, which gives a length of 10.
        decodeString(intArrayOf(), 10 - (ViewConfiguration.getLongPressTimeout() shr 16), out3)
        val part4 = (out3[0] as String).intern()
        val part5 = enabled
        val out4 = arrayOfNulls<Any>(1)
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // The fraction's sign (-1, 0 or 1) is added to 7, so a zero fraction gives 7.
        decodeString(
            intArrayOf(),
            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 7,
            out4
        )
        val part6 = (out4[0] as String).intern()
        val part7 = mode
        val out5 = arrayOfNulls<Any>(1)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The timeout's sign is added to 11, so a positive timeout gives 12.
        decodeString(
            intArrayOf(),
            (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 11,
            out5
        )
        val part8 = (out5[0] as String).intern()
        val part9 = id
        val sb = StringBuilder()
        sb.append(part0)
        sb.append(part1)
        sb.append(part2)
        sb.append(part3)
        sb.append(part4)
        sb.append(part5)
        sb.append(part6)
        sb.append(part7)
        sb.append(part8)
        sb.append(part9)
        sb.append(')')
        return sb.toString()
    }

}
