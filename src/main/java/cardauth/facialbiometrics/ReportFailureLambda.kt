/*
 * Has the same body as ReportFailureCallback: the throwable goes to accountFlow rather than to
 * statusFlow.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.fragments.postException

class ReportFailureLambda(
    private val viewModel: ImageUploadViewModel
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.accountFlow.postException(it)
    }
}
