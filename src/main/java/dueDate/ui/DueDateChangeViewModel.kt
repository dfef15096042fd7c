/*
 * Holds the state of the due-date change screen: the last list of due-date options, three state
 * holders that the action classes post into, and two use cases resolved through Koin.
 */
package dueDate.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.home.model.HomeDataModel
import app.model2.GenericDataModel
import app.onboarding.GetUserCardDataUseCase
import expiration.ExpirationDateModel
import masterdata.MasterDataUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DueDateChangeViewModel : ViewModel(), KoinComponent {

    /**
     * Cached copy of the options, set by StoreDueDatesAction alongside dueDatesState; it starts as
     * null.
     */
    var dueDates: List<GenericDataModel>? = null
    /**
     * Koin resolves these lazily on first access and passes viewModelScope in as a parameter.
     */
    val service: MasterDataUseCase by inject { parametersOf(viewModelScope) }
    val interactor: GetUserCardDataUseCase by inject { parametersOf(viewModelScope) }

    val loadingState by initialStateDelegate<Unit>()
    val dueDatesState by initialStateDelegate<List<GenericDataModel>>()
    val detailState by initialStateDelegate<HomeDataModel>()

    var config: ExpirationDateModel? = null

}
