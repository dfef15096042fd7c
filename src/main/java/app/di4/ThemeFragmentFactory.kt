/*
 * Creates an UpdateRegistrationNavigator from the Fragment parameter; DataModuleDefinition binds
 * it to UpdateRegistrationActions resolution.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.registrationupdate.UpdateRegistrationNavigator
import org.koin.core.definition.Definition

internal val ThemeFragmentFactory: Definition<UpdateRegistrationNavigator> = { (fragment: Fragment) ->
    UpdateRegistrationNavigator(fragment)
}
