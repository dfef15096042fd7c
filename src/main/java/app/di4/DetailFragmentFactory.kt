/*
 * Creates a RegistrationNavigator from the first Koin parameter, which must be a Fragment, serving
 * BottomSheetController.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.RegistrationNavigator
import org.koin.core.definition.Definition

internal val DetailFragmentFactory: Definition<RegistrationNavigator> = { (fragment: Fragment) ->
    RegistrationNavigator(fragment)
}
