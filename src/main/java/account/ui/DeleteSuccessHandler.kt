/*
 * Posts a Unit success to the owner's uiState when invoked.
 */
package account.ui

import app.fragments.postSuccess

class DeleteSuccessHandler(
    val owner: AccountViewModel,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        postSuccess(owner.uiState, it)
    }
}
