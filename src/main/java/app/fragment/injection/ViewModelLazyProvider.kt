/*
 * Resolves an ExtendedStepListener from Koin through the given component, with no qualifier. The
 * parameters come from objectParams, which runs at lookup time, and each invoke does a fresh
 * lookup.
 */
package app.fragment.injection

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import card.callbacks.ExtendedStepListener

class ViewModelLazyProvider(
    private val fragment: ComponentCallbacks,
    private val objectParams: () -> ParametersHolder
) : () -> Any {

    override fun invoke(): Any {
        return fragment.get<ExtendedStepListener>(null, objectParams)
    }
}
