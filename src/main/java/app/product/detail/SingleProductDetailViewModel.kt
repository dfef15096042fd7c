/*
 * Downloads an order's invoice as bytes and reports progress through a Compose state.
 * downloadInvoice first posts loading, then the injected use case delivers either an exception or
 * the bytes through the matching post helper on invoiceState.
 */
package app.product.detail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.home.Resource
import orders.FetchOrderUseCase

internal class SingleProductDetailViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved on first access, with viewModelScope handed to the Koin definition as a parameter.
     */
    private val invoiceRepository: FetchOrderUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(viewModelScope) }

    val invoiceState: MutableState<Resource<ByteArray>> by initialStateDelegate()

    fun downloadInvoice(orderNumber: String) {
        // Loading is posted before execute starts, so a result that arrives right away is not
        // overwritten by the loading state.
        invoiceState.postLoading()
        invoiceRepository.execute(orderNumber, invoiceState::postException, invoiceState::postSuccess)
    }
}
