/*
 * Ignores the failure it receives and runs the supplied retry action instead.
 */
package app.shopping.web

class ErrorRetryCallback(private val retryAction: () -> Unit) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        retryAction()
    }
}
