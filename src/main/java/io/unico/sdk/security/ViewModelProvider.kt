/*
 * Resolves the ConfigSource2 by wrapping a ConfigStore found in ServiceRegistry in ConfigAdapter;
 * on a miss it throws an IllegalStateException built from the store's simple name plus text from
 * decodeBytes. The decoder arguments come from ViewConfiguration, TextUtils and Color calls
 * combined with fixed constants. decodeBytes works out a run length, produces a first char
 * arithmetically, then reads the encoded array backwards, chaining each char onto the previous
 * one.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration

internal object ViewModelProvider : Function0<ConfigSource2> {

    /**
     * encodedBytes takes priority; encodedShorts is read only when encodedBytes is null.
     */
    private val encodedBytes: ByteArray? = ByteArray(0)

    private val encodedShorts: ShortArray? = null

    /**
     * These three values only take part after XOR with a shared 64-bit mask and truncation to Int.
     */
    private var baseIndex = 688106561

    private var keyOffset = 1319115231

    private var charShift = -819562788

    override fun invoke(): ConfigSource2 {
        var getConfigStore: ConfigSource2 = ServiceRegistry.find(ConfigStore::class)?.let {
            ConfigAdapter(it)
        } ?: run {
            val storeName = ConfigStore::class.simpleName
            // decoderByte and decoderShort both derive from the upper bits of the maximum fling
            // velocity, with decoderByte offset by a further constant.
            val decoderByte = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) - 11).toByte()
            val decoderInt = -1738782028 + TextUtils.getTrimmedLength("")
            val decoderShort = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toShort()
            val decoderIntTwo = 2121896192 - Color.argb(0, 0, 0, 0)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // The sign of scrollFriction (1, 0 or -1) shifts decoderIntThree, which sets the
            // decoded length.
            val decoderIntThree = (if (scrollFriction > 0f) 1 else if (
                    scrollFriction == 0f) 0 else -1) - 8
            val formatMessage = decodeBytes(decoderByte, decoderInt, decoderShort, decoderIntTwo,
                    decoderIntThree)
            throw IllegalStateException("$storeName$formatMessage")
        }
        return getConfigStore
    }

    private fun decodeBytes(decoderByte: Byte, decoderInt: Int, decoderShort: Short,
            decoderIntTwo: Int, decoderIntThree: Int): String {
        val decodeByteBlock = DecodeCallback()
        val stringBuilder = StringBuilder()
        // The length is decoderIntThree plus the unmasked keyOffset; exactly -1 switches to
        // reading the length from the encoded array.
        var intermediateIntOne = decoderIntThree + (keyOffset.toLong() xor 0x947ab9fe4ea019fcuL
                .toLong()).toInt()
        val shouldUseFallbackLogic = intermediateIntOne == -1
        if (shouldUseFallbackLogic) {
            if (encodedBytes != null) {
                // In fallback mode the length is the unmasked element at decoderInt plus the
                // unmasked baseIndex, plus keyOffset, wrapped to byte or short width.
                intermediateIntOne = ((encodedBytes[decoderInt + (baseIndex.toLong() xor 0x947ab9fe4ea019fcuL
                        .toLong()).toInt()].toLong() xor 0x947ab9fe4ea019fcuL.toLong()).toByte() + (keyOffset.toLong()
                        xor 0x947ab9fe4ea019fcuL.toLong()).toInt()).toByte().toInt()
            } else {
                intermediateIntOne = ((encodedShorts!![decoderInt + (baseIndex.toLong() xor
                        0x947ab9fe4ea019fcuL.toLong()).toInt()].toLong() xor 0x947ab9fe4ea019fcuL
                        .toLong()).toShort() + (keyOffset.toLong() xor 0x947ab9fe4ea019fcuL.toLong()).toInt())
                        .toShort().toInt()
            }
        }
        // Lengths of zero or less skip decoding entirely and yield an empty string.
        if (intermediateIntOne > 0) {
            var intermediateIntTwo = intermediateIntOne - 2
            // The read cursor starts length minus two slots past the base position, plus one in
            // fallback mode so the slot that held the length is never read as a char.
            decodeByteBlock.offset = decoderInt + intermediateIntTwo + (baseIndex.toLong() xor
                    0x947ab9fe4ea019fcuL.toLong()).toInt() + if (shouldUseFallbackLogic) {
                1
            } else {
                0
            }
            // The first char is computed from decoderIntTwo and the unmasked charShift, so the
            // loop reads only length minus one elements.
            decodeByteBlock.current = (decoderIntTwo + (charShift.toLong() xor
                    0x947ab9fe4ea019fcuL.toLong()).toInt()).toChar()
            stringBuilder.append(decodeByteBlock.current)
            decodeByteBlock.previous = decodeByteBlock.current
            // The array choice is made once before the loop, since neither field changes during
            // decoding.
            val usesEncodedBytes = encodedBytes != null
            decodeByteBlock.counter = 1
            while (decodeByteBlock.counter < intermediateIntOne) {
                if (usesEncodedBytes) {
                    // Each element is unmasked, offset by decoderShort with wrap to the element
                    // width, XORed with decoderByte, and then added to the previous char's code;
                    // the cursor moves backward after each read.
                    decodeByteBlock.current = (((((encodedBytes!![decodeByteBlock.offset--].toLong() xor
                            0x947ab9fe4ea019fcuL.toLong()).toByte() + decoderShort).toByte().toInt()) xor
                            decoderByte.toInt()) + decodeByteBlock.previous.code).toChar()
                } else {
                    decodeByteBlock.current = (((((encodedShorts!![decodeByteBlock.offset--].toLong() xor
                            0x947ab9fe4ea019fcuL.toLong()).toShort() + decoderShort).toShort().toInt()) xor
                            decoderByte.toInt()) + decodeByteBlock.previous.code).toChar()
                }
                stringBuilder.append(decodeByteBlock.current)
                decodeByteBlock.previous = decodeByteBlock.current
                decodeByteBlock.counter++
            }
        }
        // The result holds exactly the decoded length in chars when that length is positive.
        return stringBuilder.toString()
    }
}
