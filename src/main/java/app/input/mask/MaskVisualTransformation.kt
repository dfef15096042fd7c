/*
 * Inserts the mask's literal characters between raw input characters, so mask "###.###" turns
 * "1234" into "123.4". The result is paired with MaskOffsetMapping. Literals after the last input
 * character are not appended.
 */
package app.input.mask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskVisualTransformation(
    val mask: String
) : VisualTransformation {
    // Indices of the mask's literal characters, i.e. everything that is not a '#' placeholder
    val literalPositions: ArrayList<Int>

    init {
        literalPositions = mask.indices.filterTo(ArrayList()) { mask[it] != '#' }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        var maskedText = ""

        var currentPos = 0

        for (i in 0 until text.length) {
            val char = text[i]

            // Copies every literal at the current mask position before placing the next input
            // character, so adjacent literals all go in.
            while (literalPositions.contains(currentPos)) {
                maskedText += mask[currentPos++].toString()
            }

            maskedText += char

            currentPos++
        }

        return TransformedText(text = AnnotatedString(maskedText), offsetMapping = MaskOffsetMapping(this))
    }

}
