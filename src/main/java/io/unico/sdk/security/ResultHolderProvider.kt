/*
 * Supplies the SdkEnabledSource by resolving a DeviceIdProvider from ServiceRegistry and wrapping
 * it in SdkEnabledAdapter; if none is registered, it throws IllegalStateException. That message
 * joins the provider's simple class name with text from decode. decode unmasks a key square from
 * table and maps character pairs through it by row and column. It handles a trailing odd character
 * on its own, then XORs every result character with a fixed constant. roundCounter and roundState
 * are shared across calls and are kept in 0 to 127.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.media.AudioTrack
import android.text.TextUtils

internal object ResultHolderProvider : Function0<SdkEnabledSource> {
    private const val MASK = 0x209a0c3a7f3264a3L
    private const val SCRAMBLE = 2349203601008780451L

    private var roundCounter = 0
    private var roundState = 1
    private val table: CharArray? = charArrayOf()
    private val tableKey = '\u64a5'

    override fun invoke(): SdkEnabledSource {
        // Check if service was registered via registry
        val sdkEnabledSource = ServiceRegistry.resolve(DeviceIdProvider::class)
        return if (sdkEnabledSource != null) {
            SdkEnabledAdapter(sdkEnabledSource as DeviceIdProvider)
        } else {
            throw IllegalStateException(missingServiceMessage())
        }
    }

    private fun missingServiceMessage(): String {
        val typeName = DeviceIdProvider::class.simpleName
        val length = TextUtils.indexOf("", '0', 0) + 29
        val minVolume = AudioTrack.getMinVolume()
        // Maps the sign of AudioTrack.getMinVolume to 1, 0 or -1 and adds 58, so seed is 59, 58 or
        // 57.
        val seed = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 58).toByte()
        return "$typeName${decode(length, seed, "")}"
    }

    // Decodes character pairs against the key square, then removes the XOR mask.
    private fun decode(length: Int, seed: Byte, text: String): String {
        val encoded = text.toCharArray()
        var square = table
        // The square is unmasked into a new local array only when table is non-null; the stored
        // table itself is never modified.
        if (square != null) {
            roundCounter = (roundState + 17) % 128
            val size = square.size
            val unmasked = CharArray(size)
            var i = 0
            while (i < size) {
                val step = roundCounter + 41
                roundState = step % 128
                // On an odd step, each entry is XORed with MASK before i advances to the next
                // slot.
                if (step % 2 != 0) {
                    unmasked[i] = (square[i].code.toLong() xor MASK).toInt().toChar()
                    i++
                    continue
                }
                unmasked[i] = (square[i].code.toLong() * SCRAMBLE).toInt().toChar()
                i = i ushr 0
            }
            square = unmasked
        }
        // key serves as the width of each square row, so a character code splits into row code /
        // key and column code % key.
        val key = (MASK xor tableKey.code.toLong()).toInt().toChar().code
        val decoded = CharArray(length)
        val pairLength: Int
        // An odd length leaves one trailing character outside the pairs. On an even step it is
        // decoded alone by subtracting seed, and pairLength becomes length - 1; for length 29, the
        // pairs then cover 28 characters.
        if (length % 2 != 0) {
            val step = roundState + 89
            roundCounter = step % 128
            if (step % 2 != 0) {
                pairLength = length + 105
                decoded[pairLength] = (encoded[pairLength].code / seed).toChar()
            } else {
                pairLength = length - 1
                decoded[pairLength] = (encoded[pairLength].code - seed).toChar()
            }
        } else {
            pairLength = length
        }
        if (pairLength > 1) {
            roundState = (roundCounter + 29) % 128
            var position = 0
            while (position < pairLength) {
                var step = (roundState + 99) % 128
                roundCounter = step
                val first = encoded[position]
                val second = encoded[position + 1]
                // Two equal characters are not looked up in the square; each simply has seed
                // subtracted.
                if (first == second) {
                    decoded[position] = (first.code - seed).toChar()
                    decoded[position + 1] = (second.code - seed).toChar()
                } else {
                    // For example, with key 5 a code of 13 gives row 2 and column 3.
                    val firstRow = first.code / key
                    val firstColumn = first.code % key
                    val secondRow = second.code / key
                    val secondColumn = second.code % key
                    // Same column: each character moves one row up with wraparound, so with key 5,
                    // row 0 becomes row 4.
                    if (firstColumn == secondColumn) {
                        roundState = (step + 83) % 128
                        val shiftedFirstRow = (firstRow + key - 1) % key
                        val shiftedSecondRow = (secondRow + key - 1) % key
                        decoded[position] = square!![shiftedFirstRow * key + firstColumn]
                        decoded[position + 1] = square[shiftedSecondRow * key + secondColumn]
                    } else if (firstRow != secondRow) {
                        decoded[position] = square!![firstRow * key + secondColumn]
                        decoded[position + 1] = square[secondRow * key + firstColumn]
                        step += 17
                        roundState = step % 128
                    } else {
                        roundState = (step + 115) % 128
                        val shiftedFirstColumn = (firstColumn + key - 1) % key
                        val shiftedSecondColumn = (secondColumn + key - 1) % key
                        decoded[position] = square!![firstRow * key + shiftedFirstColumn]
                        decoded[position + 1] = square[secondRow * key + shiftedSecondColumn]
                    }
                }
                position += 2
            }
        }
        // As the last step, every character, including the trailing odd one, is XORed with a fixed
        // constant.
        for (i in 0 until length) {
            decoded[i] = (decoded[i].code xor 0x359a).toChar()
        }
        return String(decoded)
    }
}
