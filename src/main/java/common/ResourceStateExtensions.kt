/*
 * Gives Compose MutableState holders of Resource the post calls from the extensions package,
 * delegating to them under import aliases.
 */
package common

import androidx.compose.runtime.MutableState
import app.home.Resource
import extensions.postError as resourcePostError
import extensions.postException as resourcePostException
import extensions.postLoading as resourcePostLoading
import extensions.postSuccess as resourcePostSuccess

fun <T> MutableState<Resource<T>>.postSuccess(data: T) = resourcePostSuccess(data)

/**
 * Both overloads are named postError: a Throwable goes to postException, a String to postError.
 */
fun <T> MutableState<Resource<T>>.postError(exception: Throwable?) = resourcePostException(exception)

fun <T> MutableState<Resource<T>>.postError(message: String?) = resourcePostError(message)

fun <T> MutableState<Resource<T>>.postLoading() = resourcePostLoading()

/**
 * Without JvmName, this top-level function and the postLoading extension would compile to the same
 * JVM signature.
 */
@JvmName("postLoadingOf")
fun <T> postLoading(state: MutableState<Resource<T>>) = state.resourcePostLoading()
