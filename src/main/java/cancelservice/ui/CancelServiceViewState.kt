/*
 * Holds the cancellation screen's data as a data class whose copies the view models swap in.
 * isLoading and error are also handed to BaseViewState's constructor. error is a var, so it can be
 * cleared in place without making a copy.
 */
package cancelservice.ui

import app.cancellation.ReasonCancellationModel
import app.cancelreason.CancelReasonBottomSheet
import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceScreen
import br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation.ReasonServiceCancellationScreen
import insurance.query.ProductType
import viewstate.BaseViewState

/**
 * Screen state. isLoading and error override the ones of BaseViewState.
 */
data class CancelServiceViewState(
    override val isLoading: Boolean,
    override var error: Throwable?,
    val idService: Long?,
    val serviceType: Int,
    val serviceTypeEnum: ProductType,
    val itemsText: List<String>,
    val titleCancelService: String,
    val cancelServiceScreen: CancelServiceScreen,
    val reasonCancellationScreen: ReasonServiceCancellationScreen,
    val listReasonsCancellationModel: List<ReasonCancellationModel>?,
    val itemSelected: Int,
    val image: Int?,
    val isTest: Boolean,
    val reasonsCancellationBottomSheet: CancelReasonBottomSheet?,
    val listOfPairs: List<Pair<Int, String>>?,
) : BaseViewState(error, isLoading) {

    /**
     * Builds the starting state: not loading and no error. idService is 0 rather than null, and
     * itemSelected is -1 so nothing is selected. The lists are empty, and there is no image or
     * bottom sheet.
     */
    constructor() : this(
        isLoading = false,
        error = null,
        idService = 0L,
        serviceType = 1,
        serviceTypeEnum = ProductType.PREMIUM_PROTECTION,
        itemsText = emptyList(),
        titleCancelService = "",
        cancelServiceScreen = CancelServiceScreen(),
        reasonCancellationScreen = ReasonServiceCancellationScreen(),
        listReasonsCancellationModel = emptyList(),
        itemSelected = -1,
        image = null,
        isTest = false,
        reasonsCancellationBottomSheet = null,
        listOfPairs = emptyList(),
    )

    /**
     * Changes this instance instead of making a copy, so every holder of this state object sees
     * the error cleared.
     */
    override fun clearError() {
        error = null
    }
}
