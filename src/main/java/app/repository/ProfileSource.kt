package app.repository

import kotlinx.coroutines.flow.Flow

import solicitation.SolicitationStepsDataModel
import data.search.SearchSituationDataModel

interface ProfileSource {
    fun updatePaymentDay(model: SolicitationStepsDataModel): Flow<Boolean>

    /**
     * The emitted model may be null.
     */
    fun getOverdueInvoiceData(id: Int): Flow<SearchSituationDataModel?>
}
