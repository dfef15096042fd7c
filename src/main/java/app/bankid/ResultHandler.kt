/*
 * Boolean callback that ignores its argument; it stores idPayment as lastUserId, posts the result
 * to statusLiveData, then starts payment with that id.
 */
package app.bankid

import app.talvalia.TalvaLiaModel
import fragments.postSuccess

class ResultHandler(
    private val sheet: BankIdViewModel,
    private val result: TalvaLiaModel
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        sheet.lastUserId = result.idPayment
        sheet.statusLiveData.postSuccess(result)
        sheet.startPayment(result.idPayment)
    }
}
