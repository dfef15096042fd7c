/*
 * Posts a failure of loadUserData's use case to alertState as an exception.
 */
package app.account.ui

import app.fragments.postException

class ReportAlertError(val owner : AccountViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.alertState().postException(error)
    }
}
