/*
 * Turns each Unit response into a success post on stateLiveData.
 */
package app.home

import app.fragments.postSuccess

class UnitResultHandler(
    private val viewModel: MainViewModel
) : (Unit) -> Unit {
    override fun invoke(response: Unit) {
        viewModel.stateLiveData.postSuccess(Unit)
    }
}
