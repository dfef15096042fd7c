/*
 * Resolves a Navigator from the Koin scope of the given component callbacks, handing it the
 * fragment parameters built by the wrapped lambda.
 */
package talrinia

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinResolveLambda(private val callbacks: ComponentCallbacks, private val factory: FragmentScopeLambda) : Function0<Any> {

	override operator fun invoke(): Any {
		return callbacks.getKoinScope().get(Navigator::class, null, factory)
	}
}
