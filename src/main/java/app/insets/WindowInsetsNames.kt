package app.insets

/**
 * The names some screens give the same insets classes.
 */
typealias WindowInsetsHolder = WindowInsetsState
typealias WindowInsetsListener = ApplyInsetsListener
typealias WindowInsetsAnimationCallback = InsetsAnimationCallback
typealias WindowInsetsAttachListener = AttachListener

val WindowInsetsLocal = LocalWindowInsets
