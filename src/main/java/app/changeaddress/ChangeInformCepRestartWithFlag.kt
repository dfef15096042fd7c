package app.changeaddress

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

/**
 * Recomposition entry for the footer actions, keeping the loading flag and extra bits.
 */
internal class ChangeInformCepRestartWithFlag(
    private val fragment: ChangeInformCepFragment,
    private val isLoading: Boolean,
    private val changedBits: Int,
    private val extra: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Bit 0 forces recomposition. The extra bits are passed through unchanged.
        val flagged = changedBits or 1
        fragment.renderFooterActions(flagged, extra, composer, isLoading)
    }
}
