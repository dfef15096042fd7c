/*
 * Posts its fixed message as a success on loadErrorLiveData whenever the Unit response arrives.
 */
package app.home

import app.fragments.postSuccess

class MessageCallback(
    private val viewModel: MainViewModel,
    private val message: String
) : (Unit) -> Unit {
    override fun invoke(response: Unit) {
        viewModel.loadErrorLiveData.postSuccess(message)
    }
}
