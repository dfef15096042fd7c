/*
 * Builds a FaqNavigator from the Fragment passed as the first Koin parameter, serving
 * StepListener.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.FaqNavigator
import org.koin.core.definition.Definition

internal val AlertFragmentFactory: Definition<FaqNavigator> = { (fragment: Fragment) ->
    FaqNavigator(fragment)
}
