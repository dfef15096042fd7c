package cancelservice.ui

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceScreen

internal class CancelServiceContent(
    private val screen: CancelServiceScreen,
    private val title: String,
    private val flags: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {

    // Recomposes the screen content with the captured arguments
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of flags is always set before forwarding. The incoming changed value is
        // ignored.
        screen.InfoRow(flags or 1, mode, composer, title)
    }
}
