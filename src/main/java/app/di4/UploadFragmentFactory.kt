/*
 * Creates a CardAccountNavigator from the Fragment parameter; DataModuleDefinition registers it
 * for DialogCallbacks injections.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation2.CardAccountNavigator
import org.koin.core.definition.Definition

internal val UploadFragmentFactory: Definition<CardAccountNavigator> = { (fragment: Fragment) ->
    CardAccountNavigator(fragment)
}
