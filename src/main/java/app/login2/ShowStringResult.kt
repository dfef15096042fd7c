/*
 * Posts a non-null string to messageState as success; a null value becomes a NullPointerException
 * posted as its error instead.
 */
package app.login2

import stateutils.postException
import stateutils.postSuccess

class ShowStringResult(private val viewModel: LoginViewModel) : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        if (value == null) {
            viewModel.messageState.postException(NullPointerException())
        } else {
            viewModel.messageState.postSuccess(value)
        }
    }
}
