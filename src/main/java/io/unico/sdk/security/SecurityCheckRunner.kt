/*
 * Runs five boolean evaluators in a fixed order and packs their results into one BooleanFlags. If
 * any evaluator throws, the failure is rethrown as a plain Exception whose message is text
 * produced by the companion's decode routine followed by the cause's string form.
 */
package io.unico.sdk.security

import android.view.KeyEvent

internal class SecurityCheckRunner(
    private val boolValuesSupplier: BoolValuesSupplier,
    private val securityCheckB: SecurityCheckB,
    private val securityCheckC: SecurityCheckC,
    private val securityCheckD: SecurityCheckD,
    private val securityCheckE: SecurityCheckE
) : DeviceIdSource2 {

    /**
     * The Boolean argument is passed along but never read when building the flags.
     */
    override fun execute(value: Boolean?): BooleanFlags {
        return checkFlags(value)
    }

    private fun checkFlags(value: Boolean?): BooleanFlags {
        try {
            // Argument order sets which flag each evaluator fills, so reordering the constructor
            // arguments silently swaps flags.
            return BooleanFlags(
                boolValuesSupplier.evaluate(),
                securityCheckB.evaluate(),
                securityCheckC.evaluate(),
                securityCheckD.evaluate(),
                securityCheckE.evaluate()
            )
        } catch (e: Exception) {
            // The cause's toString is appended to the message, but the new exception is not
            // chained to it.
            throw Exception(decode(intArrayOf(), 28 - (KeyEvent.getMaxKeyCode() shr 16)).intern() + e)
        }
    }

    private companion object {
        private val KEY = intArrayOf()

        // Decodes a string stored as pairs of 32-bit words, using a 16-round Feistel network.
        private fun decode(data: IntArray, length: Int): String {
            // Preconditions: data holds an even number of ints, two per 64-bit block, and keys
            // need at least 18 entries: 16 round keys plus two final whitening keys.
            val state = FeistelState()
            val block = CharArray(4)
            val out = CharArray(data.size * 2)
            // Only the low 32 bits of the long constant affect each key, because the result is cut
            // back to an Int.
            val keys = IntArray(KEY.size) { (KEY[it].toLong() xor 0x55c1e6c018d6b5b2L).toInt() }
            state.index = 0
            while (state.index < data.size) {
                val index = state.index
                block[0] = (data[index] shr 16).toChar()
                block[1] = data[index].toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                // Each half is rebuilt from two 16-bit chars, so the block round-trips the two
                // input ints unchanged.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                io.unico.sdk.security.CipherState.reverseKey(keys)
                // Each round XORs the left half with its round key, then the new left becomes the
                // round function's output XORed with the old right.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                    state.right = state.left
                    state.left = mixed
                }
                val left = state.left
                val right = state.right
                // The final swap undoes the last round's exchange before the two whitening keys
                // are applied.
                state.right = left xor keys[16]
                state.left = right xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                // reverseKey is applied again after each block, the same number of times as before
                // the rounds.
                io.unico.sdk.security.CipherState.reverseKey(keys)
                // A pair starting at data index 2 writes out[4] to out[7], so each int yields two
                // chars.
                out[index * 2] = block[0]
                out[index * 2 + 1] = block[1]
                out[index * 2 + 2] = block[2]
                out[index * 2 + 3] = block[3]
                state.index = index + 2
            }
            // The length argument trims the output, since the last block may carry padding chars.
            return String(out, 0, length)
        }
    }

}
