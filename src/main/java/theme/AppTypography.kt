/*
 * Gathers the typography objects as properties of one class so LocalAppTypography can hand them to
 * screens.
 */
package theme

/**
 * The text style groups that screens read through [LocalAppTypography].
 */
class AppTypography {
    /**
     * Each instance shares the same singleton style objects, and some names, such as body and
     * bodies, point at one object.
     */
    val regular = RegularTypography
    val semiBold = SemiBoldTypography
    val bold = BoldTypography
    val extraBold = ExtraBoldTypography
    val body = BodyTypography
    val bodies = BodyTypography
    val title = TitleTypography
    val heading = HeadingTypography
    val subtitle = SubtitleTypography
    val caption = CaptionTypography
    val label = LabelTypography
    val headline = HeadlineTypography
    val highlights = HighlightTypography
    val overline = OverlineTypography
}
