package resource

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import app.home.Resource
import state.postLoading as statePostLoading
import state.postNeutral as statePostNeutral

// The resource state updates of package state, under the package these callers name.

fun <T> MutableState<Resource<T>>.postNeutral() = statePostNeutral()

fun <T> MutableLiveData<Resource<T>>.postNeutral() = statePostNeutral()

fun <T> MutableState<Resource<T>>.postLoading() = statePostLoading()

fun <T> MutableLiveData<Resource<T>>.postLoading() = statePostLoading()
