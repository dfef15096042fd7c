package app.changeaddress

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Draws the CEP field with the captured typed CEP, its state and callback.
 */
class ZipCodeFieldRecomposer(
    private val fragment: ChangeAddressFragment,
    private val onCepFound: (String) -> Unit,
    private val cep: String,
    private val cepState: Resource<String>
) {
    @Composable
    operator fun invoke() {
        fragment.CepField(cepState, cep, onCepFound)
    }
}
