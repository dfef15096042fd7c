/*
 * Renders one row of the all-options list. For the option at the given index, it refreshes the
 * badge flag from the fragment's view model and then draws a SelectableItem whose click passes
 * that option back to the fragment.
 */
package app.myaccount.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_my_account.home_all_options.MyAccountHomeAllOptionsFragment
import components.SelectableItem
import app.quickactions.QuickActionModel

internal class MyAccountOptionsItemsContent(
    private val items: List<QuickActionModel>,
    private val fragment: MyAccountHomeAllOptionsFragment
) {
    /**
     * The scope argument is not used; only index matters.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside the list. The option is the same object held in items, so the
        // assignments below change the stored model itself.
        val option = items[index]
        // Options with a "new" tag take their badge flag from the stored preference
        when (option.action) {
            // Types not listed here keep whatever hasNotification value they already had.
            0 -> option.hasNotification = fragment.optionsViewModel.isNewTagEnabled("br.com.garnovel.ShowNewTagMyOrders")
            // Example: for action 3 with nothing stored under this key, isNewTagEnabled returns
            // true, so the badge is shown.
            3 -> option.hasNotification = fragment.optionsViewModel.isNewTagEnabled("br.com.garnovel.ShowNewTagSolneVio")
            9 -> option.hasNotification = fragment.optionsViewModel.isNewTagEnabled("br.com.garnovel.ShowNewTagGarnovelBalance")
            5 -> option.hasNotification = fragment.optionsViewModel.isNewTagEnabled("br.com.garnovel.ShowNewTagGarnovelServices")
            6 -> option.hasNotification = fragment.optionsViewModel.isNewTagEnabled("br.com.garnovel.ShowNewTagBraleVex")
            7 -> option.hasNotification = fragment.optionsViewModel.isNewTagEnabled("br.com.garnovel.ShowNewTagConsultGiftCard")
        }

        // showBadge reads hasNotification after the when block, so it uses the refreshed value;
        // the title and icon come from the option's resource ids.
        SelectableItem(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            text = stringResource(id = option.titleRes),
            iconModifier = Modifier.size(56.dp),
            onClick = { fragment.onOptionsClick(option) },
            icon = option.iconRes,
            showBadge = option.hasNotification
        )
    }
}
