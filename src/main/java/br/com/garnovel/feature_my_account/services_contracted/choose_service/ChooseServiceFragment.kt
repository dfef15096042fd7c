/*
 * Shows a dialog where the user picks one of four product types, and the choice reaches the
 * navigator as a tab index. The header composes the type list and, when the fragment was opened
 * with a previous destination, sends the back button home. The body shows the titled dialog, and
 * dismissing it also goes home. Each row's click is tied to its type through
 * ServiceTypeClickAction, which passes that type to ServiceTypeList's onSelect.
 */
package br.com.garnovel.feature_my_account.services_contracted.choose_service

import app.addresses.selectableItem
import myaccount.ItemComposables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.permission.DialogScaffold
import com.artech.eaplic.garnovel.R
import myaccount.MyAccountViewModel
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import insurance.query.ProductType

class ChooseServiceFragment
    : DialogScaffold() {

    // This flag is read again from the arguments on each header composition. It stays false when
    // there are no arguments or the key is missing, because Bundle.getBoolean defaults to false.
    private var hasPreviousDestination = false

    // Koin resolves the Navigator with this fragment as a parameter, and it handles both going
    // home and switching tabs.
    private val serviceViewModel: Navigator by inject { parametersOf(this) }
    internal val serviceTypeViewModel: MyAccountViewModel by viewModel()

    @Composable
    override fun renderHeader() {
        arguments?.let {
            hasPreviousDestination = it.getBoolean("argPreviousDestination")
        }

        // With no previous destination, no handler is installed and the back press keeps its
        // default behaviour.
        if (hasPreviousDestination) {
            BackHandler { serviceViewModel.openHome() }
        }

        ServiceContent()
    }

    @Composable
    override fun renderBody() {
        ShowDialog(
            title = stringResource(R.string.garnovel_services),
            onDismiss = { serviceViewModel.openHome() },
            dismissible = true
        )
    }

    @Composable
    fun ServiceContent() {
        Column(Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Only the selected type's code reaches the navigator, so choosing MULTI_INSURANCE
            // sets the tab index to MULTI_INSURANCE.code.
            ServiceTypeList(
                onSelect = {
                    serviceViewModel.setTabIndex(it.code)
                }
            )
        }
    }

    @Composable
    fun ServiceTypeList(
        onSelect: (ProductType) -> Unit
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            item(content = ItemComposables.spacerSmallItem)

            // This list sets the order of the rows on screen, and ServiceTypeItem supplies each
            // row's icon and title.
            val listItems = listOf(
                ProductType.PREMIUM_TRUCK,
                ProductType.PREMIUM_PROTECTION,
                ProductType.PREMIUM_WARRANTY,
                ProductType.MULTI_INSURANCE
            )

            // Each row gets its own ServiceTypeClickAction, which fixes the type that row reports.
            items(listItems) { serviceType ->
                ServiceTypeItem(serviceType, ServiceTypeClickAction(onSelect, serviceType))
            }


            item(content = ItemComposables.spacerLargeItem)
        }
    }

    /**
     * One service type: its icon and name, the whole row clickable.
     */
    @Composable
    fun ServiceTypeItem(type: ProductType, onClick: () -> Unit) {
        // Both when expressions have no else, so they must cover every ProductType, and a new
        // constant will not compile until both get a branch.
        val icon = when (type) {
            ProductType.PREMIUM_PROTECTION -> R.drawable.icon_outline_reward_protect
            ProductType.PREMIUM_WARRANTY -> R.drawable.icon_outline_reward
            ProductType.MULTI_INSURANCE -> R.drawable.icon_outline_shield_multiple
            ProductType.PREMIUM_TRUCK -> R.drawable.icon_outline_truck_reward
        }
        val title = when (type) {
            ProductType.PREMIUM_PROTECTION -> R.string.award_protection
            ProductType.PREMIUM_WARRANTY -> R.string.award_guarantee
            ProductType.MULTI_INSURANCE -> R.string.multi_insurance
            ProductType.PREMIUM_TRUCK -> R.string.award_truck
        }
        selectableItem(
            modifier = Modifier.padding(vertical = 4.dp),
            title = stringResource(id = title),
            icon = icon,
            onClick = onClick
        )
    }
}
