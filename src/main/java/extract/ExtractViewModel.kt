/*
 * Holds the extract screen's state. Its use cases are injected lazily through Koin, each with
 * viewModelScope as the injection parameter, and there is one resource state for each kind of
 * result: invoice months, statement header, late payments, review prompt and premium details. The
 * pager state and the isLoading, keepData and monthTabsState fields are plain mutable values that
 * the screen reads and writes. requestTicket posts loading and then runs the detail use case,
 * which reports either failure or success into premiumResource.
 */
package extract

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.fragments.resourceState
import app.onboarding.PreferencesUseCase
import app.onboarding.ReviewPromptUseCase
import app.repository.SettingsStore
import insurance.query.LoadDetailUseCase
import invoice.ExtractProductDetailModel
import invoice.HeaderMonthDetailModel
import invoice.InvoiceMonth
import app.koin.KoinComponent
import com.google.accompanist.pager.PagerState
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import service.model.ServiceDetailsModel
import usecases.PaymentsByDateUseCase
import usecases.StatementByDateUseCase
import usecases.SummaryUseCase

class ExtractViewModel : ViewModel(), KoinComponent {

    // Lazy use case dependencies
    val invoicesUseCase by inject<SummaryUseCase> { parametersOf(viewModelScope) }
    val statementUseCase by inject<StatementByDateUseCase> { parametersOf(viewModelScope) }
    val lateInvoiceUseCase by inject<PaymentsByDateUseCase> { parametersOf(viewModelScope) }
    val reviewUseCase by inject<ReviewPromptUseCase> { parametersOf(viewModelScope) }
    internal val receiptActions by inject<PreferencesUseCase> { parametersOf(viewModelScope) }
    private val ticketActions by inject<LoadDetailUseCase> { parametersOf(viewModelScope) }
    /**
     * SettingsStore is the only dependency injected without parameters.
     */
    val settingsStore by inject<SettingsStore>()

    // Resource states with delegation
    val invoicesResource by resourceState<List<InvoiceMonth>>()
    val statementResource by resourceState<HeaderMonthDetailModel>()
    val lateInvoiceResource by resourceState<List<ExtractProductDetailModel>>()
    val reviewResource by resourceState<Boolean>()
    val premiumResource by resourceState<ServiceDetailsModel>()

    /**
     * Starts on page 0. monthTabsState, unlike this, stays null until the screen assigns it.
     */
    val pagerState = PagerState(0)
    var isLoading = false

    /** Set before leaving for a payment flow, so the loaded results are kept for the next view. */
    var keepData = false
    var monthTabsState: PagerState? = null

    @Suppress("unused")
    fun requestTicket(ticketNumber: String) {
        // Loading is posted before the request starts, so observers of premiumResource see it
        // before either outcome arrives.
        premiumResource.postLoading()

        // Failure and success both land in premiumResource, so one observer handles this whole
        // request.
        ticketActions.execute(
            params = ticketNumber,
            onError = { exception -> premiumResource.postException(exception) },
            onSuccess = { details -> premiumResource.postSuccess(details) }
        )
    }

}
