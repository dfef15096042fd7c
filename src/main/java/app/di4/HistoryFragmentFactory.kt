/*
 * Creates a FragmentNavigator for the given Fragment; NetworkModuleDefinition binds it to
 * LoginEventListener.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation3.FragmentNavigator
import org.koin.core.definition.Definition

internal val HistoryFragmentFactory: Definition<FragmentNavigator> = { (fragment: Fragment) ->
    FragmentNavigator(fragment)
}
