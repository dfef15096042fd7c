/*
 * Stores the loaded service at the tapped index on the fragment and submits its ticket number to
 * the view model.
 */
package br.com.garnovel.feature_my_account.services_contracted

import androidx.paging.compose.LazyPagingItems
import app.services.ServiceItemsModel

class ServiceSelectedCallback(
    private val items: LazyPagingItems<ServiceItemsModel>,
    private val fragment: BaseServiceListFragment
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val service = items.itemSnapshotList.items.getOrNull(index)
        fragment.selectedService = service
        // An index outside the loaded items sets selectedService to null and submits an empty
        // ticket.
        fragment.viewModel.submitTicket(service?.ticketNumber ?: "")
    }
}
