/*
 * Resource-state posters for both Compose MutableState and LiveData, each forwarding to the post
 * function of the same role in app.fragments. The set, reset and plain-function forms are further
 * names for these same calls.
 */
package extensions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import app.fragments.ResourceDelegates
import app.home.Resource
import app.fragments.postError as statePostError
import app.fragments.postException as statePostException
import app.fragments.postLoading as statePostLoading
import app.fragments.postNeutral as statePostNeutral
import app.fragments.postSuccess as statePostSuccess

/** A state holding a neutral [Resource], created on first read. */
fun <T> instantState(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()

/**
 * Each target is imported under a state-prefixed alias. Without the alias, a call inside these
 * same-named extensions would resolve back to itself.
 */
fun <T> MutableState<Resource<T>>.postSuccess(data: T) = statePostSuccess(data)

fun <T> MutableState<Resource<T>>.postError(message: String?) = statePostError(message)

fun <T> MutableState<Resource<T>>.postException(exception: Throwable?) = statePostException(exception)

fun <T> MutableState<Resource<T>>.postLoading() = statePostLoading()

fun <T> MutableState<Resource<T>>.postNeutral() = statePostNeutral()

/**
 * The LiveData forms cover success, error, exception and neutral; there is no LiveData postLoading
 * here.
 */
fun <T> MutableLiveData<Resource<T>>.postSuccess(data: T) = statePostSuccess(data)

fun <T> MutableLiveData<Resource<T>>.postError(message: String?) = statePostError(message)

fun <T> MutableLiveData<Resource<T>>.postException(exception: Throwable?) = statePostException(exception)

fun <T> MutableLiveData<Resource<T>>.postNeutral() = statePostNeutral()

/**
 * JvmName gives the function form its own Java name. Both it and the extension compile to a static
 * method taking the state and the data.
 */
@JvmName("postSuccessOf")
fun <T> postSuccess(state: MutableState<Resource<T>>, data: T) = state.postSuccess(data)

@JvmName("postExceptionOf")
fun <T> postException(state: MutableState<Resource<T>>, exception: Throwable?) = state.postException(exception)

@JvmName("postNeutralOf")
fun <T> postNeutral(state: MutableState<Resource<T>>) = state.postNeutral()

/**
 * setSuccess and setResult post success. setError posts the throwable as an exception, not as a
 * message.
 */
fun <T> MutableState<Resource<T>>.setSuccess(data: T) = postSuccess(data)

fun <T> MutableState<Resource<T>>.setResult(data: T) = postSuccess(data)

fun <T> MutableState<Resource<T>>.setError(exception: Throwable?) = postException(exception)

fun <T> MutableState<Resource<T>>.setLoading() = postLoading()

/** Back to a neutral resource, so the screen handles the next result afresh. */
fun <T> MutableState<Resource<T>>.reset() = postNeutral()

/**
 * Both resetResource and resetState post neutral, the same as reset.
 */
fun <T> MutableState<Resource<T>>.resetResource() = postNeutral()

fun <T> resetState(state: MutableState<Resource<T>>) = state.postNeutral()
