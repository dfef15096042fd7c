/*
 * Callback that sets the view model to loading and then calls extractService. For PREMIUM_TRUCK it
 * switches tabs, and for other types it calls showCode with the premium-protect label.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment
import com.artech.eaplic.garnovel.R
import insurance.query.ProductType

class ShowPremiumProtectAction(
    private val fragment: ExtractFragment,
) : Function0<Unit> {
    override fun invoke() {
        if (fragment.serviceType == ProductType.PREMIUM_TRUCK) {
            fragment.viewModel.isLoading = true
            fragment.extractService.setTab(266)
        } else {
            fragment.viewModel.isLoading = true
            fragment.extractService.showCode(6, fragment.getString(R.string.extract_premium_protect))
        }
    }
}
