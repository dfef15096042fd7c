/*
 * Turns the fragment's orders list rendering into a composable taking a composer and change flags.
 * When invoked, it passes the stored flags with the lowest bit set.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal class FragmentContent(
    private val DEFAULT_FLAGS: Int,
    private val fragment: MyAccountHomeFragment
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        MyAccountHomeFragment.renderOrdersList(fragment, composer, DEFAULT_FLAGS or 1)
    }
}
