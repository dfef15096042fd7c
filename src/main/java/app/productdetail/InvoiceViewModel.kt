/*
 * Holds two resource flows for the invoice screen. orderFlow is filled from outside through
 * InvoiceLoadedHandler and InvoiceErrorHandler. slipFlow is filled by downloadSlip with a loading
 * state, then either the slip bytes or the error.
 */
package app.productdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import order.OrderDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import orders.FetchOrderDetailUseCase
import orders.FetchOrderUseCase

/**
 * InvoiceViewModel:
 * ------------------
 * O que faz:
 *  - Expoe Resource<OrderDetails> (orderFlow).
 *  - Orquestra download de slip (byte[]) e popula slipFlow.
 */
class InvoiceViewModel : ViewModel(), KoinComponent {

    /**
     * Koin's inject is lazy, so the use case is created on first access and receives
     * viewModelScope as its definition parameter.
     */
    val fetchOrderDetailUseCase by inject<FetchOrderDetailUseCase> { parametersOf(viewModelScope) }
    private val slipService by inject<FetchOrderUseCase> { parametersOf(viewModelScope) }

    val orderFlow by ResourceDelegates.initialStateDelegate<OrderDetails>()

    val slipFlow by ResourceDelegates.initialStateDelegate<ByteArray>()

    fun downloadSlip(orderNumber: String) {
        // Loading is posted before the request starts, so whichever callback fires afterwards
        // posts the last state.
        slipFlow.postLoading()
        slipService.execute(
            orderNumber,
            onError = { e -> slipFlow.postException(e) },
            onSuccess = { bytes -> slipFlow.postSuccess(bytes) }
        )
    }
}
