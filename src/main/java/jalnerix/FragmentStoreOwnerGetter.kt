package jalnerix

import androidx.fragment.app.Fragment
import owner.FragmentOwnerResolver

/**
 * Resolves the owner again on every call; nothing is cached.
 */
class FragmentStoreOwnerGetter(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return FragmentOwnerResolver.resolveOwner(fragment)
    }
}
