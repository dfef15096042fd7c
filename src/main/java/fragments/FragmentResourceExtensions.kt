/*
 * Repeats the fragment and resource helpers of the extensions package inside the fragments
 * package. Each one forwards there through an aliased import, except setSavedStateValue, which
 * goes to app.fragments.
 */
package fragments

import androidx.compose.runtime.MutableState
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.home.Resource
import compose.sheet.ComposeBottomSheet
import app.fragments.setSavedStateValue as saveStateValue
import extensions.addBackPressedCallback as addBackCallback
import extensions.postError as resourcePostError
import extensions.postException as resourcePostException
import extensions.postLoading as resourcePostLoading
import extensions.postNeutral as resourcePostNeutral
import extensions.postSuccess as resourcePostSuccess
import extensions.setBottomNavigationEnabled as setBottomNavEnabled
import extensions.showDialogOnce as showOnce

/**
 * All three dialog helpers end in extensions' showDialogOnce. The bottom sheet's form goes on to
 * app.fragments; the DialogFragment forms show once per class-name tag.
 */
fun ComposeBottomSheet.showDialogOnce(fragment: Fragment) = showOnce(fragment)

fun DialogFragment.showDialogOnce(fragment: Fragment) = showOnce(fragment)

fun DialogFragment.show(fragment: Fragment) = showOnce(fragment)

/**
 * Passes the nullable action through unchanged.
 */
fun Fragment.addBackPressedCallback(lifecycleOwner: LifecycleOwner, action: (() -> Unit)?) =
    addBackCallback(lifecycleOwner, action)

/**
 * Here this is a plain function taking the fragment first, unlike the extension it forwards to.
 */
fun setBottomNavigationEnabled(fragment: Fragment, enabled: Boolean) = fragment.setBottomNavEnabled(enabled)

/**
 * These MutableState and LiveData posters go through extensions, which in turn calls
 * app.fragments, so both packages post a resource the same way.
 */
fun <T> MutableState<Resource<T>>.postSuccess(data: T) = resourcePostSuccess(data)

fun <T> MutableState<Resource<T>>.postError(message: String?) = resourcePostError(message)

fun <T> MutableState<Resource<T>>.postException(exception: Throwable?) = resourcePostException(exception)

fun <T> MutableState<Resource<T>>.postLoading() = resourcePostLoading()

fun <T> MutableState<Resource<T>>.postNeutral() = resourcePostNeutral()

/**
 * reset posts a neutral resource, the same as postNeutral.
 */
fun <T> MutableState<Resource<T>>.reset() = resourcePostNeutral()

fun <T> MutableLiveData<Resource<T>>.postSuccess(data: T) = resourcePostSuccess(data)

fun <T> MutableLiveData<Resource<T>>.postError(message: String?) = resourcePostError(message)

fun <T> MutableLiveData<Resource<T>>.postException(exception: Throwable?) = resourcePostException(exception)

fun <T> MutableLiveData<Resource<T>>.postNeutral() = resourcePostNeutral()

/**
 * JvmName keeps each function form apart from its extension twin, which would otherwise compile to
 * the same static method for Java.
 */
@JvmName("postSuccessOf")
fun <T> postSuccess(state: MutableState<Resource<T>>, data: T) = state.postSuccess(data)

@JvmName("postExceptionOf")
fun <T> postException(state: MutableState<Resource<T>>, exception: Throwable?) = state.postException(exception)

/**
 * This function form of postLoading has no counterpart in extensions.
 */
@JvmName("postLoadingOf")
fun <T> postLoading(state: MutableState<Resource<T>>) = state.postLoading()

@JvmName("postNeutralOf")
fun <T> postNeutral(state: MutableState<Resource<T>>) = state.postNeutral()

/**
 * Forwards id, value and key unchanged to app.fragments.
 */
fun <T> Fragment.setSavedStateValue(id: Int?, value: T, key: String) = saveStateValue(id, value, key)
