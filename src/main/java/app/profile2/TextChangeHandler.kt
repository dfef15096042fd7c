package app.profile2

// Forwards the entered text and ignores the validity flag.
internal class TextChangeHandler(private val onTextChange: (String) -> Unit) : Function2<String, Boolean, Unit> {
    override fun invoke(
        text: String,
        isValid: Boolean
    ) {
        // isValid is dropped, so text reaches onTextChange whether or not it was valid.
        onTextChange(text)
    }
}
