package stores.location

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.fragments.postLoading
import app.home.Resource
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import stores.StoresMapsDataModel
import invoicelist.InvoiceListFlowUseCase

class LocationViewModel: ViewModel(),KoinComponent{
    /**
     * Resolved lazily on first access, with viewModelScope as its parameter.
     */
    private val repositoryLazy: Lazy<InvoiceListFlowUseCase> = inject { parametersOf(viewModelScope) }
    /**
     * Holds the stores result that ResultListHandler and ThrowableLogger post into.
     */
    val stores: MutableState<Resource<List<StoresMapsDataModel>>> by initialStateDelegate<List<StoresMapsDataModel>>()

    /**
     * Loads the stores: loading first, then the list (a missing one as empty) through
     * ResultListHandler or the failure through ThrowableLogger.
     */
    fun loadStores() {
        stores.postLoading()
        repositoryLazy.value.execute(
            onError = ThrowableLogger(this),
            onSuccess = { ResultListHandler(this).invoke(it.orEmpty()) }
        )
    }
}
