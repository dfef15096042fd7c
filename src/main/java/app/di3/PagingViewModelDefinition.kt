/*
 * Creates a PagingViewModel without arguments whenever Koin runs this definition.
 */
package app.di3

import org.koin.core.definition.Definition
import paging2.PagingViewModel

val PagingViewModelDefinition: Definition<PagingViewModel> = {
    PagingViewModel()
}
