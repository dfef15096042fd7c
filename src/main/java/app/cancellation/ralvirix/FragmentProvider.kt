/*
 * Supplier that returns the fragment given at construction on every call.
 */
package app.cancellation.ralvirix

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val firstFragment: Fragment,
) : () -> Fragment {
    override fun invoke() = firstFragment
}
