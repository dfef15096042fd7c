/*
 * Creates a CardRouter from the Fragment parameter; DataModuleDefinition binds it to
 * ExtendedStepListener.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.CardRouter
import org.koin.core.definition.Definition

internal val ProgressFragmentFactory: Definition<CardRouter> = { (fragment: Fragment) ->
    CardRouter(fragment)
}
