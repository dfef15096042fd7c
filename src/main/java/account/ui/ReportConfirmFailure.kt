/*
 * Forwards any throwable it receives into the owner's uiState as an exception.
 */
package account.ui

import app.fragments.postException

class ReportConfirmFailure(
    val owner: AccountViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        postException(owner.uiState, it)
    }
}
