/*
 * Holds ticket state for a screen. loadTicket sets ticketDetail to loading, then asks the injected
 * LoadDetailUseCase for the ticket and posts either its error or its result to that same state.
 * Both use cases receive viewModelScope as a Koin parameter.
 */
package app.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import insurance.query.LoadDetailUseCase
import invoice.ExtractProductDetailModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import service.model.ServiceDetailsModel
import usecases.PaymentsByDateUseCase

class TicketViewModel : ViewModel(), KoinComponent {
    /**
     * Exposed as a Lazy, so the use case is created only when its value is first accessed.
     */
    val userSession: Lazy<PaymentsByDateUseCase> = inject { parametersOf(viewModelScope) }

    private val ticketService: LoadDetailUseCase by inject { parametersOf(viewModelScope) }
    val tickets by initialStateDelegate<List<ExtractProductDetailModel>>()

    fun loadTicket(ticketNumber: String) {
        ticketDetail.postLoading()
        ticketService.execute(ticketNumber, { ticketDetail.postException(it) }) { ticketDetail.postSuccess(it) }
    }

    val ticketDetail by initialStateDelegate<ServiceDetailsModel>()
}
