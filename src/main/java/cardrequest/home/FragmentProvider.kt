/*
 * Function object that always returns the fragment it was built with.
 */
package cardrequest.home

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
