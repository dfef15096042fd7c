package app.theme2

/**
 * Text colours: primary for body text, secondary for supporting text.
 */
object TextPalette {
    val primary get() = NeutralPalette.gray1
    val secondary get() = NeutralPalette.gray2
}
