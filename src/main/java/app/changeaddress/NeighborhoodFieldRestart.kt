package app.changeaddress

import androidx.compose.runtime.Composer
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Recomposition entry for the neighborhood field. The incoming Int is ignored in favour of the
 * captured flags.
 */
class NeighborhoodFieldRestart(
    private val fragment: ChangeAddressFragment,
    private val textState: Resource<String>,
    private val onTextChange: (String) -> Unit,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Bit 0 forces the field to recompose rather than skip.
        fragment.renderNeighborhoodField(changedBits or 1, composer, textState, onTextChange)
    }
}
