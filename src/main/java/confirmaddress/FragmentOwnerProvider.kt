package confirmaddress

import androidx.fragment.app.Fragment
import owners.FragmentOwnerResolver

internal class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Looks up the owner on each call and never caches it.
     */
    override fun invoke(): Fragment {
        return FragmentOwnerResolver.resolve(fragment)
    }
}
