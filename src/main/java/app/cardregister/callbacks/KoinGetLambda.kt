/*
 * Resolves a CepRegisterFlowView from Koin with no qualifier, passing the fragment parameters from
 * FragmentScopeLambda, and returns it typed as Any.
 */
package app.cardregister.callbacks

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.get

internal class KoinGetLambda(
    private val callbacks: ComponentCallbacks,
    private val scopeLambda: FragmentScopeLambda
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.get<CepRegisterFlowView>(null, scopeLambda)
    }
}
