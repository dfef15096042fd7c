/*
 * Resolves a Navigator through Koin on the owner component, with no qualifier and with the
 * fragment parameters supplied by hostProvider. The result is returned typed as Any.
 */
package consult.price.actions

import android.content.ComponentCallbacks
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.get

internal class ResolveProductServiceAction(
    private val owner: ComponentCallbacks,
    private val hostProvider: FragmentHostProvider
) : () -> Any {
    override fun invoke(): Any {
        return owner.get<Navigator>(null, hostProvider)
    }
}
