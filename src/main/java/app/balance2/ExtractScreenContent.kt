/*
 * Composable function object that re-runs BalanceExtractScreen.ExtractContent with the screen,
 * action callback and flag values it captured.
 */
package app.balance2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.balance.BalanceAction
import br.com.garnovel.feature_my_account.balance.BalanceExtractScreen

internal class ExtractScreenContent(
    private val screen: BalanceExtractScreen,
    private val onChange: Function1<BalanceAction, Unit>,
    private val flags: Int,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the stored flags with the lowest bit set, together with the captured
        // changedFlags.
        screen.ExtractContent(flags or 1, changedFlags, composer, onChange)
    }
}
