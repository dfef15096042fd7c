/*
 * Builds the trailing lazy list item. It calls the fragment's renderEmptyOrders with the current
 * unread count and adds an 8 dp gap after it. Because the state is read here, the item recomposes
 * when the count changes.
 */
package app.home2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment

internal fun HomeItemLambda(fragment: MyAccountHomeFragment): @Composable LazyItemScope.() -> Unit = {
    fragment.renderEmptyOrders(fragment.unreadCountState.value)
    Spacer(modifier = Modifier.height(8.dp))
}
