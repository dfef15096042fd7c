package talnoto

import androidx.fragment.app.Fragment
import ka0.b_2

/**
 * Defers the lookup on the fragment until this provider is invoked.
 */
class FragmentScopeProvider(
    private val fragment: Fragment
) : () -> Any? {
    override fun invoke(): Any? {
        return b_2.a(fragment)
    }
}
