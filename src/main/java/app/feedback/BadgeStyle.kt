/*
 * Four styles that StatusLabel turns into background and text colors.
 */
package app.feedback

enum class BadgeStyle {
    POSITIVE,
    NEGATIVE,
    WARNING,
    NEUTRAL
}
