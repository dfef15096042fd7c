/*
 * Creates a CardRouter from the Fragment parameter; DataModuleDefinition binds it to
 * ScrollListener.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.CardRouter
import org.koin.core.definition.Definition

internal val BadgeFragmentFactory: Definition<CardRouter> = { (fragment: Fragment) ->
    CardRouter(fragment)
}
