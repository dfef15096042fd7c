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

/**
 * Use cases are resolved lazily on first access, and each receives this view model's scope.
 */
class ExtractViewModel : ViewModel(), KoinComponent {

    // Lazy use case dependencies
    private val ticketService by inject<SummaryUseCase> { parametersOf(viewModelScope) }
    private val cardBalanceService by inject<StatementByDateUseCase> { parametersOf(viewModelScope) }
    private val cardActionsService by inject<PaymentsByDateUseCase> { parametersOf(viewModelScope) }
    private val receiptRepository by inject<ReviewPromptUseCase> { parametersOf(viewModelScope) }
    private val receiptActions by inject<PreferencesUseCase> { parametersOf(viewModelScope) }
    private val ticketActions by inject<LoadDetailUseCase> { parametersOf(viewModelScope) }
    private val serviceClient by inject<SettingsStore>()

    // Resource states with delegation
    val itemsState by resourceState<List<InvoiceMonth>>()
    val detailState by resourceState<HeaderMonthDetailModel>()
    val listState by resourceState<List<ExtractProductDetailModel>>()
    val flagState by resourceState<Boolean>()
    val resultState by resourceState<ServiceDetailsModel>()

    /**
     * Paging and request-tracking fields are exposed mutable, so any holder of the view model can
     * change them.
     */
    val requestQueue = PagerState(0)
    var isLoading = false
    var pendingRequest: PagerState? = null

    @Suppress("unused")
    fun requestTicket(ticketNumber: String) {
        // Loading is posted before the call so observers see it before either callback posts a
        // result.
        resultState.postLoading()

        // Failure and success both land in resultState, so one observer handles this whole
        // request.
        ticketActions.execute(
            params = ticketNumber,
            onError = { exception -> resultState.postException(exception) },
            onSuccess = { details -> resultState.postSuccess(details) }
        )
    }

}
