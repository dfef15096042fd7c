package app.changeaddress

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

/**
 * Recomposition entry for the CEP section, keeping the value-change callback.
 */
internal class InformCepRestartWithCallback(
    private val fragment: ChangeInformCepFragment,
    private val onValueChange: (String) -> Unit,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Bit 0 forces the section to recompose rather than skip.
        ChangeInformCepFragment.renderCepSection(fragment, onValueChange, composer, changedBits or 1)
    }
}
