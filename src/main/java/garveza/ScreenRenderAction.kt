package garveza

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaScreen
import kotlin.jvm.functions.Function2

/**
 * Compose restart lambda that re-invokes ContactOption with the captured arguments; the incoming
 * changedMask is ignored, and bit 0 of flags is always set.
 */
class ScreenRenderAction(
    private val screen: GarveZaScreen,
    private val stage: Int,
    private val code: String,
    private val destination: String,
    private val onResult: (String) -> Unit,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedMask: Int) {
        val unused = GarveZaScreen.NO_FLAGS
        // Re-runs the contact option with the stored arguments and the changed flags marked as forced
        screen.ContactOption(stage, flags or 1, composer, code, destination, onResult)
    }
}
