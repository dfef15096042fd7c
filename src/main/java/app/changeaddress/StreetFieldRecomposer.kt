package app.changeaddress

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Draws the observer of the street field with the captured state and callback.
 */
class StreetFieldRecomposer(
    private val fragment: ChangeAddressFragment,
    private val cepState: Resource<String>,
    private val onCepFound: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        fragment.AddressValidatedObserver(cepState, onCepFound)
    }
}
