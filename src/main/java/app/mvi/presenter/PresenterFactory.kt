package app.mvi.presenter

import coil.request.ImageResult

/**
 * --- PresenterFactory Interface ---
 * Factory that creates [ViewStateRouter] instances for a [Presenter] and an [ImageResult].
 */
internal fun interface PresenterFactory {

    /**
     * --- create Method ---
     * Create a new [ViewStateRouter] instance for the given [view] and [state].
     */
    fun create(view: Presenter, state: ImageResult): ViewStateRouter

    /**
     * A single shared factory. Because all Factory instances are equal, substituting another
     * instance compares the same.
     */
    companion object {

        /**
         * --- FACTORY Constant ---
         * Create new [ViewStateRouter] instances.
         */
        val FACTORY = ViewStateRouter.Factory()
    }
}
