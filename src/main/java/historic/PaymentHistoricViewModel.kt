/*
 * Loads payment history through the injected use case and keeps three Compose states: the full
 * list, the distinct years it spans, and the entries of one chosen year. load must run and succeed
 * before filterByPosition, because filterByPosition reads both listState and filterState.
 */
package historic

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import extensions.postException
import extensions.postLoading
import app.fragments.postSuccess
import app.home.Resource
import app.payment.PaymentHistoricModel
import bellara.BellaRaUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PaymentHistoricViewModel : ViewModel(), KoinComponent {

    /**
     * The use case is resolved from Koin with viewModelScope as its parameter, so its scope
     * belongs to this ViewModel.
     */
    private val repository: BellaRaUseCase by inject { parametersOf(viewModelScope) }

    val listState: MutableState<Resource<List<PaymentHistoricModel>>> by ResourceDelegates.initialStateDelegate()

    val selectionState: MutableState<Resource<List<PaymentHistoricModel>>> by ResourceDelegates.initialStateDelegate()
    val filterState: MutableState<Resource<List<Int>>> by ResourceDelegates.initialStateDelegate()

    /** Loads the payment history; the years it spans, in order, become filterState. */
    fun load() {
        listState.postLoading()
        repository.execute(onError = ::onInvoiceError, onSuccess = ::onInvoiceSuccess)
    }

    fun onInvoiceSuccess(list: List<PaymentHistoricModel>) {
        listState.postSuccess(list)
        filterState.postSuccess(list.map { it.year }.distinct().sorted())
    }

    fun onInvoiceError(error: Throwable) {
        listState.postException(error)
    }

    /**
     * position indexes the sorted year list, so with years [2021, 2023] position 1 keeps only the
     * 2023 entries. If filterState has no data, the year compared is 0. If listState has no data,
     * the selection is empty.
     */
    fun filterByPosition(position: Int) {
        if (position != -1) {
            selectionState.postSuccess(
                listState.value.data?.filter {
                    it.year == (filterState.value.data?.get(position) ?: 0)
                } ?: emptyList()
            )
        } else {
            // -1 clears the selection
            selectionState.postSuccess(emptyList())
        }
    }
}
