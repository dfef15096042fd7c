package app.productdetail

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

internal class ProductDetailContentWrapper(
    private val fragment: BaseProductDetailFragment,
    private val onPaymentVisibilityChanged: (Boolean) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() {
        with(fragment) {
            // The lowest bit of changedFlags is forced on before passing; defaultFlags goes
            // through unchanged.
            BottomSheetContent(changedFlags or 1, defaultFlags, onPaymentVisibilityChanged)
        }
    }
}
