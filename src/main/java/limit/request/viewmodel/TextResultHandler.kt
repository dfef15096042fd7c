/*
 * Callback that takes a String and posts it as a success into the LimitViewModel's textState;
 * TextErrorHandler covers failures.
 */
package limit.request.viewmodel

import app.fragments.postSuccess
import kotlin.jvm.internal.Lambda

public class TextResultHandler(

    private val viewModel: LimitViewModel,
) : Lambda<Unit>(1),
        Function1<String, Unit> {

    public override fun invoke(text: String): Unit {
        viewModel.textState.postSuccess(text)
    }
}
