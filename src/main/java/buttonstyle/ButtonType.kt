package buttonstyle

/** Which of the app's two button looks a button takes: the filled main action or the outlined one. */
enum class ButtonType {
    Primary,
    Secondary
}
