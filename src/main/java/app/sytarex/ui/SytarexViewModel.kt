/*
 * Holds the notes use case and the single Compose state that the Sytarex state sink and error
 * logger write into.
 */
package app.sytarex.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.home.Resource
import search2.GetSearchModel
import usecase22.NotesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class SytarexViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved lazily through Koin, with viewModelScope given as its parameter.
     */
    internal val service: NotesUseCase by inject { parametersOf(viewModelScope) }

    internal val state: MutableState<Resource<GetSearchModel>> by initialStateDelegate()
}
