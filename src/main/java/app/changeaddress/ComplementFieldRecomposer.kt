package app.changeaddress

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Draws the observer of the complement field with the captured state and callback.
 */
class ComplementFieldRecomposer(
    private val fragment: ChangeAddressFragment,
    private val cepState: Resource<String>,
    private val onCepFound: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        fragment.ComplementValidatedObserver(cepState, onCepFound)
    }
}
