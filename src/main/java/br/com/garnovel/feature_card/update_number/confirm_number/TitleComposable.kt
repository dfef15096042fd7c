/*
 * Composable function object that binds a screen and a title, so a call with no arguments renders
 * that header.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import androidx.compose.runtime.Composable

class TitleComposable(
    private val screen: ConfirmPhoneNumberScreen,
    private val title: String
) {

    @Composable
    operator fun invoke() {
        screen.renderHeader(title)
    }
}
