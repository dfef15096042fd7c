/*
 * Creates an EmailInputViewModel with no dependencies each time this definition runs.
 */
package app.di3

import app.cardregister.informemail.EmailInputViewModel
import org.koin.core.definition.Definition

val EmailInputViewModelDefinition: Definition<EmailInputViewModel> = {
    EmailInputViewModel()
}
