/*
 * Shows an error only once the text has at least six characters, using the throwable's message or
 * empty text.
 */
package renravo.biometric

import app.forms.ComponentStyle

internal class MinSixCharErrorMapper(
    private val text: String
) : Function1<Throwable?, ComponentStyle> {
    override fun invoke(e: Throwable?): ComponentStyle {
        return if (text.length >= 6) {
            ComponentStyle.ErrorStyle.apply { errorMessage = e?.message.orEmpty() }
        } else {
            // Shorter input, such as "abcde", stays focused regardless of the error.
            ComponentStyle.FocusedStyle
        }
    }
}
