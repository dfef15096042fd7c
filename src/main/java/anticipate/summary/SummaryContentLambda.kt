/*
 * Two-argument composable callback that renders the fragment's ValueRow with a captured label and
 * dirty flags.
 */
package anticipate.summary

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.anticipate_payment.AnticipatePaymentSummaryFragment
import kotlin.jvm.internal.Lambda

class SummaryContentLambda(

    private val `fragment`: AnticipatePaymentSummaryFragment,

    private val label: String,

    private val dirty: Int,
) : Lambda<Unit>(2),
        Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Bit 0 is forced on, so dirty 4 becomes 5.
        fragment.ValueRow(dirty or 0b0001, composer, label)
    }
}
