package br.com.garnovel.feature_my_account.confirm_site_password

import androidx.compose.runtime.MutableState
import app.home.isError
import app.fragments.postNeutral

/**
 * Implements the function type so an instance can be passed directly as a field's onChange.
 */
class PasswordChangeListener(
    private val fragment: ConfirmSitePasswordFragment,
    private val passwordState: MutableState<String> // Pass the mutable state wrapper
) : (String) -> Unit { // Implement Function1<String, Unit>
    override fun invoke(password: String) { // invoke to receive the new String
        passwordState.value = password // Update the mutable state wrapper's value with the new String
        // Only an error is cleared, so typing after a failure resets the field style. Loading and
        // success are left alone.
        if (fragment.viewModel.getPasswordState().value.isError()) {
            fragment.viewModel.getPasswordState().postNeutral()
        }
    }
}
