package product.rating

import androidx.fragment.app.Fragment

/**
 * Supplier that always returns the fragment it was built with.
 */
class FragmentAccessor(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
