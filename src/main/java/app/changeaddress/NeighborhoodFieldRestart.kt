package app.changeaddress

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Draws the observer of the neighborhood field with the captured state and callback.
 */
class NeighborhoodFieldRestart(
    private val fragment: ChangeAddressFragment,
    private val textState: Resource<String>,
    private val onTextChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        fragment.NeighborhoodValidatedObserver(textState, onTextChange)
    }
}
