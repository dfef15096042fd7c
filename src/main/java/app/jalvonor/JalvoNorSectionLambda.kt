package app.jalvonor

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorScreen

/**
 * Recomposition lambda for the header of [JalvoNorScreen].
 */
internal class JalvoNorSectionLambda(
    private val screen: JalvoNorScreen,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit of changedBits is always set.
        JalvoNorScreen.Header(screen, composer, changedBits or 0b0001)
    }
}
