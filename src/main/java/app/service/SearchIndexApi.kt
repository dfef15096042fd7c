/*
 * Declares five search calls, each returning a Flow. Inputs are a code, a value String, a request
 * model or paging ints. search returns Flow<*>, so its elements must be cast.
 */
package app.service

import app.transaction.PaymentConfirmationViaQRCodeRequestModel
import app.transaction.PaymentConfirmationViaQRCodeResponseModel
import app.transaction.GetDataViaQRCodeModel
import kotlinx.coroutines.flow.Flow
import purchasehistory.PurchaseHistoricModel

interface SearchIndexApi {
    fun getFacet(code: String): Flow<GetDataViaQRCodeModel>
    fun suggest(cancellationValue: String): Flow<String>
    /**
     * Star-projected result; the third argument is an Int.
     */
    fun search(cancellationValue: String, enabled: Boolean, supplierCpfCnpj: Int): Flow<*>
    fun filterResults(params: PaymentConfirmationViaQRCodeRequestModel): Flow<PaymentConfirmationViaQRCodeResponseModel>
    /**
     * Paged by limit and startIndex, both Ints.
     */
    fun listHits(limit: Int, startIndex: Int): Flow<List<PurchaseHistoricModel>>
}
