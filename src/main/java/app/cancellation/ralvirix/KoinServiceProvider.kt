/*
 * Does a Koin lookup for CollectionCallbacks through the given ComponentCallbacks each time it is
 * invoked. It passes no qualifier and the parameters produced by parametersProvider.
 */
package app.cancellation.ralvirix

import android.content.ComponentCallbacks
import app.nav.callbacks.CollectionCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder

class KoinServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val parametersProvider: () -> ParametersHolder,
) : () -> CollectionCallbacks {
    override fun invoke(): CollectionCallbacks = callbacks.get(
        null,
        parametersProvider,
    )
}
