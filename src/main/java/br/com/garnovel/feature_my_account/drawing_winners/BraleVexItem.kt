/*
 * Renders one paged lucky-number entry as a winner card followed by a 16 dp gap. The entry is read
 * by index from the paging items, and its fields are passed to the screen's WinnerCard as display
 * strings.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.format.DateUtils
import app.luckynumber.LuckyNumberInfoModel
import insurance.query.ProductType

class BraleVexItem(
    private val items: LazyPagingItems<LuckyNumberInfoModel>,
    private val screen: BraleVexScreen
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        // Indexing LazyPagingItems also tells Paging this position was reached, which can start
        // the next page load. While the item is not loaded, the result is null, so every field
        // below has a fallback.
        val item = items[index]

        screen.WinnerCard(
            drawingNumber = "${item?.drawingNumber ?: ""}",
            title = screen.rewardTitle(item?.service ?: ProductType.PREMIUM_TRUCK),
            date = item?.date?.let { DateUtils.format(DateUtils.parse(it)) } ?: "",
            rewardImage = screen.rewardIconRes(item?.service ?: ProductType.PREMIUM_TRUCK),
            branch = "${item?.branch ?: ""}",
            luckyNumber = "${item?.winningNumber ?: ""}",
            personName = "${item?.winnerName ?: ""}",
            onClick = {}
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
