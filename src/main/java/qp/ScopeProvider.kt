package qp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.r_2
import ka0.b_2
import kotlin.jvm.internal.Lambda

class ScopeProvider(
    val viewModel: ViewModel
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Computed from the view model on every call; nothing is cached here.
     */
    override fun invoke(): Any? {
        return b_2.a(r_2.a(viewModel))
    }
}
