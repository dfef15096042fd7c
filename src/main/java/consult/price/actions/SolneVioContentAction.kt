/*
 * Composable content that renders the screen's action buttons and passes them onAction, so button
 * events go to the handler given when this action was built.
 */
package consult.price.actions

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceEvent
import br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceScreen

internal class SolneVioContentAction(
    private val screen: ConsultProductPriceScreen,
    private val onAction: (ConsultProductPriceEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        screen.showActionButtons(onAction)
    }
}
