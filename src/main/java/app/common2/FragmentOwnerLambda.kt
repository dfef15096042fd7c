package app.common2

import androidx.fragment.app.Fragment

public final class FragmentOwnerLambda(public val fragment: Fragment) : () -> kotlin.Any? {
    override fun invoke(): Any {
        // Each call recomputes from the fragment; nothing is cached here.
        return ka0.b_2.a(this.fragment)
    }
}
