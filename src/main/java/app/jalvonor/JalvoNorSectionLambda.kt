/*
 * Binds a screen so its TitleSection can be drawn later as a no-argument call, which must still be
 * made from within another composable function.
 */
package app.jalvonor

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorScreen

/**
 * Draws the header (title section) of [JalvoNorScreen].
 */
internal class JalvoNorSectionLambda(
    private val screen: JalvoNorScreen
) {
    @Composable
    operator fun invoke() {
        screen.TitleSection()
    }
}
