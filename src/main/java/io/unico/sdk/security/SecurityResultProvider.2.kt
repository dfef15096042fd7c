/*
 * Resolves the FlagSource by wrapping a FlagStore found in ServiceRegistry in FlagAdapter, and
 * otherwise throws an IllegalStateException naming FlagStore. The message suffix comes from
 * decodeChars, which receives the process id shifted right by 22 as its int argument. decodeChars
 * has CipherState.prepare build a char array from the flagA-derived key and then unscrambles every
 * slot after the first four, using those four as a rotating key.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import io.unico.sdk.capture.ServiceRegistry

import android.os.Process

internal object SecurityResultProvider : Function0<FlagSource> {

    private var flagA = 6258297788647522416L

    override fun invoke(): FlagSource {
        var getFlagSource: FlagSource = ServiceRegistry.find(FlagStore::class)?.let {
            FlagAdapter(it)
        } ?: run {
            val storeName = FlagStore::class.simpleName
            val pidShift = (Process.myPid() shr 22)
            val encodedText = ""
            val formatMessage = decodeChars(encodedText, pidShift)
            throw IllegalStateException("$storeName$formatMessage")
        }
        return getFlagSource
    }

    private fun decodeChars(encodedText: String, decoderInt: Int): String {
        val charArray = encodedText.toCharArray()
        val decoder = DecodeState()
        // flagA is unmasked with a fixed 64-bit mask before each use; the same unmasked value
        // seeds prepare and scales every position.
        var flagAFour = flagA xor 0x9c1d8449b7f74e80uL.toLong()
        val decoderIntOne = io.unico.sdk.capture.CipherState.prepare(flagAFour, charArray, decoderInt)
        decoder.index = 4 as Int
        while (decoder.index < decoderIntOne.size) {
            val intermediateIntOne = decoder.index - 4
            decoder.offset = intermediateIntOne
            val intermediateIntTwo = decoderIntOne[decoder.index].code xor
                    decoderIntOne[decoder.index % 4].code
            flagAFour = flagA xor 0x9c1d8449b7f74e80uL.toLong()
            // The position times the unmasked flag is XORed with the key-mixed char and truncated
            // to Int before the conversion to Char. Position 0 contributes nothing, so its char is
            // just the XOR of two array chars.
            val intermediateIntThree = ((intermediateIntOne * flagAFour) xor
                    (intermediateIntTwo.toLong())).toInt()
            decoderIntOne[decoder.index] = (intermediateIntThree).toChar()
            decoder.index++
        }
        // Returns only the slots after the four key chars.
        return String(decoderIntOne, 4, decoderIntOne.size - 4)
    }

}
