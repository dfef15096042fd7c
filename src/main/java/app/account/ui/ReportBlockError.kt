/*
 * Posts a failure of reset's use case to toggleState as an exception.
 */
package app.account.ui

import app.fragments.postException

class ReportBlockError(val owner: AccountViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.toggleState().postException(error)
    }
}
