package app.repository

import kotlinx.coroutines.flow.Flow

import app.cancellation.ReasonCancellationModel
import cancel.CancelReasonUseCase
import order.UserOrder

interface ArticleSource {
    fun articles(): Flow<List<ReasonCancellationModel>>

    fun refinedDescription(id: Long, description: String): Flow<Any?>

    fun readOnClick(doNotShowAgainClicked: CancelReasonUseCase.Params): Flow<Boolean>

    /**
     * Emits raw bytes, or null.
     */
    fun getImageBitmap(templateUrl: String): Flow<ByteArray?>

    /**
     * Only page is required; status and both dates may be null.
     */
    fun getParcels(page: Int, status: String?, startDate: String?, endDate: String?): Flow<UserOrder?>
}
