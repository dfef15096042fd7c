/*
 * Posts each received Throwable to the view model's loadingLiveData via postException.
 */
package app.bankid

import fragments.postException

class ErrorLogger(
    private val sheet: BankIdViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        sheet.loadingLiveData.postException(it)
    }
}
