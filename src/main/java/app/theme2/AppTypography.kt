/*
 * Groups the four weight objects and derives text roles from them. Each role getter builds a new
 * TextStyleSet on every read, passing one size in regular, semi-bold, bold and extra-bold, then
 * two more regular styles. For example, title passes size18 in all four weights, then regular
 * size16 and size20.
 */
package app.theme2

data class AppTypography(
    val regular: RegularTypography = RegularTypography,
    val semiBold: SemiBoldTypography = SemiBoldTypography,
    val bold: BoldTypography = BoldTypography,
    val extraBold: ExtraBoldTypography = ExtraBoldTypography
) {
    /**
     * The text roles the screens use, built from the weight objects above.
     */
    val caption: TextStyleSet
        get() = TextStyleSet(regular.size12, semiBold.size12, bold.size12, extraBold.size12, regular.size12, regular.size14)
    /**
     * label passes the same six styles as caption.
     */
    val label: TextStyleSet
        get() = TextStyleSet(regular.size12, semiBold.size12, bold.size12, extraBold.size12, regular.size12, regular.size14)
    val body: TextStyleSet
        get() = TextStyleSet(regular.size14, semiBold.size14, bold.size14, extraBold.size14, regular.size12, regular.size16)
    val title: TextStyleSet
        get() = TextStyleSet(regular.size18, semiBold.size18, bold.size18, extraBold.size18, regular.size16, regular.size20)
    val subtitle: TextStyleSet
        get() = TextStyleSet(regular.size16, semiBold.size16, bold.size16, extraBold.size16, regular.size14, regular.size18)
    val heading: TextStyleSet
        get() = TextStyleSet(regular.size20, semiBold.size20, bold.size20, extraBold.size20, regular.size18, regular.size22)
    /**
     * Here the last style jumps to 32, because the next regular size above 22 is 32.
     */
    val headline: TextStyleSet
        get() = TextStyleSet(regular.size22, semiBold.size22, bold.size22, extraBold.size22, regular.size20, regular.size32)

    /**
     * The medium weight, which this theme draws with the semi-bold font.
     */
    val medium: SemiBoldTypography get() = semiBold
}
