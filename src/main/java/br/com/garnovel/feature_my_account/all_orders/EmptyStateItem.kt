/*
 * Renders the orders list's empty state in one of two variants, chosen from the fragment's three
 * filter strings. With no filters set, its button logs go_shopping and navigates up. With any
 * filter set, its button logs clean_orders_search and clears filters.
 */
package br.com.garnovel.feature_my_account.all_orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.artech.eaplic.garnovel.R

class EmptyStateItem(private val fragment: AllOrdersFragment) {
    /** Empty state: no orders at all, or no orders matching the current filters */
    @Composable
    fun LazyItemScope.Render() {
        // `and` does not short-circuit, so all three values are read. Any non-empty string picks
        // the filtered variant, e.g. searchQuery "abc" with both others empty.
        if (fragment.orderNumberFilter.value.isEmpty() and fragment.appliedSearchFilter.value.isEmpty() and fragment.searchQuery.value.isEmpty()) {
            fragment.EmptyState(
                title = stringResource(R.string.all_orders_empty_state_no_orders_title),
                message = stringResource(R.string.all_orders_empty_state_no_orders_text),
                buttonText = stringResource(R.string.account_to_shopping),
                onClick = {
                    fragment.logClick(
                        screen = "Acompanhar Meus Pedidos | Status",
                        button = "go_shopping"
                    )
                    fragment.eventBus.onNavigateUp()
                }
            )
        } else {
            fragment.EmptyState(
                title = stringResource(R.string.all_orders_empty_state_title),
                message = stringResource(R.string.all_orders_empty_state_text),
                buttonText = stringResource(R.string.all_orders_empty_state_clean_search),
                onClick = {
                    fragment.logClick(
                        screen = "Acompanhar Meus Pedidos | Status",
                        button = "clean_orders_search"
                    )
                    if (fragment.orderNumberFilter.value.isNotEmpty()) {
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
