package app.main

class PresenterErrorAction(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Ignores the Throwable and calls subscribeToEvents on every error.
        presenter.subscribeToEvents()
    }
}
