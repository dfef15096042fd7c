package fragment.viewmodel

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Any?> {
    public override operator fun invoke(): Any? {
        // Resolved from the wrapped fragment on each invoke, and the result may be null.
        return ka0.b_2.a(this.fragment)
    }
}
