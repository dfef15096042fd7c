/*
 * Decrypts a byte array into a UTF-8 string with javax.crypto, producing the cipher transformation
 * and key-algorithm names at run time through decodeString instead of holding them as literals.
 * decodeString reverses a pairwise substitution over a character grid: each pair of input
 * characters is either shifted back or mapped through row and column positions in a key-by-key
 * table, and every output character then gets a final bit mask. The companion's integer counters
 * are rewritten during decoding and decryption, and their parity chooses branches. initTables must
 * run before decodeString, which the companion init ensures.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import indexmath.IndexMath
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Descriptografa bytes com uma cifra cujos nomes são decodificados em tempo de execução.
 */
internal class CipherDecryptor : ByteEncoder {

    /**
     * Static state, so every instance shares the table, the counters and the decoded names.
     */
    companion object {

        /**
         * The three counters are always reassigned as (x + c) % 128, which keeps them in 0..127
         * when they start non-negative; their parity picks branches.
         */
        private var loopState: Int = 0
        private var branchState: Int = 1
        private var callState: Int = 1
        /**
         * XORed with the long constant in decodeString to get the grid width key.
         */
        private var tableKey: Char = '\u0000'
        /**
         * Stored in encoded form; decodeString decodes a copy on each call, so this array itself
         * is never changed.
         */
        private var table: CharArray? = null
        private val transformationName: String
        private val keyAlgorithmName: String
        /**
         * Set at the end of init from callState; decrypt reads it to update callState.
         */
        private var initState: Int = 0

        /**
         * initTables must come first because decodeString reads table and tableKey.
         */
        init {
            initTables()
            val transformationLength = TextUtils.indexOf("", '0') + 21
            // The shift is 36 minus the tap timeout shifted right by 16, truncated to a Byte.
            val transformationShift: Byte = (36 - (ViewConfiguration.getTapTimeout() shr 16)).toByte()
            val transformationOut = arrayOfNulls<Any>(1)
            decodeString(transformationLength, transformationShift, "", transformationOut)
            // decodeString always writes a String into output[0], so the cast holds.
            transformationName = (transformationOut[0] as String).intern()
            val algorithmLength = 3 - TextUtils.indexOf("", "", 0)
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // The sign of the fraction (1, 0 or -1) is subtracted from 89; a fraction of 0.0 gives
            // a shift of 89.
            val algorithmShift: Byte =
                (89 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toByte()
            val algorithmOut = arrayOfNulls<Any>(1)
            decodeString(algorithmLength, algorithmShift, "", algorithmOut)
            keyAlgorithmName = (algorithmOut[0] as String).intern()
            initState = (callState + 91) % 128
        }

        /**
         * Resets table and tableKey, so calling it again restores the starting values.
         */
        @JvmStatic
        fun initTables() {
            table = charArrayOf()
            tableKey = '\u64a7'
        }

        /**
         * Decodifica [input] substituindo os caracteres em pares a partir da tabela e grava o
         * resultado em `output[0]`.
         */
        @JvmStatic
        private fun decodeString(length: Int, shift: Byte, input: String?, output: Array<Any?>) {
            // Whenever length is positive, input must be non-null and hold at least length
            // characters, since chars is read through !!.
            val chars: CharArray?
            if (input != null) {
                chars = input.toCharArray()
                branchState = (loopState + 37) % 128
            } else {
                chars = null
            }

            val state = DecodeState()
            val c2Bit = 0x209a0c3a7f3264a3L
            // Each char is XORed with the constant and cut to 16 bits by toInt().toChar(); only
            // the copy is used afterwards.
            var decodedTable = table
            if (decodedTable != null) {
                val copy = CharArray(decodedTable.size)
                var n = 0
                while (n < decodedTable.size) {
                    branchState = (loopState + 23) % 128
                    copy[n] = (decodedTable[n].code.toLong() xor c2Bit).toInt().toChar()
                    n++
                }
                decodedTable = copy
            }

            // Grid width: the low 16 bits of the constant XOR tableKey; a cell at row r and column
            // c sits at r * key + c.
            val key: Int = (c2Bit xor tableKey.code.toLong()).toInt().toChar().code
            val decoded = CharArray(length)

            // Com tamanho ímpar, o último caractere é tratado à parte
            val pairedLength: Int
            // For length 3, pairedLength is 2, decoded[2] becomes chars[2] minus shift, and only
            // the pair 0-1 goes through the grid.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (chars!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }

            if (pairedLength > 1) {
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= pairedLength) {
                        break
                    }
                    var step = branchState
                    val selector = step + 115
                    loopState = selector % 128
                    // An even selector reads the adjacent pair at index and index + 1.
                    val same = if (selector % 2 != 0) {
                        state.first = chars!![index]
                        state.second = chars[index % 0]
                        state.first == state.second
                    } else {
                        state.first = chars!![index]
                        state.second = chars[index + 1]
                        state.first == state.second
                    }
                    // Equal characters are simply shifted back by shift and bypass the grid.
                    if (same) {
                        decoded[index] = (state.first.code - shift).toChar()
                        decoded[index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // Row is code / key and column is code % key; with key 10, code 37 gives
                        // row 3, column 7.
                        val firstValue = state.first.code
                        val firstRow = firstValue / key
                        state.firstRow = firstRow
                        val firstCol = firstValue % key
                        state.firstCol = firstCol
                        val secondValue = state.second.code
                        val secondRow = secondValue / key
                        state.secondRow = secondRow
                        val secondCol = secondValue % key
                        state.secondCol = secondCol
                        // Same column: both rows move up one with wrap-around, so with key 10, row
                        // 0 becomes 9.
                        if (firstCol == secondCol) {
                            val newFirstRow = (firstRow + key - 1) % key
                            state.firstRow = newFirstRow
                            val newSecondRow = (secondRow + key - 1) % key
                            state.secondRow = newSecondRow
                            decoded[index] = decodedTable!![newFirstRow * key + firstCol]
                            decoded[index + 1] = decodedTable[newSecondRow * key + secondCol]
                        } else if (firstRow == secondRow) {
                            step += 13
                            loopState = step % 128
                            val newFirstCol = IndexMath.shiftIndex(step, 2, firstCol, key, 1, key)
                            state.firstCol = newFirstCol
                            val newSecondCol = (secondCol + key - 1) % key
                            state.secondCol = newSecondCol
                            decoded[index] = decodedTable!![firstRow * key + newFirstCol]
                            decoded[index + 1] = decodedTable[secondRow * key + newSecondCol]
                        } else {
                            // Otherwise the two characters swap columns and each keeps its own
                            // row.
                            decoded[index] = decodedTable!![firstRow * key + secondCol]
                            decoded[index + 1] = decodedTable[secondRow * key + firstCol]
                        }
                    }
                    index += 2
                    state.index = index
                    branchState = (loopState + 125) % 128
                }
            }

            // branchState does not change inside this loop, so all positions of one call get the
            // same operation: OR with 0x66ee or XOR with 0x359a.
            var position = 0
            while (position < length) {
                val selector = branchState + 53
                loopState = selector % 128
                if (selector % 2 != 0) {
                    decoded[position] = (decoded[position].code or 0x66ee).toChar()
                } else {
                    decoded[position] = (decoded[position].code xor 0x359a).toChar()
                }
                position++
            }

            output[0] = String(decoded)
        }

    }

    /**
     * Decodes both names again on every call, builds the cipher and returns the UTF-8 plaintext,
     * or null when doFinal or the string decoding throws.
     */
    override fun decrypt(bs: ByteArray): String? {
        val keyBytes = byteArrayOf()
        val ivBytes = byteArrayOf()
        val transformationLength = 20 - TextUtils.indexOf("", "", 0, 0)
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // The sign of the converted degrees (1, 0 or -1) is subtracted from 36.
        val transformationShift: Byte =
            (36 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toByte()
        val transformationOut = arrayOfNulls<Any>(1)
        decodeString(transformationLength, transformationShift, "", transformationOut)
        // getInstance and init sit outside the try, so their exceptions reach the caller instead
        // of turning into null.
        val cipher = Cipher.getInstance((transformationOut[0] as String).intern())
        val algorithmLength = 3 - TextUtils.getTrimmedLength("")
        val friction = ViewConfiguration.getScrollFriction()
        // A positive friction gives 89, a zero friction 90.
        val algorithmShift: Byte =
            (90 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toByte()
        val algorithmOut = arrayOfNulls<Any>(1)
        decodeString(algorithmLength, algorithmShift, "", algorithmOut)
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, SecretKeySpec(keyBytes, (algorithmOut[0] as String).intern()), IvParameterSpec(ivBytes))
        val result = try {
            String(cipher.doFinal(bs), StandardCharsets.UTF_8)
        } catch (unused: Exception) {
            null
        }
        // Updated only after doFinal has returned or failed.
        callState = (initState + 39) % 128
        return result
    }
}
