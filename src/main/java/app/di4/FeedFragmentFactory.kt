/*
 * Wraps the supplied Fragment in a new CardRegisterNavigator on each resolution, serving ValueView
 * requests.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.CardRegisterNavigator
import org.koin.core.definition.Definition

internal val FeedFragmentFactory: Definition<CardRegisterNavigator> = { (fragment: Fragment) ->
    CardRegisterNavigator(fragment)
}
