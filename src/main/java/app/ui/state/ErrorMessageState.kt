package app.ui.state

/**
 * State of a text field's message: [message] is shown under the field when it is not empty.
 * Screens set the message of [Error] or [Generic] before showing it.
 */
enum class ErrorMessageState {
    Default,
    Empty,
    Error,
    Generic;

    var message: String = ""
}
