package cancellation.seltador.ui

import androidx.fragment.app.Fragment

/**
 * Devolve o owner resolvido a partir do fragment.
 */
class FragmentViewModelSupplier(private val fragment: Fragment) : Function0<Any> {
    /**
     * Resolved again on every call; the result is not cached here.
     */
    override fun invoke(): Any = ka0.b_2.a(fragment)
}
