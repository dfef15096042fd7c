package app.changeaddress

import androidx.compose.runtime.Composer
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Restart callback for complementField; the incoming Int is ignored and the lowest bit is set.
 */
class ComplementFieldRecomposer(private val fragment: ChangeAddressFragment, private val cepState: Resource<String>, private val onCepFound: (String) -> Unit, private val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        fragment.complementField(changedFlags or 1, p1, cepState, onCepFound)
    }
}
