/*
 * Composable function object that draws the fragment's continue button with the password captured
 * at construction, so a new password needs a new instance.
 */
package app.confirmpassword

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.confirm_site_password.ConfirmSitePasswordFragment

/**
 * Lambda that recomposes the continue button.
 */
internal class ConfirmPasswordContentLambda(
    private val fragment: ConfirmSitePasswordFragment,
    private val password: String,
    private val captureFlags: Int
) {
    @Composable
    operator fun invoke() {
        fragment.`ContinueButton`(
            password
        )
    }
}
