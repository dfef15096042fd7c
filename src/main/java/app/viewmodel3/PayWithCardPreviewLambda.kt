package app.viewmodel3

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.premium_truck.SeltaDorPayWithCardFragment

class PayWithCardPreviewLambda(
    private val fragment: SeltaDorPayWithCardFragment,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        // The captured flags are forwarded with bit 0 set, and the incoming p2 is ignored.
        fragment.renderPasswordFields(p1, changed or 1)
    }
}
