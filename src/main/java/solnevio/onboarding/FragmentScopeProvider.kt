package solnevio.onboarding

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

/** Supplies the owner derived from the given fragment. */
@Suppress("ktlint:standard:function-naming")
class FragmentScopeProvider(
    val fragment: Fragment,
) : () -> ParametersHolder {
    /**
     * Runs only when invoked, so the fragment is read lazily.
     */
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}
