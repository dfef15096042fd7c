/*
 * Resolves the ErrorHandlerService by looking up a SecurityListener in ServiceRegistry and
 * wrapping it in ValidatorAdapter. When the lookup finds nothing, it throws an
 * IllegalStateException whose message is the listener's simple class name followed by text from
 * decodeChars. decodeChars depends on CipherState.prepare for a char array whose first four
 * entries serve as a repeating key for the rest.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import io.unico.sdk.capture.ServiceRegistry

import android.view.ViewConfiguration

internal object ErrorHandlerServiceProvider : Function0<ErrorHandlerService> {

    private var flagB = -2441337788918984376L

    override fun invoke(): ErrorHandlerService {
        var getSecurityListener: ErrorHandlerService = ServiceRegistry.find(SecurityListener::class)?.let {
            ValidatorAdapter(it)
        } ?: run {
            val storeName = SecurityListener::class.simpleName
            val encodedText = ""
            val formatMessage = decodeChars(encodedText,
                    (ViewConfiguration.getTouchSlop() shr 8))
            // The run branch always throws, so any value reaching the return is a wrapped
            // SecurityListener.
            throw IllegalStateException("$storeName$formatMessage")
        }
        return getSecurityListener
    }

    private fun decodeChars(encodedText: String, decoderInt: Int): String {
        val charArray = encodedText.toCharArray()
        val decoder = DecodeState()
        val decoderIntOne = io.unico.sdk.capture.CipherState.prepare(flagB xor 0x9c1d8449b7f74e80uL.toLong(), charArray, decoderInt)
        decoder.index = 4 as Int
        // Every char from index 4 on is XORed with the key char at index % 4 and with its
        // zero-based position times a flagB-derived value, so position 0 gets no position term.
        while (decoder.index < decoderIntOne.size) {
            val intermediateIntOne = decoder.index - 4
            decoder.offset = intermediateIntOne
            val encodedChar = decoderIntOne[decoder.index].code
            val primaryDecoderChar = decoderIntOne[decoder.index % 4].code
            val derivedKey = intermediateIntOne * (flagB xor 0x9c1d8449b7f74e80uL.toLong())
            decoderIntOne[decoder.index] = ((encodedChar xor primaryDecoderChar).toLong() xor
                    derivedKey).toInt().toChar()
            decoder.index++
        }
        // Drops the four key slots; a prepared array shorter than four chars makes the count
        // negative and String throws.
        return String(decoderIntOne, 4, decoderIntOne.size - 4)
    }
}
