package app.fragments

import androidx.compose.runtime.MutableState
import app.home.Resource

// Extension functions for MutableState<Resource<T>>

/** Sets this resource state to ERROR with the given [message]. */
fun <T> MutableState<Resource<T>>.postError(message: String?) {
    // The message is wrapped in a RuntimeException so every error is read from the exception
    // field. A null message gives an exception with no message.
    this.value = Resource(Resource.Status2.ERROR, null, RuntimeException(message))
}

/** Sets this resource state to ERROR with the given [exception]. */
fun <T> MutableState<Resource<T>>.postException(exception: Throwable?) {
    this.value = Resource(Resource.Status2.ERROR, null, exception)
}

/** Sets this resource state to LOADING. */
fun <T> MutableState<Resource<T>>.postLoading() {
    // Each post replaces the whole Resource, so data from an earlier success is cleared.
    this.value = Resource(Resource.Status2.LOADING, null, null)
}

/** Sets this resource state to NEUTRAL. */
fun <T> MutableState<Resource<T>>.postNeutral() {
    this.value = Resource(Resource.Status2.NEUTRAL, null, null)
}

/** Sets this resource state to SUCCESS with the given [data]. */
fun <T> MutableState<Resource<T>>.postSuccess(data: T) {
    this.value = Resource(Resource.Status2.SUCCESS, data, null)
}
