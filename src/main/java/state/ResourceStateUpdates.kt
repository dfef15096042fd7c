package state

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import app.home.Resource

// Each update replaces the whole Resource, so data of an earlier success is cleared.

/** Sets this state to SUCCESS with [data]. */
fun <T> MutableState<Resource<T>>.postSuccess(data: T) {
    value = Resource(Resource.Status2.SUCCESS, data, null)
}

/** Sets this state to LOADING. */
fun <T> MutableState<Resource<T>>.postLoading() {
    value = Resource(Resource.Status2.LOADING, null, null)
}

/** Sets this state to ERROR with [exception]. */
fun <T> MutableState<Resource<T>>.postException(exception: Throwable?) {
    value = Resource(Resource.Status2.ERROR, null, exception)
}

/** Sets this state to NEUTRAL. */
fun <T> MutableState<Resource<T>>.postNeutral() {
    value = Resource(Resource.Status2.NEUTRAL, null, null)
}

/** Same as [postLoading]. */
fun <T> MutableState<Resource<T>>.setLoading() = postLoading()

/** Same as [postNeutral]: back to the state before any request. */
fun <T> MutableState<Resource<T>>.reset() = postNeutral()

/** Sets this live data to SUCCESS with [data]; must run on the main thread. */
fun <T> MutableLiveData<Resource<T>>.postSuccess(data: T) {
    value = Resource(Resource.Status2.SUCCESS, data, null)
}

/** Sets this live data to LOADING; must run on the main thread. */
fun <T> MutableLiveData<Resource<T>>.postLoading() {
    value = Resource(Resource.Status2.LOADING, null, null)
}

/** Sets this live data to ERROR with [exception]; must run on the main thread. */
fun <T> MutableLiveData<Resource<T>>.postException(exception: Throwable?) {
    value = Resource(Resource.Status2.ERROR, null, exception)
}

/** Sets this live data to NEUTRAL; posted, so it may be called off the main thread. */
fun <T> MutableLiveData<Resource<T>>.postNeutral() {
    postValue(Resource(Resource.Status2.NEUTRAL, null, null))
}

/** Same as [postNeutral]. */
fun <T> MutableLiveData<Resource<T>>.reset() = postNeutral()

