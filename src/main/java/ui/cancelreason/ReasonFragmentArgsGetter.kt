package ui.cancelreason

import androidx.fragment.app.Fragment
import ka0.b_2

class ReasonFragmentArgsGetter(private val fragment: Fragment) : () -> Any {
    /**
     * b_2.a(fragment) is evaluated again on each call. Nothing is cached here.
     */
    override fun invoke(): Any {
        return b_2.a(fragment)
    }
}
