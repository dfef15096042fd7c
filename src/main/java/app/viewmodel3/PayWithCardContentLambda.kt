package app.viewmodel3

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.premium_truck.SeltaDorPayWithCardFragment

class PayWithCardContentLambda(
    private val fragment: SeltaDorPayWithCardFragment,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // Bit 0 is always set on the captured flags, and p2 is ignored.
        fragment.renderFooter(p1, changed or 1)
    }
}
