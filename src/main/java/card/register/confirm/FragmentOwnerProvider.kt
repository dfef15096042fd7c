package card.register.confirm

import androidx.fragment.app.Fragment

/**
 * The fragment is passed on only when invoked, not at construction.
 */
internal class FragmentOwnerProvider(
    private val fragment: Fragment,
) : () -> Any? {
    override fun invoke(): Any? = ka0.b_2.a(fragment)
}
