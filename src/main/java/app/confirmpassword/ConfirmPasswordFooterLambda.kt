/*
 * Composable function object that, when invoked, draws the fragment's header, taking no input
 * beyond the captured fragment.
 */
package app.confirmpassword

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.confirm_site_password.ConfirmSitePasswordFragment

/**
 * Lambda that recomposes the header.
 */
internal class ConfirmPasswordFooterLambda(
    val fragment: ConfirmSitePasswordFragment,
    private val captureFlags: Int
) {
    @Composable
    operator fun invoke() {
        fragment.`Header`()
    }
}
