package inject

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Returns a lambda, so the fragment's parameters are built on each invoke, not at creation.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.scopeID(): () -> ParametersHolder = {
    parametersOf(this)
}
