/*
 * Sets saveEnabledState to a success holding true when invoked with Unit.
 */
package app.account

import app.fragments.postSuccess

class EnableSaveAction(private val viewModel: AccountViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.getSaveEnabledState().postSuccess(true)
    }
}
