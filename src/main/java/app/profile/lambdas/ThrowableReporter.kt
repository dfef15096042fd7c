package app.profile.lambdas

import app.fragments.postException

/***
 * Lambda class for reporting a throwable to the viewmodel.
 */
internal class ThrowableReporter(private val viewModel: ProfileViewModel) : Function1<Throwable, Unit> {
    /**
     * Failures go to stringStateHolder, the same holder that receives the picture URL.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.stringStateHolder.postException(throwable)
    }
}
