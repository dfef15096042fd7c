package update_email.ui

import androidx.fragment.app.Fragment
import ka0.b_2

/**
 * Defers the b_2 lookup until invoke, so the fragment is read only on demand.
 */
class FragmentScopeProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = b_2.a(fragment)
}
