/*
 * View model that holds three use cases resolved through Koin and two state holders. Each use case
 * is created with this view model's viewModelScope as its parameter, so its work is tied to the
 * view model's lifetime.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flags.GetCardLiveFlag
import app.fragments.ResourceDelegates
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SeltaDorViewModel : ViewModel(), KoinComponent {

	/**
	 * Koin's inject is lazy, so each use case is resolved, and given the scope, only on first
	 * access.
	 */
	val repository by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }
	val trackingService by inject<GetCardLiveFlag> { parametersOf(viewModelScope) }
	val viewModel by inject<DeleteUserUseCase> { parametersOf(viewModelScope) }

	/**
	 * Both states start from ResourceDelegates' initial state; dismissState receives the card live
	 * flag's value.
	 */
	val eventState by ResourceDelegates.initialStateDelegate<Unit>()
	val dismissState by ResourceDelegates.initialStateDelegate<Long>()
}
