package app.mvi.presenter

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * --- ViewStateRouter Class ---
 * Routes the [ImageResult] to the passed-in [Presenter].
 */
internal class ViewStateRouter(
    val view: Presenter,
    val state: ImageResult,
) {

    /**
     * --- dispatch Method ---
     * Dispatches the state to the appropriate [Presenter] methods.
     */
    fun dispatch() {
        // Only success and error results reach the view; any other result leaves it unchanged.
        when (state) {
            // Show the image if the request was successful.
            is SuccessResult -> view.onSuccess(state.drawable)

            // Show the error image if the request failed.
            is ErrorResult -> view.onError(state.drawable)

            // Don't proxy any other state callbacks.
            else -> return
        }
    }

    /**
     * --- Factory Class ---
     * Constructs [ViewStateRouter] instances for [PresenterFactory].
     */
    internal class Factory : PresenterFactory {

        /**
         * --- create Method ---
         * Create a new [ViewStateRouter] instance for the given [view] and [state].
         */
        override fun create(view: Presenter, state: ImageResult): ViewStateRouter {
            // Each call returns a new router that binds one view to one result.
            return ViewStateRouter(view, state)
        }

        /**
         * --- equals Method ---
         * All [Factory] instances are equal.
         */
        override fun equals(other: Any?): Boolean {
            // Equality depends on type alone, so any two factories compare equal, which matches
            // the class-based hashCode.
            return other is Factory
        }

        /**
         * --- hashCode Method ---
         * Specialize [hashCode] so we generate same hash for all [Factory] instances.
         */
        override fun hashCode(): Int = Factory::class.java.hashCode()
    }
}
