package app.faq2

import androidx.fragment.app.Fragment
import ka0.b_2

/**
 * Produz, a partir do fragment, o valor repassado a [FaqViewModelProvider].
 */
internal class FragmentScopeProvider(private val fragment: Fragment) : Function0<Any?> {
    /**
     * Evaluated again on every invoke. Nothing is cached here.
     */
    override fun invoke(): Any? = b_2.a(fragment)
}
