/*
 * Creates a PaymentRouter from the Fragment parameter; DataModuleDefinition uses it for
 * FormActions.
 */
package app.di4

import androidx.fragment.app.Fragment
import app.navigation5.PaymentRouter
import org.koin.core.definition.Definition

internal val ListFragmentFactory: Definition<PaymentRouter> = { (fragment: Fragment) ->
    PaymentRouter(fragment)
}
