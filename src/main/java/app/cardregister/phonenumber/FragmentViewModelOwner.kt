package app.cardregister.phonenumber

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Nothing runs at construction; parametersOf(fragment) runs on every invoke.
 */
class FragmentViewModelOwner(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder =
        parametersOf(fragment)
}
