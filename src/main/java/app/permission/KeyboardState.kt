package app.permission

/**
 * Whether the soft keyboard covers part of the screen, as KeyboardVisibilityListener measures it.
 */
enum class KeyboardState {
    Opened,
    Closed
}
