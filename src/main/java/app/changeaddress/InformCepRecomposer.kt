/*
 * A composable wrapper whose invocation asks the fragment to draw its footer; it holds no other
 * state.
 */
package app.changeaddress

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

/**
 * Recomposition entry for the CEP footer.
 */
class InformCepRecomposer(
    private val fragment: ChangeInformCepFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.renderFooter()
    }
}
