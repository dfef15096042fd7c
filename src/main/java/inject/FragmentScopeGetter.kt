package inject

import androidx.fragment.app.Fragment
import ka0.b_2

/**
 * Returns a lambda, so b_2.a(this) runs on each invoke, not at creation.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Fragment.scopeID(): () -> Any? = {
    b_2.a(this)
}
