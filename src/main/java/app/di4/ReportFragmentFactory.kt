/*
 * Creates an AddressFragmentNavigator from the first Koin parameter, a Fragment, to serve
 * PaymentSheet injections.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.address.AddressFragmentNavigator
import org.koin.core.definition.Definition

internal val ReportFragmentFactory: Definition<AddressFragmentNavigator> = { (fragment: Fragment) ->
    AddressFragmentNavigator(fragment)
}
