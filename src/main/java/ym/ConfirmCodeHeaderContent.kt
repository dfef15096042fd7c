/*
 * Composable wrapper that calls the fragment's Header with its stored text each time it is invoked
 * during composition.
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment
import androidx.compose.runtime.Composable

class ConfirmCodeHeaderContent(val fragment: AuthConfirmCodeEmailFragment, val text: String, val changed: Int) {
    @Composable
    public operator fun invoke() {
        // The header text is fixed at construction.
        fragment.Header(text)
    }
}
