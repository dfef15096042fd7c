/*
 * Captures a fragment and an enabled flag so invoking it as a composable runs renderQuickActions
 * with that flag.
 */
package app.home2

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal class HomeContentUpdateLambda(
    private val fragment: MyAccountHomeFragment,
    private val enabled: Boolean
)
{
    @Composable
    operator fun invoke() {
        fragment.renderQuickActions(enabled)
    }
}
