package util

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import app.home.Resource
import state.reset as stateReset

// The resource state updates of package state, under the package these callers name.

fun <T> MutableState<Resource<T>>.reset() = stateReset()

fun <T> MutableLiveData<Resource<T>>.reset() = stateReset()
