package product.rating

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

/**
 * Each call builds a new Koin ParametersHolder containing the fragment, for use as injection
 * parameters.
 */
class FragmentViewModelProvider(val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}
