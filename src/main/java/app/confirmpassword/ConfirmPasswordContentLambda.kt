package app.confirmpassword

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.confirm_site_password.ConfirmSitePasswordFragment

/**
 * Lambda that recomposes the continue button.
 */
internal class ConfirmPasswordContentLambda(
    private val fragment: ConfirmSitePasswordFragment,
    private val password: String,
    private val captureFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(
        nestedComposer: Composer?,
        shouldCapture: Int
    ) {
        // The incoming shouldCapture value is ignored; the flags captured at creation are reused
        // with the lowest bit always set.
        val computedFlags = captureFlags or 0x1
        fragment.`ContinueButton`(
            password,
            nestedComposer,
            computedFlags
        )
    }
}
