/*
 * Posts each received Boolean to the view model's loadingLiveData via postSuccess.
 */
package app.bankid

import fragments.postSuccess

class BooleanResultLogger(
    private val sheet: BankIdViewModel
) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        sheet.loadingLiveData.postSuccess(booleanValue)
    }
}
