package base

/** Whether the soft keyboard covers part of the screen. */
enum class KeyboardState {
    Opened,
    Closed
}
