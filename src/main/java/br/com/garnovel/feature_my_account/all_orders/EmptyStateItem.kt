package br.com.garnovel.feature_my_account.all_orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.artech.eaplic.garnovel.R

class EmptyStateItem(private val fragment: AllOrdersFragment) {
    /** Empty state: no orders at all, or no orders matching the current filters */
    @Composable
    fun LazyItemScope.Render() {
        // All three filters must be empty to mean the user has no orders at all. Otherwise,
        // filters are hiding results.
        if (fragment.getOrderNumberFilter().isEmpty() and fragment.appliedSearchFilter.value.isEmpty() and fragment.getSearchQuery().isEmpty()) {
            fragment.renderOrderHeader(
                title = stringResource(R.string.all_orders_empty_state_no_orders_title),
                description = stringResource(R.string.all_orders_empty_state_no_orders_text),
                buttonText = stringResource(R.string.account_to_shopping),
                onButtonClick = {
                    fragment.trackClick(
                        screenNameAction = "Acompanhar Meus Pedidos | Status",
                        eventNameAction = "go_shopping"
                    )
                    fragment.eventBus.value.onNavigateUp()
                }
            )
        } else {
            fragment.renderOrderHeader(
                title = stringResource(R.string.all_orders_empty_state_title),
                description = stringResource(R.string.all_orders_empty_state_text),
                buttonText = stringResource(R.string.all_orders_empty_state_clean_search),
                onButtonClick = {
                    fragment.trackClick(
                        screenNameAction = "Acompanhar Meus Pedidos | Status",
                        eventNameAction = "clean_orders_search"
                    )
                    if (fragment.getOrderNumberFilter().isNotEmpty()) {
                        fragment.orderNumberFilter.value = ""
                        fragment.appliedSearchFilter.value = ""
                    } else {
                        fragment.searchQuery.value = ""
                    }
                }
            )
        }
    }
}
