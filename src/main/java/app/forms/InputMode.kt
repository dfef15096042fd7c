/*
 * Two input modes: default and confirmation.
 */
package app.forms

enum class InputMode {
    DEFAULT_MODE,
    CONFIRMATION_MODE
}
