package app.fragments

import androidx.compose.runtime.MutableState
import app.home.Resource

/*
 * Further names under which the view models take the lazy Resource state holder of
 * [ResourceDelegates.initialStateDelegate]: a new state holding an empty Resource, created on
 * first read.
 */

fun <T> initialState(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()

fun <T> lazyResourceState(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()

fun <T> mutableStateDelegate(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()

fun <T> observeResource(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()

fun <T> resourceFlow(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()

fun <T> resourceState(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()

fun <T> resourceStateDelegate(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()

/** Puts the state back to the empty Resource it started with, so a finished result is not seen again. */
fun <T> MutableState<Resource<T>>.clearState() {
    value = Resource()
}

fun <T> MutableState<Resource<T>>.reset() = clearState()

fun <T> cleanState(state: MutableState<Resource<T>>) = state.clearState()

fun <T> resetState(state: MutableState<Resource<T>>) = state.clearState()

/* The same posts as the MutableState<Resource<T>> extensions, with the state as first argument. */

fun <T> postSuccess(state: MutableState<Resource<T>>, data: T) = state.postSuccess(data)

fun <T> postException(state: MutableState<Resource<T>>, exception: Throwable?) = state.postException(exception)

fun <T> postError(state: MutableState<Resource<T>>, message: String?) = state.postError(message)

fun <T> postLoading(state: MutableState<Resource<T>>) = state.postLoading()

fun <T> postNeutral(state: MutableState<Resource<T>>) = state.postNeutral()
