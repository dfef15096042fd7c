package app.fragment.injection

import android.content.ComponentCallbacks
import app.di.android.scope
import card.callbacks.ExtendedStepListener

class ViewModelLazyProvider(
    private val fragment: ComponentCallbacks,
    private val objectParams: () -> Any?
) : () -> Any {

    /**
     * Resolves ExtendedStepListener from the fragment's scope, passing objectParams itself rather
     * than its result.
     */
    override fun invoke(): Any {
        return fragment.scope().get(
            objectParams,
            ExtendedStepListener::class,
            null
        )
    }
}
