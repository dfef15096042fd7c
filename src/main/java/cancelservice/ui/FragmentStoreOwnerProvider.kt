package cancelservice.ui

import androidx.fragment.app.Fragment
import owners.FragmentOwnerResolver

internal class FragmentStoreOwnerProvider(
    private val fragment: Fragment,
) : Function0<Any?> {
    /**
     * The owner lookup is deferred until invoked, and the result may be null.
     */
    override fun invoke(): Any? = FragmentOwnerResolver.ownerOf(fragment)
}
