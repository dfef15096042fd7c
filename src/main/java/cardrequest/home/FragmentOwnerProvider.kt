package cardrequest.home

import androidx.fragment.app.Fragment
import owners.FragmentOwnerResolver

internal class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Looks up the owner each time it is invoked, so the result is never cached.
     */
    override fun invoke(): Fragment {
        return FragmentOwnerResolver.resolve(fragment)
    }
}
