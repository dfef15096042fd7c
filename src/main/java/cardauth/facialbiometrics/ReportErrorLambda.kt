/*
 * Does the same as ReportErrorCallback: each throwable it receives is posted to the view model's
 * accountFlow.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.fragments.postException

class ReportErrorLambda(
    private val viewModel: ImageUploadViewModel
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.accountFlow.postException(it)
    }
}
