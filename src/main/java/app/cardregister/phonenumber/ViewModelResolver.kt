package app.cardregister.phonenumber

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView
import u90.a_2

class ViewModelResolver(
    private val componentCallbacks: ComponentCallbacks,
    private val scopeProvider: FragmentViewModelOwner
) : () -> Any {
    /**
     * Every call repeats the lookup for CepRegisterFlowView; nothing is cached here.
     */
    override fun invoke(): Any =
        a_2.a(componentCallbacks).a(scopeProvider, CepRegisterFlowView::class, null)
}
