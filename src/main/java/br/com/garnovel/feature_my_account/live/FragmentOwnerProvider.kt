/*
 * Wraps the fragment in Koin parameters so an injected object can receive it.
 */
package br.com.garnovel.feature_my_account.live

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any =
        parametersOf(fragment)
}
