package cardregister.income.callbacks

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

// Supplies the owner resolved from the fragment.
class FragmentScopeProvider(
    private val fragment: Fragment,
) : Function0<Any> {
    /**
     * The lookup runs only when invoked, never at construction.
     */
    override fun invoke(): Any {
        return ka0.b_2.a(fragment)
    }
}
