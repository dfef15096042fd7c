package anticipate.summary

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.anticipate_payment.AnticipatePaymentSummaryFragment
import kotlin.jvm.internal.Lambda

class SummaryListLambda(

    private val `fragment`: AnticipatePaymentSummaryFragment,

    private val items: List<MonthExtractModel>,

    private val label: String,

    private val dirty: Int,
) : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {

    /**
     * Ignores changed and forwards the captured label and items, with bit 0 forced on in dirty.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        fragment.ExtractSection(dirty or 0b0001, composer, label, items)
    }
}
