/*
 * Posts each throwable it receives to the view model's accountFlow; UploadPhotoLambda uses it as
 * the upload's onError.
 */
package cardauth.facialbiometrics

import kotlin.jvm.internal.Lambda
import app.fragments.postException

class ReportErrorCallback(
    private val viewModel: ImageUploadViewModel
) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.accountFlow.postException(it)
    }
}
