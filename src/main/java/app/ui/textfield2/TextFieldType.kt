package app.ui.textfield2

/**
 * Kind of a text field; [Default] is the plain single-line field, [Password] a masked one.
 */
sealed class TextFieldType {
    class Default : TextFieldType()

    object Password : TextFieldType()
}
