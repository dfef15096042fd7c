/*
 * Shows every option from HomeMenu.menuItems as a tappable row with an icon, a title and, when
 * flagged, a small dot at the end. Before each row is drawn, newTagKey turns the option's action
 * id into a preference key, and optionsViewModel decides from that key whether the dot shows. A
 * tap hands the option to OptionSeenAction, which opens it through onboardingViewModel and clears
 * the same key. Both sides get their keys from newTagKey, so a key changed there changes for both.
 */
package br.com.garnovel.feature_my_account.home_all_options

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home2.HomeMenu
import app.myaccount.compose.NewTagViewModel
import app.nav.callbacks.Navigator
import app.permission.AuthCardFragment
import app.quickactions.QuickActionModel
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.userbar.Header
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyAccountHomeAllOptionsFragment : AuthCardFragment() {

    /**
     * Koin injects this with the fragment as its parameter; it is internal so that
     * OptionSeenAction can call openFilter on it.
     */
    internal val onboardingViewModel: Navigator by inject { parametersOf(this) }
    /**
     * Koin view model tied to this fragment; OptionSeenAction reads and clears tags through this
     * same instance.
     */
    internal val optionsViewModel by viewModel<NewTagViewModel>()

    @Composable
    override fun renderHeader() {
        // The back arrow goes to the activity's back dispatcher; if the fragment has no activity,
        // the click does nothing.
        Header(
            title = stringResource(R.string.account_see_all_options),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @Composable
    override fun renderBody() {
        OptionsList()
    }

    /**
     * Opens the option and clears its "new" tag (see OptionSeenAction).
     */
    fun onOptionsClick(option: QuickActionModel) = OptionSeenAction(this, option).invoke()

    @Composable
    fun OptionsList() {
        // The rows sit between two 16dp spacer items at the top and bottom.
        LazyColumn {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The rows are the shared HomeMenu.menuItems objects themselves, so the flag written
            // below stays on each object after this composition.
            items(HomeMenu.menuItems) { option ->
                // Options with a "new" tag take their badge flag from the stored preference;
                // other options keep the flag they already had.
                newTagKey(option.action)?.let {
                    // For example, action 0 gets the key ending in ShowNewTagMyOrders, and the
                    // view model's answer for that key becomes the dot flag.
                    option.hasNotification = optionsViewModel.isNewTagEnabled(it)
                }
                OptionRow(option = option, onClick = { onOptionsClick(option) })
            }

            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    @Composable
    private fun OptionRow(option: QuickActionModel, onClick: () -> Unit) {
        val colors = AppColorsLocal.LocalAppColors.current
        // The padding comes before clickable, so the 16dp and 4dp margins lie outside the tap
        // area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the title text next to it names the
            // option.
            Image(
                painter = painterResource(id = option.iconRes),
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The weight makes the title fill the space left over, which pushes the dot to the end
            // of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = option.titleRes),
                    style = AppTypographyLocal.LocalAppTypography.current.bold.size16.copy(
                        color = colors.neutral.gray1
                    )
                )
            }
            // When the flag is false, nothing is drawn and no space is kept for the dot.
            if (option.hasNotification) {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(colors.primary.main, CircleShape)
                )
            }
        }
    }

    companion object {
        /**
         * The stored "new tag" key of an option's action, or null for actions without a tag.
         */
        internal fun newTagKey(action: Int): String? = when (action) {
            0 -> "br.com.garnovel.ShowNewTagMyOrders"
            3 -> "br.com.garnovel.ShowNewTagSolneVio"
            9 -> "br.com.garnovel.ShowNewTagGarnovelBalance"
            5 -> "br.com.garnovel.ShowNewTagGarnovelServices"
            6 -> "br.com.garnovel.ShowNewTagBraleVex"
            7 -> "br.com.garnovel.ShowNewTagConsultGiftCard"
            else -> null
        }
    }
}
