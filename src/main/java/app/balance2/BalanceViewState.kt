package app.balance2

import androidx.fragment.app.DialogFragment
import androidx.paging.PagingData
import app.base.BaseViewState
import balance.BalanceDocumentsModel
import kotlinx.coroutines.flow.Flow

/**
 * State of the balance screens: the balance amount, the paged extract and the document sheet
 * (a BalanceDocumentDialog) shown at most once.
 */
data class BalanceViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val balance: Double? = null,
    val pagingBalanceExtractModel: Flow<PagingData<BalanceDocumentsModel>>? = null,
    val documentBottomSheet: DialogFragment? = null
) : BaseViewState(error, isLoading) {
    override fun clearError() {
        error = null
    }
}
