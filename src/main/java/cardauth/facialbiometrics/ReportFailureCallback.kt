/*
 * RequestUpdateLambda passes this as the submit's onError; it posts the throwable to the view
 * model's accountFlow.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.fragments.postException

class ReportFailureCallback(
    private val viewModel: ImageUploadViewModel
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.accountFlow.postException(it)
    }
}
