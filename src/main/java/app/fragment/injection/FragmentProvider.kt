/*
 * Function object that always returns the fragment it was built with.
 */
package app.fragment.injection

import androidx.fragment.app.Fragment

class FragmentProvider<T : Fragment>(
    private val fragment: T
) : () -> T {
    override fun invoke(): T {
            return fragment
    }
}
