/*
 * Creates an app.nav.fragments CardNavigator from the Fragment parameter; DataModuleDefinition
 * binds it to SlipListener.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.nav.fragments.CardNavigator
import org.koin.core.definition.Definition

internal val MediaFragmentFactory: Definition<CardNavigator> = { (fragment: Fragment) ->
    CardNavigator(fragment)
}
