/*
 * Creates a StatementNavigator from the Fragment parameter; DataModuleDefinition registers it as
 * the StatementView factory.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.StatementNavigator
import org.koin.core.definition.Definition

internal val StatsFragmentFactory: Definition<StatementNavigator> = { (fragment: Fragment) ->
    StatementNavigator(fragment)
}
