/*
 * Stores the received error in the session unless one is already set, then republishes the
 * session.
 */
package app.session3

class RecordErrorLambda(
    private val viewModel: SessionViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Only the first error is kept
        viewModel.session.apply {
            error = it.takeIf { error == null } ?: error
        }
        viewModel.publishSession()
    }

}
