/*
 * Relays the throwable it receives to the owner's uiState through postException.
 */
package account.ui

import app.fragments.postException

class ReportRequestFailure(
    val owner: AccountViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        postException(owner.uiState, it)
    }
}
