package address.confirm.ui

import androidx.fragment.app.Fragment

/**
 * Produces the owner value for the given fragment.
 */
class FragmentProvider(
    private val fragment: Fragment
) : () -> Any? {
    /**
     * The result is nullable, so callers must handle a missing owner value.
     */
    override fun invoke(): Any? = ka0.b_2.a(fragment)
}
