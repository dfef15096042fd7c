package livedata

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import app.home.Resource
import state.postError as statePostError
import state.postException as statePostException
import state.postNeutral as statePostNeutral

// The resource state updates of package state, under the package these callers name.

fun <T> MutableState<Resource<T>>.postNeutral() = statePostNeutral()

fun <T> MutableLiveData<Resource<T>>.postNeutral() = statePostNeutral()

fun <T> MutableState<Resource<T>>.postException(exception: Throwable?) = statePostException(exception)

fun <T> MutableLiveData<Resource<T>>.postException(exception: Throwable?) = statePostException(exception)

fun <T> MutableState<Resource<T>>.postError(message: String?) = statePostError(message)

fun <T> MutableLiveData<Resource<T>>.postError(message: String?) = statePostError(message)
