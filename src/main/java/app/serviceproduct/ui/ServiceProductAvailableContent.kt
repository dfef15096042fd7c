/*
 * Composable wrapper that, when invoked, asks the fragment to show the benefit item for its stored
 * tag.
 */
package app.serviceproduct.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.services_contracted.product_available.ServiceProductAvailableFragment

class ServiceProductAvailableContent(
    private val fragment: ServiceProductAvailableFragment,
    private val tag: String,
) {
    @Composable
    operator fun invoke() {
        fragment.showBenefitItem(tag)
    }
}
