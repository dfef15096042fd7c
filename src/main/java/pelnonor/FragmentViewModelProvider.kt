package pelnonor

import androidx.fragment.app.Fragment

/**
 * The fragment is read only when this is invoked, not when it is built.
 */
class FragmentViewModelProvider(
    private val fragment: Fragment
) : () -> Any? {

    override fun invoke(): Any? =
        ka0.b_2.a(fragment)
}
