package consult.price.actions

import androidx.fragment.app.Fragment
import owners.FragmentOwnerResolver

internal class FragmentHostProvider(
    private val fragment: Fragment
) : () -> Any? {
    /**
     * Resolution runs on every invoke, and nothing is cached between calls.
     */
    override fun invoke(): Any? =
        FragmentOwnerResolver.resolve(fragment)
}
