/*
 * Creates a CardRegisterNavigator for the given Fragment, matching the other CardRegisterNavigator
 * factories, here serving CepDialogView.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.CardRegisterNavigator
import org.koin.core.definition.Definition

internal val NotesFragmentFactory: Definition<CardRegisterNavigator> = { (fragment: Fragment) ->
    CardRegisterNavigator(fragment)
}
