/*
 * Resolves the LoggerSource by finding a LoggerStore in ServiceRegistry and wrapping it in
 * LoggerAdapter; otherwise it throws an IllegalStateException built from the store's simple name
 * and text from decodeBytes. The five decoder arguments come from ViewConfiguration, AudioTrack
 * and SystemClock readings, each reduced by a shift or a sign test and then offset by a fixed
 * constant. decodeBytes derives a length, emits a first char without reading any array, then walks
 * the encoded array backwards, building each further char from the one before it.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.media.AudioTrack
import android.os.SystemClock
import android.view.ViewConfiguration

internal object LoggerSourceProvider : Function0<LoggerSource> {

    /**
     * decodeBytes reads from encodedBytes whenever it is non-null and falls back to encodedShorts
     * only when it is null.
     */
    private val encodedBytes: ByteArray? = ByteArray(0)

    private val encodedShorts: ShortArray? = null

    /**
     * baseIndex, keyOffset and charShift are used only after XOR with the same 64-bit mask and
     * truncation to Int.
     */
    private var baseIndex = 269591198

    private var keyOffset = 1319115195

    private var charShift = -1620126843

    override fun invoke(): LoggerSource {
        var getLoggerStore: LoggerSource = ServiceRegistry.find(LoggerStore::class)?.let {
            LoggerAdapter(it)
        } ?: run {
            val storeName = LoggerStore::class.simpleName
            val decoderByte = (ViewConfiguration.getTapTimeout() shr 16).toByte()
            val maxVolume = AudioTrack.getMaxVolume()
            // The sign test maps maxVolume to 1, 0 or -1, so decoderInt stays within one of its
            // constant.
            val decoderInt = -1588706054 - (if (maxVolume > 0f) 1 else if (
                    maxVolume == 0f) 0 else -1)
            val decoderShort = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 28).toShort()
            val uptimeMillis = SystemClock.uptimeMillis()
            // Adding the sign of uptimeMillis keeps decoderIntTwo within one of its constant.
            val decoderIntTwo = 774976934 + (if (uptimeMillis < 0) -1 else if (
                    uptimeMillis == 0L) 0 else 1)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val decoderIntThree = (if (scrollFriction > 0f) 1 else if (
                    scrollFriction == 0f) 0 else -1) - 44
            val formatMessage = decodeBytes(decoderByte, decoderInt, decoderShort, decoderIntTwo,
                    decoderIntThree)
            throw IllegalStateException("$storeName$formatMessage")
        }
        return getLoggerStore
    }

    private fun decodeBytes(decoderByte: Byte, decoderInt: Int, decoderShort: Short,
            decoderIntTwo: Int, decoderIntThree: Int): String {
        val decodeByteBlock = DecodeCallback()
        val stringBuilder = StringBuilder()
        // The length is decoderIntThree plus the unmasked keyOffset; a result of exactly -1 means
        // the length must be read from the encoded array instead.
        var intermediateIntOne = decoderIntThree + (keyOffset.toLong() xor 0x947ab9fe4ea019fcuL
                .toLong()).toInt()
        val shouldUseFallbackLogic = intermediateIntOne == -1
        if (shouldUseFallbackLogic) {
            if (encodedBytes != null) {
                // The length element sits at decoderInt plus the unmasked baseIndex. It is
                // unmasked, has keyOffset added, and is truncated to the element width, so it
                // wraps like a byte or a short.
                intermediateIntOne = ((encodedBytes[decoderInt + (baseIndex.toLong() xor 0x947ab9fe4ea019fcuL
                        .toLong()).toInt()].toLong() xor 0x947ab9fe4ea019fcuL
                        .toLong()).toByte() + (keyOffset.toLong() xor 0x947ab9fe4ea019fcuL.toLong()).toInt())
                        .toByte().toInt()
            } else {
                intermediateIntOne = ((encodedShorts!![decoderInt + (baseIndex.toLong() xor
                        0x947ab9fe4ea019fcuL.toLong()).toInt()].toLong() xor 0x947ab9fe4ea019fcuL
                        .toLong()).toShort() + (keyOffset.toLong() xor 0x947ab9fe4ea019fcuL.toLong()).toInt())
                        .toShort().toInt()
            }
        }
        // A length of zero or below returns an empty string without indexing either array.
        if (intermediateIntOne > 0) {
            var intermediateIntTwo = intermediateIntOne - 2
            // The cursor starts at the far end of the run and moves one slot further when the
            // length came from the array, which keeps that length slot out of the reads. For
            // example, with length 4 and no fallback it reads base+2, base+1 and base.
            decodeByteBlock.offset = decoderInt + intermediateIntTwo + (baseIndex.toLong() xor
                    0x947ab9fe4ea019fcuL.toLong()).toInt() + if (shouldUseFallbackLogic) {
                1
            } else {
                0
            }
            // The first char comes only from decoderIntTwo and the unmasked charShift, so just
            // length minus one elements are read.
            decodeByteBlock.current = (decoderIntTwo + (charShift.toLong() xor
                    0x947ab9fe4ea019fcuL.toLong()).toInt()).toChar()
            stringBuilder.append(decodeByteBlock.current)
            decodeByteBlock.previous = decodeByteBlock.current
            decodeByteBlock.counter = 1
            while (decodeByteBlock.counter < intermediateIntOne) {
                val usesEncodedBytesAgain = encodedBytes != null
                if (usesEncodedBytesAgain) {
                    // Each element is unmasked, has decoderShort added with wrap to the element
                    // width, is XORed with decoderByte, and is then added to the previous char's
                    // code, so one wrong char shifts all that follow.
                    decodeByteBlock.current = ((((encodedBytes!![decodeByteBlock.offset--]
                            .toLong() xor 0x947ab9fe4ea019fcuL.toLong()).toByte() + decoderShort).toByte().toInt()
                            xor decoderByte.toInt()) + decodeByteBlock.previous.code).toChar()
                } else {
                    decodeByteBlock.current = (((((encodedShorts!![decodeByteBlock.offset--].toLong
                    () xor 0x947ab9fe4ea019fcuL.toLong()).toShort() + decoderShort).toShort()
                            .toInt()) xor decoderByte.toInt()) + decodeByteBlock.previous.code).toChar()
                }
                stringBuilder.append(decodeByteBlock.current)
                decodeByteBlock.previous = decodeByteBlock.current
                decodeByteBlock.counter++

            }
        }
        return stringBuilder.toString()
    }
}
