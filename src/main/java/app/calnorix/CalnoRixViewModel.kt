/*
 * View model for the NPS rating that resolves its service lazily from Koin, passing its own
 * viewModelScope as the parameter, and holds a Boolean resource state for the rating.
 */
package app.calnorix

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.fragments.initialStateDelegate
import app.home.Resource
import app.koin.KoinComponent
import kotlin.LazyThreadSafetyMode

/**
 * View model for the NPS rating feature.
 */
internal class CalnoRixViewModel : ViewModel(), KoinComponent {

    /**
     * The resolver runs once, on first access, under a lock.
     */
    internal val service by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        NpsServiceResolver(this, NpsViewModelOwnerProvider(this))
    )


    private val stateHolder = initialStateDelegate<Boolean>()

    fun getRatingState(): MutableState<Resource<Boolean>> = stateHolder.value

}
