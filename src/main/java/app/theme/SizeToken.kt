package app.theme

/**
 * Size in plain Float units; each token is one shared instance.
 */
sealed class SizeToken(val size: Float) {
    object Medium : SizeToken(40f)
    object Large : SizeToken(48f)
}
