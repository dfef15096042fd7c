package app.changeaddress

import androidx.compose.runtime.Composer
import app.home.Resource
import br.com.garnovel.feature_card.change_address.ChangeAddressFragment

/**
 * Recomposition entry that redraws the address field with the captured state and callback.
 */
internal class AddressFieldRestart(
    private val fragment: ChangeAddressFragment,
    private val textState: Resource<String>,
    private val onTextChange: (String) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is unused. The flags captured at construction are passed on instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Bit 0 forces the field to recompose rather than skip.
        val flagged = changedFlags or 1
        fragment.renderAddressField(flagged, composer, textState, onTextChange)
    }
}
