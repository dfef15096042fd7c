/*
 * Both directions read only the mask, never the text. Each '#' stands for one raw character, and
 * negative offsets are taken as absolute.
 */
package app.input.mask

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.math.abs

/**
 * Maps cursor offsets between the raw input and the text masked by [MaskVisualTransformation].
 */
class MaskOffsetMapping(
    val maskTransformation: MaskVisualTransformation
) :
    OffsetMapping {

    override fun transformedToOriginal(offset: Int): Int {
        var maskOffset = 0
        val offset = abs(offset)

        // With mask "###.###", transformed offset 5 covers four '#' and maps to 4.
        maskTransformation.mask.take(offset).forEach { char ->
            if (char == '#') maskOffset++
        }
        return maskOffset
    }

    override fun originalToTransformed(offset: Int): Int {
        var numberOffset = 0
        val offset = abs(offset)
        if (offset == 0) return 0

        for (index in 0 until maskTransformation.mask.length) {
            val maskChar = maskTransformation.mask[index]
            if (maskChar == '#') numberOffset++
            if (numberOffset >= offset) {
                // Returns the position just after the offset-th '#'. With "###.###", raw offset 4
                // reaches the '#' at index 4 and returns 5.
                return maskTransformation.mask.substring(0, index).length + 1
            }
        }

        return maskTransformation.mask.length + 1
    }
}
