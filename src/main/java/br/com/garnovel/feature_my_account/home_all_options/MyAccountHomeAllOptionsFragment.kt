package br.com.garnovel.feature_my_account.home_all_options

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.myaccount.compose.MyAccountOptionsItemsContent
import com.artech.eaplic.garnovel.R
import app.home2.HomeMenu
import app.myaccount.compose.NewTagViewModel
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.permission.AuthCardFragment
import toolbar.AcSimpleTitle

/**
 * Full list of My Account options. Each row's click goes through OptionSeenAction, which reads
 * both properties below.
 */
class MyAccountHomeAllOptionsFragment : AuthCardFragment() {

    /**
     * Koin receives this fragment as the parameter when resolving the navigator.
     */
    internal val onboardingViewModel: Navigator by inject { parametersOf(this) }
    internal val optionsViewModel by viewModel<NewTagViewModel>()

    @Composable
    override fun renderHeader() {
        OptionsList()
    }

    @Composable
    override fun renderBody() {
        AcSimpleTitle(
            title = stringResource(R.string.account_see_all_options),
            showDivider = false,
            onBackPress = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @Composable
    fun OptionsList() {
        LazyColumn {
            // The 16dp spacers before and after the items keep the first and last rows off the
            // list edges.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Each option gets its own handler, bound to this fragment and that option.
            items(HomeMenu.menuItems) { option ->
                MyAccountOptionsItemsContent(
                    option = option,
                    onClick = OptionSeenAction(this@MyAccountHomeAllOptionsFragment, option)
                )
            }

            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
