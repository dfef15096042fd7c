package app.di4

import androidx.core.app.u_2
import androidx.fragment.app.Fragment
import app.navigation5.PaymentNavigator
import ka0.a_2
import na0.e_2

object FragmentWrapperFactory5 : Function2<e_2, a_2, Any> {
    /**
     * A missing or non-Fragment value makes the cast throw before the navigator is built.
     */
    override fun invoke(scope: e_2, params: a_2): Any = PaymentNavigator(u_2.d(scope, "\$this\$factory", params, "<name for destructuring parameter 0>", Fragment::class.java, 0) as Fragment)
}
