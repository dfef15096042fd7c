/*
 * Renders one row of a lazy service list. The product type at the given index becomes icon, title
 * and description data, shown as a SelectButton tinted with the lightest shade of the brand
 * primary colour. A click passes the product type to onServiceClick through a
 * ServiceTypeClickAction. Depending on the fragment's view model scope, some types render nothing.
 */
package myaccount

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.theme2.AppColorsLocal
import br.com.garnovel.feature_my_account.services_contracted.choose_service.ChooseServiceFragment
import br.com.garnovel.feature_my_account.services_contracted.choose_service.ServiceTypeClickAction
import com.artech.eaplic.garnovel.R
import domain.codes.CodeType
import insurance.query.ProductType
import serviceitem.ServiceItemData
import ui.compose.selectbutton.SelectButton

class ServiceItemContent(
    val services: List<ProductType>,
    val fragment: ChooseServiceFragment,
    val onServiceClick: (ProductType) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must fall within services, or the lookup throws.
        val productType = services[index]
        // Because && binds tighter than ||, PREMIUM_PROTECTION is shown only when the loaded
        // user's situation is CodeType.UD, while the truck, warranty and multi-insurance types
        // are always shown; any other type emits nothing.
        if (productType == ProductType.PREMIUM_PROTECTION && fragment.serviceTypeViewModel.scope.value.value.data?.userSituation == CodeType.UD || productType == ProductType.PREMIUM_TRUCK || productType == ProductType.PREMIUM_WARRANTY || productType == ProductType.MULTI_INSURANCE) {
            // Only the four types admitted above reach this when, and each maps to its own
            // drawable and string resources.
            val data = when (productType) {
                ProductType.PREMIUM_PROTECTION -> ServiceItemData(
                    icon = R.drawable.small_garnovel_card_card_scout,
                    title = R.string.award_protection,
                    description = AnnotatedString(
                        stringResource(R.string.premium_protection_description)
                    )
                )

                ProductType.PREMIUM_WARRANTY -> ServiceItemData(
                    icon = R.drawable.small_neutral_award_guarantee,
                    title = R.string.award_guarantee,
                    description = AnnotatedString(
                        stringResource(R.string.premium_warranty_description)
                    )
                )

                ProductType.MULTI_INSURANCE -> ServiceItemData(
                    icon = R.drawable.small_security_cart_box_mobile,
                    title = R.string.multi_insurance,
                    description = AnnotatedString(
                        stringResource(R.string.multi_insurance_description)
                    )
                )

                ProductType.PREMIUM_TRUCK -> ServiceItemData(
                    icon = R.drawable.small_neutral_truck_reward_brazil,
                    title = R.string.award_truck,
                    description = AnnotatedString(stringResource(R.string.premium_truck_description))
                )
            }
            val primaryColor = AppColorsLocal.LocalAppColors.current.brandPrimary
            val lightestColor = primaryColor.lightest
            // Keyed on the callback and product type, so the same action object survives
            // recomposition and is rebuilt only when either changes.
            val onClick = remember(onServiceClick, productType) {
                ServiceTypeClickAction(onServiceClick, productType)
            }
            SelectButton(
                data = data,
                primary = lightestColor,
                onClick = onClick
            )
        }
    }
}
