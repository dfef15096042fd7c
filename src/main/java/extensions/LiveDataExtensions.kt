package extensions

import androidx.lifecycle.MutableLiveData
import app.home.Resource

/**
 * Puts this live data back to NEUTRAL, so an observer attached later (a recreated view) replays
 * no earlier result. Must run on the main thread.
 */
fun <T> MutableLiveData<Resource<T>>.removeNeutralObservers() {
    value = Resource(Resource.Status2.NEUTRAL, null, null)
}
