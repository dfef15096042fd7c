/*
 * Holds a month-extract body's inputs so the body can be passed around as an object. Its
 * composable invoke forwards every captured value, unchanged and in order, to
 * fragment.MonthExtractBody. The values are the start and end sizes, amount, label, scroll state,
 * items and click callback.
 */
package app.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntSize
import br.com.garnovel.feature_card.month_extract.MonthExtractFragment
import invoice.ExtractProductDetailModel
import androidx.compose.foundation.ScrollState

class ProductListSection(
    // Parâmetros capturados pela lambda externa
    private val fragment: MonthExtractFragment,
    private val startValue: IntSize,
    private val endValue: IntSize,
    private val amount: Double?,
    private val label: String,
    private val style: ScrollState,
    private val items: List<ExtractProductDetailModel>?,
    private val onClick: (IntSize) -> Unit,
) {

    @Composable
    operator fun invoke() {
        fragment.MonthExtractBody(
            startValue,
            endValue,
            amount,
            label,
            style,
            items,
            onClick
        )
    }
}
