/*
 * Callback that takes a SearchTotalLimitModel and posts it as a success into the LimitViewModel's
 * detailsState; it is the counterpart of DetailsErrorHandler.
 */
package limit.request.viewmodel

import app.fragments.postSuccess
import kotlin.jvm.internal.Lambda
import limit.search.SearchTotalLimitModel

public class DetailsResultHandler(

    private val viewModel: LimitViewModel,
) : Lambda<Unit>(1),
        Function1<SearchTotalLimitModel, Unit> {

    public override fun invoke(result: SearchTotalLimitModel): Unit {
        viewModel.detailsState.postSuccess(result)
    }
}
