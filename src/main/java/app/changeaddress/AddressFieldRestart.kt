package app.changeaddress

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Draws the observer of the address field with the captured state and callback.
 */
internal class AddressFieldRestart(
    private val fragment: ChangeAddressFragment,
    private val textState: Resource<String>,
    private val onTextChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        fragment.AddressValidatedObserver(textState, onTextChange)
    }
}
