/*
 * Creates a HomeNavigator from the Fragment parameter, registered as the CardHomeActions factory.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation.HomeNavigator
import org.koin.core.definition.Definition

internal val LoginFragmentFactory: Definition<HomeNavigator> = { (fragment: Fragment) ->
    HomeNavigator(fragment)
}
