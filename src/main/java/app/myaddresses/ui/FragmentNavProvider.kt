package app.myaddresses.ui

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentNavProvider(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        // The fragment is the only parameter handed to the definition.
        return parametersOf(fragment)
    }
}
