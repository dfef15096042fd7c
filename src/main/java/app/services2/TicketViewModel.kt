/*
 * Holds the ticket screen's use cases, injected through Koin with viewModelScope passed as a
 * parameter to each, and exposes resource states for views to observe. submitTicket drives
 * ticketState. The paging factory reads servicesUseCase, and the relays and handler in this
 * package post to submitState.
 */
package app.services2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.fragments.resourceStateDelegate
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import insurance.query.ListHistoryUseCase
import insurance.query.LoadDetailUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import service.model.ServiceDetailsModel
import app.services.ServiceItemsModel
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class TicketViewModel : ViewModel(), KoinComponent {
    val servicesUseCase by inject<ListHistoryUseCase> { parametersOf(viewModelScope) }
    private val ticketUseCase by inject<LoadDetailUseCase> { parametersOf(viewModelScope) }
    val lookupUseCase by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
    val userUseCase by inject<DeleteUserUseCase> { parametersOf(viewModelScope) }
    val ticketState by resourceStateDelegate<ServiceDetailsModel>()
    val servicesState by resourceStateDelegate<Flow<PagingData<ServiceItemsModel>>>()
    private val userState by resourceStateDelegate<Unit>()
    val submitState by resourceStateDelegate<Unit>()


    /**
     * Loading is posted first so observers see it before the use case reports either an exception
     * or the loaded ServiceDetailsModel on ticketState.
     */
    fun submitTicket(ticketNumber: String) {
        ticketState.postLoading()
        ticketUseCase.execute(
            ticketNumber,
            { ticketState.postException(it) },
            { ticketState.postSuccess(it) }
        )
    }
}
