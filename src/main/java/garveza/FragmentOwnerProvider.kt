package garveza

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Deferred supplier: the fragment is only handed on when invoke runs, not at construction.
 */
class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return ka0.b_2.a(fragment)
    }
}
