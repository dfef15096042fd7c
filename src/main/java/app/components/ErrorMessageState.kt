package app.components

/**
 * The message state of a text field: no message yet (Default), a cleared message (Empty), or an
 * error to show under the field (Error for a field's own error, Generic for an error of the
 * request behind it). Each state but Generic is an object, so the message set on it is shared by
 * every field shown in that state; each Generic holds its own message.
 */
sealed class ErrorMessageState {
    var message: String = ""

    object Default : ErrorMessageState()

    object Empty : ErrorMessageState()

    object Error : ErrorMessageState()

    class Generic : ErrorMessageState()
}
