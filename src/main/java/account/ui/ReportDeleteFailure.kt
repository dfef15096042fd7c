/*
 * Posts whichever throwable it is given to the owner's uiState.
 */
package account.ui

import app.fragments.postException

class ReportDeleteFailure(
    val owner: AccountViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        postException(owner.uiState, it)
    }
}
