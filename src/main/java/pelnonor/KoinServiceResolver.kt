package pelnonor

import android.content.ComponentCallbacks
import app.cardregister.view.CepRegisterFlowView

class KoinServiceResolver(
    private val host: ComponentCallbacks,
    private val owner: () -> Any?
) : () -> Any {

    /**
     * Resolves CepRegisterFlowView anew on each invoke; owner is passed in without being called.
     */
    override fun invoke(): Any =
        u90.a_2
            .a(host)
            .a(owner, CepRegisterFlowView::class, null)
}
