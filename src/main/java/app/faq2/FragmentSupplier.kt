/*
 * Returns the same fragment it was constructed with on every call.
 */
package app.faq2

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
