/*
 * Creates the CancelRalviRixViewModel with no constructor arguments each time Koin invokes this
 * definition.
 */
package app.di3

import br.com.garnovel.feature_my_account.cancellation.premium_protection.CancelRalviRixViewModel
import org.koin.core.definition.Definition

val RalviRixViewModelDefinition: Definition<CancelRalviRixViewModel> = {
    CancelRalviRixViewModel()
}
