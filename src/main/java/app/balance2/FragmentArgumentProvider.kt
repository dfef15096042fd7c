package app.balance2

import androidx.fragment.app.Fragment

internal class FragmentArgumentProvider(
    private val fragment: Fragment
) : Function0<Any> {
    /**
     * Runs again on every invoke. The result is typed Any, so the caller must cast it.
     */
    override fun invoke(): Any {
        return ka0.b_2.a(fragment)
    }
}
