/*
 * Handles the premium-protect button. It opens tab 266 when PremiumProductAction set serviceType
 * to PREMIUM_TRUCK, and otherwise shows code 6 with the premium-protect string.
 */
package app.ticket

import br.com.garnovel.feature_card.month_extract.MonthExtractFragment
import com.artech.eaplic.garnovel.R

class PremiumProtectAction(
    private val fragment: MonthExtractFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.serviceType == insurance.query.ProductType.PREMIUM_TRUCK) {
            fragment.resolverLazy.value.setTab(266)
        } else {
            fragment.resolverLazy.value.showCode(
                6,
                fragment.getString(R.string.extract_premium_protect)
            )
        }
    }
}
