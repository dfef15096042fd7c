/*
 * View model for confirming the site password that resolves its service lazily from Koin with its
 * own scope as the parameter. A Boolean resource state holds the submission result.
 */
package app.confirmpassword

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.fragments.initialStateDelegate
import app.home.Resource
import app.koin.KoinComponent
import kotlin.LazyThreadSafetyMode

/**
 * View model holding the state to confirm the site password.
 */
internal class ConfirmPasswordViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved once, on first access, under a lock.
     */
    internal val service by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ServiceResolver(this, ViewModelOwnerProvider(this))
    )


    private val stateHolder = initialStateDelegate<Boolean>()

    fun getPasswordState(): MutableState<Resource<Boolean>> = stateHolder.value

}
