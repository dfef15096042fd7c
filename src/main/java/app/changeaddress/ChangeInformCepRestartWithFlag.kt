/*
 * A composable wrapper that draws the CEP screen's footer actions with the loading flag captured
 * when it was built.
 */
package app.changeaddress

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

internal class ChangeInformCepRestartWithFlag(
    private val fragment: ChangeInformCepFragment,
    private val isLoading: Boolean,
    private val extra: Int
) {
    @Composable
    operator fun invoke() {
        fragment.renderFooterActions(isLoading)
    }
}
