/*
 * Draws the billing card in its loading state, padded 16 dp at each side and 48 dp on top, with no
 * bottom padding.
 */
package app.session3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.addresses.showBillingCard

object DividerComposable : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showBillingCard(
            modifier = Modifier.padding(
                start = 16.dp, top = 48.dp, end = 16.dp
            ),
            isLoading = true
        )
    }

}
