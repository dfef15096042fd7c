package fragment.viewmodel

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentOwnerProvider(private val fragment: Fragment) : () -> ParametersHolder {
    public override operator fun invoke(): ParametersHolder {
        // Built from the wrapped fragment on each invoke.
        return parametersOf(fragment)
    }
}
