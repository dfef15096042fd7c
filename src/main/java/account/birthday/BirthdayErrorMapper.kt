/*
 * Maps a throwable to DisabledStyle, with its message as errorMessage or empty text.
 */
package account.birthday

import app.forms.ComponentStyle

object BirthdayErrorMapper : (Throwable?) -> ComponentStyle {

    override fun invoke(it: Throwable?) = ComponentStyle.DisabledStyle.apply {
        errorMessage = it?.message ?: ""
    }
}
