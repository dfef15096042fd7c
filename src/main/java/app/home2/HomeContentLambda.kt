/*
 * Captures a fragment and flags so a composable call can later run renderEmptyOrders with them.
 */
package app.home2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal class HomeContentLambda(
    private val fragment: MyAccountHomeFragment,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        fragment.renderEmptyOrders(flags)
    }
}
