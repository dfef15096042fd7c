/*
 * Callback that takes a Throwable and posts it as an exception into the LimitViewModel's
 * detailsState for observers.
 */
package limit.request.viewmodel

import app.fragments.postException
import kotlin.jvm.internal.Lambda

public class DetailsErrorHandler(

    private val viewModel: LimitViewModel,
) : Lambda<Unit>(1),
        Function1<Throwable, Unit> {

    public override fun invoke(error: Throwable): Unit {
        viewModel.detailsState.postException(error)
    }
}
