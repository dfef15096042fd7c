/*
 * Callback that takes a Throwable and posts it as an exception into the LimitViewModel's
 * reasonsState for observers.
 */
package limit.request.viewmodel

import app.fragments.postException
import kotlin.jvm.internal.Lambda

public class ReasonsErrorHandler(

    private val viewModel: LimitViewModel,
) : Lambda<Unit>(1),
        Function1<Throwable, Unit> {

    public override fun invoke(error: Throwable): Unit {
        viewModel.reasonsState.postException(error)
    }
}
