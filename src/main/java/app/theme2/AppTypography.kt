package app.theme2

/**
 * Defaults point at the shared style objects, so every instance shares them.
 */
data class AppTypography(
    val regular: RegularTypography = RegularTypography,
    val semiBold: SemiBoldTypography = SemiBoldTypography,
    val bold: BoldTypography = BoldTypography,
    val extraBold: ExtraBoldTypography = ExtraBoldTypography
)
