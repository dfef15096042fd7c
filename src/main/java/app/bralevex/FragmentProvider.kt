/*
 * Returns the same captured fragment on every call.
 */
package app.bralevex

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Any? {

    override fun invoke(): Any {
        return fragment
    }
}
