package product.rating

import androidx.fragment.app.Fragment
import ka0.b_2

class FragmentViewModelProvider(val fragment: Fragment) : Function0<Any?> {
    /**
     * Re-evaluated on each call rather than cached, for the fragment held here.
     */
    override fun invoke(): Any? {
        return b_2.a(fragment)
    }
}
