package app.profile.lambdas

/***
 * Lambda object that does nothing.
 */
internal object NoOpAction : Function0<Unit> {
    /**
     * Used where a callback is required but nothing should happen.
     */
    override fun invoke() {}
}
