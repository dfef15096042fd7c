package app.serviceproduct.ui

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.services_contracted.product_available.ServiceProductAvailableFragment

class ServiceProductAvailableContent(
    private val fragment: ServiceProductAvailableFragment,
    private val tag: String,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The composer's changed argument is ignored; the captured flags are used with bit 0
        // forced on, e.g. 6 becomes 7.
        fragment.showBenefitItem(changedFlags or 1, composer, tag)
    }
}
