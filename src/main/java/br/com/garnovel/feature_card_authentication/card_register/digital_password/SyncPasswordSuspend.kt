/*
 * Seeds both password fields from the fragment's initialPassword, then runs the view model checks
 * on the resulting values, so seeding must stay before them.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.runtime.MutableState


class SyncPasswordSuspend(
    private val fragment: RenraVoFragment,
    private val passwordState: MutableState<String>,
    private val confirmState: MutableState<String>
) {

    fun invoke() {
        // An empty initialPassword keeps the current values; otherwise both fields take it.
        if (fragment.initialPassword.length > 0) {
            passwordState.value = fragment.initialPassword
            confirmState.value = fragment.initialPassword
        }
        // Rule checks get the trimmed password, while the match check below gets both untrimmed
        // values.
        fragment.viewModel.checkPasswordRules(passwordState.value.trim().toString())
        fragment.viewModel.validatePasswords(passwordState.value, confirmState.value)
    }
}
