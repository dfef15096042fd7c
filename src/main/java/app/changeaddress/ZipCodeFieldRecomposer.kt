package app.changeaddress

import androidx.compose.runtime.Composer
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Restart callback that reruns zipCodeField with the captured arguments.
 */
class ZipCodeFieldRecomposer(private val fragment: ChangeAddressFragment, private val onCepFound: (String) -> Unit, private val cep: String, private val cepState: Resource<String>, private val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming Int is ignored; the lowest bit of changedFlags is always set.
        fragment.zipCodeField(changedFlags or 1, p1, cepState, cep, onCepFound)
    }
}
