package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.compose.runtime.Composable

class EmailTextContentWrapper(
    private val screen: ConfirmEmailScreen,

    private val text: String,

    private val modifier: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Argument order is modifier first, then text.
        screen.EmailText(
            modifier,
            text
        )
    }
}
