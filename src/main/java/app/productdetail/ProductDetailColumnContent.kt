/*
 * Lays out the product detail screen as a tab row above a three-page horizontal pager. Both share
 * one PagerState, so a tab tap and a swipe move the same page index. The middle tab's label
 * switches between withdrawal and delivery from the product's flag. Each page is drawn by a new
 * ProductDetailPagerContent, which gets the shared loading states, coroutine scope, pager state
 * and payment visibility callback.
 */
package app.productdetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.tabs.PagerTabRow
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
internal class ProductDetailColumnContent(
    private val pagerState: PagerState,
    private val fragment: BaseProductDetailFragment,
    private val scope: CoroutineScope,
    private val paymentLoading: MutableState<Boolean>,
    private val productLoading: MutableState<Boolean>,
    private val onPaymentVisibilityChanged: (Boolean) -> Unit,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        PagerTabRow(
            pagerState,
            listOf(
                stringResource(R.string.product_detail_product),
                if (fragment.getProduct()?.isWithdrawal == true) {
                    stringResource(R.string.product_detail_withdrawal)
                } else {
                    stringResource(R.string.product_detail_delivery)
                },
                stringResource(R.string.product_detail_pay)
            ),
            onClick = LaunchDelayedProgressAction(scope, pagerState)
        )

        // count must match the three labels above and the three page cases in
        // ProductDetailPagerContent. A page outside 0 to 2 would render nothing there.
        HorizontalPager(
            count = 3,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            verticalAlignment = Alignment.CenterVertically,
        ) { page ->
            ProductDetailPagerContent(
                fragment,
                paymentLoading,
                productLoading,
                scope,
                pagerState,
                onPaymentVisibilityChanged
            ).apply {
                // invoke is an extension on PagerScope. It can be called here because apply
                // supplies the ProductDetailPagerContent receiver and the pager lambda supplies
                // the PagerScope receiver.
                invoke(page)
            }
        }
    }
}
