/*
 * Wraps a fragment as Koin parameters, rebuilt on each invoke, for resolving definitions that need
 * that fragment.
 */
package talrinia

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

class FragmentScopeLambda(private val fragment: Fragment) : () -> ParametersHolder {

	override operator fun invoke(): ParametersHolder {
		return parametersOf(fragment)
	}
}
