/*
 * Binds a fragment and a label into an object whose @Composable invoke can only be called during
 * composition.
 */
package app.viewmodel3

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.premium_truck.SeltaDorConfirmDataFragment

/**
 * Re-runs fragment.ErrorBanner with the captured label.
 */
class ComposeRerunAction(
    private val fragment: SeltaDorConfirmDataFragment,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        fragment.ErrorBanner(label)
    }
}
