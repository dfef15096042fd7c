/*
 * Creates an AccountNavigator around the Fragment parameter; NetworkModuleDefinition registers it
 * as ViewCallbacks.
 */
package app.di4

import account.navigation.AccountNavigator
import androidx.fragment.app.Fragment
import org.koin.core.definition.Definition

internal val ChatFragmentFactory: Definition<AccountNavigator> = { (fragment: Fragment) ->
    AccountNavigator(fragment)
}
