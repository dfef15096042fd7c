/*
 * Success callback posting a loaded renegotiation detail into the view model's result state, which
 * the error callback also writes.
 */
package tornelor.ui

import app.fragments.postSuccess
import renegotiation.model.RenegotiationDetailModel

class StateUpdateLambda(
            private val viewModel: TorneLorViewModel
        ) : (RenegotiationDetailModel) -> Unit {
            override fun invoke(it: RenegotiationDetailModel) {
                viewModel.getState().postSuccess(it)
            }
        }
