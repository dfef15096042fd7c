/*
 * Posts each list of extract details it receives as a success on the owner's lateInvoiceResource.
 */
package extract

import app.fragments.postSuccess
import invoice.ExtractProductDetailModel

class ExtractListCallback(
    private val owner: ExtractViewModel,
) : Function1<List<ExtractProductDetailModel>, Unit> {
    override fun invoke(details: List<ExtractProductDetailModel>) {
        owner.lateInvoiceResource.postSuccess(details)
    }
}
