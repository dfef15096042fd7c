/*
 * Each call fetches a CepRegisterFlowView from Koin through the given ComponentCallbacks, with no
 * qualifier and with parameters supplied by scopeProvider.
 */
package app.cardregister.phonenumber

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.get

class ViewModelResolver(
    private val componentCallbacks: ComponentCallbacks,
    private val scopeProvider: FragmentViewModelOwner
) : () -> Any {
    override fun invoke(): Any =
        componentCallbacks.get<CepRegisterFlowView>(null, scopeProvider)
}
