/*
 * Builds a CardRegisterNavigator from the Fragment parameter; DataModuleDefinition resolves
 * CepRegisterView through it.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.CardRegisterNavigator
import org.koin.core.definition.Definition

internal val ProfileFragmentFactory: Definition<CardRegisterNavigator> = { (fragment: Fragment) ->
    CardRegisterNavigator(fragment)
}
