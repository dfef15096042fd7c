package solnevio.onboarding

import androidx.fragment.app.Fragment
import ka0.b_2

/** Supplies the owner derived from the given fragment. */
@Suppress("ktlint:standard:function-naming")
class FragmentScopeProvider(
    val fragment: Fragment,
) : () -> Any {
    /**
     * Runs only when invoked, so the fragment is read lazily.
     */
    override fun invoke(): Any = b_2.a(fragment)
}
