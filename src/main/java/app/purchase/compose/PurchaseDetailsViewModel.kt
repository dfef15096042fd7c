/*
 * Loads product variation details and ticket details through use cases injected with Koin, each
 * given viewModelScope as a parameter. Each load moves its own state holder to loading first and
 * then to success or error from the use case callbacks. The two loads are independent and share no
 * state.
 */
package app.purchase.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import insurance.query.LoadDetailUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import product.VariationUseCase
import product.model.ProductDetailModel
import app.home.Resource
import service.model.ServiceDetailsModel
import app.fragments.ResourceDelegates
import state.postException
import state.postLoading
import state.postSuccess

class PurchaseDetailsViewModel : ViewModel(), KoinComponent {

    private val service: VariationUseCase by inject { parametersOf(viewModelScope) }
    private val ticketService: LoadDetailUseCase by inject { parametersOf(viewModelScope) }

    val productDetailState by ResourceDelegates.initialState<ProductDetailModel>()

    val ticketState by ResourceDelegates.initialState<ServiceDetailsModel>()

    /** The product's image and store, from the server. */
    fun loadProductDetail(idVariation: Int, branchCode: String, saleType: Int) {
        // Loading is posted before execute, so observers see it before either callback can run.
        productDetailState.postLoading()
        service.execute(
            VariationUseCase.Params(idVariation, branchCode, saleType),
            onError = ReportErrorAction(this),
            onSuccess = { (it as? ProductDetailModel)?.let(ReportResultAction(this)) },
        )
    }

    /**
     * The ticket number is passed through unchanged. Its error or result goes straight into
     * ticketState.
     */
    fun loadInsurance(ticketNumber: String) {
        ticketState.postLoading()

        ticketService.execute(
            ticketNumber,
            onError = {
                ticketState.postException(it)
            },
            onSuccess = {
                ticketState.postSuccess(it)
            },
        )
    }
}
