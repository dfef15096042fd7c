/*
 * Shows a string of digits as a pt-BR decimal amount. The last two digits become the fraction and
 * the rest are grouped in threes, so "123456" shows as "1.234,56" and "5" as "0,05". filter keeps
 * the input's span and paragraph styles and picks an offset mapping. Because useIdentityMapping is
 * true, IdentityOffsetMapping is always used; DecimalOffsetMapping would track positions digit by
 * digit.
 */
package app.input.mask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.TransformedText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class DecimalVisualTransformation: VisualTransformation {
    val useIdentityMapping = true
    val decimalPlaces = 2

    /**
     * The separators and the zero digit come from the pt-BR locale, where grouping uses '.' and
     * the decimal mark is ','.
     */
    val symbols: DecimalFormatSymbols = NumberFormat
        .getNumberInstance(Locale("pt", "BR"))
        .let { it as DecimalFormat }
        .decimalFormatSymbols

    override fun filter(text: AnnotatedString): TransformedText {
        val thousandsSeparator = symbols.groupingSeparator
        val decimalSeparator = symbols.decimalSeparator
        val zero = symbols.zeroDigit

        val source = text.text
        // Integer digits grouped by thousands, counted from the right
        val intPart = source
            .dropLast(decimalPlaces)
            .reversed()
            .chunked(3)
            .joinToString(thousandsSeparator.toString())
            .reversed()
            .ifEmpty { zero.toString() }

        // Last digits, left-padded with zeros up to the number of decimal places
        val fractionPart = source
            .takeLast(decimalPlaces)
            .let {
                if (it.length != decimalPlaces) {
                    // Short inputs are left-padded, so "5" becomes "05".
                    List(decimalPlaces - it.length) { zero }.joinToString(separator = "") + it
                } else it
            }

        val result = intPart + decimalSeparator + fractionPart

        val transformedText = AnnotatedString(
            text = result,
            spanStyles = text.spanStyles,
            paragraphStyles = text.paragraphStyles
        )

        val offsetMapping = when {
            // Both directions return the full length of the other text, so every click or edit
            // puts the cursor at the end.
            useIdentityMapping -> IdentityOffsetMapping(
                originalLength = source.length,
                transformedLength = result.length
            )

            else -> DecimalOffsetMapping(
                digitCount = decimalPlaces,
                unmaskedText = text.text,
                maskedText = transformedText.text
            )
        }

        return TransformedText(transformedText, offsetMapping)
    }

    class IdentityOffsetMapping(
        private val originalLength: Int,
        private val transformedLength: Int,
    ) : OffsetMapping {
        override fun originalToTransformed(offset: Int) = transformedLength
        override fun transformedToOriginal(offset: Int) = originalLength
    }

    class DecimalOffsetMapping(
        private val digitCount: Int,
        private val unmaskedText: String,
        private val maskedText: String
    ) : OffsetMapping {

        override fun transformedToOriginal(offset: Int): Int {
            // When there are at most two digits, the masked text is padding plus the input, so the
            // offset shifts by the length difference. For "5", shown as "0,05", offset 4 maps to 1
            // and earlier offsets clamp to 0.
            if (unmaskedText.length <= digitCount) return (offset - (maskedText.length - unmaskedText.length)).coerceAtLeast(0)
            else {
                var rightMaskedOffset = offset
                // Each separator before the cursor removes one from the offset, and digits pass
                // through unchanged.
                maskedText.take(offset).forEachIndexed { index, char ->
                    if (!char.isDigit()) {
                        rightMaskedOffset -= 1
                    }
                }
                return rightMaskedOffset
            }
        }

        override fun originalToTransformed(offset: Int): Int {

            // Counts from the right: for "5", shown as "0,05", offset 1 maps to 4 and offset 0
            // maps to 3.
            if (unmaskedText.length <= digitCount) return maskedText.length - (unmaskedText.length - offset)
            else {
                var nonDigitCount = 0
                // Shadows the digitCount property and counts only the digits met in this loop.
                var digitCount = 0

                // Counts separators before the (offset+1)-th digit. For "123456", shown as
                // "1.234,56", offset 2 stops at the "3" after one '.', which gives 3.
                for (index in maskedText.indices) {
                    val char = maskedText[index]

                    if (!char.isDigit()) {
                        // represents the number of non digit characters encountered up to now
                        nonDigitCount += 1
                    } else {
                        digitCount += 1
                        if (digitCount > offset) break
                    }
                }


                return offset + nonDigitCount
            }
        }
    }

}
