/*
 * Builds a CardRegisterNavigator from the Fragment parameter; DataModuleDefinition resolves
 * PasswordView through it.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.CardRegisterNavigator
import org.koin.core.definition.Definition

internal val ProfileEditFragmentFactory: Definition<CardRegisterNavigator> = { (fragment: Fragment) ->
    CardRegisterNavigator(fragment)
}
