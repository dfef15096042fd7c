package app.passwordcard

import androidx.fragment.app.Fragment

/**
 * Fragment scope provider.
 */
class FragmentScopeProvider(private val fragment: Fragment) : () -> Any {
    /**
     * Evaluated again on each invoke; nothing is cached here.
     */
    override fun invoke(): Any = ka0.b_2.a(fragment)
}
