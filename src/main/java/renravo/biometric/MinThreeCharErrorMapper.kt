/*
 * Shows an error only once the text has at least three characters, with the throwable's message or
 * empty text.
 */
package renravo.biometric

import app.forms.ComponentStyle

internal class MinThreeCharErrorMapper(
    private val text: String
) : Function1<Throwable?, ComponentStyle> {
    override fun invoke(e: Throwable?): ComponentStyle {
        return if (text.length >= 3) {
            ComponentStyle.ErrorStyle.apply {
                errorMessage = e?.message.orEmpty()
            }
        } else {
            // For example, "ab" stays focused, while "abc" shows the error.
            ComponentStyle.FocusedStyle
        }
    }
}
