/*
 * Returns the fragment it was built with, unchanged, on every invoke.
 */
package fragment.viewmodel

import androidx.fragment.app.Fragment

class FragmentProvider<T : Fragment>(private val fragment: T) : Function0<T> {
    override operator fun invoke(): T {
        return fragment
    }
}
