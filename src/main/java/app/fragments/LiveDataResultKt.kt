/*
 * Sets a SUCCESS, ERROR or NEUTRAL Resource on a MutableLiveData; postError wraps its message in a
 * RuntimeException, and all but postNeutral assign value directly, so they must run on the main
 * thread.
 */
package app.fragments

import androidx.lifecycle.MutableLiveData
import app.home.Resource

fun <T> MutableLiveData<Resource<T>>.postSuccess(data: T) {
    this.value = Resource(Resource.Status2.SUCCESS, data, null)
}

fun <T> MutableLiveData<Resource<T>>.postError(message: String?) {
    this.value = Resource(Resource.Status2.ERROR, null, RuntimeException(message))
}

fun <T> MutableLiveData<Resource<T>>.postException(exception: Throwable?) {
    this.value = Resource(Resource.Status2.ERROR, null, exception)
}

fun <T> MutableLiveData<Resource<T>>.postNeutral() {
    this.postValue(Resource(Resource.Status2.NEUTRAL, null, null))
}
