/*
 * Success callback of implementRenegotiation: takes the ImplementRenegotiationModel the use case
 * returns and posts it as success on the view model's result state.
 */
package renegotiation.summary

import fragments.postSuccess
import kotlin.jvm.internal.Lambda
import renegotiation.model.ImplementRenegotiationModel

class ResultObserver(
    val viewModel: RenegotiationSummaryViewModel,
) : Lambda<Unit>(1), (ImplementRenegotiationModel) -> Unit {
    override fun invoke(localImplementRenegotiationModel: ImplementRenegotiationModel) {
        viewModel.getResultState().postSuccess(localImplementRenegotiationModel)
    }
}
