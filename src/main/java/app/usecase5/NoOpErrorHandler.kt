/*
 * Error callback that discards any throwable; it is execute's default onError.
 */
package app.usecase5

internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit

}
