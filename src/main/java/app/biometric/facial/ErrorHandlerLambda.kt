package app.biometric.facial

internal class ErrorHandlerLambda(private val viewModel: LivenessViewModel): (Throwable) -> Unit  {
    override fun invoke(throwable: Throwable) {
        // The throwable is ignored, and every error leads to loadTutorialMode.
        viewModel.loadTutorialMode()
    }
}
