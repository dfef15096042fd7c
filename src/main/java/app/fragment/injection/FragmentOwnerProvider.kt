package app.fragment.injection

import androidx.fragment.app.Fragment
import app.di.params.resolve

class FragmentOwnerProvider<T: Fragment>(
    private val fragment: T
) : () -> Any? {
    /**
     * Declared as non-null Any, though the function type it implements allows null.
     */
    override fun invoke(): Any {
        return fragment.resolve()
    }
}
