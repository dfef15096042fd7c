/*
 * Throwable callback that stores idPayment as lastUserId, then posts the same error to both
 * authRequestState and paymentLiveData.
 */
package app.bankid

import fragments.postException
import app.talvalia.TalvaLiaModel

class ShowErrorAction(
    private val sheet: BankIdViewModel,
    private val result: TalvaLiaModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        sheet.lastUserId = result.idPayment
        sheet.authRequestState.postException(it)
        sheet.paymentLiveData.postException(it)
    }


}
