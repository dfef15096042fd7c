package ui.notificationsettings

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

class NotificationFragmentGetter(private val fragment: Fragment) : () -> ParametersHolder {
    /**
     * parametersOf(fragment) is evaluated on each call, never stored.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}
