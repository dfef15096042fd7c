package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.compose.runtime.Composable

class ScreenContentWrapper(
    private val screen: ConfirmEmailScreen,

    private val modifier: Int,

    private val callback: (ConfirmEmailAction) -> Unit

) : @Composable () -> Unit {

    /**
     * Passes the stored modifier and callback straight to ConfirmEmailContent.
     */
    @Composable
    override fun invoke() = screen.ConfirmEmailContent(
        modifier,
        callback
    )
}
