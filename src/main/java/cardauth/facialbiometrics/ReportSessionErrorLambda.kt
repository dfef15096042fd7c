/*
 * Posts a received throwable to statusFlow, unlike the other Report callbacks here, which all post
 * to accountFlow.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.fragments.postException

class ReportSessionErrorLambda(
    private val viewModel: ImageUploadViewModel
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        postException(viewModel.statusFlow, it)
    }
}
