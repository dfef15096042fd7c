/*
 * Holds the state of the due-date confirmation screen; ShowSelectedDueDateAction,
 * SubmitDueDateAction and their error actions post into its two state holders, while two use cases
 * are injected lazily with viewModelScope.
 */
package dueDate.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import domain.usecase.biometry.DueDateUseCase
import domain.usecase.biometry.NewDayUseCase
import duedate.NextDueDatesModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DueDateConfirmViewModel : ViewModel(), KoinComponent {

    val service: NewDayUseCase by inject { parametersOf(viewModelScope) }
    val interactor: DueDateUseCase by inject { parametersOf(viewModelScope) }

    val selectedDueDateState by initialStateDelegate<NextDueDatesModel>()
    val labelState by initialStateDelegate<String>()

}
