/*
 * Function object that returns the same Fragment it was built with on every call.
 */
package ui.cancelreason

import androidx.fragment.app.Fragment

class ReasonFragmentGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
