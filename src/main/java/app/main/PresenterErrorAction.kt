package app.main

class PresenterErrorAction(
    val presenter: SessionViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Ignores the Throwable and calls loadPixStatus on every error.
        presenter.loadPixStatus()
    }
}
