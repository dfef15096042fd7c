/*
 * Lays out the password form's body in a column, centring the fragment's Header and PasswordField
 * between two weighted spacers and routing each edit through PasswordChangeListener.
 */
package br.com.garnovel.feature_my_account.confirm_site_password

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.ColumnContentRenderer(
    fragment: ConfirmSitePasswordFragment,
    passwordState: MutableState<String>
) {
    // Both spacers take weight 1 with fill, so leftover height splits evenly above and below.
    Spacer(modifier = Modifier.weight(1f, true))
    fragment.run {
        Header()
        PasswordField(
            password = passwordState.value,
            passwordResource = viewModel.getPasswordState().value,
            onChange = PasswordChangeListener(fragment, passwordState)
        )
    }
    Spacer(modifier = Modifier.weight(1f, true))
}
