package app.viewmodel3

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.premium_truck.SeltaDorConfirmDataFragment

/**
 * Re-runs fragment.ErrorBanner with the captured label and masks; the passed changed value is
 * ignored.
 */
class ComposeRerunAction(
    private val fragment: SeltaDorConfirmDataFragment,
    private val label: String,
    private val changedBits: Int,
    private val maskBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of the changed flags is always set here.
        fragment.ErrorBanner(changedBits or 1, maskBits, composer, label)
    }
}
