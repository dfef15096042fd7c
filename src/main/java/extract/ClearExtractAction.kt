/*
 * Zero-argument callback that hides the overlay through the fragment's extractService when it is
 * invoked.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment

class ClearExtractAction(
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.extractService.hideOverlay()
    }
}
