/*
 * Composable function object that re-enters BalanceExtractScreen.ScreenWithHandler, passing on the
 * captured screen, action handler and flags.
 */
package app.balance2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.balance.BalanceAction
import br.com.garnovel.feature_my_account.balance.BalanceExtractScreen

internal class ScreenWithHandlerContent(
    private val screen: BalanceExtractScreen,
    private val onAction: Function1<BalanceAction, Unit>,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The composer's changed argument is not forwarded; the stored flags are sent with the lowest
     * bit set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Delegate to BalanceExtractScreen.ScreenWithHandler
        screen.ScreenWithHandler(onAction, composer, flags or 1)
    }
}
