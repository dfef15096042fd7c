/*
 * Stores permission text as the token; null or blank text leaves the stored token unchanged.
 */
package app.account.ui

class SubmitNonBlankText(val owner: AccountViewModel) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (text != null) {
            if (!text.isBlank()) owner.textSender.setToken(text)
        }
    }
}
