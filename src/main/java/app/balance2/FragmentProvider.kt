package app.balance2

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : Function0<Any> {
    /**
     * Evaluated again on every invoke. The result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any {
        return ka0.b_2.a(fragment)
    }
}
