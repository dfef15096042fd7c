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
            // The compiler passes the change flags itself; changedFlags and defaultFlags are kept
            // for the callers that build this wrapper.
            BottomSheetContent(onPaymentVisibilityChanged)
        }
    }
}
