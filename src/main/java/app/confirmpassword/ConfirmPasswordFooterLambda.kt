package app.confirmpassword

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.confirm_site_password.ConfirmSitePasswordFragment

/**
 * Lambda that recomposes the header.
 */
internal class ConfirmPasswordFooterLambda(
    val fragment: ConfirmSitePasswordFragment,
    private val captureFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(
        nestedComposer: Composer?,
        shouldCapture: Int
    ) {
        // Only the composer and flags reach Header; shouldCapture is dropped and bit 0x1 is always
        // set.
        val computedFlags = captureFlags or 0x1
        fragment.`Header`(
            nestedComposer,
            computedFlags
        )
    }
}
