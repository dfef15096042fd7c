package app.di4

import androidx.core.app.u_2
import androidx.fragment.app.Fragment
import app.navigation2.AccountNavigator2
import ka0.a_2
import na0.e_2

object FragmentWrapperFactory1 : Function2<e_2, a_2, Any> {
    /**
     * The cast throws unless u_2.d yields a non-null Fragment; callers receive Any.
     */
    override fun invoke(scope: e_2, params: a_2): Any = AccountNavigator2(u_2.d(scope, "\$this\$factory", params, "<name for destructuring parameter 0>", Fragment::class.java, 0) as Fragment)
}
