/*
 * Posts the received throwable to the owner's uiState as an exception.
 */
package account.ui

import app.fragments.postException

class ReportCheckFailure(
    val owner: AccountViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        postException(owner.uiState, it)
    }
}
