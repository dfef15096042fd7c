/*
 * Holds the state of one invoice download for the UI. downloadInvoice marks the status as loading,
 * then hands the sale identifier to an injected use case, whose error or success callback posts
 * the matching result to that same status.
 */
package purchase.detail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.home.Resource
import usecase.payment.StringFlowUseCase
import kotlin.LazyThreadSafetyMode
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class InvoiceDownloadViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved on first access, with the view model's coroutine scope passed as the injection
     * parameter.
     */
    val service: StringFlowUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    val status: MutableState<Resource<String>> by ResourceDelegates.initialStateDelegate<String>()

    fun downloadInvoice(guidSale: String){
        status.postLoading()
        service.execute(
            params = guidSale,
            onError = {
                status.postException(it)
            },
            onSuccess = {
                status.postSuccess(it)
            }
        )
    }

}
