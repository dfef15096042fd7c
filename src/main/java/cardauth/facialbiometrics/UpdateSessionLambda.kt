/*
 * Success callback that posts the received Long to statusFlow; ReportSessionErrorLambda handles
 * the matching error path.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.fragments.postSuccess

class UpdateSessionLambda(
    private val viewModel: ImageUploadViewModel
) : Lambda<Unit>(1), Function1<Long, Unit> {
    override fun invoke(it: Long) {
        postSuccess(viewModel.statusFlow, it)
    }
}
