/*
 * Composable function object that re-enters BalanceExtractScreen.ScreenBody with the screen and
 * flags it captured.
 */
package app.balance2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.balance.BalanceExtractScreen

internal class ScreenBodyContent(
    private val screen: BalanceExtractScreen,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The captured flags, with the lowest bit set, take the place of the composer's changed
     * argument.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Delegate to BalanceExtractScreen.ScreenBody
        screen.ScreenBody(composer, flags or 1)
    }
}
