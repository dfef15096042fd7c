/*
 * Creates an AccountRouter from the Fragment parameter, registered in DataModuleDefinition for
 * ActionListener.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.AccountRouter
import org.koin.core.definition.Definition

internal val CommentFragmentFactory: Definition<AccountRouter> = { (fragment: Fragment) ->
    AccountRouter(fragment)
}
