/*
 * Builds a CardRegisterNavigator from the Fragment parameter for both CepRegisterFlowView and
 * AuthenticationCoordinator bindings.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.CardRegisterNavigator
import org.koin.core.definition.Definition

internal val SettingsFragmentFactory: Definition<CardRegisterNavigator> = { (fragment: Fragment) ->
    CardRegisterNavigator(fragment)
}
