/*
 * Callback that takes a list of ReasonsModel and posts it as a success into reasonsState;
 * ReasonsErrorHandler covers the failure side.
 */
package limit.request.viewmodel

import app.fragments.postSuccess
import kotlin.jvm.internal.Lambda
import reasons.model.ReasonsModel

public class ReasonsResultHandler(

    private val viewModel: LimitViewModel,
) : Lambda<Unit>(1),
        Function1<List<ReasonsModel>, Unit> {

    public override fun invoke(reasons: List<ReasonsModel>): Unit {
        viewModel.reasonsState.postSuccess(reasons)
    }
}
