package app.changeaddress

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

/**
 * Recomposition entry for the CEP footer, with bit 0 set to force recomposition.
 */
class InformCepRecomposer(
    private val fragment: ChangeInformCepFragment,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ChangeInformCepFragment.renderFooter(fragment, composer, changedBits or 1)
    }
}
