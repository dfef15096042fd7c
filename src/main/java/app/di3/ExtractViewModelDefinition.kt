/*
 * Creates an ExtractViewModel with no dependencies whenever Koin invokes this definition.
 */
package app.di3

import extract.ExtractViewModel
import org.koin.core.definition.Definition

val ExtractViewModelDefinition: Definition<ExtractViewModel> = {
    ExtractViewModel()
}
