package app.ticket

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.IntSize
import br.com.garnovel.feature_card.month_extract.MonthExtractFragment
import invoice.ExtractProductDetailModel
import v0.y2_2

/**
 * Wraps the captured arguments so MonthExtractBody can be handed on as a composable lambda.
 */
class ProductListSection(
    // Parâmetros capturados pela lambda externa
    private val fragment: MonthExtractFragment,
    private val startValue: Long,
    private val endValue: Long,
    private val amount: Double?,
    private val label: String,
    private val style: y2_2,
    private val items: List<ExtractProductDetailModel>?,
    private val onClick: (IntSize) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is ignored. The captured changed value is passed with its lowest bit
        // set.
        MonthExtractFragment.MonthExtractBody(
            fragment,
            startValue,
            endValue,
            amount,
            label,
            style,
            items,
            onClick,
            composer,
            changed or 1
        )
    }
}
