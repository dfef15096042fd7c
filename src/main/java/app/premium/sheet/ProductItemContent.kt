package app.premium.sheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.capitalizeWords
import app.state.DrawPurchaseDetail
import br.com.garnovel.feature_card.dialog.product.ProductListDetailFragment
import br.com.garnovel.feature_card.dialog.product.ProductStateUpdater
import invoice.ExtractProductDetailModel
import invoice.SaleItemsModel

class ProductItemContent(
    private val items: List<SaleItemsModel>,
    private val fragment: ProductListDetailFragment,
    private val onItemClick: ExtractProductDetailModel
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // A missing name stays null and a missing installment value shows as 0.0; detail is
        // allowed only when the fragment's product detail exists and has multiple installments.
        // An item open to detail has its amount underlined.
        DrawPurchaseDetail(
            onClick = ProductStateUpdater(fragment, item, onItemClick),
            title = item.name?.capitalizeWords(),
            amount = (item.installmentValue ?: 0.0),
            compact = (fragment.productDetail?.hasMultipleInstallments() ?: false)
        )
        // Adds 8dp below each item to separate list rows.
        Spacer(Modifier.padding(bottom = 8.dp))
    }
}
