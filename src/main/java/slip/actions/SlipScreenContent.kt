/*
 * Compose content lambda that draws the slip by passing its stored values and the Composer to
 * QualaLinFragment.SlipContent.
 */
package slip.actions

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.payment.QualaLinFragment
import invoice.GetBilletItem

class SlipScreenContent(
    private val fragment: QualaLinFragment,
    private val item: GetBilletItem,
    private val paymentStatus: Int,
    private val showTag: Boolean,
    private val showButtons: Boolean,
    private val onLoading: (Boolean) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Ignores the incoming changed argument and passes the stored one with its lowest bit set, so
     * 4 becomes 5 and 5 stays 5.
     */
    override fun invoke(composer: Composer, changed: Int) {
        QualaLinFragment.SlipContent(
            fragment,
            item,
            paymentStatus,
            showTag,
            showButtons,
            onLoading,
            composer,
            (this@SlipScreenContent.changed or 0x1)
        )
    }
}
