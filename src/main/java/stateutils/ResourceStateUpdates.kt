/*
 * Forwards each post call to the same-named extension in package state, chosen by receiver type,
 * so State and LiveData receive the same Resource values.
 */
package stateutils

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import app.home.Resource
import state.postException as statePostException
import state.postNeutral as statePostNeutral
import state.postSuccess as statePostSuccess

// The resource state updates of package state, under the package these callers name.

fun <T> MutableState<Resource<T>>.postSuccess(data: T) = statePostSuccess(data)

/**
 * This forwards to state's LiveData version, which sets value directly, so this call and
 * postException must run on the main thread, while postNeutral posts.
 */
fun <T> MutableLiveData<Resource<T>>.postSuccess(data: T) = statePostSuccess(data)

fun <T> MutableState<Resource<T>>.postException(exception: Throwable?) = statePostException(exception)

fun <T> MutableLiveData<Resource<T>>.postException(exception: Throwable?) = statePostException(exception)

fun <T> MutableState<Resource<T>>.postNeutral() = statePostNeutral()

fun <T> MutableLiveData<Resource<T>>.postNeutral() = statePostNeutral()
