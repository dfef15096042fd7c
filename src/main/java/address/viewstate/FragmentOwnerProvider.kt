package address.viewstate

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Any? {
    /**
     * Evaluated again on every call; NavigatorProvider uses this as its parameters source.
     */
    override fun invoke(): Any? = ka0.b_2.a(fragment)
}
