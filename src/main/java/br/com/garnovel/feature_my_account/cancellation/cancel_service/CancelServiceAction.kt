/*
 * Lists every event that CancelServiceViewModel.handleAction understands, and each one leads to a
 * state copy or a navigation call there. The data classes carry a screen, a product type, a reason
 * list or a selected index, and the objects mark plain events. Continue leads on to either
 * GetCancellationReasons or NavigateToReasonCancellation, depending on the product type.
 */
package br.com.garnovel.feature_my_account.cancellation.cancel_service

import app.cancellation.ReasonCancellationModel
import br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation.ReasonServiceCancellationScreen
import insurance.query.ProductType

sealed class CancelServiceAction {
    data class GetArgumentsCancelServiceView(val screen: CancelServiceScreen) : CancelServiceAction()
    data class GetCancellationReasons(val serviceType: ProductType) : CancelServiceAction()
    data class GetItemsText(val serviceTypeEnum: ProductType?) : CancelServiceAction()
    data class UpdateReason(val itemSelected: Int) : CancelServiceAction()
    data class GetReferenceScreen(val screen: CancelServiceScreen) : CancelServiceAction()
    /**
     * Equality depends only on the type, so any two instances are equal and share hash 0.
     * handleAction answers this action by setting isTest to false.
     */
    class UpdateTest : CancelServiceAction() {
        override fun equals(other: Any?): Boolean = this === other || other is UpdateTest
        override fun hashCode(): Int = 0
        override fun toString(): String = "UpdateTest(isTest=false)"
    }
    data class ConvertToGenericList(val list: List<ReasonCancellationModel>?) : CancelServiceAction()
    object UpdateTitle : CancelServiceAction()
    object UpdateIcon : CancelServiceAction()
    object Continue : CancelServiceAction()
    object Close : CancelServiceAction()
    object Refresh : CancelServiceAction()
    data class NavigateToReasonCancellation(
        val idService: Long?,
        val serviceType: Int?
    ) : CancelServiceAction()

    data class OpenBottomSheet(val screen: CancelServiceScreen) : CancelServiceAction()
    data class GetArgumentReasonServiceView(val screen: ReasonServiceCancellationScreen) : CancelServiceAction()
}
