/*
 * Groups the five text style objects into one value, and each field defaults to its object.
 */
package ui.theme

data class CustomTypography(
    val headline: HeadlineStyles = HeadlineStyles,
    val title: BodyTextStyles = BodyTextStyles,
    val body: ThemeTextStyles = ThemeTextStyles,
    val button: ButtonTextStyles = ButtonTextStyles,
    val link: TitleStyles = TitleStyles
)
