/*
 * Resolves a CepRegisterFlowView from the host's Koin scope with the owner's parameters and
 * returns it typed as Any.
 */
package pelnonor

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinServiceResolver(
    private val host: ComponentCallbacks,
    private val owner: () -> ParametersHolder
) : () -> Any {

    /**
     * The null qualifier makes Koin look up the unqualified definition.
     */
    override fun invoke(): Any =
        host.getKoinScope()
            .get(CepRegisterFlowView::class, null, owner)
}
