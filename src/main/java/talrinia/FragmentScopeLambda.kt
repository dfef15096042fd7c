package talrinia

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Supplies a value derived from the captured fragment, and only when invoked.
 */
class FragmentScopeLambda(private val fragment: Fragment) : Function0<Any> {

	override operator fun invoke(): Any {
		return ka0.b_2.a(fragment)
	}
}
