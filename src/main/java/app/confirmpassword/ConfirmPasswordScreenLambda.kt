/*
 * Composable function object that draws the fragment's password field from the captured password
 * text, loading resource and change callback. Since these are fixed when it is built, the caller
 * must make a new instance for the field to show a new password or loading state.
 */
package app.confirmpassword

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_my_account.confirm_site_password.ConfirmSitePasswordFragment

/**
 * Lambda that recomposes the password field.
 */
internal class ConfirmPasswordScreenLambda(
    val fragment: ConfirmSitePasswordFragment,
    val password: String,
    val loadingState: Resource<Boolean>,
    private val passwordChange: (String) -> Unit,
    val captureFlags: Int
) {
    @Composable
    operator fun invoke() {
        // Forwards the values captured at construction.
        fragment.`PasswordField`(
            password,
            loadingState,
            passwordChange
        )
        return
    }
}
